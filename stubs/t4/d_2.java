// Stand-in: dagger.hilt.android.internal.builders.ViewModelComponentBuilder under its minified name t4.d_2.
package t4;

/**
 * The graph hands its implementation (holding the SavedStateHandle) to
 * DefaultViewModelFactories.InternalFactoryFactory (u4.a_2.c_2) as the view-model component
 * builder.
 */
public interface d_2 extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
