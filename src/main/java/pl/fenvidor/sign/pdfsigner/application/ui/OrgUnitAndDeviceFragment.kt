/*
 * Lets the user choose an organizational unit and then a printer, writing each choice into the
 * view model's user session and enabling the move-on button only while the selected printer has a
 * non-null id. Choosing a unit that has an id sends a generic request through the printer service,
 * with OrgUnitsUpdater and OrgUnitFlagSetter bound to the view model. Choosing the unit
 * placeholder instead resets the device list at once. onViewCreated starts loading user roles and
 * observes organizational units, printers and loading failures through OrgUnitConsumer instances.
 * The lateinit views are assigned in onCreateView, which must run before any listener or
 * populateDevices touches them.
 */
package pl.fenvidor.sign.pdfsigner.application.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.coroutines.UserRolesFailureHandler
import app.coroutines.OrgUnitFlagSetter
import app.coroutines.OrgUnitsUpdater
import app.coroutines.UserRolesHandler
import app.esign.orgunit.OrgUnitRequest
import app.esign.orgunit.ResponseCollectionMapper
import pl.fenvidor.sign.pdfsigner.R
import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.printer.dto.PrinterDto
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrgUnitAndDeviceViewModel
import app.ui.ClickHandler
import app.ui.OrgUnitAndDeviceFragmentBase
import app.ui.OrgUnitConsumer

class OrgUnitAndDeviceFragment :
        OrgUnitAndDeviceFragmentBase(){

    companion object{
        /**
         * Unit placeholder with a null id; ArrayAdapter shows its title through toString.
         */
        @JvmField val emptyOrgUnit = OrgUnit( null, "" )
        /**
         * Printer placeholder with a null id, so the move-on button stays disabled while it is
         * selected.
         */
        private val emptyPrinter = Printer( null, "", "" )

        /**
         * selectedItem is null when the adapter is empty, so the nullable cast and safe call also
         * disable the button then; with the placeholder selected, id is null and the button is
         * disabled too.
         */
        fun updateMoveOnButton( fragment: OrgUnitAndDeviceFragment ){
            fragment.moveOnButton.isEnabled = ( fragment.deviceSpinner.selectedItem as Printer? )?.id != null
        }
    }

    /**
     * ArrayAdapter displays each item's toString, so the spinner shows the title.
     */
    data class OrgUnit( val id: String?, val title: String ){
        override fun toString(): String{
            return title
        }
    }

    /**
     * A null name is shown as an empty entry rather than the text "null".
     */
    data class Printer( val id: String?, val name: String?, val title: String? ){
        override fun toString(): String{
            return name ?: ""
        }
    }

    /**
     * Rebuilds the device spinner from the DTOs; e.g. an empty list gives just the placeholder,
     * and three printers give four entries with the placeholder first.
     */
    fun populateDevices( printers: List<PrinterDto> ){
        val printers = printers.map {
            val instance = Printer( it.id, it.name, it.title )
            instance
        }.toMutableList()

        // With exactly one printer no empty choice is offered
        if ( printers.size != 1 ){
            printers.add( 0, emptyPrinter )
        }

        // With no attached activity the adapter is not replaced and the spinner keeps its old
        // entries.
        activity ?.let{
            val adapter =  ArrayAdapter<Printer>(
                    it, android.R.layout.simple_spinner_item, printers )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            deviceSpinner.adapter = adapter
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes of
     * the view.
     */
    private val viewModelDelegate: OrgUnitAndDeviceViewModel by viewModels()
    private val viewModel: OrgUnitAndDeviceViewModel
        get() = viewModelDelegate

    lateinit var layout: View
    lateinit var orgUnitSpinner: Spinner
    private lateinit var deviceSpinner: Spinner
    private lateinit var moveOnButton: Button
    lateinit var networkErrorTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layout = inflater.inflate( R.layout.fragment_org_unit_and_device, container, false )
        orgUnitSpinner = layout.findViewById( R.id.orgUnitSpinner )
        deviceSpinner = layout.findViewById( R.id.deviceSpinner )
        moveOnButton = layout.findViewById( R.id.moveOnButton )
        networkErrorTextView = layout.findViewById( R.id.networkErrorTextView )
        orgUnitSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected( parent: AdapterView<*>? ) {
            }
            override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
                val adapter = orgUnitSpinner.adapter

                val orgUnit = adapter.getItem( position ) as OrgUnit
                // Also written for the placeholder, which clears the session's unit id to null.
                viewModel.userSession.orgUnitId = orgUnit.id
                if ( orgUnit.id != null ){
                    val printerService = viewModel.printerService
                    // The device list is not filled here; any update comes back through the
                    // handlers bound to the view model.
                    printerService.genericRequest(
                            OrgUnitRequest( printerService, orgUnit.id ),
                            ResponseCollectionMapper.INSTANCE,
                            OrgUnitsUpdater( viewModel ),
                            OrgUnitFlagSetter( viewModel )
                    )
                } else {
                    // Leaves only the placeholder, so the button check below disables move-on.
                    populateDevices( emptyList() )
                }
                // Rechecked after every unit change because the device list may have been
                // replaced.
                updateMoveOnButton( this@OrgUnitAndDeviceFragment )
            }
        }
        deviceSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected( parent: AdapterView<*>? ) {
            }
            override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
                val adapter = deviceSpinner.adapter
                val printer = adapter.getItem( position ) as Printer
                // The name is stored, not the id, including the placeholder's name when it is
                // selected.
                viewModel.userSession.printerName = printer.name

                updateMoveOnButton( this@OrgUnitAndDeviceFragment )
            }
        }

        moveOnButton.setOnClickListener( ClickHandler( this ) )
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so roles are reloaded whenever the view is rebuilt.
        viewModel.userService.loadUserRoles(
                UserRolesHandler( viewModel ),
                UserRolesFailureHandler( viewModel )
        )
        // Observers follow viewLifecycleOwner and are dropped when the view is destroyed; the
        // integer tells each OrgUnitConsumer which source it handles.
        viewModel.organizationalUnits.observe( viewLifecycleOwner, OrgUnitConsumer( this, 0 ) )
        viewModel.printers.observe( viewLifecycleOwner, OrgUnitConsumer( this, 1 ) )
        viewModel.loadingFailed.observe( viewLifecycleOwner, OrgUnitConsumer( this, 2 ) )
    }

}
