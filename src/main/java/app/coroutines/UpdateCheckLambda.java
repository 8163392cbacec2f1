/*
 * Compares the server's AppVersionInfoDto with the installed version code and reports the outcome
 * to the organization view model. A higher server version with a download URL reports
 * UPDATE_OBLIGATORY or UPDATE_OPTIONAL through updateStateCallback, chosen by the obligatory flag.
 * A higher version without a URL reports NO_UPDATE_AVAILABLE. An equal or lower version calls
 * proceedWithoutUpdate. A null DTO changes nothing.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import core.Unit;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.update.dto.AppVersionInfoDto;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class UpdateCheckLambda extends BaseLambda implements OneArgFunction {

    public final OrganizationViewModel this$0;

    public UpdateCheckLambda(OrganizationViewModel organizationViewModel) {
        super(1);
        this.this$0 = organizationViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            kotlin.jvm.functions.Function1 oneArgFunction;
            AppVersionInfoDto appVersionInfoDto = (AppVersionInfoDto) p1;
            if (appVersionInfoDto != null) {
                OrganizationViewModel organizationViewModel = this.this$0;
                Application application = organizationViewModel.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication<PdfSignerApplication>()");
                PackageInfo packageInfo = ((PdfSignerApplication) application).getPackageManager().getPackageInfo(application.getPackageName(), 0);
                long versionCode;
                // API 28 and later expose the full long version code, while older releases only
                // have the int versionCode field, widened here so both compare the same way.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = (long) packageInfo.versionCode;
                }
                // Stored before the comparison, so downloadUrl is overwritten, possibly with null,
                // even when no update is offered.
                organizationViewModel.downloadUrl = appVersionInfoDto.getDownloadUrl();
                // Strictly greater: a server version of 42 against an installed 42 proceeds
                // without update, while 43 against 42 offers one.
                if (appVersionInfoDto.getNewVersionNumber() > versionCode) {
                    if (appVersionInfoDto.getDownloadUrl() != null) {
                        if (appVersionInfoDto.getObligatoryUpdate()) {
                            oneArgFunction = organizationViewModel.updateStateCallback;
                            if (oneArgFunction != null) {
                                oneArgFunction.invoke(OrganizationViewModel.UpdateStatus.UPDATE_OBLIGATORY);
                            }
                        } else {
                            oneArgFunction = organizationViewModel.updateStateCallback;
                            if (oneArgFunction != null) {
                                oneArgFunction.invoke(OrganizationViewModel.UpdateStatus.UPDATE_OPTIONAL);
                            }
                        }
                    } else {
                        oneArgFunction = organizationViewModel.updateStateCallback;
                        if (oneArgFunction != null) {
                            oneArgFunction.invoke(OrganizationViewModel.UpdateStatus.NO_UPDATE_AVAILABLE);
                        }
                    }
                } else {
                    organizationViewModel.proceedWithoutUpdate();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged; the outer throw only satisfies the compiler,
            // because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as a missing package) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as is
        // while the call site sees an unchecked type.
        throw (T) thrown;
    }
}
