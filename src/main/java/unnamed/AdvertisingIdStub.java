/*
 * Turns a raw binder into an AdvertisingIdService, preferring a same-process implementation and
 * otherwise wrapping the binder in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderBase implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // queryLocalInterface yields an object only when one was attached in this process under
        // this descriptor; otherwise the binder falls through to the proxy.
        IInterface intf = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (intf instanceof AdvertisingIdService) {
            return (AdvertisingIdService) intf;
        }

        return new AdvertisingIdProxy(binder);
    }
}
