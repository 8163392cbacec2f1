package app.document;

import app.function.ResultPair;
import app.session.SessionManager;

import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;

import text.StringMatcher;
import text.StringTrimmer;

/**
 * Finds goals corresponding to given file names.
 */
public final class GoalResolver {
    /**
     * Read by resolveGoal to decide whether unrecognized documents are still signed.
     */
    public final SessionManager userSession;

    public GoalResolver(SessionManager userSession) {
        this.userSession = userSession;
    }

    /**
     * Determine goal for a file with given file name.
     *
     * @param fileName
     * document file name with extension
     *
     * @return a pair containing a normalized file name and document goal
     */
    public final ResultPair<String, DocumentGoal> resolveGoal(String fileName) {
        if (StringMatcher.forwardIndexOf(fileName, "_$not_processed_", true)) {
            // Drops the first 16 characters, the length of the "_$not_processed_" marker, so the
            // rest is the name to show.
            String normalizedName = fileName.substring(16, fileName.length());
            if (userSession.settings.allowSignNotProcessedDocuments) {
                return new ResultPair<>(normalizedName, DocumentGoal.SIGN);
            } else {
                return new ResultPair<>(normalizedName, DocumentGoal.NOT_PROCESSED);
            }
        }

        // position of the last dot, -1 if there is none
        int dotPos = StringTrimmer.indexOfCh(fileName, ".", 0, false, 6);
        String ending, name;
        // Markers are only looked for before the last dot. With "report.$nos.pdf" the name part is
        // "report.$nos" and the ending is ".pdf".
        if (dotPos == -1) {
            ending = "";
            name = fileName;
        } else {
            ending = fileName.substring(dotPos);
            name = fileName.substring(0, dotPos);
        }

        if (StringMatcher.endsWithSuffix(name, ".$nos", false, 2)) {
            // Cuts the 5-character marker and keeps the extension, so "report.$nos.pdf" becomes
            // "report.pdf".
            String basicName = name.substring(0, name.length() - 5) + ending;
            return new ResultPair<>(basicName, DocumentGoal.READ);
        } else if (StringMatcher.endsWithSuffix(name, ".$pap", false, 2)) {
            String basicName = name.substring(0, name.length() - 5) + ending;
            return new ResultPair<>(basicName, DocumentGoal.PAPER_SIGN);
        } else {
            // Without a marker the file name comes back unchanged.
            return new ResultPair<>(fileName, DocumentGoal.SIGN);
        }
    }
}
