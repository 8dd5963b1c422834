// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a single-column option picker in a list dialog that calls back with the choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
