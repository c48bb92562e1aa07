package app.base.common.media;

import android.app.Activity;

import com.taldabex.sample.x5webview.view.X5OutWebViewActivity;

import app.picture.PictureSelectHelper;

/** The web layer's camera: one photo through PictureSelectHelper, handed to the web container that asked. */
public final class PictureHelper {
    private PictureHelper() {
    }

    public static void openCamera(Activity activity) {
        // Takes one picture; only an X5OutWebViewActivity gets the result, and any other activity
        // drops it.
        PictureSelectHelper.INSTANCE.openCamera2(activity, 1, null, result -> {
            if (activity instanceof X5OutWebViewActivity) {
                ((X5OutWebViewActivity) activity).onCameraResult(result);
            }
        });
    }
}
