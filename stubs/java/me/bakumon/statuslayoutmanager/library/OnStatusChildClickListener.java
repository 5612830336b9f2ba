// Stand-in for the StatusLayoutManager library (not served by any registry here): the click
// callbacks of the click views in the empty and error layouts.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    /** The empty layout's click view (setEmptyClickViewID, or the default empty button) was tapped. */
    void onEmptyChildClick(View view);

    /** The error layout's click view (setErrorClickViewID, or the default retry button) was tapped. */
    void onErrorChildClick(View view);

    /** A click view of a custom layout was tapped. */
    void onCustomerChildClick(View view);
}
