/*
 * Holds one DelegateFuture, fixed at construction and exposed as delegate.
 */
package futures;

public final class CompleterFuture {
    public final DelegateFuture delegate;

    public CompleterFuture(DelegateFuture delegate) {
        this.delegate = delegate;
    }
}
