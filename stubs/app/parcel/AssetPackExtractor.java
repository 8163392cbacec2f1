// Stand-in: Play Core asset-pack internals: an asset-pack component under the project's name app.parcel.AssetPackExtractor,
// holding what it is built from.
package app.parcel;

import android.content.Context;

public class AssetPackExtractor {

    public final Context context;
    public final ExtractorSource source;

    public AssetPackExtractor(Context context, ExtractorSource source) {
        this.context = context;
        this.source = source;
    }
}
