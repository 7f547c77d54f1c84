package events;

import android.os.IInterface;

// Receives an ad's app events.
public interface AppEventReceiver extends IInterface {
}
