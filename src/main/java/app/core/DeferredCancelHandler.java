/*
 * Completion callback for a coroutine Deferred that passes its outcome to the future held by a
 * FutureCompleter. A CancellationException cancels that future, any other throwable fails it, and
 * null means success, so the deferred's value is copied in. Each branch marks the completer as
 * attempted. Only when the future accepts the outcome are the tag, future and cancellation future
 * cleared.
 */
package app.core;

import futures.CompleterFuture;
import futures.DelegateFuture;
import futures.FutureCompleter;
import futures.SettableFutureBase;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

// Completes the completer's future once the deferred finishes: cancelled, failed or with its value.
public final class DeferredCancelHandler extends Lambda implements Function1 {

    public final FutureCompleter state;
    public final Deferred deferred;

    public DeferredCancelHandler(FutureCompleter state, Deferred deferred) {
        super(1);
        this.state = state;
        this.deferred = deferred;
    }

    @Override
    public final Object invoke(Object throwable) {
        Throwable th = (Throwable) throwable;
        FutureCompleter state = this.state;
        if (th != null) {
            if (th instanceof CancellationException) {
                state.attemptedSetting = true;
                CompleterFuture completer = state.future;
                // The references are dropped only when cancel(true) returns true; a null future or
                // a false result leaves them in place.
                if (completer != null && completer.delegate.cancel(true)) {
                    state.tag = null;
                    state.future = null;
                    state.cancellationFuture = null;
                }
            } else {
                state.attemptedSetting = true;
                CompleterFuture completer2 = state.future;
                if (completer2 != null && completer2.delegate.setException(th)) {
                    state.tag = null;
                    state.future = null;
                    state.cancellationFuture = null;
                }
            }
        } else {
            // getCompleted is read only on the null-throwable path, where the deferred finished
            // normally.
            Object result = deferred.getCompleted();
            state.attemptedSetting = true;
            CompleterFuture completer3 = state.future;
            if (completer3 != null) {
                DelegateFuture settable = completer3.delegate;
                settable.getClass();
                // A null result becomes NULL_VALUE so a completed-with-null future differs from an
                // unset one. The compare-and-set succeeds only while the value slot is still null.
                if (result == null) {
                    result = SettableFutureBase.NULL_VALUE;
                }
                if (SettableFutureBase.ATOMIC_HELPER.casValue(settable, null, result)) {
                    SettableFutureBase.complete(settable);
                    state.tag = null;
                    state.future = null;
                    state.cancellationFuture = null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
