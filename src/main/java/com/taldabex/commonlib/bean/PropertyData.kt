/*
 * A named ArrayList of PropertyDataItem entries, usable where one type is needed.
 */
package com.taldabex.commonlib.bean

import java.util.ArrayList

class PropertyData : ArrayList<PropertyDataItem>()
