// Stand-in for Android-PickerView, which no registry serves (see stubs/ in the README).
package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData: an option object that gives the text the
 * picker shows for it (other objects show their toString()).
 */
public interface IPickerViewData {
    String getPickerViewText();
}
