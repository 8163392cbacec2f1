/*
 * Parcelable wrapper around a result-receiver binder. Reading from a parcel turns the strong
 * binder into an IResultReceiver: the local object when the binder lives in this process,
 * otherwise a Proxy around it. Writing creates a LocalStub when no receiver is set and sends that
 * stub's binder. onReceiveResult is an empty hook.
 */
package app.parcel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint( "BanParcelableUsage" )
public class ResultReceiverParcel implements Parcelable
{
    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ResultReceiverParcel> CREATOR = new Creator<ResultReceiverParcel>()
    {
        @Override
        public ResultReceiverParcel createFromParcel( Parcel in ) {
            return new ResultReceiverParcel( in);
        }

        @Override
        public ResultReceiverParcel[] newArray( int size ) {
            return new ResultReceiverParcel[size];
        }
    };

    /**
     * Stays null when the parcel carried no binder, until writeToParcel creates a stub.
     */
    public IResultReceiver receiver;


    /**
     * A non-static inner class, so each stub keeps a reference to the parcel object that created
     * it.
     */
    public class LocalStub extends IResultReceiver.Stub
    {
    }


    public ResultReceiverParcel( Parcel in )
    {
        IBinder binder = in.readStrongBinder();
        int stubValue = IResultReceiver.Stub.a;
        IResultReceiver remote;
        if (binder == null) {
            remote = null;
        } else {
            // queryLocalInterface returns an object only when the binder belongs to this process
            // and was registered under this exact descriptor. Otherwise calls go through the
            // Proxy.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            remote = local != null && local instanceof IResultReceiver
                ? (IResultReceiver) local
                : new IResultReceiver.Stub.Proxy(binder);
        }
        receiver = remote;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }


    @Override
    public void writeToParcel( Parcel out, int flags )
    {
        // The lock keeps concurrent writes from creating two different stubs for the same object.
        synchronized (this) {
            if (receiver == null)
                receiver = new LocalStub();
            out.writeStrongBinder(receiver.asBinder());
        }
    }


    /**
     * Empty by default, so subclasses can override it.
     */
    public void onReceiveResult( int resultCode, Bundle resultData ) {
    }
}
