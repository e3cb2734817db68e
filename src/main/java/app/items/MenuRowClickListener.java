/*
 * Row click handler for MultiTypeAdapter: it sends action "3" with the bound position. It does so
 * only when the holder it was built with is an ImageTitleHolder and the adapter has a listener, so
 * clicks on the VipHolder or ButtonHolder rows do nothing.
 */
package app.items;

import android.view.View;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import app.base.BaseViewHolder;

import java.util.HashMap;

public final class MenuRowClickListener extends ThrottledClickListener {
	public final MultiTypeAdapter owner;
	public final BaseViewHolder holder;
	public final int position;

	public MenuRowClickListener(MultiTypeAdapter owner, BaseViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback;
		if ((this.holder instanceof MultiTypeAdapter.ImageTitleHolder) && (actionCallback = this.owner.listener) != null) {
			HashMap hashMap = ActionMaps.of("action", "3");
			hashMap.put("position", "" + this.position);
			actionCallback.onAction(hashMap);
		}
	}
}
