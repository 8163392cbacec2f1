package pl.fenvidor.sign.pdfsigner.application

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import config.BuildConfig
import app.di.InjectingApplication
import java.io.File
import kotlinx.coroutines.launch
import org.acra.ACRA
import org.acra.config.httpSender
import org.acra.config.toast
import org.acra.data.StringFormat
import org.acra.ktx.initAcra
import org.acra.sender.HttpSender
import pl.fenvidor.sign.pdfsigner.R
import app.session.OrganizationOnly
import app.session.SessionManager
import app.session.loadOrganization
import app.session.SignedOut
import app.esign.settings.SigningSettings

class PdfSignerApplication : InjectingApplication() {
    lateinit var userSession: SessionManager

    init {
        // Loads the native PDF library built for the device's primary ABI
        val primaryAbi = Build.SUPPORTED_ABIS[0]
        // Only the first entry of SUPPORTED_ABIS is checked, so a device that also supports
        // another ABI still gets the library for its first one.
        when (primaryAbi) {
            "arm64-v8a" -> {
                System.loadLibrary("FoxitQPL1811-android-arm64")
            }
            "armeabi-v7a" -> {
                System.loadLibrary("FoxitQPL1811-android-arm")
            }
            "x86" -> {
                System.loadLibrary("FoxitQPL1811-android-x86")
            }
            "x86_64" -> {
                System.loadLibrary("FoxitQPL1811-android-x64")
            }
            else -> {

            }
        }
    }

    /**
     * ACRA is set up in onCreate, once the session is injected: the reports go to the session's
     * crashReportUrl, the app's own log gateway unless a setting points it elsewhere.
     */
    private fun initCrashReports() {
        // Crash reports are sent as JSON to the log gateway
        initAcra {
            buildConfigClass = BuildConfig::class.java
            reportFormat = StringFormat.JSON
            toast {
                text = getString(R.string.acra_toast_text)
            }
            httpSender {
                httpMethod = HttpSender.Method.POST
                uri = userSession.crashReportUrl
            }
        }
    }

    fun updateOrganization(organization: String?) {
        // Locking on userSession makes organization, state and settings change together for other
        // threads holding the same lock.
        synchronized(userSession) {
            userSession.organization = organization
            // A null or empty organization counts as signed out, resets settings and tags reports
            // as "no-organization".
            if (organization.isNullOrEmpty()) {
                userSession.setState(SignedOut.signedOut)
                userSession.settings = SigningSettings()
                ACRA.errorReporter.putCustomData("organization", "no-organization")
            } else {
                userSession.setState(OrganizationOnly(organization))
                // Loading runs asynchronously, so the state is already OrganizationOnly before the
                // organization has loaded.
                userSession.externalScope.launch { userSession.loadOrganization(organization) }
                ACRA.errorReporter.putCustomData("organization", organization)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initCrashReports()

        // Unsent packages storage directory creation
        val unsentPackageDir = File(filesDir, "unsent-packages")
        if (!unsentPackageDir.exists()) {
            unsentPackageDir.mkdir()
        }

        // Retrieves organization name from persistent storage
        val preferences = getSharedPreferences("pl.fenvidor.sign.pdfsigner.PREFERENCES_FILE", MODE_PRIVATE)
        // userSession must be assigned before this point, or the lateinit access throws.
        updateOrganization(preferences?.getString("organization", null))

        // This must run after updateOrganization, which may have replaced the settings. The login
        // is restored only when rememberLogin is set.
        if (userSession.settings.rememberLogin) {
            val login = preferences?.getString("user_login", null)
            synchronized(userSession) {
                userSession.login = login
            }
        }

        val actManager = (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
        Log.d("PdfSignerApplication", "Memory class: " + actManager.memoryClass)
    }

}
