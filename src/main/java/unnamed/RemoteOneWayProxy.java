/*
 * Binder client base like RemoteInterfaceProxy, with an added transactOneWay for calls whose reply
 * carries nothing but a possible exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteOneWayProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteOneWayProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Passes flags 0, so the call waits for the reply. readException surfaces a remote exception,
     * and the finally block recycles both parcels whether or not it throws.
     */
    protected void transactOneWay(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns the reply still open for the caller to read and recycle, while data is always
     * recycled here.
     */
    protected Parcel transact(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return reply;
    }
}
