package skin.utils

/**
 * Resource id checks for skinned lookups. An id is 0xPPTTEEEE (package, type, entry).
 */
object ResourceUtil {

    private const val INVALID_ID = 0
    private const val SYSTEM_PACKAGE_ID = 0x01

    /** The type part of a resource id; 0 for an id that is not a resource id (such as 0). */
    @JvmStatic
    fun getTypeId(resId: Int): Int = (resId ushr 16) and 0xFF

    /** resId itself for an app resource; 0 for 0 and for framework (android:) ids, which are never skinned. */
    @JvmStatic
    fun checkResourceId(resId: Int): Int {
        // Top byte 0x01 is the framework package: 0x01060000 ushr 24 is 0x01, so it yields 0,
        // while 0x7F060001 passes unchanged.
        if (resId == INVALID_ID || (resId ushr 24) == SYSTEM_PACKAGE_ID) {
            return INVALID_ID
        }
        return resId
    }
}
