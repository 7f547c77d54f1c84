// Stand-in for the ads SDK's load error.
package R0;

public class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
