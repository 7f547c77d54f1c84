/*
 * Reads the layout that ParcelFieldWriter produces: an object header giving the byte size, then
 * fields with their own headers, read until that size is used up. index chooses the result class
 * and which ids are kept.
 */
package creators;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppEventListenerParcel;
import app.parcel.BooleanBinderParcel;

// Reads back what a parcel class's writeToParcel wrote: 11 BooleanBinderParcel, 12 AppEventListenerParcel.
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    private static int readSize(Parcel parcel, int header) {
        // All ones in the top 16 bits mean the size is in the next int; otherwise those bits are
        // the size, e.g. 0x00040002 gives size 4.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int objectSize = readSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + objectSize;
        boolean enabled = false;
        IBinder[] binders = new IBinder[4];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int size = readSize(parcel, header);
            // Seeking to next afterwards keeps reading aligned, whatever a field's payload held.
            int next = parcel.dataPosition() + size;
            if (id == 1) {
                enabled = parcel.readInt() != 0;
            } else if (id == 2 || (id == 3 && index == 12)) {
                binders[id] = parcel.readStrongBinder();
            }
            // ids it doesn't know are skipped
            parcel.setDataPosition(next);
        }
        if (index == 11) {
            return new BooleanBinderParcel(enabled, binders[2]);
        }
        // Any index but 11 lands here, and only index 12 keeps id 3, so every other index gets a
        // null third argument.
        return new AppEventListenerParcel(enabled, binders[2], binders[3]);
    }

    @Override
    public Object[] newArray(int size) {
        return index == 11 ? new BooleanBinderParcel[size] : new AppEventListenerParcel[size];
    }
}
