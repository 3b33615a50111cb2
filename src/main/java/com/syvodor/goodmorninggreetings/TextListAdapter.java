/*
 * Backs a list view with a list of strings, inflating one row per quote and binding that row's
 * copy and share buttons. Each button's listener holds the row position and calls back into this
 * adapter's copyText or shareText, which do the work against the system clipboard or a send
 * chooser. The list is held by reference, and count, item and row all index into it directly.
 */
package com.syvodor.goodmorninggreetings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the quotes, each row with a copy and a share control.
 */
public class TextListAdapter extends BaseAdapter {
	final ArrayList<String> texts;
	final Context context;

	public TextListAdapter(ArrayList<String> texts, Context context) {
		this.texts = texts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id stays tied to a quote only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered; the text and both listeners are set again on
		// every call, so a reused row never keeps an older position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_quote, parent, false);
		}
		((TextView) convertView.findViewById(R.id.quote_text)).setText(texts.get(position));
		convertView.findViewById(R.id.copy_button).setOnClickListener(new CopyTextClickListener(this, position));
		convertView.findViewById(R.id.share_button).setOnClickListener(new ShareTextClickListener(this, position));
		return convertView;
	}

	/**
	 * Puts the text on the system clipboard as a plain-text clip labelled "quote", replacing
	 * whatever clip was there.
	 */
	void copyText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("quote", text));
	}

	/**
	 * Sends the text as text/plain inside a chooser, so the user picks the receiving app each
	 * time.
	 */
	void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}
}
