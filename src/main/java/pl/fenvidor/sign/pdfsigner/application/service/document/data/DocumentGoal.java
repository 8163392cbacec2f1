/*
 * Four fixed values; @Keep stops shrinking from renaming or removing them.
 */
package pl.fenvidor.sign.pdfsigner.application.service.document.data;

import androidx.annotation.Keep;

@Keep
public enum DocumentGoal {
    SIGN,
    READ,
    PAPER_SIGN,
    NOT_PROCESSED
}
