/*
 * Cannot be instantiated. Its one static method maps null to null and otherwise looks up the
 * binder's local interface by descriptor.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

public final class WrappedObjectStub {
    private WrappedObjectStub() {
    }

    // The binder's local WrappedObject where it holds one, else a proxy for the binder.
    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof WrappedObject) {
            return (WrappedObject) local;
        }
        // A lambda works here because asBinder is IInterface's only method; each call makes a new
        // proxy.
        return () -> binder;
    }
}
