// Stand-in for Kotlin's compiled-in null checks; hands on to kotlin-stdlib's Intrinsics.
package g2;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
