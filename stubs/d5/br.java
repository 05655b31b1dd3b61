// Stand-in for the Google Mobile Ads SDK's initialization callback: marks the manager ready.
package d5;

public class br {
    public final cr a;

    public br(cr manager) {
        this.a = manager;
    }

    public void a() {
        a.d = false;
        a.e = true;
        a.a();
    }
}
