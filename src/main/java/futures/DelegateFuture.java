package futures;

// The future that a CompleterFuture hands out.
public final class DelegateFuture extends SettableFutureBase {
}
