package app.base.common.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helpers of the web layer: base64 text and a file in a folder. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** PNG bytes as a "data:image/png;base64," text, the form pages show as an image source. */
    public static String toBase64(Bitmap bitmap) {
        // A null bitmap gives an empty string, not a data URI.
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 on one line, with no line breaks inside the URI.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes the bitmap as a PNG with a unique name into dir (made if needed); returns the path. */
    public static String saveBitmap(File dir, boolean mkdirs, Bitmap bitmap) throws IOException {
        // The result of mkdirs is not checked; a folder that still does not exist shows up as the
        // stream's IOException.
        if (mkdirs && !dir.exists()) dir.mkdirs();
        // Milliseconds plus the last three digits of nanoTime, e.g. "IMG_<millis>_427.png", so two
        // saves in one millisecond rarely get the same name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
