// Stand-in: Play Core asset-pack internals: an asset-pack component under the project's name app.parcel.ExtractionServiceProvider,
// holding what it is built from.
package app.parcel;

import android.content.Context;

public class ExtractionServiceProvider {

    public final Context context;
    public final ExtractionRequest request;

    public ExtractionServiceProvider(Context context, ExtractionRequest request) {
        this.context = context;
        this.request = request;
    }
}
