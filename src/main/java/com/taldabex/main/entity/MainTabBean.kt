package com.taldabex.main.entity

/**
 * @desc 主框架接口返回数据实体
 */
data class MainTabBean(
    val tabItemList: MutableList<TabItem>
)
