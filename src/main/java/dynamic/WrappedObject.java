package dynamic;

import android.os.IInterface;

// An object handed across a binder.
public interface WrappedObject extends IInterface {
}
