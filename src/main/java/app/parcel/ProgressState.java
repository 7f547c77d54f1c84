package app.parcel;

import com.google.android.gms.internal.ads.oH;

import model.StateRecord;

// Mutable state holder with a flag, a running count and a payload.
public final class ProgressState {

    public boolean active;

    // Increased by advance().
    public int count;

    public int mode;
    public boolean paused;
    public int level;
    public Object payload;
    public boolean finished;

    public ProgressState() {
        active = false;
        // count starts at -1, so the first advance(1) brings it to 0.
        count = -1;
        mode = 0;
        paused = false;
        level = 1;
        finished = false;
    }

    // Sets `active` to whether (active | amount) equals 1, then adds amount to `count`.
    public void advance(int amount) {
        // Example: inactive with amount 1 gives true. Amount 2 gives 1 | 2 = 3, so active becomes
        // false even if it was true.
        active = 1 == ((active ? 1 : 0) | amount);
        count += amount;
    }

    // Copies every field; the payload is shared by reference.
    public ProgressState(ProgressState other) {
        active = other.active;
        count = other.count;
        mode = other.mode;
        paused = other.paused;
        level = other.level;
        // The cast throws ClassCastException unless the payload is a StateRecord or null.
        payload = (StateRecord) other.payload;
        finished = other.finished;
    }

    // Only sets the payload; the other fields keep Java's default values.
    public ProgressState(oH init) {
        // Here count is 0 and level 0, not -1 and 1 as in the no-argument constructor.
        payload = init;
    }
}
