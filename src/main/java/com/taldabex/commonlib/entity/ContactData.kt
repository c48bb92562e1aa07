/*
 * Pairs a non-null contact name with its non-null value.
 */
package com.taldabex.commonlib.entity

data class ContactData (val name:String, val value:String)
