// Stand-in: dagger.hilt.internal.GeneratedComponentManager under the name app.components.ComponentProvider.
package app.components;

public interface ComponentProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
