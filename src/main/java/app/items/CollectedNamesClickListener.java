/*
 * Click handler for the ButtonHolder's collectedButton in MultiTypeAdapter: it sends action "2"
 * with type "3" and no position. Nothing is sent while the adapter's listener is null.
 */
package app.items;

import android.view.View;

import app.auth.ThrottledClickListener;
import app.callback.ActionCallback;

import java.util.HashMap;

public final class CollectedNamesClickListener extends ThrottledClickListener {
	public final MultiTypeAdapter owner;

	public CollectedNamesClickListener(MultiTypeAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onThrottledClick(View view) {
		ActionCallback actionCallback = this.owner.listener;
		if (actionCallback != null) {
			HashMap hashMap = new HashMap();
			hashMap.put("action", "2");
			hashMap.put("type", "3");
			actionCallback.onAction(hashMap);

		}
	}
}
