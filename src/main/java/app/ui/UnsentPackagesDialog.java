/*
 * A dialog that lists unsent packages with diagnostic information. It inflates a layout holding a
 * RecyclerView, fills the recycler from an UnsentPackageAdapter, and observes the errorsLiveData
 * of the view model's unsentPackageService with this dialog as the lifecycle owner. The view model
 * comes from this fragment's own store through the two nested getters.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UnsentPackageAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UnsentPackagesViewModel;

/**
 * Dialog showing the list of unsent packages
 */
public final class UnsentPackagesDialog extends HiltDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public final a5.c_2 viewModel;

    public UnsentPackagesDialog() {
        super();
        // FragmentGetter returns this dialog, so the view model is kept in the dialog's store, and
        // a null factory is passed.
        this.viewModel = w1.w_2.a(this,
                l5.p_2.a(UnsentPackagesViewModel.class),
                new ViewModelStoreGetter(new FragmentGetter(this)),
                null);
    }

    @Override
    public Dialog F0(Bundle savedInstanceState) {
        LayoutInflater inflater = this.o0().getLayoutInflater();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "requireActivity().layoutInflater");
        // The layout is inflated with no parent because the dialog that will hold it has not been
        // built yet.
        View layout = inflater.inflate(pl.fenvidor.sign.pdfsigner.R.layout.layout_unsent_packages, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "inflater.inflate(R.layout.layout_unsent_packages, null)");
        Context context = this.p0();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(pl.fenvidor.sign.pdfsigner.R.string.unsent_packages_title);
        // The message and the custom view are both set, so the dialog shows the text above the
        // list.
        builder.setMessage(pl.fenvidor.sign.pdfsigner.R.string.diagnostic_data);
        // custom content view of the dialog
        builder.setView(layout);
        // OK has no listener, so pressing it only dismisses the dialog.
        builder.setPositiveButton(pl.fenvidor.sign.pdfsigner.R.string.ok, null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        RecyclerView recyclerView = (RecyclerView)layout.findViewById(pl.fenvidor.sign.pdfsigner.R.id.unsentPackagesRecyclerView);
        Context context2 = this.p0();
        UnsentPackageAdapter adapter = new UnsentPackageAdapter(context2);
        // If the layout has no view with that id, both the adapter and the layout manager are
        // skipped and the list stays empty.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView != null) {
            this.o0();
            // Orientation 1 is vertical, and false keeps the items in normal, non-reversed order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.o0(), 1, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // obserwowanie viewmodel
        LiveData packages = ((UnsentPackagesViewModel)this.viewModel.getValue()).unsentPackageService.errorsLiveData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packages, "<this>");
        // Observing with this dialog as the owner stops updates when the dialog's lifecycle ends.
        packages.observe(this, new f2.c_2(adapter));

        return (Dialog)dialog;
    }

    public static final class ViewModelStoreGetter extends l5.j_2 implements k5.a_2 {
        public final k5.a_2 ownerGetter;

        @Override
        public Object b() {
            // Asks the wrapped getter for the owner and returns its view model store, failing on
            // null.
            y1.d0_2 store = ((y1.e0_2)this.ownerGetter.b()).j();
            kotlin.jvm.internal.Intrinsics.checkNotNull(store, "ownerProducer().viewModelStore");
            return store;
        }

        public ViewModelStoreGetter(k5.a_2 ownerGetter) {
            super(0);
            this.ownerGetter = ownerGetter;
        }
    }

    public static final class FragmentGetter extends l5.j_2 implements k5.a_2 {
        public final androidx.fragment.app.Fragment fragment;

        @Override
        public Object b() {
            // Returns the fragment given at construction, which is the dialog itself.
            return this.fragment;
        }

        public FragmentGetter(androidx.fragment.app.Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
