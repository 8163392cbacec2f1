// Stand-in: dagger.hilt.internal.GeneratedComponentManager under the name x4.GeneratedComponentManager.
package x4;

public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
