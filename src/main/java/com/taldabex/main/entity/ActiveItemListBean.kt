/*
 * Wraps a nullable ActiveItem list so it can be passed as a HomeBaseBean.
 */
package com.taldabex.main.entity

import java.util.ArrayList

data class ActiveItemListBean (val list: ArrayList<ActiveItem>?): HomeBaseBean()
