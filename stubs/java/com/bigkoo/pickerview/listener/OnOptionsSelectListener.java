// Stand-in for the Android-PickerView library (not served by any registry here): receives the
// indexes chosen in an OptionsPickerView when its submit button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 index in the first column
     * @param options2 index in the second column (within the list of the chosen first item)
     * @param options3 always 0: only two columns are shown
     * @param v        the submit button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
