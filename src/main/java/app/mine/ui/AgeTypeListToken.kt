/*
 * Keeps the generic type ArrayList<AgeTypes> at runtime so that Gson can read a JSON array into
 * that list, as UserAgeHelper.loadAgeTypes does.
 */
package app.mine.ui

import com.google.gson.reflect.TypeToken
import com.taldabex.mine.entity.AgeTypes
import java.util.ArrayList

class AgeTypeListToken : TypeToken<ArrayList<AgeTypes>>()

