/*
 * Wraps a binder without calling through it: asBinder only hands back the binder given to the
 * constructor, which may be null.
 */
package events;

import android.os.IBinder;

// An AppEventReceiver in another process, reached through its binder.
public final class AppEventReceiverProxy implements AppEventReceiver {
    private final IBinder binder;

    public AppEventReceiverProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
