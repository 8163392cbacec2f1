/*
 * Carries a document's id, type, name, URL, optional goal, signed-or-read flag and optional local
 * path across Android Parcel boundaries. fromDocument builds it from a DocumentRecord.
 * writeToParcel and the Parcel constructor handle the fields in one fixed sequence, and both enums
 * are stored by their names.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.signing.DocumentRecord
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType

@Keep
data class DocumentDescriptionParcelable(
    val documentId: String,
    val documentType: DocumentType,
    val name: String,
    val url: String,
    val documentGoal: DocumentGoal? = null,
    var isSignedOrRead: Boolean = false,
    var documentPath: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order written by [writeToParcel].
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DocumentType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()?.let { DocumentGoal.valueOf(it) },
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readString()
    )

    /**
     * The write order here must match the read order in the Parcel constructor, so a new field has
     * to go in at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        // The enum is stored by name, and the constructor's valueOf throws
        // IllegalArgumentException for any name with no matching constant.
        parcel.writeString(documentType.name)
        parcel.writeString(name)
        parcel.writeString(url)
        // A null goal is written as a null string, which the constructor maps back to null without
        // calling valueOf.
        parcel.writeString(documentGoal?.name)
        // writeValue stores the Boolean with a type tag, so the constructor must read it with
        // readValue and cast it.
        parcel.writeValue(isSignedOrRead)
        parcel.writeString(documentPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable mechanism requires.
     */
    companion object CREATOR : Parcelable.Creator<DocumentDescriptionParcelable> {

        fun fromDocument(document: DocumentRecord): DocumentDescriptionParcelable =
            DocumentDescriptionParcelable(
                document.documentId,
                document.documentType,
                document.name,
                document.url,
                document.documentGoal,
                document.isSignedOrRead(),
                document.path
            )

        override fun createFromParcel(parcel: Parcel): DocumentDescriptionParcelable =
            DocumentDescriptionParcelable(parcel)

        override fun newArray(size: Int): Array<DocumentDescriptionParcelable?> =
            arrayOfNulls(size)
    }
}
