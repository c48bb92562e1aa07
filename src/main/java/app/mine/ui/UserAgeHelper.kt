/*
 * Supplies the fixed age-bracket choices for the age wheel, maps an age type back to its wheel
 * position, and carries out logout. Logout clears the session, closes every activity on the stack,
 * routes to the main screen, logs out two services and clears the SIP account store, in that
 * order.
 */
package app.mine.ui

import app.activity.ActivityStack
import app.common.SipAccountStore
import app.common.util.RouteNavigator
import app.session.UserSession
import com.google.gson.Gson
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.mine.entity.AgeTypes

object UserAgeHelper {

     fun loadAgeTypes(): ArrayList<AgeTypes> {
        val type = AgeTypeListToken().getType()
        // There are seven brackets in a fixed order, and each list index is the wheel position of
        // that bracket.
        val json = "[{\"ageType\":50,\"desc\":\"50后\"},{\"ageType\":60,\"desc\":\"60后\"},{\"ageType\":70,\"desc\":\"70后\"},{\"ageType\":80,\"desc\":\"80后\"},{\"ageType\":90,\"desc\":\"90后\"},{\"ageType\":00,\"desc\":\"00后\"},{\"ageType\":10,\"desc\":\"10后\"}]"
        return Gson().fromJson(json, type)
    }

     // Index of the last entry with the given age type, 0 if none matches
     fun findAgeTypeIndex(ageType: Int, list: ArrayList<AgeTypes>): Int {
        // An empty list and a missing value both give 0. For example, 70 returns 2, but 45 also
        // returns 0, the same as the first bracket.
        if (list.isEmpty()) return 0
        var index = 0
        for ((i, at) in list.withIndex()) {
            if (at.ageType == ageType) {
                index = i
            }
        }
        return index
    }

      fun logout() {
        // The steps run one after another with no error handling, so an exception in one step
        // skips every step after it.
        UserSession.clear()
        ActivityStack.finishAllAndClear()
        RouteNavigator.goToMain()
        ServiceHelper.getTaldeZaService().logout()
        ServiceHelper.getDoorService().logout()

        SipAccountStore.clear()
    }
}
