/*
 * Server-side binder base. The constructor attaches this object under its descriptor so in-process
 * lookups find it. onTransact runs handleInterfaceTransact and, if that returns false,
 * handleExtraTransact. For call codes the first hook checks the interface token and returns false,
 * which leaves the actual dispatch to subclasses that override either hook.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinderStub extends Binder implements IInterface {
    private static TransactionTarget transactionTarget;

    protected InterfaceBinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleInterfaceTransact(what, data, reply, flags) || handleExtraTransact(what, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean handleInterfaceTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xffffff lie beyond the application call range and go to Binder's own
        // handling.
        if (what > 0xffffff) {
            // reserved block
            return super.onTransact(what, data, reply, flags);
        }

        data.enforceInterface(this.getInterfaceDescriptor());
        return false;
    }

    protected boolean handleExtraTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
