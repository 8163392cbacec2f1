/*
 * Hosts the PDF signing navigation flow. On every creation it resets the view model's session to
 * fixed values, clears the acro field cache and makes sure signing is in progress. It then
 * inflates the layout, sets a canceled result by default, and on first creation sets the
 * navigation graph with the intent's data URI as "document_uri". setContentView has to run before
 * the NavHostFragment lookup.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentActivityViewModel
import app.session.NewOrgUnitSession
import app.ui.PdfDocumentActivityBase

class PdfDocumentActivity :
        PdfDocumentActivityBase(){

    private val viewModelDelegate: PdfDocumentActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on recreation too, so the session and cache are reset each time.
        viewModelDelegate.apply{
            userSession.state = NewOrgUnitSession(
                    "SFA",
                    "00000000-0000-0000-0000-000000000000",
                    "SFA",
                    null,
                    "SFA",
                    emptyList()
            )
            userSession.login = "00000000-0000-0000-0000-000000000000"
            acroFieldCache.clear()
            signingProcessStateHolder.assureSigningInProgress()
        }

        setContentView(R.layout.activity_pdf_document)

        // Stays canceled unless a later step sets another result.
        setResult( Activity.RESULT_CANCELED )

        // The cast throws if the container holds a different fragment type.
        val navHostFragment =
                supportFragmentManager.findFragmentById( R.id.nav_host_fragment )
                        as NavHostFragment

        // On recreation the graph is not set again here.
        if (savedInstanceState == null) {
            val bundle = Bundle()
            val uri = intent.data.toString()

            bundle.putString( "document_uri", uri )

            val graphInflater = navHostFragment.navController.getNavInflater()

            val startGraph = graphInflater.inflate( R.navigation.nav_sfa_graph )

            // The bundle becomes the start destination's arguments.
            navHostFragment.navController.setGraph(
                    startGraph,
                    bundle
            )
        }
    }

}
