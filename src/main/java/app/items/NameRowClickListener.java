/*
 * Row click handler for NameListAdapter: it sends action "1" with the position fixed at bind time.
 * It does so only when its holder is a NameItemViewHolder and the adapter's listener is set; other
 * holder types ignore the click.
 */
package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import app.base.BaseViewHolder;

import java.util.HashMap;

public final class NameRowClickListener extends ThrottledClickListener {
	public final NameListAdapter owner;
	public final BaseViewHolder holder;
	public final int position;

	public NameRowClickListener(NameListAdapter owner, BaseViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback;
		if ((this.holder instanceof NameListAdapter.NameItemViewHolder) && (actionCallback = this.owner.listener) != null) {
			HashMap hashMap = ActionMaps.of("action", "1");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
