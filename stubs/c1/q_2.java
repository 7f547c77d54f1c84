// Stand-in for the ads SDK's mediation banner listener.
package c1;

public interface q_2 {
    void g();

    void t();
}
