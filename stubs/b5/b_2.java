// Stand-in for the Google Mobile Ads SDK's object wrapper (hands an object across its binder).
package b5;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
