package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

/**
 * Sends action "3" with the bound position whenever the listener is set. Unlike
 * MenuRowClickListener, it does not check the holder type.
 */
public final class ShareClickListener extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final int position;

	public ShareClickListener(NameListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback = this.owner.listener;
		if (actionCallback != null) {
			HashMap hashMap = ActionMaps.of("action", "3");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
