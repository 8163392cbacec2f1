// Stand-in: androidx.lifecycle.ViewModelKt (viewModelScope) under its minified name n0.c_2.
package n0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class c_2 {
    private c_2() {
    }

    /** = getViewModelScope(viewModel): the view model's own scope, cancelled when it is cleared. */
    public static u5.f0_2 g(ViewModel viewModel) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        if (scope instanceof u5.f0_2) {
            return (u5.f0_2) scope;
        }
        return new Scope(scope);
    }

    /** The view model's scope under the name u5.f0_2; its context is the real scope's context. */
    static final class Scope implements u5.f0_2 {
        final CoroutineScope scope;

        Scope(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public String toString() {
            return scope.toString();
        }
    }
}
