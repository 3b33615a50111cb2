/*
 * Grid item click handler that opens FullImage and passes the clicked position as the "id" extra,
 * which FullImage uses as the pager's starting page.
 */
package com.syvodor.goodmorninggreetings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OpenFullImageListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    OpenFullImageListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent myIntent = new Intent(activity.getApplicationContext(), FullImage.class);
        myIntent.putExtra("id", position);
        activity.startActivity(myIntent);
    }
}
