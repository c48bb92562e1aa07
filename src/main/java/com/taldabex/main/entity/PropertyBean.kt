/*
 * Wraps a nullable, mutable list of CommunityParent entries as a HomeBaseBean.
 */
package com.taldabex.main.entity

import com.taldabex.commonlib.bean.CommunityParent

data class PropertyBean(val list: ArrayList<CommunityParent>?) : HomeBaseBean()
