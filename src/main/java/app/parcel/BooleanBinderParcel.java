/*
 * Parcelable holding a flag and a binder, written as field 1 and field 2 of one object block.
 */
package app.parcel;

import creators.IndexedCreator;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelFieldWriter;

import safeparcel.SafeParcelableBase;

// Parcelable pairing a boolean flag with a raw IBinder handle.
public final class BooleanBinderParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new IndexedCreator(11);
    public final boolean enabled;
    public final IBinder binder;

    public BooleanBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelFieldWriter.beginObject(parcel, 20293);
        ParcelFieldWriter.writeHeader(parcel, 1, 4);
        // The flag is stored as an int, 1 for true and 0 for false, which matches the size of 4
        // given in the header above.
        parcel.writeInt(enabled ? 1 : 0);
        // The binder is passed to writeBinder as it is, null included.
        ParcelFieldWriter.writeBinder(parcel, 2, binder);
        ParcelFieldWriter.finishObject(parcel, start);
    }
}
