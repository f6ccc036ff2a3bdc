/*
 * Stand-in for the advertising-id service, the remote side of AdvertisingIdStub.asInterface: a
 * Binder on InterfaceBinderStub that holds an id and a limit-tracking flag. Code 1 answers the id,
 * 2 sets the flag from its argument and answers it, 6 answers the flag.
 */
package unnamed;

import android.os.Parcel;

public class AdvertisingIdServiceStandIn extends InterfaceBinderStub {

    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final String id;
    private boolean limitTracking;

    public AdvertisingIdServiceStandIn(String id, boolean limitTracking) {
        super(DESCRIPTOR);
        this.id = id;
        this.limitTracking = limitTracking;
    }

    @Override
    protected boolean handleExtraTransact(int what, Parcel data, Parcel reply, int flags) {
        switch (what) {
            case 1:
                reply.writeNoException();
                reply.writeString(id);
                return true;
            case 2:
                limitTracking = ParcelHelper.readBoolean(data);
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, limitTracking);
                return true;
            case 6:
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, limitTracking);
                return true;
            default:
                return false;
        }
    }
}
