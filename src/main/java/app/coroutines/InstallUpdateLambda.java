/*
 * Installs an already downloaded update APK through the platform PackageInstaller. It runs
 * onUpdateFound, then creates and opens a full-install session and streams apk/update.apk from the
 * app's files directory into it. It commits with a PendingIntent that opens UpdateActivity with
 * the PACKAGE_INSTALLED action. An IOException or RuntimeException on the way abandons the session
 * if one was opened, runs onUpdateCancelled and logs. The argument is ignored.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import core.Unit;
import app.function.NoArgFunction;
import app.function.OneArgFunction;
import internal.BaseLambda;
import io.ActionSets;
import io.StreamUtils;
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.ui.UpdateActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel;

public final class InstallUpdateLambda extends BaseLambda implements OneArgFunction {

    public final UpdateViewModel this$0;

    public InstallUpdateLambda(UpdateViewModel updateViewModel) {
        super(1);
        this.this$0 = updateViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.jvm.functions.Function0 noArgFunction;
        noArgFunction = this.this$0.onUpdateFound;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
        UpdateViewModel updateViewModel = this.this$0;
        Application application = updateViewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<PdfSignerApplication>()");
        PdfSignerApplication pdfSignerApplication = (PdfSignerApplication) application;
        File file = new File(pdfSignerApplication.getFilesDir(), "apk");
        File file2 = new File(file, "update.apk");
        // Declared outside the try so the catch blocks can abandon a session opened before the
        // failure; it stays null if the failure happens before openSession returns.
        PackageInstaller.Session session = null;
        try {
            PackageInstaller ss = pdfSignerApplication.getPackageManager().getPackageInstaller();
            Intrinsics.checkNotNullExpressionValue(ss, "application.packageManager.packageInstaller");
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            int sessionId = ss.createSession(sessionParams);
            session = ss.openSession(sessionId);
            // Offset 0 and length -1 open the session's "package" entry for writing without
            // declaring its size up front.
            OutputStream outputStream = session.openWrite("package", 0L, -1L);
            // Copy the downloaded APK into the install session, closing both streams
            try {
                FileInputStream fileInputStream = new FileInputStream(file2);
                try {
                    Intrinsics.checkNotNullExpressionValue(outputStream, "apkOutStream");
                    ActionSets.copyStream(fileInputStream, outputStream, 0, 2);
                } catch (Throwable copyError) {
                    // The copy error is passed to closeFinally with the input stream and then
                    // rethrown, so the outer catch blocks abandon the install.
                    StreamUtils.closeFinally(fileInputStream, copyError);
                    throw copyError;
                }
                StreamUtils.closeFinally(fileInputStream, null);
            } catch (Throwable writeError) {
                StreamUtils.closeFinally(outputStream, writeError);
                throw writeError;
            }
            StreamUtils.closeFinally(outputStream, null);
            Intent intent = new Intent(this.this$0.getApplication(), UpdateActivity.class);
            intent.setAction("pl.fenvidor.sign.pdfsigner.PACKAGE_INSTALLED");
            // Using the session id as request code keeps PendingIntents of different sessions
            // apart, and FLAG_UPDATE_CURRENT reuses the one for the same id.
            PendingIntent broadcast = PendingIntent.getActivity(pdfSignerApplication, sessionId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            IntentSender intentSender = broadcast.getIntentSender();
            Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
            // commit hands the written APK to the system installer, and the outcome arrives later
            // through intentSender at UpdateActivity rather than being returned here.
            session.commit(intentSender);
        } catch (IOException ioException) {
            // Covers a missing update.apk and session create, open or write errors.
            Log.e("UpdateViewModel", "Couldn't install package", ioException);
            if (session != null) {
                session.abandon();
            }
            noArgFunction = this.this$0.onUpdateCancelled;
            if (noArgFunction != null) {
                noArgFunction.invoke();
            }
        } catch (RuntimeException runtimeException) {
            // Unchecked failures take the same cleanup path but log after onUpdateCancelled runs
            // instead of before.
            if (session != null) {
                session.abandon();
            }
            noArgFunction = this.this$0.onUpdateCancelled;
            if (noArgFunction != null) {
                noArgFunction.invoke();
            }
            Log.e("UpdateViewModel", "Couldn't install package", runtimeException);
        }
        return Unit.INSTANCE;
    }
}
