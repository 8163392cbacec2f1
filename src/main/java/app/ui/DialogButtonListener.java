/*
 * Dialog click listener whose behaviour is fixed by a kind number set at construction. On click,
 * it reads one static member of a dialog class and ignores the dialog and the pressed button.
 */
package app.ui;

import android.content.DialogInterface;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    /**
     * Shared instances for kinds 0, 1 and 2; any kind other than 0 or 1 takes the default branch.
     */
    public static final DialogButtonListener DOCUMENTS_PAGER_LISTENER = new DialogButtonListener(0);
    public static final DialogButtonListener PACKAGE_SIGNING_LISTENER = new DialogButtonListener(1);
    public static final DialogButtonListener DEFAULT_LISTENER = new DialogButtonListener(2);
    private final int kind;
    public DialogButtonListener(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Reading the fields only triggers the static initialization of the dialog classes
        switch (kind)
        {
            // Each branch stores the value in an unused local and returns at once; nothing else
            // happens on click.
            case 0:
            {
                Object unused = DocumentsPagerFragment.PackageNameDialog.Companion;
                return;
            }
            case 1:
            {
                int unused = PackageSigningFragment.ConfirmCloseDialog.defaultStyle;
                return;
            }
            default:
            {
                int unused = SignedDocumentsFragment.PackageNameDialog.DEFAULT_FLAG;
                return;
            }
        }
    }
}
