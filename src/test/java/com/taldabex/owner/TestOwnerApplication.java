package com.taldabex.owner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import java.io.IOException;
import java.io.UncheckedIOException;
import stubs.backend.BackendServer;

/**
 * Host set-up for Robolectric, which takes this class in place of OwnerApplication by its name: before the real
 * onCreate runs, it starts the backend stand-in and gives the app the settings that lead it there, as the test
 * configuration screen would (environment qa, log switch on: the HTTP client then uses the JVM's proxy).
 */
public class TestOwnerApplication extends OwnerApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        try {
            if (backend != null) backend.stop();
            backend = new BackendServer();
            backend.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.useAsHttpProxy();
        Utils.init(this);
        SPUtils.getInstance().put("key_env", "qa");
        SPUtils.getInstance().put("key_log_switch", 1);
        super.onCreate();
    }

    /** The app finds logOut by reflection on the running class's own methods: hand it on. */
    @Override
    public void logOut(String code) {
        super.logOut(code);
    }
}
