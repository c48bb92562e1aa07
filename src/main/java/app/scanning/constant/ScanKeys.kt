/*
 * Holds string key constants for scanning, and each value is the lowercase form of its constant's
 * name.
 */
package app.scanning.constant

object ScanKeys {

    const val  KEY_SCANNING_SITE  = "key_scanning_site"

    const val  KEY_SELECT_TEMPLATE = "key_select_template"
    const val  KEY_COLLECT_DATA  = "key_collect_data"
    const val  KEY_SCAN_RESULT_BACK  = "key_scan_result_back"
    const val KEY_LOOK_DATA = "key_look_data"
}
