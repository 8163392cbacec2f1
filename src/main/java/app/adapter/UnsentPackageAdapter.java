/*
 * Lists PackageInfo2 entries, one row each showing a package name, a result code and optional
 * extra text. The items list starts empty and is replaced or filled from outside, and the adapter
 * reads it on every count and bind. Rows come from the list_item_unsent_package layout.
 * UnsentPackageViewHolder finds its three text views once, and each bind refills them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.R;

public final class UnsentPackageAdapter extends RecyclerView.Adapter {

    /**
     * A value object: equals and hashCode use all three fields, so two entries with the same name,
     * code and extra text are interchangeable, for example as map keys.
     */
    public static final class PackageInfo2 {

        public final String packageName;

        public final int resultCode;

        public final String additionalInfo;

        public PackageInfo2(String packageName, int resultCode,
            String additionalInfo) {

            this.packageName = packageName;
            this.resultCode = resultCode;
            this.additionalInfo = additionalInfo;
        }

        @Override
        public boolean equals(Object other) {

            if (this == other) {
                return true;
            }

            if (!(other instanceof PackageInfo2)) {
                return false;
            }

            var other2 = (PackageInfo2) other;

            if (!Objects.equals(packageName, other2.packageName)) {
                return false;
            }

            if (resultCode != other2.resultCode) {
                return false;
            }

            if (!Objects.equals(additionalInfo, other2.additionalInfo)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {

            // packageName.hashCode() is called directly, so hashing expects a non-null
            // packageName; a null additionalInfo contributes 0.
            var result = packageName.hashCode();
            result = (31 * result) + Integer.hashCode(resultCode);

            var additionalInfo = this.additionalInfo;
            result = (31 * result) + (additionalInfo == null ? 0 : additionalInfo.hashCode());

            return result;
        }

        @Override
        public String toString() {

            // The output looks like PackageInfo(packageName=a, resultCode=3, additionalInfo=null).
            return new StringBuilder("PackageInfo(")
                .append("packageName=").append(packageName).append(", ")
                .append("resultCode=").append(resultCode).append(", ")
                .append("additionalInfo=").append(additionalInfo).append(')').toString();
        }
    }

    public static final class UnsentPackageViewHolder extends RecyclerView.ViewHolder {

        public final TextView packageNameView;
        public final TextView resultCodeView;
        public final TextView extraInfoView;

        public UnsentPackageViewHolder(View view) {

            super(view);
            this.packageNameView = view.findViewById(R.id.packageNameTextView);
            this.resultCodeView = view.findViewById(R.id.resultCodeTextView);
            this.extraInfoView = view.findViewById(R.id.extraInfoTextView);
        }
    }

    public final Context context;

    public List<PackageInfo2> items;

    public final LayoutInflater inflater;

    public UnsentPackageAdapter(Context context) {

        this.context = context;
        // Starting with an empty list makes getItemCount return 0 before any items are supplied,
        // instead of failing.
        this.items = new ArrayList<>();

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        var holder = (UnsentPackageViewHolder) viewHolder;

        holder.packageNameView.setText(items.get(position).packageName);
        // The integer is placed into the result_code_with_arg string resource through this
        // adapter's Context, so the row text follows that resource's wording.
        holder.resultCodeView.setText(context.getString(R.string.result_code_with_arg,
            items.get(position).resultCode));
        // Each bind reads items.get(position) again, so after items is replaced the rows change
        // only once RecyclerView is notified and rebinds them.
        holder.extraInfoView.setText(items.get(position).additionalInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = inflater.inflate(R.layout.list_item_unsent_package,
            parent, false);

        return new UnsentPackageViewHolder(view);
    }
}
