// Stand-in for Play Core's in-app update component: b.zza_2() gives its one AppUpdateManager.
package t6;

public class e_2 {
    public final Provider b;

    public e_2(h_2 module) {
        this.b = new Provider(module);
    }

    public static class Provider {
        private final h_2 module;
        private b_2 manager;

        Provider(h_2 module) {
            this.module = module;
        }

        public synchronized Object zza_2() {
            if (manager == null) {
                manager = new b_2(module.a);
            }
            return manager;
        }
    }
}
