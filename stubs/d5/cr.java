// Stand-in for the Google Mobile Ads SDK's start-up manager (no ads host here): keeps the
// initialization state and listeners the application's start-up block reads and writes.
package d5;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;

public class cr {
    private static cr instance;

    public final List<ActionCallback> a = new ArrayList<>();
    public final Object b = new Object();
    public Service c;
    public boolean d;
    public boolean e;
    public p7_2 g;

    public static synchronized cr b() {
        if (instance == null) {
            instance = new cr();
        }
        return instance;
    }

    /** Hands every queued listener its "initialized" call. */
    public void a() {
        for (ActionCallback callback : new ArrayList<>(a)) {
            callback.handle();
        }
    }

    public void d(Context context) {
        if (c == null) {
            c = new Service();
        }
    }

    /** The SDK's version string. */
    public String c() {
        return "21.5.1";
    }

    /** The SDK's remote service: records what it is given. */
    public static class Service {
        public br initCallback;
        public q10 adapterCreator;
        public boolean initialized;
        public Object wrapped;

        public void z0(br callback) throws RemoteException {
            initCallback = callback;
        }

        public void d1(q10 creator) throws RemoteException {
            adapterCreator = creator;
        }

        public void i() throws RemoteException {
            initialized = true;
        }

        public void U2(String appId, b5.b_2<?> wrapper) throws RemoteException {
            wrapped = wrapper.a;
        }
    }
}
