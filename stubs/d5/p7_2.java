// Stand-in for the Google Mobile Ads SDK's "initialization status" record.
package d5;

public class p7_2 {
    public final cr a;
    public final int b;

    public p7_2(cr manager, int state) {
        this.a = manager;
        this.b = state;
    }
}
