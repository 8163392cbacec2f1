/*
 * Builds and holds the app's object graph as a tree of components joined by builder objects.
 * AppComponent owns the application-wide providers. activityRetainedBuilder leads to a
 * RetainedComponent, its activityBuilder to an ActivityComponent, and that component's
 * fragmentBuilder to a FragmentComponent, while viewModelComponentBuilder leads through
 * ServiceComponentImpl to a ViewModelComponent. Each provider field holds a factory keyed by an
 * integer id, and its get() runs a switch on that id, taking constructor arguments from other
 * provider fields of the same or an enclosing component at that moment. All provider fields are
 * therefore assigned in constructors before any get() can run.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.account.AccountRepository;
import app.auth.RemoteRequestManager;
import app.auth2.AuthorizationHelper;
import app.config.AppConfigService;
import app.configuration.AcroFieldCachedValueDao;
import app.configuration.AcroFieldValueDao;
import app.configuration.CertificateDao;
import app.configuration.ConfigurationDao;
import app.configuration.PackageDao;
import app.configuration.UsersDao;
import app.configuration.UsersOrgUnitsDao;
import app.document.DocumentCache;
import app.document.rest.DocumentRepository;
import app.esign.ESignRestClient;
import app.esign.orgunit.ApiClient;
import app.file.FileHelper;
import app.document.GoalResolver;
import app.login.LoginHelper;
import app.rest.AppRestClient;
import app.session.SessionManager;
import app.session.StringOnlyMap;
import app.signing.PackageSnapshotService;
import app.signing.SigningDependencies;
import app.signing.SigningProcessStateHolder;
import app.signing.StaticDocumentService;
import app.signing.UnsentPackageService;
import tenant.TenantConfigFactory;
import app.ui.DeviceDocumentsFragment;
import app.ui.ShelfFragment;
import app.ui.SignedDocumentsFragment;
import app.ui.StaticDocumentsFragment;
import app.ui.UnsentPackagesDialog;
import app.ui.UserDocumentsFragment;

import authrest.AccessTokenSource;
import authrest.UserSessionAuthState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import pl.fenvidor.sign.pdfsigner.application.infrastructure.database.AppDatabase;
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.NotificationListFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentActivity;
import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.UpdateActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DeviceDocumentsViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentActivityViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.ShelfViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.SignedDocumentsViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UnsentPackagesViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UserDocumentsViewModel;

import zip.add.ZipAddListener;
import zip.add.ZipAddListenerImpl;
import zip.config.ZipConfigHolder;

/**
 * Root of the graph, built from two w4.a_2 values. Its constructor creates one SingletonFactory
 * for each id from 0 to 23 and stores it in the fields below, all but two wrapped in y4.a_2. Every
 * nested component keeps a reference to this object, so they all read these same provider fields.
 */
public final class AppComponent extends ComponentBase {

    /**
     * Passed to w4.b_2.a wherever an Application argument is needed, and to w4.c_2.a in the
     * AppDatabase cases, where a Context is needed.
     */
    public final w4.a_2 applicationModule;
    public final w4.a_2 contextModule;
    /**
     * Handed to each RetainedBuilderImpl so that retained components, and everything built below
     * them, reach these provider fields.
     */
    public final AppComponent self = this;

    /**
     * Holds the unwrapped SingletonFactory with id 8, so each get() on this field runs case 8
     * again and builds a new UserSessionAuthState. signatureProvider below holds the same factory
     * inside y4.a_2, and it is that field which cases 7, 16 and 18 to 22 read.
     */
    public z4.a_2<UserSessionAuthState> signatureRepository;

    public z4.a_2<AccessTokenSource> signatureProvider;

    /**
     * Id 0, a SessionManager built from the Application, sessionProvider, certificateProvider and
     * fileRepository. Most factories in this file and several inject methods read it.
     */
    public z4.a_2<SessionManager> userSession;
    /**
     * Id 1, a TenantConfigFactory built from signingService.
     */
    public z4.a_2<TenantConfigFactory> sessionProvider;
    /**
     * Id 2, an AppConfigService built from documentDao and fileRepository.
     */
    public z4.a_2<AppConfigService> signingService;
    /**
     * Id 5, the UsersDao taken from AppDatabase.
     */
    public z4.a_2<UsersDao> certificateProvider;
    /**
     * Id 3, the ConfigurationDao taken from AppDatabase, which is the start of the userSession
     * chain.
     */
    public z4.a_2<ConfigurationDao> documentDao;
    /**
     * Id 4, which returns the static field u5.y0_2.h as it is instead of building a new object.
     */
    public z4.a_2<u5.f0_2> fileRepository;

    /**
     * Id 6, an AuthorizationHelper built from userSession. The REST-style factories receive it
     * together with signatureProvider, and MainActivity gets it through onMainActivityReady.
     */
    public z4.a_2<AuthorizationHelper> deviceDocumentsProvider;
    /**
     * Id 7, a DocumentRepository built from the Application, deviceDocumentsProvider and
     * signatureProvider.
     */
    public z4.a_2<DocumentRepository> documentRepository;
    /**
     * Id 10, the PackageDao taken from AppDatabase.
     */
    public z4.a_2<PackageDao> signatureDao;
    /**
     * Id 11, the CertificateDao returned by the database's documentDao() method.
     */
    public z4.a_2<CertificateDao> certificateDao;
    /**
     * Id 12, the AcroFieldValueDao taken from AppDatabase.
     */
    public z4.a_2<AcroFieldValueDao> keyDao;
    /**
     * Id 13, the AcroFieldCachedValueDao taken from AppDatabase.
     */
    public z4.a_2<AcroFieldCachedValueDao> attachmentDao;
    /**
     * Id 9, a PackageSnapshotService built from the four DAOs with ids 10 to 13.
     */
    public z4.a_2<PackageSnapshotService> packageRepository;
    /**
     * Id 14, a GoalResolver built from userSession.
     */
    public z4.a_2<GoalResolver> networkClient;
    /**
     * Id 15, a StaticDocumentService built from the Application, documentRepository and
     * userSession.
     */
    public z4.a_2<StaticDocumentService> settingsProvider;

    /**
     * Holds the raw SingletonFactory with id 17, so each get() on it returns a new
     * ZipAddListenerImpl. pdfEngineProvider holds the same factory wrapped in y4.a_2, and case 16
     * reads that wrapped field.
     */
    public z4.a_2<ZipAddListenerImpl> pdfEngine;
    public z4.a_2<ZipAddListener> pdfEngineProvider;
    /**
     * Id 16, a SigningDependencies built from the Application, a new DocumentCache, userSession
     * and pdfEngineProvider.
     */
    public z4.a_2<SigningDependencies> updateRepository;
    /**
     * Id 18, an AccountRepository built from the Application, id 6 and the wrapped id 8.
     */
    public z4.a_2<AccountRepository> profileRepository;
    /**
     * Id 19, an ApiClient, built from the same three arguments as id 18.
     */
    public z4.a_2<ApiClient> organizationRepository;
    /**
     * Id 20, an AppRestClient, built from the same three arguments as id 18.
     */
    public z4.a_2<AppRestClient> deviceRepository;
    /**
     * Id 21, a RemoteRequestManager, built from the same three arguments as id 18.
     */
    public z4.a_2<RemoteRequestManager> accountRepository;
    /**
     * Id 22, an ESignRestClient, built from the same three arguments as id 18.
     */
    public z4.a_2<ESignRestClient> packageSigningRepository;
    /**
     * Id 23, the UsersOrgUnitsDao taken from AppDatabase.
     */
    public z4.a_2<UsersOrgUnitsDao> userDao;

    /**
     * Stores the two modules and then assigns every provider field. The ids are assigned out of
     * numeric order, which is allowed because no factory calls get() while this constructor runs:
     * a factory reads its dependencies only when its own get() is called. For example,
     * userSession.get() reaches id 0, which asks for sessionProvider (1), then signingService (2),
     * then documentDao (3) and fileRepository (4), and all of these are assigned before any caller
     * can hold this component.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponent(w4.a_2 applicationModule, w4.a_2 contextModule) {
        this.applicationModule = applicationModule;
        this.contextModule = contextModule;

        // Singleton factories are wrapped in a caching provider unless they already are one.
        z4.a_2 factory = new SingletonFactory<>(this, 3);
        // A freshly created SingletonFactory is a final class that only implements z4.a_2, so it
        // is never a y4.a_2. The test therefore holds on every such line, and each field receives
        // new y4.a_2(factory).
        this.documentDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 4);
        this.fileRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 2);
        this.signingService = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 1);
        this.sessionProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 5);
        this.certificateProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 0);
        this.userSession = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 6);
        this.deviceDocumentsProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 8);
        // Storing the factory before the wrapping step gives two fields over one id: the raw one
        // here and the wrapped signatureProvider.
        this.signatureRepository = factory;
        this.signatureProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 7);
        this.documentRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 10);
        this.signatureDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 11);
        this.certificateDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 12);
        this.keyDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 13);
        this.attachmentDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 9);
        this.packageRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 14);
        this.networkClient = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 15);
        this.settingsProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 17);
        // Same two-field pattern as id 8: pdfEngine keeps the raw factory and pdfEngineProvider
        // the wrapped one.
        this.pdfEngine = factory;
        this.pdfEngineProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 16);
        this.updateRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 18);
        this.profileRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 19);
        this.organizationRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 20);
        this.deviceRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 21);
        this.accountRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 22);
        this.packageSigningRepository = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        factory = new SingletonFactory<>(this, 23);
        this.userDao = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
    }

    /**
     * Each call returns a new RetainedBuilderImpl. Each build() on that builder creates a new
     * RetainedComponent with its own retained providers, while the singleton providers stay shared
     * through this component.
     */
    @Override
    public t4.b_2 activityRetainedBuilder() {
        return new RetainedBuilderImpl(self);
    }

    /**
     * Sets the application's userSession from provider id 0. Building that SessionManager in turn
     * requests ids 1, 5 and 4.
     */
    @Override
    public void inject(PdfSignerApplication app) {
        app.userSession = userSession.get();
    }

    /**
     * Builder for ViewModelComponent. savedStateHandle wraps the handle in y1.y_2 and returns this
     * so calls can be chained. build passes the holder, the outer component and the retained
     * component into a new ViewModelComponent. If savedStateHandle was not called first, the
     * holder passed to build is null.
     */
    public static final class ServiceComponentImpl implements t4.d_2 {

        public y1.y_2 savedStateHandleHolder;
        public final AppComponent outer;
        public final RetainedComponent retainedComponent;

        public ServiceComponentImpl(AppComponent outer, RetainedComponent retainedComponent) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ServiceComponentImpl savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
            this.savedStateHandleHolder = new y1.y_2(handle);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            return new ViewModelComponent(outer, retainedComponent, savedStateHandleHolder);
        }
    }

    /**
     * Component for one fragment. It keeps the AppComponent and the owning ActivityComponent, and
     * its methods set fields on the fragment types listed.
     */
    public static final class FragmentComponent extends UiBase implements dagger.hilt.android.components.FragmentComponent {

        public final AppComponent outer;
        public final ActivityComponent activityComponent;

        public FragmentComponent(AppComponent outer, RetainedComponent retainedComponent, ActivityComponent activityComponent, Fragment fragment) {
            this.outer = outer;
            this.activityComponent = activityComponent;
        }

        /**
         * Fragments reuse their activity's view-model setup: this delegates to
         * ActivityComponent.viewModelComponentBuilder, so each call still builds a new
         * ServiceComponentImpl and a new name set.
         */
        @Override
        public u4.a_2.c_2 viewModelBuilder() {
            return activityComponent.viewModelComponentBuilder();
        }

        @Override
        public void onFileSelected(ShelfFragment shelfFragment) {

        }

        @Override
        public void onResult(UserDocumentsFragment userDocumentsFragment) {

        }

        @Override
        public void onDocumentSelected(DeviceDocumentsFragment deviceDocumentsFragment) {
            // DeviceDocumentsFragment receives its SessionManager from singleton id 0 through the
            // y4.a_2 wrapper.
            deviceDocumentsFragment.userSession = outer.userSession.get();
        }

        @Override
        public void inject(StaticDocumentsFragment staticDocumentsFragment) {

        }

        @Override
        public void onFragmentCreated(SignedDocumentsFragment signedDocumentsFragment) {
        }

        @Override
        public void inject(DocumentsPagerFragment documentsPagerFragment) {
            SessionManager userSession = outer.userSession.get();
        }

        @Override
        public void inject(PdfDocumentFragment documentFragment) {

        }

        @Override
        public void inject(PackageSigningFragment packageSigningFragment) {

        }

        @Override
        public void inject(OrgUnitAndDeviceFragment orgUnitDeviceFragment) {

        }

        @Override
        public void onOrganizationSelected(OrganizationFragment organizationFragment) {
            SessionManager userSession = outer.userSession.get();
        }

        @Override
        public void inject(OrganizationFragment.OrganizationInputDialog organizationInputDialog) {

        }

        @Override
        public void inject(ProfileFragment profileFragment) {

        }

        @Override
        public void onResult(UnsentPackagesDialog unsentPackagesDialog) {

        }

        @Override
        public void inject(NotificationListFragment notificationListFragment) {

        }
    }

    /**
     * Component for one activity. It keeps the AppComponent and the RetainedComponent it was built
     * under, sets fields on activities, and is the place where fragment and view-model builders
     * start.
     */
    public static final class ActivityComponent extends MultiInterfaceBase implements dagger.hilt.android.components.ActivityComponent {

        public final AppComponent outer;
        public final RetainedComponent retainedComponent;
        public final ActivityComponent self = this;

        public ActivityComponent(AppComponent outer, RetainedComponent retainedComponent, Activity activity) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;
        }

        /**
         * Passes self so every FragmentComponent built from here can delegate viewModelBuilder
         * back to this activity component.
         */
        @Override
        public t4.c_2 fragmentBuilder() {
            return new FragmentBuilderImpl(outer, retainedComponent, self);
        }

        /**
         * MainActivity gets the AuthorizationHelper from singleton id 6 and a ZipConfigHolder from
         * retained id 1. The second comes from the retained component's documentsProvider, which
         * OrganizationViewModel also reads.
         */
        @Override
        public void onMainActivityReady(MainActivity activity) {
            activity.authorizationHelper = outer.deviceDocumentsProvider.get();
            activity.activityScope = retainedComponent.documentsProvider.get();
        }

        @Override
        public void inject(PdfDocumentActivity activity) {

        }

        @Override
        public void inject(UpdateActivity activity) {

        }

        /**
         * Puts the sixteen view-model class names into a set and hands it, together with the
         * Application and a new ServiceComponentImpl, to the u4.a_2.c_2 constructor. The strings
         * are the same sixteen keys that ViewModelComponent.viewModelMap registers, so adding a
         * view model means adding its name in both places.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public u4.a_2.c_2 viewModelComponentBuilder() {
            Application application = w4.b_2.a(outer.applicationModule);
            // A capacity of 16 equals the number of names added below, so the list does not need
            // to grow.
            ArrayList list = new ArrayList<>(16);
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.DeviceDocumentsViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentActivityViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.ShelfViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.SignedDocumentsViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.UnsentPackagesViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel");
            list.add("pl.fenvidor.sign.pdfsigner.application.viewmodel.UserDocumentsViewModel");
            // With sixteen entries only the last branch runs, which copies the names into a
            // HashSet and wraps it as unmodifiable. The empty-set and singleton branches handle
            // lists of size 0 and 1.
            Set set = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            // A new ServiceComponentImpl is created on every call, so each resulting
            // ViewModelComponent starts with new, unwrapped view-model factories.
            ServiceComponentImpl viewModelBuilder = new ServiceComponentImpl(outer, retainedComponent);
            return new u4.a_2.c_2(application, set, viewModelBuilder);
        }
    }

    /**
     * Holds one provider for each view model. Each field is a plain SyntheticViewModelFactory with
     * no y4.a_2 wrapper, so every get() constructs a new view model. Ids 0 to 15 follow the
     * alphabetical order of the class names.
     */
    public static final class ViewModelComponent extends ScopedBase implements dagger.hilt.android.components.ViewModelComponent {

        public final AppComponent outer;
        public final RetainedComponent retainedComponent;
        public final ViewModelComponent self = this;

        public z4.a_2<MainActivityViewModel> mainActivityVmProvider;

        public z4.a_2<UpdateViewModel> updateVmProvider;
        public z4.a_2<OrgUnitAndDeviceViewModel> orgUnitDeviceVmProvider;
        public z4.a_2<PdfDocumentActivityViewModel> pdfActivityVmProvider;
        public z4.a_2<NotificationListViewModel> notificationListVmProvider;
        public z4.a_2<OrganizationViewModel> organizationVmProvider;
        public z4.a_2<ProfileViewModel> profileVmProvider;
        public z4.a_2<UserDocumentsViewModel> userDocumentsVmProvider;
        public z4.a_2<DeviceDocumentsViewModel> deviceDocumentsVmProvider;
        public z4.a_2<StaticDocumentsViewModel> staticDocumentsVmProvider;
        public z4.a_2<ShelfViewModel> shelfVmProvider;
        public z4.a_2<SignedDocumentsViewModel> signedDocumentsVmProvider;
        public z4.a_2<DocumentsPagerViewModel> documentsPagerVmProvider;
        public z4.a_2<PdfDocumentViewModel> pdfDocumentVmProvider;
        public z4.a_2<UnsentPackagesViewModel> unsentPackagesVmProvider;
        public z4.a_2<PackageSigningViewModel> packageSigningVmProvider;

        /**
         * Assigns ids 0 to 15 to the sixteen fields. Each factory receives self, so its get()
         * reaches the outer and retainedComponent fields, which are set just above.
         */
        public ViewModelComponent(AppComponent outer, RetainedComponent retainedComponent, y1.y_2 savedStateHandleHolder) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;

            this.deviceDocumentsVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 0);
            this.documentsPagerVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 1);
            this.mainActivityVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 2);
            this.notificationListVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 3);
            this.orgUnitDeviceVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 4);
            this.organizationVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 5);
            this.packageSigningVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 6);
            this.pdfActivityVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 7);
            this.pdfDocumentVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 8);
            this.profileVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 9);
            this.shelfVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 10);
            this.signedDocumentsVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 11);
            this.staticDocumentsVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 12);
            this.unsentPackagesVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 13);
            this.updateVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 14);
            this.userDocumentsVmProvider = new SyntheticViewModelFactory<>(outer, retainedComponent, self, 15);
        }

        /**
         * Puts each provider into builder.a under its fully qualified class name and returns an
         * unmodifiable view of that map. After sixteen puts the emptyMap branch is not taken. A
         * key that differs from the string in viewModelComponentBuilder would leave that name
         * without a provider here.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<String, z4.a_2<y1.a0_2>> viewModelMap() {
            // The 16 passed to y1.v_2 equals the number of entries put below.
            y1.v_2 builder = new y1.v_2(16);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.DeviceDocumentsViewModel", deviceDocumentsVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel", documentsPagerVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel", mainActivityVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.NotificationListViewModel", notificationListVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel", orgUnitDeviceVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel", organizationVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.PackageSigningViewModel", packageSigningVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentActivityViewModel", pdfActivityVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel", this.pdfDocumentVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.ProfileViewModel", this.profileVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.ShelfViewModel", this.shelfVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.SignedDocumentsViewModel", this.signedDocumentsVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.StaticDocumentsViewModel", this.staticDocumentsVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.UnsentPackagesViewModel", this.unsentPackagesVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel", this.updateVmProvider);
            ((Map) builder.a).put("pl.fenvidor.sign.pdfsigner.application.viewmodel.UserDocumentsViewModel", this.userDocumentsVmProvider);
            return builder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builder.a);
        }

        /**
         * Builds one view model for each id. The constructor ignores its outer and retainedParent
         * arguments; get() reaches every dependency through viewModelParent.outer and
         * viewModelParent.retainedComponent instead.
         */
        public static final class SyntheticViewModelFactory<T> implements z4.a_2<T> {

            public final ViewModelComponent viewModelParent;
            public final int providerId;

            public SyntheticViewModelFactory(AppComponent outer, RetainedComponent retainedParent, ViewModelComponent viewModelParent, int providerId) {
                this.viewModelParent = viewModelParent;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case passes the Application first and then a mix of singleton dependencies
                // from outer and retained ones from retainedComponent. For example, id 6 needs
                // only mainRepositoryProvider, the retained StringOnlyMap with id 3. An id outside
                // 0 to 15 falls to the default case and throws AssertionError carrying that id.
                switch (providerId) {
                    case 0:
                        // DeviceDocumentsViewModel and the StaticDocumentsViewModel of case 12
                        // share four of their dependencies: userSession, documentRepository,
                        // storageProvider and networkClient. Case 12 also takes settingsProvider.
                        return (T) new DeviceDocumentsViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.documentRepository.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.networkClient.get());
                    case 1:
                        // Ten arguments from both scopes. Taking loginProvider requests retained
                        // id 4, which needs storageProvider (2, which needs 3) and accountProvider
                        // (5).
                        return (T) new DocumentsPagerViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.deviceDocumentsProvider.get(),
                                viewModelParent.outer.settingsProvider.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.retainedComponent.loginProvider.get(),
                                viewModelParent.retainedComponent.accountProvider.get(),
                                viewModelParent.outer.packageRepository.get(),
                                viewModelParent.outer.signatureDao.get(),
                                viewModelParent.outer.fileRepository.get());
                    case 2:
                        // Takes retained ids 4, 5 and 6 and singleton ids 6 and 0, so a first
                        // build can run the UnsentPackageService chain described for case 1.
                        return (T) new MainActivityViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.retainedComponent.loginProvider.get(),
                                viewModelParent.retainedComponent.accountProvider.get(),
                                viewModelParent.outer.deviceDocumentsProvider.get(),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.retainedComponent.settingsServiceProvider.get());
                    case 3:
                        // The only view model that receives updateRepository (id 16). Building
                        // that in turn requests the wrapped id 17 and a new DocumentCache.
                        return (T) new NotificationListViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.updateRepository.get(),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.retainedComponent.loginProvider.get(),
                                viewModelParent.outer.documentRepository.get(),
                                viewModelParent.retainedComponent.storageProvider.get());
                    case 4:
                        // Uses profileRepository (18) and organizationRepository (19), each built
                        // from the Application, id 6 and the wrapped id 8.
                        return (T) new OrgUnitAndDeviceViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.profileRepository.get(),
                                viewModelParent.outer.organizationRepository.get());
                    case 5:
                        // Eleven arguments, the largest set in this switch. The last one is the
                        // retained documentsProvider, which is also the source of MainActivity's
                        // activityScope.
                        return (T) new OrganizationViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.deviceDocumentsProvider.get(),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.profileRepository.get(),
                                viewModelParent.outer.deviceRepository.get(),
                                viewModelParent.outer.accountRepository.get(),
                                viewModelParent.outer.packageSigningRepository.get(),
                                viewModelParent.outer.signingService.get(),
                                viewModelParent.outer.certificateProvider.get(),
                                viewModelParent.outer.userDao.get(),
                                viewModelParent.retainedComponent.documentsProvider.get());
                    case 6:
                        // Takes only the Application and the retained StringOnlyMap provider (id
                        // 3). SigningProcessStateHolder also reads that provider.
                        return (T) new PackageSigningViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.retainedComponent.mainRepositoryProvider.get());
                    case 7:
                        // Combines the retained storageProvider (id 2) and mainRepositoryProvider
                        // (id 3) with singleton id 0.
                        return (T) new PdfDocumentActivityViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.retainedComponent.mainRepositoryProvider.get(),
                                viewModelParent.outer.userSession.get());
                    case 8:
                        // Nine arguments. Besides the storage and state providers shared with case
                        // 7, it takes packageRepository (9), attachmentDao (13) and fileRepository
                        // (4).
                        return (T) new PdfDocumentViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.documentRepository.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.retainedComponent.mainRepositoryProvider.get(),
                                viewModelParent.outer.packageRepository.get(),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.retainedComponent.settingsServiceProvider.get(),
                                viewModelParent.outer.attachmentDao.get(),
                                viewModelParent.outer.fileRepository.get());
                    case 9:
                        // Reads both user DAOs: certificateProvider (UsersDao, id 5) and userDao
                        // (UsersOrgUnitsDao, id 23).
                        return (T) new ProfileViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.retainedComponent.loginProvider.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.deviceDocumentsProvider.get(),
                                viewModelParent.outer.certificateProvider.get(),
                                viewModelParent.outer.userDao.get());
                    case 10:
                        return (T) new ShelfViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.packageRepository.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.userSession.get());
                    case 11:
                        // signatureDao here is the PackageDao with id 10, in spite of the field
                        // name.
                        return (T) new SignedDocumentsViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.signatureDao.get());
                    case 12:
                        return (T) new StaticDocumentsViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.userSession.get(),
                                viewModelParent.outer.documentRepository.get(),
                                viewModelParent.outer.settingsProvider.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.networkClient.get());

                    case 13:
                        // Takes only the Application and the retained UnsentPackageService (id 4).
                        return (T) new UnsentPackagesViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.retainedComponent.loginProvider.get());
                    case 14:
                        // deviceRepository is singleton id 20, an AppRestClient.
                        return (T) new UpdateViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.deviceRepository.get());
                    case 15:
                        // Same repository, storage and networkClient arguments as case 0, without
                        // userSession.
                        return (T) new UserDocumentsViewModel(w4.b_2.a(viewModelParent.outer.applicationModule),
                                viewModelParent.outer.documentRepository.get(),
                                viewModelParent.retainedComponent.storageProvider.get(),
                                viewModelParent.outer.networkClient.get());
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Holds providers scoped to one RetainedComponent, a new set for each
     * RetainedBuilderImpl.build(). Retained ids 0 to 6 are built by SyntheticRetainedFactory and
     * wrapped in y4.a_2, and several of them also depend on singletons from outer.
     */
    public static final class RetainedComponent extends ModuleBase {

        public final AppComponent outer;
        public final RetainedComponent self = this;

        /**
         * Raw-typed provider for retained id 0. The only reader in this file is
         * activityComponent(), which casts its result.
         */
        public z4.a_2 activityProvider;
        /**
         * Retained id 4, an UnsentPackageService built from the Application, singleton id 16,
         * storageProvider and accountProvider.
         */
        public z4.a_2<UnsentPackageService> loginProvider;
        /**
         * Retained id 5, a LoginHelper built from the Application only.
         */
        public z4.a_2<LoginHelper> accountProvider;
        /**
         * Retained id 6, a FileHelper created with no arguments.
         */
        public z4.a_2<FileHelper> settingsServiceProvider;
        /**
         * Retained id 3, a StringOnlyMap. SigningProcessStateHolder and three view models read
         * this same provider field.
         */
        public z4.a_2<StringOnlyMap> mainRepositoryProvider;
        /**
         * Retained id 1, a ZipConfigHolder read by MainActivity injection and by
         * OrganizationViewModel.
         */
        public z4.a_2<ZipConfigHolder> documentsProvider;

        /**
         * Retained id 2, a SigningProcessStateHolder, the retained dependency that the most view
         * models in this file take.
         */
        public z4.a_2<SigningProcessStateHolder> storageProvider;

        /**
         * Assigns the seven retained ids out of numeric order. This is allowed because factories
         * read sibling fields only inside get(). For example, loginProvider (id 4) asks for
         * storageProvider (2) and accountProvider (5) only when it is first requested, and by then
         * all fields are assigned.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public RetainedComponent(AppComponent outer) {
            this.outer = outer;

            z4.a_2 factory = new SyntheticRetainedFactory<>(outer, self, 0);
            this.activityProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 1);
            this.documentsProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 3);
            this.mainRepositoryProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 2);
            this.storageProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 5);
            this.accountProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 4);
            this.loginProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
            factory = new SyntheticRetainedFactory<>(outer, self, 6);
            this.settingsServiceProvider = !(factory instanceof y4.a_2) ? new y4.a_2<>(factory) : factory;
        }

        /**
         * Counterpart of SingletonFactory for the retained scope. It builds by id and reads
         * dependencies from retainedParent or retainedParent.outer; the constructor's outer
         * argument is not kept.
         */
        @SuppressWarnings("rawtypes")
        public static final class SyntheticRetainedFactory<T> implements z4.a_2<T> {

            public final RetainedComponent retainedParent;
            public final int providerId;

            public SyntheticRetainedFactory(AppComponent outer, RetainedComponent retainedParent, int providerId) {
                this.retainedParent = retainedParent;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0, 1, 3 and 6 are built without arguments, while ids 2, 4 and 5 need the
                // Application. An id above 6 throws AssertionError.
                switch (providerId) {
                    case 0:
                        return (T) new v4.c_2.d_2();
                    case 1:
                        return (T) new ZipConfigHolder();
                    case 2:
                        // Uses singleton ids 0, 9 and 4 and the retained mainRepositoryProvider
                        // (id 3), so id 2 depends on id 3 within the same retained component.
                        return (T) new SigningProcessStateHolder(
                                w4.b_2.a(retainedParent.outer.applicationModule),
                                retainedParent.outer.userSession.get(),
                                retainedParent.outer.packageRepository.get(),
                                retainedParent.mainRepositoryProvider.get(),
                                retainedParent.outer.fileRepository.get()
                        );
                    case 3:
                        return (T) new StringOnlyMap();
                    case 4:
                        // updateRepository is singleton id 16, and storageProvider and
                        // accountProvider are retained ids 2 and 5, so building this service can
                        // build both of those as well.
                        return (T) new UnsentPackageService(
                                w4.b_2.a(retainedParent.outer.applicationModule),
                                retainedParent.outer.updateRepository.get(),
                                retainedParent.storageProvider.get(),
                                retainedParent.accountProvider.get());
                    case 5:
                        return (T) new LoginHelper(w4.b_2.a(retainedParent.outer.applicationModule));
                    case 6:
                        return (T) new FileHelper();
                    default:
                        throw new AssertionError(providerId);
                }

            }
        }

        /**
         * Each call creates a new ActivityBuilderImpl that carries this retained component, so the
         * activities built from it share these retained providers.
         */
        @Override
        public t4.a_2 activityBuilder() {
            return new ActivityBuilderImpl(outer, self);
        }

        /**
         * The cast relies on the object from retained case 0 being an r4.a_2. Otherwise the call
         * fails with ClassCastException.
         */
        @Override
        public r4.a_2 activityComponent() {
            return (r4.a_2) activityProvider.get();
        }
    }

    /**
     * Builds the application-wide objects for ids 0 to 23. Each case reads its arguments from
     * outer's provider fields at call time, so the ids must keep an acyclic dependency order, for
     * example 0 needs 1, 5 and 4, 1 needs 2, and 2 needs 3 and 4. A cycle would make get() recurse
     * until the stack overflows.
     */
    public static final class SingletonFactory<T> implements z4.a_2<T> {
        public final AppComponent outer;
        public final int providerId;

        public SingletonFactory(AppComponent outer, int providerId) {
            this.outer = outer;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // An id outside 0 to 23 falls to the default case and throws AssertionError with that
            // id.
            switch (providerId) {
                case 0:
                    return (T) new SessionManager(
                            w4.b_2.a(outer.applicationModule),
                            outer.sessionProvider.get(),
                            outer.certificateProvider.get(),
                            outer.fileRepository.get()
                    );
                case 1:
                    return (T) new TenantConfigFactory(outer.signingService.get());
                case 2:
                    return (T) new AppConfigService(
                            outer.documentDao.get(),
                            outer.fileRepository.get()
                    );
                // The database-backed cases (3, 5, 10 to 13 and 23) follow one pattern. Each gets
                // the Context from w4.c_2.a and asks AppDatabase.Companion.getInstance for a DAO.
                // If the DAO is null, it throws NullPointerException with the given message rather
                // than return null.
                case 3: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    ConfigurationDao configurationDao = AppDatabase.Companion.getInstance(context).configurationDao();
                    Objects.requireNonNull(configurationDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) configurationDao;
                }
                case 4:
                    // Returns a static field directly, so this case creates no object of its own.
                    return (T) u5.y0_2.h;
                case 5: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    UsersDao usersDao = AppDatabase.Companion.getInstance(context).userDao();
                    Objects.requireNonNull(usersDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) usersDao;
                }
                case 6:
                    // AuthorizationHelper depends on id 0, and ids 7, 16 and 18 to 22 depend on
                    // this id.
                    return (T) new AuthorizationHelper(outer.userSession.get());
                case 7:
                    // Case 7 shares its argument shape with cases 18 to 22: the Application, id 6
                    // and the wrapped id-8 provider.
                    return (T) new DocumentRepository(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );
                case 8:
                    // The argument is id 0, so a new UserSessionAuthState from the raw
                    // signatureRepository field still wraps the SessionManager from the
                    // userSession field.
                    return (T) new UserSessionAuthState(outer.userSession.get());
                case 9:
                    // Gathers the four DAOs with ids 10 to 13. Each of them goes back to
                    // AppDatabase.Companion.getInstance.
                    return (T) new PackageSnapshotService(
                            outer.signatureDao.get(),
                            outer.certificateDao.get(),
                            outer.keyDao.get(),
                            outer.attachmentDao.get()
                    );
                case 10: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    PackageDao packageDao = AppDatabase.Companion.getInstance(context).packageDao();
                    Objects.requireNonNull(packageDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) packageDao;
                }
                case 11: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    // The database method called is documentDao(), and its result is used as the
                    // CertificateDao.
                    CertificateDao certificateDao = AppDatabase.Companion.getInstance(context).documentDao();
                    Objects.requireNonNull(certificateDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) certificateDao;
                }
                case 12: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    AcroFieldValueDao acroFieldValueDao = AppDatabase.Companion.getInstance(context).acroFieldValueDao();
                    Objects.requireNonNull(acroFieldValueDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) acroFieldValueDao;
                }
                case 13: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    AcroFieldCachedValueDao acroFieldCachedValueDao = AppDatabase.Companion.getInstance(context).acroFieldCachedValueDao();
                    Objects.requireNonNull(acroFieldCachedValueDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) acroFieldCachedValueDao;
                }
                case 14:
                    return (T) new GoalResolver(outer.userSession.get());
                case 15:
                    return (T) new StaticDocumentService(
                            w4.b_2.a(outer.applicationModule),
                            outer.documentRepository.get(),
                            outer.userSession.get()
                    );
                case 16:
                    // The DocumentCache is built inline from the Application, id 6 and the wrapped
                    // id 8. It has no provider field of its own, so only this SigningDependencies
                    // holds it.
                    return (T) new SigningDependencies(
                            w4.b_2.a(outer.applicationModule),
                            new DocumentCache(
                                    w4.b_2.a(outer.applicationModule),
                                    outer.deviceDocumentsProvider.get(),
                                    outer.signatureProvider.get()
                                 ),
                            outer.userSession.get(),
                            outer.pdfEngineProvider.get()
                    );
                case 17:
                    // Takes no arguments. The raw pdfEngine field runs this case again on each
                    // get().
                    return (T) new ZipAddListenerImpl();
                case 18:
                    // Cases 18 to 22 differ only in the class they construct, and each takes the
                    // Application, id 6 and the wrapped id 8.
                    return (T) new AccountRepository(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );

                case 19:
                    return (T) new ApiClient(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );

                case 20:
                    return (T) new AppRestClient(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );

                case 21:
                    return (T) new RemoteRequestManager(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );

                case 22:
                    return (T) new ESignRestClient(
                            w4.b_2.a(outer.applicationModule),
                            outer.deviceDocumentsProvider.get(),
                            outer.signatureProvider.get()
                    );
                case 23: {
                    Context context = w4.c_2.a(outer.applicationModule);
                    // The database method called is userOrgUnitDao(), which supplies the
                    // UsersOrgUnitsDao for id 23.
                    UsersOrgUnitsDao usersOrgUnitsDao = AppDatabase.Companion.getInstance(context).userOrgUnitDao();
                    Objects.requireNonNull(usersOrgUnitsDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) usersOrgUnitsDao;
                }
                default:
                    throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Builder returned by activityRetainedBuilder. Each build() creates a new RetainedComponent
     * tied to the same AppComponent.
     */
    public static final class RetainedBuilderImpl implements t4.b_2 {

        public final AppComponent outer;

        public RetainedBuilderImpl(AppComponent outer) {
            this.outer = outer;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new RetainedComponent(outer);
        }
    }

    /**
     * Builder for ActivityComponent. activity() stores the Activity and returns this for chaining,
     * and build() passes outer, the retained component and that Activity into a new
     * ActivityComponent. If activity() was not called first, the Activity passed on is null.
     */
    public static final class ActivityBuilderImpl implements t4.a_2 {

        public Activity activity;
        public final AppComponent outer;
        public final RetainedComponent retainedComponent;

        public ActivityBuilderImpl(AppComponent outer, RetainedComponent retainedComponent) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityBuilderImpl activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ActivityComponent(outer, retainedComponent, activity);
        }
    }

    /**
     * Builder for FragmentComponent. fragment() stores the Fragment and returns this for chaining,
     * and build() creates a new FragmentComponent tied to the same outer, retained and activity
     * components. If fragment() was not called first, the Fragment passed on is null.
     */
    public static final class FragmentBuilderImpl implements t4.c_2 {

        public Fragment fragment;
        public final AppComponent outer;
        public final RetainedComponent retainedComponent;
        public final ActivityComponent activityComponent;

        public FragmentBuilderImpl(AppComponent outer, RetainedComponent retainedComponent, ActivityComponent activityComponent) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentBuilderImpl fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            return new FragmentComponent(outer, retainedComponent, activityComponent, fragment);
        }
    }
}
