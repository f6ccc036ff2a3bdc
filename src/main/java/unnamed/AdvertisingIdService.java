/*
 * Binder interface for the advertising-id calls, which AdvertisingIdProxy implements for remote
 * binders.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean setLimitTracking(boolean setLimitTracking) throws RemoteException;

    boolean isLimitTrackingEnabled() throws RemoteException;
}
