/*
 * Applies observed values to an OrgUnitAndDeviceFragment; the index given at construction decides
 * how each value is read. Index 0 takes the organizational units and fills the org unit spinner.
 * Index 1 passes a printer list to populateDevices. Any other index reads a Boolean that shows or
 * hides the network error text.
 */
package app.ui;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.user.dto.UserDto;
import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment;

public final class OrgUnitConsumer implements y1.x_2 {
    /**
     * Selects the branch in c; the value fed in must match that branch's type, or its cast throws
     * ClassCastException.
     */
    public final int index;
    public final OrgUnitAndDeviceFragment owner;

    @Override
    public final void c(Object obj) {
        switch (this.index) {
            case 0:
                OrgUnitAndDeviceFragment orgUnitAndDeviceFragment = this.owner;
                List<? extends UserDto.OrganizationalUnit> list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orgUnitAndDeviceFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "units");
                ArrayList arrayList = new ArrayList();
                // The emptyOrgUnit placeholder always sits at position 0, so the real units start
                // at position 1.
                arrayList.add(OrgUnitAndDeviceFragment.emptyOrgUnit);
                // The value from b5.e_2.I only sets the initial capacity; the list grows as
                // needed.
                ArrayList arrayList2 = new ArrayList(b5.e_2.I(list, 10));
                for (UserDto.OrganizationalUnit organizationalUnit : list) {
                    String name = organizationalUnit.getName();
                    String title = organizationalUnit.getTitle();
                    // A null title falls back to the unit name, so every entry has a label.
                    if (title == null) {
                        title = organizationalUnit.getName();
                    }
                    arrayList2.add(new OrgUnitAndDeviceFragment.OrgUnit(name, title));
                }
                arrayList.addAll(arrayList2);
                androidx.fragment.app.FragmentActivity activity = orgUnitAndDeviceFragment.k();
                // With no activity, no adapter is built and the spinner keeps whatever adapter it
                // had.
                if (activity != null) {
                    ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, arrayList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner spinner = orgUnitAndDeviceFragment.orgUnitSpinner;
                    if (spinner == null) {
                        // Reached only when the late-initialized orgUnitSpinner was never
                        // assigned; the call throws, so the throw null after it is never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orgUnitSpinner");
                        throw null;
                    }
                    spinner.setAdapter(arrayAdapter);
                }
                // With exactly one unit the adapter holds [placeholder, unit], so position 1
                // preselects that unit. With zero units or several, the selection is not changed.
                if (list.size() == 1) {
                    Spinner spinner2 = orgUnitAndDeviceFragment.orgUnitSpinner;
                    if (spinner2 != null) {
                        spinner2.setSelection(1);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orgUnitSpinner");
                        throw null;
                    }
                } else {
                    return;
                }
            case 1:
                OrgUnitAndDeviceFragment orgUnitAndDeviceFragment2 = this.owner;
                List list2 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orgUnitAndDeviceFragment2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "printers");
                orgUnitAndDeviceFragment2.populateDevices(list2);
                return;
            default:
                OrgUnitAndDeviceFragment orgUnitAndDeviceFragment3 = this.owner;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orgUnitAndDeviceFragment3, "this$0");
                TextView textView = orgUnitAndDeviceFragment3.networkErrorTextView;
                if (textView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                    // A true value shows the error text and a false value hides it.
                    androidx.core.view.ViewKt.setVisible(textView, bool);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("networkErrorTextView");
                    throw null;
                }
        }
    }

    public OrgUnitConsumer(OrgUnitAndDeviceFragment orgUnitAndDeviceFragment, int i) {
        this.index = i;
        this.owner = orgUnitAndDeviceFragment;
    }
}
