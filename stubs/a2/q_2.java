// Stand-in: androidx.navigation.NavDirections under its minified name a2.q_2.
package a2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface q_2 extends NavDirections {
    /** getActionId */
    int a();

    /** getArguments */
    Bundle b();

    @Override
    default int getActionId() {
        return a();
    }

    @Override
    default Bundle getArguments() {
        return b();
    }
}
