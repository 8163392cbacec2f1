package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.os.Handler;
import app.session.OrgUnitSession;
import app.signing.StorePackageCoroutine;
import app.signing.UnsentPackageService;
import app.upload.UploadException;
import document.packaging.PackageSendingError;
import java.io.File;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import net.openid.appauth.c_2;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;
import u5.h_2;
import u5.o0_2;
import u5.y0_2;

public final class DownloadCompleteHandler
        extends Lambda
        implements Function3 {
    @Override
    public Object invoke(Object file, Object exception, Object code) {
        File signedFile = (File) file;
        Exception error = (Exception) exception;
        Integer resultCode = (Integer) code;

        String userLogin;
        String organization;
        // With neither file nor error, the signing process is finished with true before the send
        // state is reported.
        if (signedFile == null && error == null) {
            this.viewModel.signingProcessStateHolder.finishSafelySigningProcess(true);
        }

        {
            // Removes the pending posted action so it cannot run after completion.
            Runnable postedCallback = this.viewModel.pendingAction;
            if (postedCallback != null) {
                handler.removeCallbacks(postedCallback);
            }

            {
                NotificationListViewModel viewModel = this.viewModel;
                NotificationListViewModel.NotificationState state;
                // No error gives FINISHED. An UploadException caused by c_2 gives
                // AUTHORIZATION_ERROR and any other UploadException gives NETWORK_ERROR. Every
                // other error gives IO_ERROR.
                if (error == null) {
                    state = NotificationListViewModel.NotificationState.FINISHED;
                } else if (error instanceof UploadException) {
                    if (((UploadException) error).getCause() instanceof c_2) {
                        state = NotificationListViewModel.NotificationState.AUTHORIZATION_ERROR;
                    } else {
                        state = NotificationListViewModel.NotificationState.NETWORK_ERROR;
                    }
                } else {
                    state = NotificationListViewModel.NotificationState.IO_ERROR;
                }

                viewModel.sendState.k(state);
                // The state is published first, and a signed-in session is required after that.
                OrgUnitSession session = viewModel.userSession.requireSignedIn();
                userLogin = session.getLogin();
                organization = session.getOrganization();
                // A signed file is stored with its error and code in the user's package directory.
                // If that directory is null, nothing is stored and DismissCallback never runs.
                if (signedFile != null) {
                    UnsentPackageService unsentPackageService = viewModel.unsentPackageService;
                    PackageSendingError packageError = new PackageSendingError(error, resultCode);
                    DismissCallback completeCallback = new DismissCallback(viewModel);
                    Objects.requireNonNull(unsentPackageService);
                        checkNotNullParameter(userLogin, "userLogin");
                        checkNotNullParameter(organization, "organization");
                    File packageDirectory = unsentPackageService.getUserPackageDirectory(userLogin, organization);
                    if (packageDirectory != null) {
                        File userPackageDirectory = new File(packageDirectory, signedFile.getName());
                        StorePackageCoroutine storePackage = new StorePackageCoroutine(signedFile, userPackageDirectory, unsentPackageService, packageError, completeCallback);
                        h_2.r(y0_2.h, o0_2.b, 0, (kotlin.jvm.functions.Function2) (scope, continuation) -> storePackage.invoke((kotlin.coroutines.Continuation) continuation), 2, null);
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    public DownloadCompleteHandler(NotificationListViewModel viewModel, Handler handler) {
        super(3);
        this.viewModel = viewModel;
        this.handler = handler;
    }

    public final NotificationListViewModel viewModel;
    public final Handler handler;
}
