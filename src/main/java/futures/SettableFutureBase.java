/*
 * Keeps a single outcome in value. cancel and setException go through completeWith, which swaps
 * value via AtomicHelper.casValue only while it is still null, so the first outcome sticks. The
 * swap, isDone, isCancelled and both get methods lock the future itself, so completers and waiters
 * share one monitor and complete can wake the waiters with notifyAll. get turns what was stored
 * into a return value or the matching exception.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// A future completed once: with a value (NULL_VALUE standing for null), cancelled, or failed.
public abstract class SettableFutureBase implements Future<Object> {
    /**
     * Null in value means pending, so a null result has to be stored as this marker; get turns it
     * back into null.
     */
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    private static final Object CANCELLED = new Object();

    // null while pending
    Object value;

    public static final class AtomicHelper {
        public boolean casValue(SettableFutureBase future, Object expect, Object update) {
            synchronized (future) {
                // Compares by identity under the future's lock; with expect null, only the first
                // of racing completions succeeds.
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    // Wakes whoever waits in get().
    public static void complete(SettableFutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    private boolean completeWith(Object update) {
        // On failure the earlier outcome stays and false is returned, e.g. a cancel after
        // setException changes nothing.
        if (!ATOMIC_HELPER.casValue(this, null, update)) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return completeWith(CANCELLED);
    }

    public boolean setException(Throwable throwable) {
        return completeWith(new Failure(throwable));
    }

    @Override
    public synchronized boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            return get(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Caps the wait at Long.MAX_VALUE / 2 ns, about 146 years, so deadline - nanoTime below
        // stays a true remaining time even if the sum wraps.
        long deadline = System.nanoTime() + Math.min(unit.toNanos(timeout), Long.MAX_VALUE / 2);
        // Runs in a loop because timedWait may return early or spuriously; the time left is
        // recomputed on each pass.
        while (value == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        if (value == CANCELLED) {
            throw new CancellationException();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value == NULL_VALUE ? null : value;
    }
}
