/*
 * Two values; @Keep stops shrinking from renaming or removing them.
 */
package pl.fenvidor.sign.pdfsigner.application.service.document.dto;

import androidx.annotation.Keep;

@Keep
public enum DocumentType {
    DOCUMENT,
    ATTACHMENT
}
