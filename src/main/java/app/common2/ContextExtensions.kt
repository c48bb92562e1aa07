package app.common2

import android.content.Context

/** The package whose icon stands for the app (AppUtils.getAppIcon takes a package name). */
val Context.icon: String
    get() = packageName
