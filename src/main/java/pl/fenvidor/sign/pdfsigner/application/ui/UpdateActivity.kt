/*
 * Downloads an update package and relays installer results back to the user. On first creation, an
 * intent with no action and a "file_binary_data" string extra makes the activity prepare
 * filesDir/apk/update.apk and start a download through the view model's update service. It then
 * shows a progress dialog that follows the view model's updateProgress. The view model's callbacks
 * close that dialog or show toasts. Installer results come back later through onNewIntent and are
 * handled according to their status code.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.InstallUpdateLambda
import app.coroutines.CancelPendingRequestsLambda
import app.coroutines.IndexSelectedLambda
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UpdateViewModel
import java.io.File

@AndroidEntryPoint
class UpdateActivity : app.ui.HiltActivity() {

    /**
     * The nested dialog fragment reads this same instance by casting its host activity, so that
     * fragment only works inside UpdateActivity.
     */
    val viewModel: UpdateViewModel by viewModels()

    class DownloadDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val inflater = layoutInflater
            val layout = inflater.inflate(R.layout.layout_update, null)

            val activity = requireActivity() as UpdateActivity
            val viewModel = activity.viewModel
            val progressBar = layout.findViewById<ProgressBar>(R.id.downloadProgressBar)

            // The fragment is the lifecycle owner here, so progress updates stop reaching the bar
            // once the dialog fragment is destroyed.
            viewModel.updateProgress.observe(this) { newProgress ->
                progressBar.progress = newProgress
            }

            val builder = AlertDialog.Builder(requireContext())

            builder.setTitle(getString(R.string.downloading_title))
            builder.setView(layout)

            val dlg = builder.create()
            // Touches outside the dialog no longer close it, though a DialogFragment stays
            // cancelable by back press unless told otherwise.
            dlg.setCanceledOnTouchOutside(false)
            return dlg
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update)

        // On recreation the fragment manager restores the tagged dialog itself, so this check
        // keeps the download from restarting and the dialog from being added twice.
        if (null == savedInstanceState) {
            // An intent carrying any action at all skips the download path entirely.
            val isAppLaunchedByApp = intent.action != null
            if (!isAppLaunchedByApp) {
                val fileContentString = intent.extras?.getString("file_binary_data", null)
                if (null != fileContentString) {
                    val viewModel = viewModel

                    // mkdir creates only the final "apk" folder, which is enough because filesDir
                    // already exists.
                    val apkDir = File(viewModel.getApplication<PdfSignerApplication>().filesDir, "apk")
                    if (!apkDir.exists())
                        apkDir.mkdir()
                    val apkFile = File(apkDir, "update.apk")

                    viewModel.updateService.downloadDocument(viewModel.viewModelScope, fileContentString, apkFile,
                        InstallUpdateLambda(viewModel),
                        CancelPendingRequestsLambda(viewModel),
                        IndexSelectedLambda(viewModel)
                    )

                    val dlg = DownloadDialogFragment()
                    // The tag must match the lookup in onUpdateFound, or that callback would find
                    // nothing to dismiss.
                    dlg.show(supportFragmentManager, "download_apk")
                }
            }
        }

        // These callbacks are reassigned on every onCreate, including after rotation, so they
        // always refer to the current activity rather than a destroyed one.
        viewModel.onUpdateFound = {
            val dlg = supportFragmentManager.findFragmentByTag("download_apk") as DialogFragment?
            dlg?.dismiss()
        }
        viewModel.onUpdateError = {
            Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_LONG).show()
        }
        viewModel.onUpdateCancelled = {
            Toast.makeText(this, R.string.update_error_message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val extras = intent.extras
        val mIntentAction = intent.action

        // Only the installer's result action is handled, and every other new intent is ignored.
        if ("pl.fenvidor.sign.pdfsigner.PACKAGE_INSTALLED" == mIntentAction) {
            val status = extras!!.getInt(
                PackageInstaller.EXTRA_STATUS
            )
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)

            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // Before launching the installer's confirmation intent, the selector is
                    // cleared so resolution uses the intent itself. The result must resolve to
                    // another app's package and is then pinned as the explicit component. URI
                    // grant flags are stripped so none of this app's URI permissions pass along.
                    // If resolution fails or points back to this package, nothing is launched.
                    val confirmIntent = extras[Intent.EXTRA_INTENT] as Intent?
                    if (confirmIntent != null) {
                        confirmIntent.selector = null
                        val target = confirmIntent.resolveActivity(packageManager)
                        if (target != null && target.packageName != packageName) {
                            confirmIntent.component = target
                            confirmIntent.removeFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            )
                            startActivity(confirmIntent)
                        }
                    }
                }
                PackageInstaller.STATUS_SUCCESS -> {
                    Toast.makeText(this, "Install succeeded!", Toast.LENGTH_SHORT).show()
                }
                PackageInstaller.STATUS_FAILURE,
                PackageInstaller.STATUS_FAILURE_STORAGE,
                PackageInstaller.STATUS_FAILURE_BLOCKED,
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE, PackageInstaller.STATUS_FAILURE_INVALID -> {
                    Toast.makeText(
                        this,
                        "Install failed! $status, $message",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // An aborted install closes this screen and opens MainActivity in its place.
                PackageInstaller.STATUS_FAILURE_ABORTED -> {
                    finish()

                    startActivity(Intent(this, MainActivity::class.java))
                }
                else -> {
                    Toast.makeText(
                        this,
                        "Unrecognized status received from installer: $status",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
