/*
 * Wraps a nullable list of Community records in one field.
 */
package com.taldabex.commonlib.entity

import java.util.ArrayList

data class CommunityInfoRes(var records:ArrayList<Community>?)
