/*
 * Abstract base that declares no members and combines many UI interfaces: document and
 * organization selection listeners, file selection, fragment and result callbacks, and injectors
 * and entry points for several fragments and pagers. An instance of a subclass can therefore be
 * passed wherever any of these interfaces is expected.
 */
package app.di;

import app.ui.DocumentSelectListener;
import app.ui.DocumentsPagerInjector;
import app.ui.FileSelectionCallback;
import app.ui.FragmentCallback;
import app.ui.NotificationListFragmentEntryPoint;
import app.ui.OrgUnitAndDeviceFragmentEntryPoint;
import app.ui.OrganizationSelectListener;
import app.ui.PackageSigningFragmentInjector;
import app.ui.PdfDocumentFragmentInjector;
import app.ui.ProfileFragmentInjector;
import app.ui.ResultCallback;
import app.ui.ResultCallback2;

public abstract class UiBase
    implements u4.a_2.b_2, x4.a_2,
        DocumentSelectListener, DocumentsPagerInjector,
        NotificationListFragmentEntryPoint,
        OrgUnitAndDeviceFragmentEntryPoint,
        OrganizationSelectListener,
        pl.fenvidor.sign.pdfsigner.application.ui.FragmentInjector,
        PackageSigningFragmentInjector,
        PdfDocumentFragmentInjector,
        ProfileFragmentInjector,
        FileSelectionCallback,
        FragmentCallback,
        app.ui.FragmentInjector,
        ResultCallback,
        ResultCallback2

{
}
