// Stand-in: kotlin.collections.EmptyList under the alias collections.EmptyCollection (INSTANCE = EmptyList.INSTANCE).
package collections;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptyCollection {
    public static final List INSTANCE = EmptyList.INSTANCE;
}
