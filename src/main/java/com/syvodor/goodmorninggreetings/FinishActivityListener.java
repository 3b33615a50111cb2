/*
 * Dialog button handler that finishes the given MainActivity, whichever button index it is
 * attached to.
 */
package com.syvodor.goodmorninggreetings;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
