// Stand-in for the ads SDK's full-screen content callback: a() dismissed, c() failed to show, e() shown.
package R0;

public class s_2 {
    public void a() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
