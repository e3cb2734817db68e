package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

/**
 * The like button of a name row: sends action "2" with the position captured at bind time, as
 * CollectClickListener does for collect.
 */
public final class LikeClickListener extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final int position;

	public LikeClickListener(NameListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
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
