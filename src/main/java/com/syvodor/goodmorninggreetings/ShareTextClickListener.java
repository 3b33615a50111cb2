/*
 * Click handler for one text row: it passes the string at its stored position in the adapter's
 * texts to shareText.
 */
package com.syvodor.goodmorninggreetings;

import android.view.View;

class ShareTextClickListener implements View.OnClickListener {
    final TextListAdapter owner;
    final int position;

    ShareTextClickListener(TextListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.shareText(owner.texts.get(position));
    }
}
