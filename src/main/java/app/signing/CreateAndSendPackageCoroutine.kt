/*
 * Packs signed documents for delivery by writing a metadata properties file (serialized email
 * notifications, recipients, consent flag, org-unit id, package id, app version, signing time),
 * zipping it with the given documents into a timestamp-named archive in compressedFolder, then
 * returning or uploading that archive. Results reach callback as (archive, error, result code);
 * archiving failures and the new org-unit case are posted to the main looper, while upload
 * outcomes come from config.upload's own callbacks.
 */
package app.signing

import android.os.Build
import android.os.Handler
import android.util.Log
import app.session.NewOrgUnitSession
import callback.CallbackRunnable
import com.google.gson.Gson
import app.documents.PackageDocument
import app.upload.UploadException
import http.FileResponse
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification
import pl.fenvidor.sign.pdfsigner.domain.notification.Notification
import app.network.RestFailure
import zip.add.ZipAddListener.SourceFile
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Properties

/**
 * Compress documents and send them with [Notifications][notifications].
 * @param compressedFolder directory in which the metadata file and the archive are created.
 * @param files specifies file that wil be compressed and send.
 * @param zipEntryPrefix directory of [files] inside the archive; should not end with /,
 * as one is added before each file name.
 * @param callback will be called with result of operation (code).
 */
fun SigningDependencies.createAndSendPackage(
    notifications: List<EmailNotification>,
    consentToSend: Boolean,
    name: String,
    compressedFolder: File,
    files: List<PackageDocument>,
    zipEntryPrefix: String,
    callback: (File?, Exception?, Int?) -> Unit
) {
    val mainLooper = application.mainLooper
    val handler = Handler(mainLooper)

    // Each notification is serialized to JSON on its own and wrapped as an EMAIL Notification, so
    // the list written below holds JSON strings nested inside JSON.
    val notificationList = notifications.map { Notification(Notification.NotificationMethod.EMAIL, gson.toJson(it)) }

    val to = notifications.joinToString(",") { it.address }
    val ns = Gson().toJson(notificationList)

    val zipIncludedProperties = Properties()
    zipIncludedProperties.setProperty("notifications", ns)
    zipIncludedProperties.setProperty("email", to)
    zipIncludedProperties.setProperty("orgUnitId", userSession.requireSignedIn().getOrgUnitId())
    zipIncludedProperties.setProperty("consentToSend", consentToSend.toString())
    zipIncludedProperties.setProperty("UUID", name)
    zipIncludedProperties.setProperty("acrofieldsState", "")

    val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
    // longVersionCode exists only from Android P, so older releases fall back to the int
    // versionCode.
    val versionCode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    zipIncludedProperties.setProperty("agent", "pdfsigner")
    zipIncludedProperties.setProperty("agentVersionCode", "$versionCode")
    zipIncludedProperties.setProperty("agentVersionName", packageInfo.versionName)

    val signDate = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    zipIncludedProperties.setProperty("signDate", signDate)

    val propertiesFile = File(compressedFolder, "notification.properties")
    FileWriter(propertiesFile).use { zipIncludedProperties.store(it, null) }

    // Colons are replaced with dots for the file name, so a time part such as 10:15:30+01:00
    // becomes 10.15.30+01.00.
    val fileDate = signDate.replace(":", ".")
    // Drops the first 8 characters of name; a name shorter than 8 characters throws
    // StringIndexOutOfBoundsException here, before any archiving starts.
    val fileUuid = name.substring(8)
    val fileName = "$fileDate$fileUuid.zip"
    val archiveFile = File(compressedFolder, fileName)
    val filesToAdd = ArrayList<SourceFile>()
    filesToAdd.add(SourceFile(propertiesFile.absolutePath, "notification.properties"))
    for (x in files) {
        // Documents go under zipEntryPrefix inside the archive, while the metadata file sits at
        // the archive root.
        filesToAdd.add(SourceFile(x.path, "$zipEntryPrefix/${x.name}"))
    }

    // An IOException while archiving is posted to the main looper and ends the call; any other
    // exception propagates to the caller.
    try {
        fileArchiver.addFiles(filesToAdd, archiveFile.absolutePath, null)
    } catch (e: IOException) {
        handler.post(CallbackRunnable(callback, e))
        return
    } finally {
        // Runs whether archiving succeeds or fails, so the metadata file is removed once archiving
        // has been attempted.
        propertiesFile.delete()
    }

    Log.d("SignedDocumentSender", "Compressed file size: ${archiveFile.length()}.")
    val session = userSession.state
    // For a NewOrgUnitSession nothing is uploaded and the archive stays on disk for the caller.
    if (session is NewOrgUnitSession) {
        // Dla nowej jednostki organizacyjnej nie podejmujemy próby wysyłki.
        handler.post(CallbackRunnable(callback, archiveFile))
    } else {
        // After a successful upload the archive is deleted and callback gets three nulls, called
        // directly rather than posted through handler.
        val onSuccess = { _: FileResponse ->
            archiveFile.delete()
            callback.invoke(null, null, null)
            Unit
        }

        // On upload failure the archive is kept and reported together with an UploadException and
        // the failure's result code.
        val onError = fun(c: RestFailure) {
            callback.invoke(archiveFile, UploadException(
                "Error during uploading file. Result code ${c.resultCode}.",
                c.throwable),
                c.resultCode)
        }

        config.upload(archiveFile.absolutePath, onSuccess, onError)
    }
}
