// Stand-in: dagger.internal.MapBuilder under its minified name y1.v_2.
package y1;

import dagger.internal.DaggerCollections;

import java.util.Map;

/**
 * The code fills the map field a (MapBuilder's contributions) directly and wraps it itself, as
 * MapBuilder.build() does.
 */
public final class v_2<K, V> {

    public final Map<K, V> a;

    public v_2(int size) {
        this.a = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }
}
