/*
 * Holds app upgrade details as a ResourceItem; every field is nullable with a default, and only
 * upgradeFlag is mutable.
 */
package com.taldabex.commonlib.bean

import app.session.ResourceItem

data class AppUpdate(

		val forcedToUpgrade: Int? = 0, //强制升级版本号
		val upgradeDesc: String? = "", //更新会带来什么
		var upgradeFlag: Boolean? = false,  //是否需要更新
		val upgradeUrl: String? = "",  //APP下载url
		val versionCode: String? = "",  //版本号
		val retips: Int? = 0

) : ResourceItem()
{

}
