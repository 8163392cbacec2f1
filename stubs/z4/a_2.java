// Stand-in: javax.inject.Provider (the provider type of the Dagger graph) under its minified name z4.a_2.
package z4;

/**
 * The provider type the hand-written Dagger graph implements and reads through get(). It is
 * javax.inject.Provider itself, so Dagger's DoubleCheck and Hilt's view-model map accept it.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
