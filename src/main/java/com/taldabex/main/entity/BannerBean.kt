/*
 * Wraps a nullable, mutable list of banner items as a HomeBaseBean subtype.
 */
package com.taldabex.main.entity

data class BannerBean(
    var contents: ArrayList<BannerItemBean>?
):HomeBaseBean()
