/*
 * Hosts the main screen. It gets its MainActivityViewModel through a StoreProvider and a
 * FactoryProvider, binds the unsent-packages and sign-in views in onCreate, and subscribes a
 * MainActivityObserver, given a distinct integer tag, to each LiveData the view model exposes.
 * Sign-in intents reach signInLauncher through the onIntentResult callback that onCreate hands to
 * the view model. The diagnostic menu path builds a TokenExpiry and shows it in DiagnosticDialog,
 * which saves those times in its state bundle.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.auth2.AuthorizationHelper;

import app.ui.BaseActivityInjected;
import app.ui.MainActivityClickListener;
import app.ui.MainActivityObserver;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.MainActivityViewModel;

import y1.b0_2;

import zip.config.ZipConfigHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MainActivity extends BaseActivityInjected {
    public static final int $stable = 0;
    public View unsentPackagesLayout;
    public ProgressBar progressBar;

    public ConstraintLayout signInLayout;
    public TextView unsentPackagesTextView;
    public Button signInAgainButton;

    public AuthorizationHelper authorizationHelper;
    public ZipConfigHolder activityScope;

    public final a5.c_2 viewModel$delegate;
    public final f.c_2<Intent> signInLauncher;

    public MainActivity() {
        FactoryProvider factoryProvider = new FactoryProvider(this);
        // The store comes from StoreProvider and the factory from FactoryProvider, both bound to
        // this activity. getViewModel() casts getValue() of this holder to MainActivityViewModel.
        this.viewModel$delegate = new b0_2(l5.p_2.a(MainActivityViewModel.class), new StoreProvider(this), factoryProvider);
        g.d_2 contract = new g.d_2();
        MainActivityObserver mainActivityObserver = new MainActivityObserver(this, 1);
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity is started. Results go to the MainActivityObserver tagged 1.
        this.signInLauncher = new f.c_2<>(registerForActivityResult(contract, mainActivityObserver));
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.d("MainActivity", "Creating main activity");
        super.onCreate(bundle);
        // activityScope.config is set from the view model only on a fresh start. When restoring
        // from a saved bundle it is not reassigned. activityScope must already be set here, or the
        // Kotlin uninitialized-property exception is thrown.
        if (bundle == null) {
            ZipConfigHolder holder = this.activityScope;
            if (holder == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activityScope");
                throw null;
            } else holder.config = n0.c_2.g(getViewModel());
        }
        // Views are looked up only after setContentView. Each lookup is null-checked, so a layout
        // lacking one of these ids throws at once.
        setContentView(R.layout.activity_main);
        View viewFindViewById = findViewById(R.id.unsentPackagesConstraintLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.unsentPackagesConstraintLayout)");
        this.unsentPackagesLayout = viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.signInConstraintLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.signInConstraintLayout)");
        this.signInLayout = (ConstraintLayout) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.unsentPackagesTextView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.unsentPackagesTextView)");
        this.unsentPackagesTextView = (TextView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.progressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.progressBar)");
        this.progressBar = (ProgressBar) viewFindViewById4;
        // With this as lifecycle owner, updates arrive only while the activity is started, and the
        // observer is dropped when the activity is destroyed. Tag 0 receives the session user.
        getViewModel().sessionUser.observe(this, new MainActivityObserver(this, 0));
        // The sign-in-again button and the info icon share MainActivityClickListener, told apart
        // by tags 0 and 1.
        View viewFindViewById5 = findViewById(R.id.signInAgainButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.signInAgainButton)");
        (this.signInAgainButton = (Button) viewFindViewById5).setOnClickListener(new MainActivityClickListener(this, 0));
        ((ImageView) findViewById(R.id.infoImageView)).setOnClickListener(new MainActivityClickListener(this, 1));

        // Bound reference to onSignInWithIntent: launches the given sign-in intent
        final class SignInWithIntentReference extends l5.i_2 implements k5.l_2 {
            public SignInWithIntentReference(MainActivity activity) {
                super(1, activity, MainActivity.class, "onSignInWithIntent", "onSignInWithIntent(Landroid/content/Intent;)V", 0);
            }

            @Override
            public Object q(Object o) {
                // The argument arrives as Object: a non-Intent throws ClassCastException, and a
                // null fails the check below.
                Intent intent = (Intent) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "p0");
                ((MainActivity) i).signInLauncher.a(intent, null);
                return a5.l_2.a;
            }
        }
        // Reassigned on every onCreate, so after recreation the view model's callback routes
        // intents into the new activity's signInLauncher rather than the destroyed one's.
        getViewModel().onIntentResult = new SignInWithIntentReference(this);
        // The remaining LiveData each get their own MainActivityObserver, tagged 2 to 6 in order:
        // call-in-progress state, packages, package service errors, combined hints and the hints
        // toggle. Each null check throws if the view model left that LiveData null.
        final int i = 2;
        LiveData isCallProcessLiveData = getViewModel().unsentPackageService.isCallProcess;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isCallProcessLiveData, "<this>");

        isCallProcessLiveData.observe(this, new MainActivityObserver(this, i));
        final int i2 = 3;
        LiveData packagesLiveData = getViewModel().unsentPackageService.packages;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packagesLiveData, "<this>");
        packagesLiveData.observe(this, new MainActivityObserver(this, i2));
        final int i3 = 4;
        LiveData packageServiceErrorLiveData = getViewModel().unsentPackageService.packageServiceError;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageServiceErrorLiveData, "<this>");
        packageServiceErrorLiveData.observe(this, new MainActivityObserver(this, i3));
        final int i4 = 5;
        LiveData combinedHintsLiveData = getViewModel().combinedHintsState;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(combinedHintsLiveData, "<this>");
        combinedHintsLiveData.observe(this, new MainActivityObserver(this, i4));
        final int i5 = 6;
        LiveData hitntsEnabledLiveData = getViewModel().hintsToggle;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hitntsEnabledLiveData, "<this>");
        hitntsEnabledLiveData.observe(this, new MainActivityObserver(this, i5));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    public final MainActivityViewModel getViewModel() {
        return (MainActivityViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the diagnostic item is handled here; any other item goes to the default handling.
        if (menuItem.getItemId() != R.id.action_diagnostic_info) {
            return super.onOptionsItemSelected(menuItem);
        }
        AuthorizationHelper authorizationHelper = this.authorizationHelper;
        if (authorizationHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authorizationHelper");
            throw null;
        }
        // The Long from authState.b() goes unchanged into TokenExpiry's access-token slot, so the
        // dialog formats it as milliseconds.
        Long expirationTime = authorizationHelper.authState.b();
        AuthorizationHelper authorizationHelper2 = this.authorizationHelper;
        if (authorizationHelper2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authorizationHelper");
            throw null;
        }
        // The refresh-token time is read out of the token text itself below; a null token leaves
        // it null.
        String str = authorizationHelper2.authState.getRefreshToken();
        Long lValueOf = null;

        // Reads the "exp" claim (seconds) from the token's JWT payload
        if (str != null) {
            // Splitting on "." must give exactly three parts (header, payload, signature); any
            // other count skips decoding and leaves the value null.
            List parts = t5.j_2.U(str, new String[]{"."}, false, 0, 6);
            if (parts.size() == 3) {
                // Flag 8 is URL-safe Base64, as the check message names.
                byte[] bArrDecode = Base64.decode((String) parts.get(1), 8);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bArrDecode, "decode(payloadPart, Base64.URL_SAFE)");
                String payload = new String(bArrDecode, t5.a_2.a);

                try {
                    // exp is in seconds and Date takes milliseconds, hence the * 1000: an exp of
                    // 3600 becomes 3600000. Any exception while reading the claim is swallowed,
                    // and the value stays null.
                    lValueOf = Long.valueOf(u2.a_2.x(payload).a().e("exp").c() * 1000);
                } catch (Exception unused) {
                }
            }
        }
        // Either field may be null; the dialog then leaves that row unfilled.
        TokenExpiry tokenExpiry = new TokenExpiry(expirationTime, lValueOf);
        new DiagnosticDialog(tokenExpiry).H0(q(), null);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The diagnostic item is hidden each time the menu is prepared, so it is not shown in the
        // menu.
        MenuItem menuItemFindItem = menu == null ? null : menu.findItem(R.id.action_diagnostic_info);
        if (menuItemFindItem != null) {
            menuItemFindItem.setVisible(false);
        }
        return true;
    }

    public static final class DiagnosticDialog extends w1.b_2 {
        public TokenExpiry tokenExpiry;

        /**
         * Leaves tokenExpiry null; F0 refills it when it gets a non-null bundle.
         */
        public DiagnosticDialog() {
            tokenExpiry = null;
        }

        @Override
        public Dialog F0(Bundle bundle) {
            // A saved bundle overrides any tokenExpiry passed in. A key missing from the bundle
            // means the value was null when saved, so it is read back as null and left unset.
            if (bundle != null) {
                this.tokenExpiry = new TokenExpiry(bundle.containsKey("access_token_expiration_time") ? Long.valueOf(bundle.getLong("access_token_expiration_time")) : null, bundle.containsKey("refresh_token_expiration_time") ? Long.valueOf(bundle.getLong("refresh_token_expiration_time")) : null);
            }
            View viewInflate = w().inflate(R.layout.layout_diagnostic_info, null);
            // getDateTimeInstance uses the device's default locale and time zone, so the same
            // millisecond value reads differently across device settings.
            DateFormat dateTimeInstance = SimpleDateFormat.getDateTimeInstance();
            // A time is written only when both the TokenExpiry and that field are non-null;
            // otherwise the layout's own text stays.
            TokenExpiry tokenExpiry = this.tokenExpiry;
            if (tokenExpiry != null) {
                Long l = tokenExpiry.accessTokenExpirationTime;
                if (l != null) {
                    long jLongValue = l.longValue();
                    ((TextView) viewInflate.findViewById(R.id.accessTokenExpirationTimeTextView)).setText(dateTimeInstance.format(new Date(jLongValue)));
                }
            }
            TokenExpiry tokenExpiry2 = this.tokenExpiry;
            if (tokenExpiry2 != null) {
                Long l2 = tokenExpiry2.refreshTokenExpirationTime;
                if (l2 != null) {
                    long jLongValue2 = l2.longValue();
                    ((TextView) viewInflate.findViewById(R.id.refreshTokenExpirationTimeTextView)).setText(dateTimeInstance.format(new Date(jLongValue2)));
                }
            }
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(o0());
            builder.setTitle(R.string.diagnostic_info_title);
            builder.setView(viewInflate);
            // A null listener means the button only closes the dialog.
            builder.setPositiveButton(R.string.close, null);
            return builder.create();
        }

        @Override
        public void d0(Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
            // Null fields are skipped rather than stored, so the containsKey checks in F0 can tell
            // an unknown time from a real one.
            TokenExpiry tokenExpiry = this.tokenExpiry;
            if (tokenExpiry != null) {
                Long l = tokenExpiry.accessTokenExpirationTime;
                if (l != null) {
                    bundle.putLong("access_token_expiration_time", l.longValue());
                }
                Long l2 = tokenExpiry.refreshTokenExpirationTime;
                if (l2 != null) {
                    bundle.putLong("refresh_token_expiration_time", l2.longValue());
                }
            }
            super.d0(bundle);
        }

        public DiagnosticDialog(TokenExpiry tokenExpiry) {
            this.tokenExpiry = tokenExpiry;
        }
    }

    /**
     * Two nullable epoch-millisecond values; null means the time is unknown and is neither shown
     * nor saved.
     */
    public static final class TokenExpiry {
        public final Long accessTokenExpirationTime;
        public final Long refreshTokenExpirationTime;

        public TokenExpiry(Long l, Long l2) {
            this.accessTokenExpirationTime = l;
            this.refreshTokenExpirationTime = l2;
        }
    }
}
