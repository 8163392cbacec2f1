/*
 * Click listener for the notification list, with its action chosen by a kind number. Kind 0 opens
 * the email notification dialog; any other kind starts sending the signing package. The send path
 * posts a two-minute timeout on the main thread, marks the view model as SENDING and turns each
 * document description into a PackageDocument. It may then mark the documents DOWNLOADED, and
 * finally launches a coroutine that creates and sends the package with values read from the view
 * model at click time.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.coroutines.DownloadCompleteHandler;
import app.coroutines.IgnoreErrors;
import app.coroutines.NotificationRemovedLogger;
import app.document.rest.DocumentRepository;
import app.documents.PackageDocument;
import app.esign.settings.SigningSettings;
import app.signing.CreateAndSendPackageCoroutineKt;
import app.signing.SigningDependencies;
import app.tasks.SendingTimeoutRunnable;
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

public final class NotificationListClickListener implements View.OnClickListener
{
    private final NotificationListFragment fragment;
    private final int kind;
    public NotificationListClickListener(NotificationListFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
            {
                // A new dialog instance is shown on each click, with an empty tag.
                new NotificationListFragment.EmailNotificationDialogFragment().show(fragment.m(), "");
                return;
            }
            default:
            {
                MainActivity activity = (MainActivity) fragment.o0();
                NotificationListViewModel model = fragment.getViewModel();
                n0.c_2.g(activity.getViewModel());
                SendingTimeoutRunnable timeoutRunnable = new SendingTimeoutRunnable(model);
                Looper mainLooper = ((PdfSignerApplication) model.c).getMainLooper();
                Handler handler = new Handler(mainLooper);
                // 120000 ms is two minutes; after that, SendingTimeoutRunnable runs on the
                // application's main looper unless it is removed first.
                handler.postDelayed(timeoutRunnable, 120000L);
                model.pendingAction = timeoutRunnable;
                model.sendState.k(NotificationListViewModel.NotificationState.SENDING);
                Iterable parcelables = model.notifications;
                ArrayList<PackageDocument> documents = new ArrayList<>(b5.e_2.I(parcelables, 10));
                for (DocumentDescriptionParcelable parcelable : (Iterable<DocumentDescriptionParcelable>) parcelables)
                {
                    String documentId = parcelable.getDocumentId();
                    DocumentType documentType = parcelable.getDocumentType();
                    String name = parcelable.getName();
                    String url = parcelable.getUrl();
                    boolean signedOrRead = parcelable.isSignedOrRead();
                    String documentPath = parcelable.getDocumentPath();
                    // Every description must have a local path. A missing path throws
                    // IllegalStateException here, after the timeout has been posted and the state
                    // set to SENDING, but before any package work starts.
                    if (documentPath == null)
                    {
                        throw new IllegalStateException("Path is required");
                    }
                    documents.add(new PackageDocument(documentId, documentType, name, url, signedOrRead, documentPath));
                }
                String packageUuid = model.signingProcessStateHolder.requireSigningInProgress().getPackageId();
                // Only with the ON_PACKAGE_SENDING trigger is each document's state first set to
                // DOWNLOADED, passing NotificationRemovedLogger and IgnoreErrors to
                // updateDocumentState.
                if (model.userSession.settings.trigger == SigningSettings.SigningTrigger.ON_PACKAGE_SENDING)
                {
                    ArrayList<String> documentIds = new ArrayList<>(b5.e_2.I(documents, 10));
                    for (PackageDocument document : documents)
                    {
                        documentIds.add(document.documentId);
                    }
                    for (String documentId : documentIds)
                    {
                        model.documentService.updateDocumentState(documentId, DocumentRepository.DocumentState.DOWNLOADED,
                                NotificationRemovedLogger.instance, IgnoreErrors.instance);
                    }
                }
                SigningDependencies dependencies = model.signedDocumentsSenderService;
                // When notifications are disabled, recipients are not notified and an empty list
                // replaces pendingNotifications; otherwise the model's flag and list are used.
                boolean skipNotifications = model.notificationsDisabled;
                boolean notifyRecipients = !skipNotifications ? model.notifyRecipients : false;
                ArrayList emailNotifications = skipNotifications ? new ArrayList<>() : model.pendingNotifications;
                u5.f0_2 scope = n0.c_2.g(model);
                DownloadCompleteHandler callback = new DownloadCompleteHandler(model, handler);
                // Documents go into the "documents" folder under the application's files
                // directory, and the same name is passed to createAndSendPackage.
                File filesDir = dependencies.application.getFilesDir();
                File documentsDir = new File(filesDir, "documents");
                // The lambda captures locals computed above, so the booleans and the package id
                // are fixed at click time, while emailNotifications may still be the model's own
                // list object. DownloadCompleteHandler receives the model and the same handler
                // that holds the timeout.
                u5.h_2.r(scope, u5.o0_2.b, 0, (kotlin.jvm.functions.Function2) (launchScope, continuation) -> {
                    CreateAndSendPackageCoroutineKt.createAndSendPackage(dependencies, emailNotifications,
                            notifyRecipients, packageUuid, documentsDir, documents, "documents", callback);
                    return kotlin.Unit.INSTANCE;
                }, 2, null);
                return;
            }
        }
    }
}
