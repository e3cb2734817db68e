/*
 * Click handler for a NameListAdapter row: when the adapter's listener is set, it sends an action
 * map with action "4" and the position fixed at construction; with no listener the click does
 * nothing.
 */
package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

public final class CollectClickListener extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final int position;

	public CollectClickListener(NameListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback = this.owner.listener;
		if (actionCallback != null) {
			HashMap hashMap = ActionMaps.of("action", "4");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
