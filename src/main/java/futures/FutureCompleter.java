/*
 * Fields only, with no methods or locking, so callers that share one must order their own access.
 */
package futures;

// What completes a CompleterFuture; its references are dropped once the future is completed.
public final class FutureCompleter {
    public Object tag;
    public CompleterFuture future;
    public SettableFutureBase cancellationFuture;
    public boolean attemptedSetting;
}
