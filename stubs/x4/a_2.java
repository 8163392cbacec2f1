// Stand-in: dagger.hilt.internal.GeneratedComponent under its minified name x4.a_2.
package x4;

/**
 * Marker of a generated component; Hilt's EntryPoints casts components that carry it.
 */
public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
