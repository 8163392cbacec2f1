/*
 * Function object that forwards a refresh request for a document node to
 * PackagesListFragment.onRefreshDocuments and returns a5.l_2.a. A null node fails the parameter
 * check before the fragment is called.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;

public final class RefreshDocumentsAdapter extends l5.i_2 implements k5.l_2 {


    public RefreshDocumentsAdapter(PackagesListFragment fragment) {
        super(1, fragment, PackagesListFragment.class, "onRefreshDocuments", "onRefreshDocuments(Lpl/fenvidor/sign/pdfsigner/application/viewmodel/data/FileNodeMate;)V", 0);
    }

    @Override
    public Object q(Object p0) {
        DocumentItem fileNodeMate = (DocumentItem) p0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileNodeMate, "p0");
        ((PackagesListFragment) this.i).onRefreshDocuments(fileNodeMate);
        return a5.l_2.a;
    }
}
