package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

/**
 * The like button of a name row: sends action "2" with the position captured at bind time, as
 * ActionFourPositionClick does for collect.
 */
public final class ActionTwoPositionClick extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final int position;

	public ActionTwoPositionClick(NameListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback = this.owner.listener;
		if (actionCallback != null) {
			HashMap hashMap = ActionMaps.of("action", "2");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
