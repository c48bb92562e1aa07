/*
 * The getAppData payload: a nullable list of AppData groups.
 */
package com.taldabex.main.entity

import java.util.ArrayList

data class AppDataAll(val list: ArrayList<AppData>?)
