// Stand-in: androidx.core.content.ContextCompat (getDrawable) under the name resources.ResourceLoader.
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    /** = ContextCompat.getDrawable(context, id) */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
