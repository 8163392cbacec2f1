/*
 * Builds asset pack objects from providers, with the role set by the constructor. Kind 0 resolves
 * three providers on each call and combines them into an AssetPackManagerImpl. Kind 1 resolves a
 * context and returns one of two locations, depending on whether ExternalStorageChecker.find finds
 * external storage.
 */
package app.oblanex;

import android.content.Context;

import app.di.Provider;
import app.di.ProviderHolder;
import app.di.ProviderLookup;
import app.parcel.AssetPackExtractor;
import app.parcel.AssetPackLocation;
import app.parcel.AssetPackManagerImpl;
import app.parcel.AssetPackStateManager;
import app.parcel.ContextProvider;
import app.parcel.ExternalStorageChecker;
import app.parcel.PackStateMapper;

import java.util.Objects;

/**
 * Provider whose result depends on {@code kind}: 0 builds the manager,
 * 1 picks a location depending on external storage availability.
 */
public final class ProviderFactory<T> implements Provider {

	/**
	 * 0 builds the manager; 1, set by the marker constructor, picks a location.
	 */
	public int kind;
	public Object first;
	public Object second;
	public Object third;

	public ProviderFactory(Provider first, Provider second, Provider third) {
		this.kind = 0;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public Object get() {
		if (this.kind != 0) {
			Context context = ((ContextProvider) this.third).get();
			ProviderHolder secondHolder = ProviderLookup.lazy((Provider) this.second);
			ProviderHolder firstHolder = ProviderLookup.lazy((Provider) this.first);
			// A null result from find selects the second location provider, otherwise the first.
			// Only the chosen holder's get() is called.
			AssetPackLocation location = (AssetPackLocation) (ExternalStorageChecker.find(context) == null ? secondHolder.get() : firstHolder.get());
			Objects.requireNonNull(location, "Cannot return null from a non-@Nullable @Provides method");
			return location;
		}

		Object stateManager = ((Provider) this.first).get();
		Object extractor = ((Provider) this.second).get();
		Object mapper = ((Provider) this.third).get();
		return new AssetPackManagerImpl((AssetPackStateManager) stateManager, (AssetPackExtractor) extractor, (PackStateMapper) mapper);
	}

	/**
	 * The argument order is reversed: the first argument, the context provider, goes to third.
	 */
	public ProviderFactory(Provider third, Provider second, Provider first, byte[] marker) {
		this.kind = 1;
		this.third = third;
		this.second = second;
		this.first = first;
	}
}
