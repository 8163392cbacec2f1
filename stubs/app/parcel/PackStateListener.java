// Stand-in: Play Core asset-pack internals: a task run under the session store's lock (get()), under the
// project's name app.parcel.PackStateListener.
package app.parcel;

public interface PackStateListener {
    Object get();
}
