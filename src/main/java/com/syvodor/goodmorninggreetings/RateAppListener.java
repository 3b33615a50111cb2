/*
 * Dialog button handler that opens the app's store listing. It tries marketUrl first, falls back
 * to playStoreUrl when MainActivity.startRatingIntent reports failure, and shows a toast if both
 * fail.
 */
package com.syvodor.goodmorninggreetings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RateAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(AppConstants.marketUrl));
        // The same Intent object is reused; only its data URI changes before the second attempt.
        if (!activity.startRatingIntent(intent)) {
            intent.setData(Uri.parse(AppConstants.playStoreUrl));
            if (!activity.startRatingIntent(intent)) {
                Toast.makeText(
                        activity.getBaseContext(),
                        "Could not open Android market, please install the market app.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
