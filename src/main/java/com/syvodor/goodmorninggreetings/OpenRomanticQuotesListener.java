/*
 * On click, starts the RomanticQuotes activity from HomeActivity with an explicit intent that
 * carries no extras.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Intent;
import android.view.View;

class OpenRomanticQuotesListener implements View.OnClickListener {
	OpenRomanticQuotesListener(HomeActivity activity) {
		this.activity = activity;
	}

	final HomeActivity activity;

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, RomanticQuotes.class);
		activity.startActivity(i);
	}
}
