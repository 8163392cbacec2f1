// Stand-in: Play Core asset-pack internals: an asset-pack component under the project's name app.parcel.AssetPackManagerImpl,
// holding what it is built from.
package app.parcel;

public class AssetPackManagerImpl {

    public final AssetPackStateManager stateManager;
    public final AssetPackExtractor extractor;
    public final PackStateMapper mapper;

    public AssetPackManagerImpl(AssetPackStateManager stateManager, AssetPackExtractor extractor, PackStateMapper mapper) {
        this.stateManager = stateManager;
        this.extractor = extractor;
        this.mapper = mapper;
    }
}
