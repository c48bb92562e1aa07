// Stand-in for Android-PickerView (its wheelview part, com.contrarywind): the item text interface of the wheels.
package com.contrarywind.interfaces;

/** An item a picker wheel shows by this text. */
public interface IPickerViewData {
    String getPickerViewText();
}
