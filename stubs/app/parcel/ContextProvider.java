// Stand-in: Play Core asset-pack internals: the application-context provider under the project's name
// app.parcel.ContextProvider.
package app.parcel;

import android.content.Context;

public interface ContextProvider {
    Context get();
}
