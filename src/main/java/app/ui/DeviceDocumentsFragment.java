/*
 * Shows the documents for the current device as a tree in a RecyclerView, driven by a
 * DeviceDocumentsViewModel kept in this fragment's own view model store. The view model does the
 * loading. S registers a callback that routes loaded lists to onDocumentsLoaded and stores the
 * view model's tree root. U builds the views, gives the adapter the view model's state and asks
 * for the first load. Reloads are requested on swipe, on a node refresh, and when a
 * printer_selected value arrives through the navigation back stack. DeviceDocumentsListener
 * carries swipe, printer and error-message handling, and a tapped document opens as DOCUMENT.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.NodeTreeAdapter;
import app.adapter.TreeAdapter;
import app.session.SessionManager;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DeviceDocumentsViewModel;

public final class DeviceDocumentsFragment extends HiltBaseFragment {
    public static final int instanceKey;

    /**
     * Built in the constructor from the producers below. getDocumentHandler calls getValue on it
     * and casts the result to DeviceDocumentsViewModel.
     */
    public final a5.c_2 viewModel;

    /**
     * Root view inflated in U. getRootView throws while this is still null.
     */
    public View layout;

    public TextView networkErrorTextView;

    /**
     * Set in U. onDocumentsLoaded stops its refresh spinner and throws an uninitialized-property
     * exception if it is not set yet.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public Button deviceButton;

    /**
     * Session whose printerName decides whether the device button shows. U and the printer
     * listener throw if it is still null when they read it.
     */
    public SessionManager userSession;

    static {
        instanceKey = 0;
    }

    public DeviceDocumentsFragment() {
        super();
        /* Supplies this fragment as the owner of the view model store. */
        final class FragmentProducer extends l5.j_2 implements k5.a_2 {
            public final Fragment fragment;

            FragmentProducer(Fragment fragment) {
                super(0);
                this.fragment = fragment;
            }

            @Override
            public Object b() {
                return this.fragment;
            }
        }

        // Asking storeProducer for a store first asks fragmentProducer for the owner, which is
        // this fragment. The view model therefore lives in this fragment's store, not the
        // activity's.
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        /* Supplies the view model store of the owner. */
        final class ViewModelStoreProducer extends l5.j_2 implements k5.a_2 {
            public final k5.a_2 ownerProducer;

            ViewModelStoreProducer(k5.a_2 ownerProducer) {
                super(0);
                this.ownerProducer = ownerProducer;
            }

            @Override
            public Object b() {
                y1.d0_2 viewModelStore = ((y1.e0_2) ownerProducer.b()).j();
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }

        ViewModelStoreProducer storeProducer = new ViewModelStoreProducer(fragmentProducer);
        this.viewModel = w1.w_2.a(this, l5.p_2.a(DeviceDocumentsViewModel.class), storeProducer, null);
    }

    /**
     * Throws rather than returning null when called before U has stored the inflated layout, so
     * callers need no null check.
     */
    @Override
    public View getRootView() {
        View layout = this.layout;
        if (layout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        return layout;
    }

    /**
     * Dismissal is delegated to the view model's discardDocument. A null node fails the parameter
     * check first.
     */
    @Override
    public void onDocumentDismissed(DocumentNodeData documentNodeMate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentNodeMate, "documentNodeMate");
        this.getDocumentHandler().discardDocument(documentNodeMate);
    }

    /**
     * The base class handles the list first. The spinner is then turned off on every load, whether
     * a swipe, a node refresh or a printer change started it.
     */
    @Override
    public void onDocumentsLoaded(List<? extends DocumentItem> documentItems) {
        super.onDocumentsLoaded(documentItems);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The node is ignored; any refresh reloads the whole document list.
     */
    @Override
    public void onRefreshDocuments(DocumentItem fileNodeMate) {
        this.getDocumentHandler().requestDocuments();
    }

    @Override
    public DeviceDocumentsViewModel getDocumentHandler() {
        return (DeviceDocumentsViewModel) this.viewModel.getValue();
    }

    /**
     * Registers the loaded-documents callback with the view model and stores the view model's
     * state tree in rootOfDocuments. U reads the tree again from getDocumentsState for the
     * adapter.
     */
    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // Forwards each loaded list to onDocumentsLoaded on the fragment it was built with. A null
        // list fails the parameter check.
        final class DocumentsLoadedCallback extends l5.i_2 implements k5.l_2 {
            @Override
            public Object q(Object o) {
                List list = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "p0");
                ((DeviceDocumentsFragment) i).onDocumentsLoaded(list);
                return a5.l_2.a;
            }

            DocumentsLoadedCallback(DeviceDocumentsFragment fragment) {
                super(1, fragment, DeviceDocumentsFragment.class, "onDocumentsLoaded", "onDocumentsLoaded(Ljava/util/List;)V", 0);
            }
        }
        getDocumentHandler().setOnDocumentsLoaded(new DocumentsLoadedCallback(this));
        TreeAdapter.TreeNode<DocumentItem> documentsState = getDocumentHandler().getDocumentsState();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsState, "<set-?>");
        this.rootOfDocuments = documentsState;
    }

    /**
     * Builds and wires the view, then starts the first load, so results arrive through the
     * callback registered in S. The steps depend on order: the layout is stored before any lookup
     * through getRootView, and swipeRefreshLayout and deviceButton are stored before their
     * listeners are set. The adapter's binder is also set before the RecyclerView gets the
     * adapter.
     */
    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(pl.fenvidor.sign.pdfsigner.R.layout.fragment_device_documents, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.fragment_device_documents, container, false)");
        // Stored first because every later findViewById goes through getRootView, which throws
        // while layout is null.
        this.layout = inflate;
        RecyclerView documentsRecycleView = (RecyclerView) this.getRootView().findViewById(pl.fenvidor.sign.pdfsigner.R.id.documentsRecycleView);
        View layout = this.getRootView().findViewById(pl.fenvidor.sign.pdfsigner.R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "layout.findViewById(R.id.swipeRefreshLayout)");
        this.swipeRefreshLayout = (SwipeRefreshLayout) layout;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;

        // Type 2 marks the swipe role. The listener's onRefresh ignores the type and calls
        // requestDocuments.
        DeviceDocumentsListener listener = new DeviceDocumentsListener(this, 2);
        swipeRefreshLayout.setOnRefreshListener(listener);

        View button = this.getRootView().findViewById(pl.fenvidor.sign.pdfsigner.R.id.deviceButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "layout.findViewById(R.id.deviceButton)");
        Button deviceButton = this.deviceButton = (Button) button;
        SessionManager userSession = this.userSession;
        if (userSession == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userSession");
            throw null;
        }

        String printerName = userSession.printerName;
        // Holds 1 when no printer is set and 0 otherwise. For example, printerName "P1" gives 0
        // and hides the button, while null or "" gives 1 and shows it.
        int empty;
        // An empty string counts as no printer, the same as null.
        if (printerName != null && printerName.length() != 0) {
            empty = 0;
        } else {
            empty = 1;
        }

        // The device button is shown only while no printer is chosen (the sign-in sets the unit)
        deviceButton.setVisibility(empty != 0 ? View.VISIBLE : View.GONE);
        Button deviceButton2 = this.deviceButton;
        if (deviceButton2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceButton");
            throw null;
        }
        ClickHandler listener2 = new ClickHandler(this);
        deviceButton2.setOnClickListener(listener2);

        View networkErrorTextView = this.getRootView().findViewById(pl.fenvidor.sign.pdfsigner.R.id.networkErrorTextView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(networkErrorTextView, "layout.findViewById(R.id.networkErrorTextView)");
        this.networkErrorTextView = (TextView) networkErrorTextView;
        Context context = this.p0();
        TreeAdapter.TreeNode documentsState = this.getDocumentHandler().getDocumentsState();
        this.packagesAdapter = new TreeAdapter<>(context, documentsState);

        TreeAdapter treeAdapter2 = this.getPackagesAdapter();
        Context context2 = this.p0();
        // Opens a tapped node as DocumentType.DOCUMENT through the base fragment's openDocument. A
        // null node fails the parameter check.
        final class DocumentClickCallback extends l5.i_2 implements k5.l_2 {
            @Override
            public Object q(Object o) {
                DocumentNodeData documentNodeMate = (DocumentNodeData) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentNodeMate, "p0");
                BaseDocumentsFragment fragment = (DeviceDocumentsFragment) this.i;
                Objects.requireNonNull(fragment);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentNodeMate, "documentNodeMate");
                fragment.openDocument(documentNodeMate, DocumentType.DOCUMENT);
                return a5.l_2.a;
            }

            DocumentClickCallback(DeviceDocumentsFragment fragment) {
                super(1, fragment, DeviceDocumentsFragment.class, "onDocumentClick",
                        "onDocumentClick(Lpl/fenvidor/sign/pdfsigner/application/viewmodel/data/DocumentNodeMate;)V", 0);
            }
        }
        DocumentClickCallback documentClickCallback = new DocumentClickCallback(this);
        // Same effect as onRefreshDocuments: the node is checked for null, then ignored, and the
        // whole list is requested again.
        final class RefreshCallback extends l5.i_2 implements k5.l_2 {
            @Override
            public Object q(Object o) {
                DocumentItem fileNodeMate = (DocumentItem) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileNodeMate, "p0");
                DeviceDocumentsFragment fragment = (DeviceDocumentsFragment) this.i;
                Objects.requireNonNull(fragment);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileNodeMate, "fileNodeMate");
                fragment.getDocumentHandler().requestDocuments();
                return a5.l_2.a;
            }

            RefreshCallback(DeviceDocumentsFragment fragment) {
                super(1, fragment, DeviceDocumentsFragment.class, "onRefreshDocuments",
                        "onRefreshDocuments(Lpl/fenvidor/sign/pdfsigner/application/viewmodel/data/FileNodeMate;)V", 0);
            }
        }
        RefreshCallback refreshCallback = new RefreshCallback(this);
        treeAdapter2.binder = new NodeTreeAdapter(context2, documentClickCallback, refreshCallback);
        documentsRecycleView.setAdapter(this.getPackagesAdapter());
        this.p0();
        // Orientation 1 is vertical and false keeps normal order, so the first item is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.p0(), 1, false);
        documentsRecycleView.setLayoutManager(layoutManager);
        // First load. The list reaches onDocumentsLoaded through the callback registered in S,
        // which also stops the swipe spinner.
        this.getDocumentHandler().requestDocuments();
        return this.getRootView();
    }

    /**
     * Adds two observers with J() as owner. One watches the printer_selected value of the current
     * back stack entry, reached through the last NavHostFragment among the fragments listed by
     * y(). The other watches the view model's error messages.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> fragments = y().getFragments();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragments, "parentFragmentManager.fragments");
        // Look for the last NavHostFragment among the parent's fragments
        ListIterator<Fragment> iterator = fragments.listIterator(fragments.size());
        NavController navController;
        Object lastFragment;
        // Walks back from the end and stops at the first NavHostFragment it meets, so with
        // fragments [A, NavHost1, B, NavHost2] it picks NavHost2. With none, lastFragment and
        // navController stay null.
        do {
            boolean hasPrevious = iterator.hasPrevious();
            navController = null;
            if (!hasPrevious) {
                lastFragment = null;
                break;
            }
            lastFragment = iterator.previous();
        } while (!((Fragment) lastFragment instanceof NavHostFragment));
        NavHostFragment navHostFragment = (NavHostFragment) lastFragment;
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }

        // With no NavHostFragment or no current entry, the printer observer is skipped, but the
        // error observer below is still added.
        if (navController != null) {
            androidx.navigation.NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
            if (currentBackStackEntry != null) {
                y1.y_2 savedStateHandle = new y1.y_2(currentBackStackEntry.getSavedStateHandle());
                if (savedStateHandle != null) {
                    DeviceDocumentsListener selectionListener = new DeviceDocumentsListener(this, 0);
                    // Type 0 makes each printer_selected change re-evaluate the device button and
                    // reload documents.
                    savedStateHandle.a("printer_selected").observe(J(), selectionListener);
                }
            }
        }

        LiveData errorMessage = this.getDocumentHandler().getErrorMessageLiveData();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "<this>");

        DeviceDocumentsListener documentsListener = new DeviceDocumentsListener(this, 1);
        errorMessage.observe(J(), documentsListener);
    }

}
