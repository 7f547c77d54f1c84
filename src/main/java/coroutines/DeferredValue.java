package coroutines;

// A deferred computation that has finished normally.
public interface DeferredValue {
    Object completedValue();
}
