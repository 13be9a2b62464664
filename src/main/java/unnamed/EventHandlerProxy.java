/*
 * Client-side binder proxy for the event handler interface. Each call fills a parcel from
 * obtainParcel and sends it under a transaction code: 1 for sendEvent, which expects no reply, and
 * 2 for getCount, whose reply parcel carries the count.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BinderProxy implements EventHandlerApi {
    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 3);
    }

    @Override
    public final int getCount() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel = this.transactForReply(2, parcel);
        int count = parcel.readInt();
        parcel.recycle();
        return count;
    }

    @Override
    public final void sendEvent(String first, String second, Bundle extras, long time) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        // The receiving side reads fields in write order, so this order is fixed: two strings, the
        // bundle, then the time.
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelUtils.writeBundle(parcel, extras);
        parcel.writeLong(time);
        this.transactNoReply(1, parcel);
    }
}
