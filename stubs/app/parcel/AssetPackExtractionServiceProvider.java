// Stand-in: Play Core asset-pack internals: an asset-pack component under the project's name app.parcel.AssetPackExtractionServiceProvider,
// holding what it is built from.
package app.parcel;

public class AssetPackExtractionServiceProvider {

    public final AssetPackExtractor extractor;
    public final Object service;

    public AssetPackExtractionServiceProvider(AssetPackExtractor extractor, Object service) {
        this.extractor = extractor;
        this.service = service;
    }
}
