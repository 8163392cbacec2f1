/*
 * Holds the app-wide session: the current SessionState, signing settings exposed as a read-only
 * flow, server addresses and the build environment, plus separate organization, unit, printer and
 * login fields. It starts signed out. setState swaps the state and, for anything but an
 * OrgUnitSession, resets the logger's login and unit keys. requireSignedIn hands callers the
 * current OrgUnitSession or throws, and setLogin can also save the login to private preferences.
 */
package app.session;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.SharedPreferences;

import app.configuration.UsersDao;
import app.esign.settings.SigningSettings;
import app.functions.LogHolder;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

import tenant.TenantConfigFactory;

import coroutines.ActivityRetainedFactory;
import coroutines.CoroutineLauncher;

import flow.FlowState;
import flow.MutableFlowState;
import flow.UnsentStore;


public final class SessionManager {
    /**
     * Kept apart from state: setState leaves these fields untouched, so they can differ from the
     * current session's own values.
     */
    public String organization;
    public String orgUnitId;
    public String printerName;
    public String login;
    public final Application application;
    public final ActivityRetainedFactory externalScope;
    public final MutableFlowState<SigningSettings> mutableSettingsFlow;
    public SessionState state;
    public final FlowState<SigningSettings> settingsFlow;
    public final TenantConfigFactory tenantConfigFactory;
    public final UsersDao usersDao;
    /**
     * A separate SigningSettings object from the one that seeds mutableSettingsFlow; setLogin
     * reads rememberLogin from this one.
     */
    public SigningSettings settings;
    public String baseUrl = "https://portal.example/plgateway";
    public String authUrl = "https://portal.example/auth/realms/TENANT";
    // Where ACRA posts crash reports: the app's own log gateway, apart from baseUrl and the prod/dev switch.
    public String crashReportUrl = "https://gateway.example/gateway/no-organization/api/logs/pdfsigner/stacktrace";
    public OrganizationViewModel.BuildFlavor environment = OrganizationViewModel.BuildFlavor.PROD;

    public SessionManager(Application application, TenantConfigFactory tenantConfigFactory, UsersDao usersDao, ActivityRetainedFactory externalScope) {
        Intrinsics.checkNotNullParameter(tenantConfigFactory, "tenantConfigFactory");
        Intrinsics.checkNotNullParameter(usersDao, "usersDao");
        Intrinsics.checkNotNullParameter(externalScope, "externalScope");
        this.application = application;
        this.tenantConfigFactory = tenantConfigFactory;
        this.usersDao = usersDao;
        this.externalScope = externalScope;
        this.state = SignedOut.signedOut;
        this.settings = new SigningSettings();
        MutableFlowState<SigningSettings> settingsState = UnsentStore.create(new SigningSettings());
        this.mutableSettingsFlow = settingsState;
        // Consumers get a read-only view, and updates go through mutableSettingsFlow.
        this.settingsFlow = CoroutineLauncher.asReadOnly(settingsState);
    }

    public final synchronized void setState(SessionState sessionState) {
        this.state = sessionState;
        // OrgUnitSession sets these keys in its own constructor, so only the other states need the
        // placeholder values here.
        if (!(sessionState instanceof OrgUnitSession)) {
            LogHolder.logger.put("orgUnit", "no-org-unit");
            LogHolder.logger.put("login", "no-login");
        }
    }

    public final synchronized String getOrgUnitId() {
        return this.orgUnitId;
    }

    public final synchronized String getOrganization() {
        return this.organization;
    }

    public final synchronized String getLogin() {
        return this.login;
    }

    public final synchronized OrgUnitSession requireSignedIn() {
        SessionState sessionState = this.state;
        if (sessionState instanceof OrgUnitSession) {
            return (OrgUnitSession) sessionState;
        }
        // SignedOut and OrganizationOnly both land here, since neither is an OrgUnitSession.
        throw new IllegalStateException("Not signed in");
    }

    public final synchronized void setLogin(String login) {
        this.login = login;
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", Context.MODE_PRIVATE);
        // savedLogin is null when nothing was stored, so any non-null login counts as changed and
        // is written.
        String savedLogin = sharedPreferences != null ? sharedPreferences.getString("user_login", null) : null;
        // The login is written to the preferences only when the settings flag is on and it changed.
        if (this.settings.rememberLogin && !Intrinsics.areEqual(savedLogin, login)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user_login", login);
            // apply() queues the write to disk in the background rather than blocking as commit()
            // would.
            editor.apply();
        }
    }
}
