package app.common.util

import app.common2.DeviceUtils

/**
 * Text format checks and masking for phone numbers and links.
 */
object FormatUtils {

    /**
     * Digits only, 6 to 15 of them; a leading '+' or any space fails.
     */
    private val DIGITS = Regex("^\\d{6,15}$")

    /**
     * Hides the four digits before the last four, e.g. "13800001234" -> "138****1234" and
     * "+8613800001234" -> "+86138****1234". Shorter text is returned as it is.
     */
    @JvmStatic
    fun maskPhone(phone: String?): String {
        if (phone == null || phone.length < 8) {
            return phone ?: ""
        }
        // Keeps all but the last eight characters, then "****", then the last four; an 11-digit
        // number keeps 3 in front.
        return phone.substring(0, phone.length - 8) + "****" + phone.substring(phone.length - 4)
    }

    /**
     * A mainland number (+86) must be 11 digits starting with 1; other country codes take 6 to 15
     * digits.
     */
    @JvmStatic
    fun isPhoneNumber(countryCode: String?, phone: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            return false
        }
        // " +86 " and "86" both become "86"; a missing or blank code is treated as mainland.
        val code = countryCode?.trim()?.removePrefix("+") ?: ""
        return if (code.isEmpty() || code == "86") {
            DeviceUtils.isPhoneNumber(phone)
        } else {
            DIGITS.matches(phone)
        }
    }

    /** Whether the text is an http or https link. */
    @JvmStatic
    fun isHttpUrl(text: String?): Boolean {
        if (text == null) {
            return false
        }
        val lower = text.trim().lowercase()
        return lower.startsWith("http://") || lower.startsWith("https://")
    }
}
