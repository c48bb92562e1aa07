package foundation.tools.general.richtext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours every occurrence of a keyword in a text (search results).
 */
object HighlightUtil {
    /**
     * @param text the text shown
     * @param keyword the part to colour; null or empty gives the text back unchanged
     * @param startIndex where in the text the search for the keyword begins
     * @param color the colour (an ARGB value) of the keyword
     * @param ignoreCase whether "Bei" also matches "bei"
     */
    @JvmStatic
    fun highlight(text: String, keyword: String?, startIndex: Int, color: Int, ignoreCase: Boolean): CharSequence {
        // Returns the plain String here, not a SpannableString.
        if (keyword.isNullOrEmpty()) return text
        val spannable = SpannableString(text)
        // A negative startIndex is clamped to 0, and a start past the end finds nothing.
        var index = text.indexOf(keyword, startIndex.coerceAtLeast(0), ignoreCase)
        while (index >= 0) {
            // For example, "ab" in "abab" colours the ranges 0..2 and 2..4.
            spannable.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so overlaps are skipped: "aa" in "aaa" colours
            // only 0..2.
            index = text.indexOf(keyword, index + keyword.length, ignoreCase)
        }
        return spannable
    }
}
