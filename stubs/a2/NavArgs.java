// Stand-in: androidx.navigation.NavArgs under the alias a2.NavArgs.
package a2;

public interface NavArgs extends androidx.navigation.NavArgs {
}
