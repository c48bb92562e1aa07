package app.base.ui.dialog.sheet

/**
 * Bottom sheets' shared parts: the header's confirm and cancel callbacks.
 */
interface BaseSheetBuilder {

    /**
     * Nested here so every sheet builder reports its header buttons through one type.
     */
    interface OnSheetClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
