// Stand-in for the vendor's logging library (logging.support...LogPrinter, also imported as log.support.core.api.base.LogPrinter):
// prints through android.util.Log.
package logging.support.util.core.printer;

import android.util.Log;

public class LogPrinter {
    private static final LogPrinter INSTANCE = new LogPrinter();

    public static LogPrinter getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
