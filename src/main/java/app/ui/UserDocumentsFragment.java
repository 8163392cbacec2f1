/*
 * Screen that lists the user's documents, built on HiltFragment2 and backed by a fragment-scoped
 * UserDocumentsViewModel. The view model is created lazily from the fragment's own ViewModelStore.
 * S registers onDocumentsLoaded as the result callback and takes the document tree root.
 * onCreateView wires the pull-to-refresh and error views and starts a load, and onViewCreated
 * observes error messages. Reloads come from pull-to-refresh and from onRefreshDocuments, and each
 * finished load stops the refresh spinner.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import a5.Lazy;
import a5.Unit;
import app.function.Function0;
import app.function.Function1;
import app.adapter.TreeAdapter;
import l5.FunctionReferenceImpl;
import l5.Reflection;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;
import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.UserDocumentsViewModel;
import w1.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserDocumentsFragment extends HiltFragment2 {
    public static final int REQUEST_CODE;
    /**
     * Root view from onCreateView; getRootView throws until it is set.
     */
    public View layout;
    public final Lazy viewModel$delegate;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView networkErrorTextView;

    /**
     * The owner producer returns this fragment, so the store provider yields this fragment's own
     * ViewModelStore, and no factory producer is passed; the store is looked up only when
     * ViewModelStoreProvider is invoked.
     */
    public UserDocumentsFragment() {
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(fragmentOwnerProvider);
        this.viewModel$delegate =
                FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.a(UserDocumentsViewModel.class),
                        viewModelStoreProvider,
                        (Function0) null
                );
    }

    @Override
    public View getRootView() {
        View view = this.layout;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layout");
        throw null;
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // Bound reference to onDocumentsLoaded, invoked when the view model has loaded the documents
        final class DocumentsLoadedCallback extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                // A null result list throws here rather than reaching onDocumentsLoaded.
                Intrinsics.checkNotNullParameter(list, "p0");
                ((UserDocumentsFragment) receiver).onDocumentsLoaded(list);
                return Unit.INSTANCE;
            }

            DocumentsLoadedCallback(UserDocumentsFragment fragment) {
                super(1, fragment, UserDocumentsFragment.class, "onDocumentsLoaded", "onDocumentsLoaded(Ljava/util/List;)V", 0);
            }
        }
        // Registers a bound reference so that results from the view model call onDocumentsLoaded
        // on this fragment.
        this.getDocumentHandler().setOnResult((Function1)(new DocumentsLoadedCallback(this)));
        TreeAdapter.TreeNode<DocumentItem> treeNode = this.getDocumentHandler().getDocumentTree();
        Intrinsics.checkNotNullParameter(treeNode, "<set-?>");
        // Stores the view model's tree root in the inherited rootOfDocuments field;
        // checkNotNullParameter rejects a null root.
        this.rootOfDocuments = treeNode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflaterView = inflater.inflate(R.layout.fragment_user_documents, container, false);
        Intrinsics.checkNotNullExpressionValue(inflaterView, "inflater.inflate(R.layout.fragment_user_documents, container, false)");
        // layout must be assigned before the getRootView calls below, which throw while it is
        // unset.
        layout = inflaterView;
        View refreshView = getRootView().findViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(refreshView, "layout.findViewById(R.id.swipeRefreshLayout)");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) refreshView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // UserDocumentsRefreshListener ignores the second argument; as a refresh listener it
        // reloads the documents.
        swipeRefreshLayout.setOnRefreshListener(new UserDocumentsRefreshListener(this, 0));
        View errorTextView = getRootView().findViewById(R.id.networkErrorTextView);
        Intrinsics.checkNotNullExpressionValue(errorTextView, "layout.findViewById(R.id.networkErrorTextView)");
        this.networkErrorTextView = (TextView) errorTextView;
        // The load is started last, after swipeRefreshLayout and networkErrorTextView are set,
        // because onDocumentsLoaded and the error observer throw when they read those fields
        // unset.
        this.getDocumentHandler().loadDocuments();
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData<String> errorMessage$this$observe = getDocumentHandler().getErrorMessage();
        Intrinsics.checkNotNullParameter(errorMessage$this$observe, "<this>");
        // Observing with the view lifecycle owner ties the observer to the view, so a recreated
        // view registers a new observer and the old one stops receiving updates.
        errorMessage$this$observe.observe(getViewLifecycleOwner(), new UserDocumentsRefreshListener(this, 1));
    }

    /**
     * A refresh on a directory row reloads the list.
     */
    @Override
    public void onRefreshDocuments(DocumentItem document) {
        // The document argument is not read; every refresh reloads the whole list.
        getDocumentHandler().loadDocuments();
    }

    @Override
    public UserDocumentsViewModel getDocumentHandler() {
        // Each call reads the lazy delegate, which creates the view model on the first call and
        // returns the same one afterwards.
        return (UserDocumentsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onDocumentDismissed(DocumentNodeData documentNodeMate) {
        Intrinsics.checkNotNullParameter(documentNodeMate, "documentNodeMate");
        // A null node throws before it reaches the view model.
        getDocumentHandler().discardDocument(documentNodeMate);
    }

    @Override
    public void onDocumentsLoaded(List<? extends DocumentItem> documents) {
        // The inherited handling runs first and the refresh spinner is stopped after it; an unset
        // swipeRefreshLayout throws.
        super.onDocumentsLoaded(documents);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    static {
        REQUEST_CODE = 0;
    }
}
