// Stand-in: androidx.navigation.ActionOnlyNavDirections under its minified name a2.a_2.
package a2;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

// ActionOnlyNavDirections is final, so this hands its NavDirections members on to one.
public final class a_2 implements NavDirections {
    private final ActionOnlyNavDirections directions;

    public a_2(int actionId) {
        this.directions = new ActionOnlyNavDirections(actionId);
    }

    @Override
    public int getActionId() {
        return directions.getActionId();
    }

    @Override
    public Bundle getArguments() {
        return directions.getArguments();
    }
}
