package app.web.util;

import android.content.Context;

import java.io.File;

/** Where the web layer keeps its files (page snapshots): <cache>/web, made on demand. */
public final class WebCacheDirs {
    private WebCacheDirs() {
    }

    public static File getDir(Context context) {
        File dir = new File(context.getCacheDir(), "web");
        // The exists check means mkdirs runs only on the first call. The system may clear cache
        // files under storage pressure.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
