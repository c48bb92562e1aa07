/*
 * Null-safe emptiness test: true for null or zero-length text.
 */
package app.common2;

import androidx.annotation.Nullable;

public class StringUtils {

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
