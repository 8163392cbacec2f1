package app.coroutines;

import android.content.Intent;

public final class IntentResult
        extends ViewResult {
    public final Intent intent;

    /**
     * Carries an Intent for the view to start.
     */
    public IntentResult(Intent intent) {
        super(null);
        this.intent = intent;
    }
}
