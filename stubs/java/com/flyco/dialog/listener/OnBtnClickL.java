// Replaces the dialog library's button click listener (com.flyco.dialog.listener.OnBtnClickL).
package com.flyco.dialog.listener;

/**
 * Called when one dialog button is clicked.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
