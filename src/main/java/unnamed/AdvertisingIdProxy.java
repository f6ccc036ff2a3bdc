/*
 * Client-side binder proxy for the advertising-id service. Each method takes a request parcel from
 * the base class, already stamped with the descriptor passed to the constructor, and adds any
 * argument. It then sends the request under a fixed transaction code, reads one value from the
 * reply and recycles the reply. The base transact recycles the request, so every call builds a
 * fresh one.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteInterfaceProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel request = createRequestParcel();
        // After transact returns, this method owns the reply and recycles it only after reading
        // its value.
        Parcel result = transact(1, request);
        String id = result.readString();
        result.recycle();
        return id;
    }

    @Override
    public final boolean setLimitTracking(boolean setLimitTracking) throws RemoteException {
        Parcel request = createRequestParcel();
        ParcelHelper.writeBoolean(request, setLimitTracking);
        Parcel result = transact(2, request);
        boolean limitTrackingSet = ParcelHelper.readBoolean(result);
        result.recycle();
        return limitTrackingSet;
    }

    @Override
    public final boolean isLimitTrackingEnabled() throws RemoteException {
        Parcel request = createRequestParcel();
        Parcel result = transact(6, request);
        boolean isLimitTrackingEnabled = ParcelHelper.readBoolean(result);
        result.recycle();
        return isLimitTrackingEnabled;
    }
}
