/*
 * Holds what is needed to place one signature in a PDF as an immutable value: signer details and
 * text fields, the drawn scribble, and the target field's name and size. equals, hashCode and
 * toString cover all eight fields in the same order, so two instances compare equal only when
 * every field matches.
 */
package app.signature;

import app.util.HashUtils;
import app.util.ToStringBuilder;

import java.util.Objects;

/**
 * Signature with document details.
 */
public final class PdfSignatureData {
    /** Signatory's name. */
    public final String signerCommonName;
    /** Reason for signing. */
    public final String reason;
    /** Location (place). */
    public final String location;
    /** Contact details. */
    public final String contactInfo;
    /** {@link SignaturePad} containing the actual signature (scribble). */
    public final SignaturePad signature;
    /** Name of the field. */
    public final String signatureFieldName;
    /** Width of the signature field. */
    public final double signatureFieldWidth;
    /** Height of the signature field. */
    public final double signatureFieldHeight;

    /**
     * Values are stored as given, with no checks on nulls or on the field size.
     */
    public PdfSignatureData(String signerCommonName, String reason, String location, String contactInfo,
            SignaturePad signature, String signatureFieldName, double signatureFieldWidth,
            double signatureFieldHeight) {
        this.signerCommonName = signerCommonName;
        this.reason = reason;
        this.location = location;
        this.contactInfo = contactInfo;
        this.signature = signature;
        this.signatureFieldName = signatureFieldName;
        this.signatureFieldWidth = signatureFieldWidth;
        this.signatureFieldHeight = signatureFieldHeight;
    }

    /**
     * Strings compare by value through Objects.equals, but signature compares by identity, because
     * SignaturePad keeps Object's equals; two instances built from equal strings and separate pads
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PdfSignatureData)) {
            return false;
        }
        PdfSignatureData other = (PdfSignatureData) o;
        if (!Objects.equals(signerCommonName, other.signerCommonName)) {
            return false;
        }
        if (!Objects.equals(reason, other.reason)) {
            return false;
        }
        if (!Objects.equals(location, other.location)) {
            return false;
        }
        if (!Objects.equals(contactInfo, other.contactInfo)) {
            return false;
        }
        if (!Objects.equals(signature, other.signature)) {
            return false;
        }
        if (!Objects.equals(signatureFieldName, other.signatureFieldName)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        if (Double.compare(signatureFieldWidth, other.signatureFieldWidth) != 0) {
            return false;
        }
        if (Double.compare(signatureFieldHeight, other.signatureFieldHeight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // signerCommonName and signature are dereferenced directly, so hashing needs both
        // non-null, while the other three strings go through HashUtils.combine; the steps written
        // out here multiply the running value by 31 before the next field is added, so a name hash
        // of 2 gives 62 before reason is mixed in.
        int result = signerCommonName.hashCode() * 31;
        result = HashUtils.combine(reason, result, 31);
        result = HashUtils.combine(location, result, 31);
        result = HashUtils.combine(contactInfo, result, 31);
        result = (signature.hashCode() + result) * 31;
        result = HashUtils.combine(signatureFieldName, result, 31);
        result = (Double.hashCode(signatureFieldWidth) + result) * 31;
        return Double.hashCode(signatureFieldHeight) + result;
    }

    @Override
    public String toString() {
        // The signature part prints SignaturePad's default Object text, since that class defines
        // no toString of its own.
        return ToStringBuilder.start("PdfSignatureData(signerCommonName=").append(signerCommonName)
                .append(", reason=").append(reason)
                .append(", location=").append(location).append(", contactInfo=").append(contactInfo)
                .append(", signature=").append(signature)
                .append(", signatureFieldName=").append(signatureFieldName)
                .append(", signatureFieldWidth=").append(signatureFieldWidth)
                .append(", signatureFieldHeight=").append(signatureFieldHeight).append(')').toString();
    }
}
