/*
 * Endpoint paths that request handling checks by substring.
 */
package app.net.common

object ApiPaths {
    /**
     * HeaderInterceptor matches this path and the next one to decide which requests get no
     * Authorization header.
     */
    const val USER_HOUSE_PATH = "/v1/api/user/house/get"
    const val HOUSE_LIST_PATH = "/v1/api/house/ext/list"
    const val DISABLE_OCCUPANT_PATH = "/v1/api/user/house/disableOccupantHouse"
}
