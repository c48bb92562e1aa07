package app.base.web.x5;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.taldabex.commonlib.webview.QdWebViewActivity;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Web layer setup (the X5 core) and opening a web page in the app's web container.
 * Where the X5 core can't be had, TBS falls back to the system web view.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Static, unlike openWebPage, so it runs without the singleton; the empty callbacks mean
     * nothing waits for the core to load.
     */
    public static void init(Application app) {
        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }

    /** Opens url in the web container; showBar shows its title bar. */
    public void openWebPage(Context context, String url, boolean showBar) {
        Intent intent = new Intent(context, QdWebViewActivity.class);
        // The extra keys "url" and "showBar" must match the ones QdWebViewActivity reads.
        intent.putExtra("url", url);
        intent.putExtra("showBar", showBar);
        context.startActivity(intent);
    }
}
