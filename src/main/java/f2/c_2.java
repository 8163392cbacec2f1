// The app's synthetic androidx.lifecycle.Observer lambda `adapter::submitList` under its minified name f2.c_2
// (for the list adapter of the shelf and the unsent-packages adapter, whose list is its items field). The
// unsent-packages dialog observes the service's map of send errors by file name: each entry becomes one row
// (file name, result code, additional info).
package f2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.adapter.UnsentPackageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import document.packaging.PackageSendingErrorInfo;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class c_2 implements Observer<Object> {
    private final ListAdapter listAdapter;
    private final UnsentPackageAdapter unsentPackageAdapter;

    public c_2(ListAdapter adapter) {
        this.listAdapter = adapter;
        this.unsentPackageAdapter = null;
    }

    public c_2(UnsentPackageAdapter adapter) {
        this.listAdapter = null;
        this.unsentPackageAdapter = adapter;
    }

    @Override
    public void onChanged(Object value) {
        if (listAdapter != null) {
            listAdapter.submitList((List) value);
        } else {
            List rows;
            if (value instanceof Map) {
                rows = new ArrayList<UnsentPackageAdapter.PackageInfo2>();
                for (Map.Entry<String, PackageSendingErrorInfo> entry : ((Map<String, PackageSendingErrorInfo>) value).entrySet()) {
                    rows.add(new UnsentPackageAdapter.PackageInfo2(entry.getKey(), entry.getValue().resultCode, entry.getValue().additionalInfo));
                }
            } else {
                rows = (List) value;
            }
            unsentPackageAdapter.items = rows;
            unsentPackageAdapter.notifyDataSetChanged();
        }
    }
}
