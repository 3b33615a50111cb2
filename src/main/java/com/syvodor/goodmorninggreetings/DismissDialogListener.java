/*
 * Dialog button handler whose onClick does nothing, so a click leaves any closing to the dialog
 * itself.
 */
package com.syvodor.goodmorninggreetings;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
