// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (a_2); carries nothing.
package x3;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
