/*
 * Turns base64 text into a bitmap and saves it to the album as a PNG, reporting success as a
 * boolean.
 */
package app.base.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Saves a page's base64 image (with or without its data-URI head) to the gallery. */
public final class FileSaver {
    private FileSaver() {
    }

    public static boolean saveBase64Image(Context context, String base64) {
        try {
            // Only the text after the first comma is decoded, so "data:image/png;base64,XYZ"
            // becomes "XYZ"; plain base64 passes through unchanged.
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap != null && com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
        } catch (Exception e) {
            // Bad base64, a null argument or a failing save all end here as false.
            return false;
        }
    }
}
