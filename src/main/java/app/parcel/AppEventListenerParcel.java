/*
 * Parcelable carrying a flag, an app-event listener and a second binder. The constructor resolves
 * the listener binder once, and writeToParcel writes the three values back as numbered fields.
 */
package app.parcel;

import creators.IndexedCreator;

import events.AppEventReceiver;
import events.AppEventReceiverProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelFieldWriter;

import safeparcel.SafeParcelableBase;

// Parcelable pairing a boolean flag with an app-event listener and a raw IBinder handle.
// The listener binder is turned into a local interface when one is available, else a proxy.
public final class AppEventListenerParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new IndexedCreator(12);
    public final boolean enabled;
    public final AppEventReceiver listener;
    public final IBinder binder;

    public AppEventListenerParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        AppEventReceiver interfaceValue;
        if (listenerBinder != null) {
            // The descriptor must match the one the local listener was registered under; otherwise
            // the query finds nothing usable and a proxy is built.
            IInterface queriedInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (queriedInterface instanceof AppEventReceiver) {
                interfaceValue = (AppEventReceiver) queriedInterface;
            } else {
                interfaceValue = new AppEventReceiverProxy(listenerBinder);
            }
        } else {
            // A null listener binder gives a null listener, which writeToParcel then writes as a
            // null binder in field 2.
            interfaceValue = null;
        }
        this.listener = interfaceValue;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are numbered 1 to 3 in constructor order. The flag is written as int 1 or 0 after
        // a field-1 header of size 4, and finishObject closes the block opened at start.
        int start = ParcelFieldWriter.beginObject(parcel, 20293);
        ParcelFieldWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        IInterface iInterface = this.listener;
        ParcelFieldWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelFieldWriter.writeBinder(parcel, 3, binder);
        ParcelFieldWriter.finishObject(parcel, start);
    }
}
