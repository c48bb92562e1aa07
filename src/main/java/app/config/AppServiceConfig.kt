/*
 * Fetches a skin configuration from the main API and turns it into a twelve-entry color list that
 * drives the app skin. loadSkinConfig starts the request in the caller's coroutine scope and hands
 * a successful result to applySkinConfig. applySkinConfig stops if the list matches the JSON copy
 * saved in MMKV. A changed, complete list is saved, pushed into SkinManager and announced on the
 * SKIN_CHANGE LiveBus channel. A list with any empty entry clears the saved copy and resets the
 * skin instead.
 */
package app.config

import com.alibaba.fastjson.JSON
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.main.R
import com.taldabex.main.api.QdMainServiceCreator
import com.taldabex.main.entity.SkinConfig
import com.taldabex.main.entity.SubColor
import app.common2.MmkvHelper
import app.skin.SkinManager
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AppServiceConfig {
        private fun applySkinConfig(config: SkinConfig) {
            // 与已保存的配置一致时不再重复应用
            if (isSameConfig(config)) {
                return
            }
            // Positions 0 to 11 map one to one onto the setColor calls below, so buildColorList
            // and those calls must change together.
            val list = buildColorList(config)

            if (!isConfigEmpty(list)) {
                LogUtils.i(
                    TAG,
                    list[0],
                    list[1],
                    list[2],
                    list[3],
                    list[4],
                    list[5],
                    list[6],
                    list[7],
                    list[8],
                    list[9],
                    list[10]
                )

                // Stores the font color (index 4) under its own key, apart from the full list
                // saved next.
                MmkvHelper.putString("com.taldabex.owner_EMPTY_CONFIG", "com.taldabex.owner_key_empty_config", list[4])
                // isSameConfig reads this JSON array back on the next load to skip an unchanged
                // config.
                MmkvHelper.putString(
                    "com.taldabex.owner_APP_CONFIG_FILE", "com.taldabex.owner_key_skin_config_app", JSON.toJSONString(
                        list
                    )
                )

                SkinManager.getInstance().setColor(R.color.qd_base_c1, list[0])
                SkinManager.getInstance().setColor(R.color.qd_base_c1_50, list[1])
                SkinManager.getInstance().setColor(R.color.qd_base_c10, list[2])
                SkinManager.getInstance().setColor(R.color.qd_base_c10_50, list[3])
                SkinManager.getInstance().setColor(R.color.qd_base_c8, list[4])
                SkinManager.getInstance().setColor(R.color.qd_base_c3, list[5])
                SkinManager.getInstance().setColor(R.color.qd_base_c4, list[6])
                SkinManager.getInstance().setColor(R.color.qd_base_c5, list[7])
                SkinManager.getInstance().setColor(R.color.qd_base_c6, list[8])
                SkinManager.getInstance().setColor(R.color.qd_base_c7, list[9])
                SkinManager.getInstance().setColor(R.color.qd_base_c1_10, list[10])
                SkinManager.getInstance().setColor(R.color.qd_base_c8_10, list[11])
                SkinManager.getInstance().refresh()

                // 通知皮肤变更
                notifySkinChanged(list)
            } else {
                // Blanking the saved list makes the next isSameConfig call return false, so a
                // later complete config is always applied.
                MmkvHelper.putString("com.taldabex.owner_APP_CONFIG_FILE", "com.taldabex.owner_key_skin_config_app", "")
                resetSkin()
            }
        }

        /**
         * Returns true only when a saved list exists and equals the list built from config, entry
         * by entry and in order; an empty saved string gives false. A saved list that differs only
         * in the font color at index 4 counts as changed.
         */
        private fun isSameConfig(config: SkinConfig): Boolean {
            val value = MmkvHelper.getString("com.taldabex.owner_APP_CONFIG_FILE", "com.taldabex.owner_key_skin_config_app", "")
            var same = false
            if (value.isNotEmpty()) {
                val saved = JSON.parseArray(value, String::class.java)
                val current = buildColorList(config)
                if (saved.size >= 11) {
                    LogUtils.i(
                        TAG,
                        saved[0] + "---" + current[0],
                        saved[1] + "---" + current[1],
                        saved[2] + "---" + current[2],
                        saved[3] + "---" + current[3],
                        saved[4] + "---" + current[4],
                        saved[5] + "---" + current[5],
                        saved[6] + "---" + current[6],
                        saved[7] + "---" + current[7],
                        saved[8] + "---" + current[8],
                        saved[9] + "---" + current[9],
                        saved[10] + "---" + current[10]
                    )
                }
                same = saved == current
            }
            return same
        }

        /**
         * A null list, an empty list or any empty entry counts as empty, so a config missing even
         * one sub color resets the skin rather than applying part of a palette.
         */
        private fun isConfigEmpty(colors: MutableList<String>?): Boolean {
            if (colors == null || colors.isEmpty()) {
                return true
            }
            for (i in colors.indices) {
                if (colors[i].isEmpty()) {
                    return true
                }
            }
            return false
        }

        /**
         * Expects mainColor to hold two comma-separated colors, each starting with #, and subColor
         * to be a JSON object. Each variant drops the leading # and puts an alpha byte in front.
         * For example mainColor "#FF6600,#0099CC" yields "#33FF6600" at index 1, "#330099CC" at
         * index 3 and "#1AFF6600" at index 10.
         */
        private fun buildColorList(config: SkinConfig): MutableList<String> {
            // 主色后两位颜色各生成 20%（#33）与 10%（#1A）透明度的变体
            val color = config.mainColor.split(",").toTypedArray()

            var secondAt20 = color[1].substring(1)
            secondAt20 = "#33$secondAt20"

            val mainAt20 = "#33" + color[0].substring(1)
            var mainAt10 = color[0].substring(1)
            mainAt10 = "#1A$mainAt10"
            val fontAt10 = "#1A" + config.fontColor.substring(1)

            val subColor = JSON.parseObject(config.subColor, SubColor::class.java)

            val list = ArrayList<String>(13)
            list.add(color[0])
            list.add(mainAt20)
            list.add(color[1])
            list.add(secondAt20)
            list.add(config.fontColor)
            list.add(subColor.p3)
            list.add(subColor.p5)
            list.add(subColor.p6)
            list.add(subColor.p8)
            list.add(subColor.p15)
            list.add(mainAt10)
            list.add(fontAt10)
            return list
        }

        private fun areAllNotEmpty(
            first: String,
            second: String,
            third: String,
            fourth: String,
            fifth: String,
            sixth: String,
            seventh: String,
            eighth: String
        ): Boolean {
            return first.isNotEmpty() && second.isNotEmpty() && third.isNotEmpty() && fourth.isNotEmpty() &&
                    fifth.isNotEmpty() && sixth.isNotEmpty() && seventh.isNotEmpty() && eighth.isNotEmpty()
        }

        /**
         * The two resource hooks run before true is posted on SKIN_CHANGE, so observers get the
         * event only after both return.
         */
        private fun notifySkinChanged(list: MutableList<String>) {
            refreshSkinResources()
            prepareSkinResources()
            LiveBus.getInstance().getChannel(EventNames.SKIN_CHANGE, Boolean::class.java).setValue(true)
        }

        /**
         * 准备皮肤资源
         */
        private fun prepareSkinResources() {
        }

        /**
         * 刷新皮肤资源
         */
        private fun refreshSkinResources() {
        }

        /**
         * applySkinConfig also calls this when the fetched config is incomplete; refresh comes
         * last, as it does after the colors are set.
         */
        fun resetSkin() {
            SkinManager.getInstance().clear()
            SkinManager.getInstance().reset()
            SkinManager.getInstance().refresh()
        }

    /**
     * Log tag for the LogUtils calls in this object.
     */
    const val TAG: String = "AppServiceConfig"

    /**
     * Returns at once: the request and any skin change run inside the launched coroutine, so they
     * last only as long as scope. A failure result leaves the current skin and the saved list as
     * they were.
     */
    fun loadSkinConfig(scope: CoroutineScope) {
        scope.launch {
            val result = QdMainServiceCreator.qdApiService.getSkinConfig()
            when (result) {
                is ApiResult.Success<*> -> {
                    applySkinConfig(result.data as SkinConfig)
                }

                is ApiResult.Failure -> {

                }
                else -> {}
            }
        }
    }
}
