// Stand-in for Play Core's AppUpdateManagerFactory: holds the shared update component.
package t6;

public class d_2 {
    public static e_2 s;
}
