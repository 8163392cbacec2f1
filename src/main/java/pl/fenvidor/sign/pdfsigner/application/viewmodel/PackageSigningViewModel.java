/*
 * Keeps the package's documents by key in insertion order and empties the injected acro field
 * cache when its f hook runs.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import android.app.Application;

import app.session.StringOnlyMap;

import java.util.LinkedHashMap;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;

import y1.b_2;
import y1.w_2;

public final class PackageSigningViewModel extends b_2 {
    public final StringOnlyMap acroFieldCache;
    public final w_2<LinkedHashMap<String, DocumentDescriptionParcelable>> documentsState;

    public LinkedHashMap<String, DocumentDescriptionParcelable> documents;

    public PackageSigningViewModel(
            Application app,
            StringOnlyMap acroFieldCache
    ) {
        super(app);

        this.acroFieldCache = acroFieldCache;
        documentsState = new w_2<>();
    }

    /**
     * Clearing here drops every entry of the injected map, which also affects any other holder of
     * the same instance.
     */
    @Override
    public void f() {
        acroFieldCache.clear();
    }
}
