// Stand-in for Android-PickerView (com.contrarywind): an item of a picker wheel, shown as its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
