// Stand-in for one of the Google Mobile Ads SDK's feature flags: a name and its default.
package d5;

public class yr {
    public final String a;
    public final boolean b;

    public yr(String name, boolean defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
