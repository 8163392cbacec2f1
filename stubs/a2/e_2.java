// Stand-in: androidx.navigation.NavArgs under its minified name a2.e_2.
package a2;

public interface e_2 extends androidx.navigation.NavArgs {
}
