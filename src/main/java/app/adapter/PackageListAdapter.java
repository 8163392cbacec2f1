/*
 * Displays saved package snapshots in a RecyclerView backed by ListAdapter, which diffs each
 * submitted list with PackageDiffCallback. Each row is built from the list_item_package layout by
 * checking that every expected child view is present and bundling them into a
 * ListItemPackageBinding held by a PackageViewHolder. Binding writes the name and the created and
 * saved timestamps. It also attaches an ItemClickListener that forwards the snapshot's packageId
 * to onPackageClick.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Objects;

import app.databinding.ListItemPackageBinding;
import app.model.PackageSnapshot;
import pl.fenvidor.sign.pdfsigner.R;

public final class PackageListAdapter extends ListAdapter<PackageSnapshot, RecyclerView.ViewHolder> {

    /**
     * Both checks use full equality, so a snapshot whose fields changed is not the same item.
     * DiffUtil therefore reports it as removed and inserted rather than changed in place.
     */
    public static final class PackageDiffCallback extends DiffUtil.ItemCallback<PackageSnapshot> {

        @Override
        public boolean areItemsTheSame(PackageSnapshot oldItem, PackageSnapshot newItem) {

            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(PackageSnapshot oldItem, PackageSnapshot newItem) {

            return Objects.equals(oldItem, newItem);
        }
    }

    public final kotlin.jvm.functions.Function1 onPackageClick;

    public final LayoutInflater inflater;

    public PackageListAdapter(Context context, kotlin.jvm.functions.Function1 onPackageClick) {

        super(new PackageDiffCallback());

        this.onPackageClick = (kotlin.jvm.functions.Function1) onPackageClick;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        var holder2 = (PackageViewHolder) holder;

        // getItem reads from the list most recently submitted through ListAdapter.
        var item = getItem(position);

        holder2.binding.packageNameTextView.setText(item.name);

        // One SHORT localized style formats both timestamps alike, using the default locale at the
        // time of this call; the formatter is rebuilt on every bind.
        var dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);

        holder2.binding.createdOnTextView.setText(item.createdOn.format(dateTimeFormatter));
        holder2.binding.savedOnTextView.setText(item.savedOn.format(dateTimeFormatter));

        // The listener keeps the snapshot itself, so a click reports the packageId of the item
        // bound here even if positions later shift.
        holder2.binding.getRoot().setOnClickListener(new ItemClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = inflater.inflate(R.layout.list_item_package,parent, false);

        // Id of the first child view that could not be found
        int missingId = R.id.circleDirectoryImageView;
        ImageView circleDirectoryImageView = (ImageView) q0.a_2.e(view, R.id.circleDirectoryImageView);
        if (circleDirectoryImageView != null) {
            missingId = R.id.createdOnLabel;
            TextView createdOnLabel = (TextView) q0.a_2.e(view, R.id.createdOnLabel);
            if (createdOnLabel != null) {
                missingId = R.id.createdOnTextView;
                TextView createdOnTextView = (TextView) q0.a_2.e(view, R.id.createdOnTextView);
                if (createdOnTextView != null) {
                    missingId = R.id.directoryImageView;
                    ImageView directoryImageView = (ImageView) q0.a_2.e(view, R.id.directoryImageView);
                    if (directoryImageView != null) {
                        missingId = R.id.packageNameLabel;
                        TextView packageNameLabel = (TextView) q0.a_2.e(view, R.id.packageNameLabel);
                        if (packageNameLabel != null) {
                            missingId = R.id.packageNameTextView;
                            TextView packageNameTextView = (TextView) q0.a_2.e(view, R.id.packageNameTextView);
                            if (packageNameTextView != null) {
                                missingId = R.id.savedOnLabel;
                                TextView savedOnLabel = (TextView) q0.a_2.e(view, R.id.savedOnLabel);
                                if (savedOnLabel != null) {
                                    missingId = R.id.savedOnTextView;
                                    TextView savedOnTextView = (TextView) q0.a_2.e(view, R.id.savedOnTextView);
                                    if (savedOnTextView != null) {
                                        missingId = R.id.view;
                                        View separatorView = q0.a_2.e(view, R.id.view);
                                        if (separatorView != null) {
                                            // The inflated root is cast to ConstraintLayout, so
                                            // the layout's root element has to be one.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            var binding = new ListItemPackageBinding(layout,
                                                circleDirectoryImageView, createdOnLabel, createdOnTextView,
                                                directoryImageView, packageNameLabel, packageNameTextView,
                                                savedOnLabel, savedOnTextView, separatorView);
                                            return new PackageViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name in the message identifies
        // which required view the layout lacks.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holding every row view here means binding never searches the view tree again.
         */
        public final ListItemPackageBinding binding;

        public PackageViewHolder(ListItemPackageBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
