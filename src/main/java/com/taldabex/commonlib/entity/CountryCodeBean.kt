/*
 * Holds a country code and name with a check flag; leaving check out needs named arguments.
 */
package com.taldabex.commonlib.entity

class CountryCodeBean(var check:Boolean = false,countryCode:String,countryName:String) {
    var countryCode: String = countryCode
    var countryName: String = countryName
}
