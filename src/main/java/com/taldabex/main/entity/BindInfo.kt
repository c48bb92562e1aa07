/*
 * Holds two nullable counts, one for houses and one for parking, as one immutable value.
 */
package com.taldabex.main.entity

data class BindInfo(val houseCount: Int?, val parkingCount: Int?)
