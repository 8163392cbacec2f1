// Stand-in: Play Core asset-pack internals: an asset-pack component under the project's name app.parcel.AssetPackExtractorImpl,
// holding what it is built from.
package app.parcel;

import android.content.Context;

public class AssetPackExtractorImpl {

    public final Context context;
    public final AssetPackExtractor extractor;

    public AssetPackExtractorImpl(Context context, AssetPackExtractor extractor) {
        this.context = context;
        this.extractor = extractor;
    }
}
