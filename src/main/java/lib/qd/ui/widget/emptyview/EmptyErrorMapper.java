package lib.qd.ui.widget.emptyview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Kinds of load failure an empty view tells apart, each with its title and image.
 */
public enum EmptyErrorMapper {
    NETWORK("网络连接失败"),
    TIMEOUT("网络连接超时"),
    SERVER("加载失败");

    private final String title;

    EmptyErrorMapper(String title) {
        this.title = title;
    }

    public static EmptyErrorMapper fromThrowable(Throwable throwable) {
        // Checked before IOException because SocketTimeoutException is a subclass of it; swapping
        // them would report timeouts as NETWORK.
        if (throwable instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (throwable instanceof IOException) {
            return NETWORK;
        }
        // null and every throwable that is not an IOException end up here.
        return SERVER;
    }

    public CharSequence title(Context context) {
        return title;
    }

    /** No image of its own: the state's view hides the image. */
    public Drawable icon(Context context) {
        return null;
    }
}
