// Stand-in for the ads SDK's ad load callback: b() failed, d() loaded.
package b1;

public abstract class b_2 {
    public void b(R0.i_2 loadAdError) {
    }

    public void d(Object ad) {
    }
}
