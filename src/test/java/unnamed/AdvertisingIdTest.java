/*
 * Exercises the binder plumbing for the advertising-id service. AdvertisingIdStub.asInterface
 * chooses between returning null, returning a local object, or wrapping the binder in an
 * AdvertisingIdProxy, and the proxy's calls reach the service object. The last test writes a raw
 * transaction by hand to check that the receiving side enforces the interface token.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AdvertisingIdStub.asInterface and AdvertisingIdProxy over the advertising-id service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {

    @Test
    public void proxyReadsTheIdAndReadsAndSetsTheFlag() throws RemoteException {
        // The service object starts with the id id-1 and the flag off; asInterface wraps it in a
        // proxy, so each call below goes through the proxy.
        AdvertisingIdService service = AdvertisingIdStub.asInterface(new AdvertisingIdServiceStandIn("id-1", false));

        assertTrue(service instanceof AdvertisingIdProxy);
        assertEquals("id-1", service.getId());
        assertFalse(service.isLimitTrackingEnabled());
        // setLimitTracking returns the flag now in effect: true after setting true, false after
        // setting false. isLimitTrackingEnabled follows each change.
        assertTrue(service.setLimitTracking(true));
        assertTrue(service.isLimitTrackingEnabled());
        assertFalse(service.setLimitTracking(false));
        assertFalse(service.isLimitTrackingEnabled());
    }

    @Test
    public void nullBinderGivesNullAndALocalServiceIsReturnedAsItIs() {
        assertNull(AdvertisingIdStub.asInterface(null));

        Binder binder = new Binder();
        AdvertisingIdService local = new AdvertisingIdService() {
            public String getId() {
                return "local";
            }

            public boolean setLimitTracking(boolean setLimitTracking) {
                return setLimitTracking;
            }

            public boolean isLimitTrackingEnabled() {
                return false;
            }

            public IBinder asBinder() {
                return binder;
            }
        };
        // Attaching the local object under the service descriptor lets asInterface find it and
        // return it as is, instead of wrapping the binder.
        binder.attachInterface(local, AdvertisingIdServiceStandIn.DESCRIPTOR);
        assertSame(local, AdvertisingIdStub.asInterface(binder));
    }

    @Test
    public void requestWithAnotherInterfaceTokenIsRefused() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        request.writeInterfaceToken("other.Interface");
        // Sends code 1 under a token that differs from the service's descriptor, so the reply
        // should carry an exception instead of data.
        new AdvertisingIdServiceStandIn("id-1", false).transact(1, request, reply, 0);
        try {
            // readException rethrows an exception written into the reply; if it returns normally,
            // the request was answered and the test fails.
            reply.readException();
            fail("request with another token was answered: " + reply.readString());
        } catch (SecurityException expected) {
            // refused before the service read the request
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
