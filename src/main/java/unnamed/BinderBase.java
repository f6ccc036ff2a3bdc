/*
 * Binder base whose onTransact and asBinder both throw NoSuchMethodError, so a subclass used over
 * binder must override both.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderBase extends Binder implements IInterface {
    private static TransactionTarget handle;

    @Override
    public boolean onTransact(int what, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }

    @Override
    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }
}
