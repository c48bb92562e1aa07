/*
 * Event channel names; AppServiceConfig posts true on the SKIN_CHANGE LiveBus channel after a skin
 * update.
 */
package app.config

object EventNames {
    const val HOME: String = "home"
    const val MINE: String = "mine"
    const val APP: String = "app"
    const val ROOM: String = "room"
    const val SKIN_CHANGE: String = "skin_change" // 技术事件，用于皮肤切换
    const val TO_TENANT_SWITCH: String = "to_tenant_switch"
    const val TO_TENANT_REFRESH: String = "to_tenant_refresh"
}
