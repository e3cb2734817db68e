/*
 * Click handler for a NameListAdapter row that sends action "5" with its fixed position when the
 * adapter's listener is set. It implements View.OnClickListener directly instead of extending
 * ThrottledClickListener.
 */
package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.callback.ActionCallback;

import java.util.HashMap;

public final class MoreRowClickListener implements View.OnClickListener {
	public final NameListAdapter owner;
	public final int position;

	public MoreRowClickListener(NameListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ActionCallback actionCallback = this.owner.listener;
		if (actionCallback != null) {
			HashMap hashMap = ActionMaps.of("action", "5");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
