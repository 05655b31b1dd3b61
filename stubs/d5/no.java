// Stand-in for the Google Mobile Ads SDK's flag reader: each flag answers its default.
package d5;

public class no {
    public static final no d = new no();
    public final Reader c = new Reader();

    public static class Reader {
        public Boolean a(yr flag) {
            return flag.b;
        }
    }
}
