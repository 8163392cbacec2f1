// Stand-in: androidx.activity.contextaware.OnContextAvailableListener under the alias e.OnContextAvailableListener.
package e;

public interface OnContextAvailableListener extends androidx.activity.contextaware.OnContextAvailableListener {
}
