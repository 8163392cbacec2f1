/*
 * Shows a short "Application updated" toast on every broadcast it receives; the intent is never
 * read.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class UpdateReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // Without a context no toast can be built, so it returns.
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), "Application updated", Toast.LENGTH_SHORT).show();
    }
}
