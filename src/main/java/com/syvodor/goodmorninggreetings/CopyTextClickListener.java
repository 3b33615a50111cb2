/*
 * Click handler for one text row: it copies the string at its stored position in the adapter's
 * texts through the adapter's copyText and logs it.
 */
package com.syvodor.goodmorninggreetings;

import android.util.Log;
import android.view.View;

class CopyTextClickListener implements View.OnClickListener {
    final TextListAdapter owner;
    final int position;

    CopyTextClickListener(TextListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.copyText(owner.context, owner.texts.get(position));
        Log.d("devuser", "text copied:" + owner.texts.get(position));
    }
}
