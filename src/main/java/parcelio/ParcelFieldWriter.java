/*
 * Produces the layout that IndexedCreator reads; each beginObject needs a finishObject called with
 * the start it returned.
 */
package parcelio;

import android.os.IBinder;
import android.os.Parcel;

// Writes fields under headers: one int with the id in the low 16 bits and the size in the high
// 16; where the size doesn't fit, 0xFFFF there and the size in the next int.
public final class ParcelFieldWriter {
    private ParcelFieldWriter() {
    }

    // Writes a header whose size finishObject fills in; gives where the object's data starts.
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // 0xFFFF can't be stored inline, because all ones in the high bits marks the extended
        // form; e.g. size 8 with id 1 gives 0x00080001.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        int start = beginObject(parcel, id);
        parcel.writeStrongBinder(binder);
        finishObject(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int. The size written excludes the header, and the position
        // returns to end for the next write.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
