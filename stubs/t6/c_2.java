// Stand-in for Play Core's AppUpdateOptions; c() is defaultOptions(AppUpdateType.IMMEDIATE).
package t6;

public class c_2 {
    public final int a;

    public c_2(int updateType) {
        this.a = updateType;
    }

    public static c_2 c() {
        return new c_2(1);
    }
}
