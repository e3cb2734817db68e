package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

/**
 * Sends action "3" with the bound position whenever the listener is set. Unlike
 * ActionThreeItemClick, it does not check the holder type.
 */
public final class ActionThreePositionClick extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final int position;

	public ActionThreePositionClick(NameListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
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
