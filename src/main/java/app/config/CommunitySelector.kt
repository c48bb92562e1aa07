/*
 * Picks the current community or company from a list, using ids held in UserSession, and writes
 * the choice back to the session. When no stored id matches, each method falls back to the first
 * entry, so list order decides the default.
 */
package app.config

import android.text.TextUtils
import com.taldabex.commonlib.entity.Community
import app.session.UserSession
import app.common2.MmkvHelper

object CommunitySelector {
    /**
     * Marks the community whose id equals the stored one and returns the same list, changed in
     * place. With no stored id the first entry is checked; a stored id missing from the list
     * leaves none checked. A null or empty list yields a new empty list.
     */
    fun filterCommunities(list: ArrayList<Community>?): ArrayList<Community> {
        if (list == null || list.isEmpty()) {
            return ArrayList()
        } else {
            val id: String? = UserSession.communityId

            for (community in list) {
                community.checked = community.communityId == id
            }

            if (id.isNullOrEmpty()) {
                list[0].checked = true
            }

            return list
        }
    }

    fun getCommunityDisplayName(list: ArrayList<Community>): String {
        if (list.isEmpty()) {
            return ""
        } else {
            val id: String? = UserSession.communityId
            if (!id.isNullOrEmpty()) {
                for (community in list) {
                    if (community.communityId == id) {
                        // A null communityName renders as the text "null" in the template, hence
                        // that check before falling back to name.
                        var name = "${community.communityName}"
                        if (name.isEmpty() || name == "null") {
                            name = "${community.name}"
                        }

                        // The tenant id goes through both saveTenantId and setTenantId, as in the
                        // first-entry fallback below.
                        UserSession.saveCommunityId("${community.communityId}")
                        UserSession.saveTenantId("${community.tenantId}")
                        UserSession.setTenantId("${community.tenantId}")
                        UserSession.saveCommunity(community)
                        if (!TextUtils.isEmpty(community.cityId)) {
                            UserSession.saveCityInfo(community.cityId, community.cityName)
                        }
                        return name
                    }
                }
            }

            // Reached when no id is stored or none matches; the first entry is then saved as the
            // current community.
            var firstName = "${list[0].communityName}"
            if (firstName.isEmpty() || firstName == "null") {
                firstName = "${list[0].name}"
            }

            UserSession.saveCommunityId("${list[0].communityId}")
            UserSession.saveTenantId("${list[0].tenantId}")
            UserSession.setTenantId("${list[0].tenantId}")
            UserSession.saveCommunity(list[0])
            if (!TextUtils.isEmpty(list[0]?.cityId)) {
                UserSession.saveCityInfo(list[0].cityId, list[0].cityName)
            }

            return firstName
        }
    }

    /**
     * The loop does not stop at a match, so if several communities share the tenant id, the last
     * one supplies the name and the saved tenant. With no match or no stored tenant, the first
     * entry is used.
     */
    fun selectCompany(list: ArrayList<Community>): String {
        if (list.isEmpty()) {
            return ""
        }

        val tenantId = UserSession.getTenantId()
        var companyName = ""
        if (!tenantId.isNullOrEmpty()) {
            for (community in list) {
                if (community.tenantId == tenantId) {
                    companyName = "${community.communityName}"
                    UserSession.setTenantId("${community.tenantId}")
                    MmkvHelper.putString("com.taldabex.owner_community", "com.taldabex.owner_company_key", community.tenantId)
                }
            }

            if (companyName.isEmpty()) {
                companyName = "${list[0].communityName}"
                MmkvHelper.putString("com.taldabex.owner_community", "com.taldabex.owner_company_key", list[0].tenantId)
                UserSession.setTenantId("${list[0].tenantId}")
            }
        } else {
            companyName = "${list[0].communityName}"
            MmkvHelper.putString("com.taldabex.owner_community", "com.taldabex.owner_company_key", list[0].tenantId)
            UserSession.setTenantId("${list[0].tenantId}")
        }

        return companyName
    }
}
