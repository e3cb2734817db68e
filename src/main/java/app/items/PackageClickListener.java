/*
 * Reports a tap on a package row to the package adapter's listener as a string map holding
 * "action" set to "1" and "position_sub" set to the row position as text. No map is built while
 * the listener is null.
 */
package app.items;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;

import java.util.HashMap;

public final class PackageClickListener extends ThrottledClickListener {

    public final PackageAdapter adapter;
    public final int position;

    public PackageClickListener(PackageAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onThrottledClick(@NonNull View v) {

        if (adapter.listener != null) {

            HashMap<String, String> hash = ActionMaps.of("action", "1");
            hash.put("position_sub", String.valueOf(position));

            adapter.listener.onAction(hash);
        }
    }
}
