package core;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.ParseErrorRunnable;
import app.auth.MessageRunnable;
import app.auth.NameListParser;
import app.auth.PageResultTask;
import app.callback.RequestCallback;
import app.callback.JsonCallback;
import app.model.NameInfo;
import app.ui.listener.NameListCollectsPageCallback;

/**
 * Parses one page of the collected names and hands it on the UI thread to the callback as a map
 * with lastPage, currentPage and data (the names). Each name is read as the name list reads it,
 * plus the gender and birthday it was collected with. A missing key drops the whole page.
 */
public final class CollectListCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    public CollectListCallback(LCNameListActivity activity, NameListCollectsPageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (activity == null || callback == null) {
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            String lastPage = data.getString("lastPage");
            String currentPage = data.getString("currentPage");
            JSONArray list = data.getJSONArray("data");
            ArrayList<NameInfo> charts = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject chartObj = list.getJSONObject(i);
                JSONArray attrArray = chartObj.getJSONArray("attr");
                NameInfo chart = new NameInfo();
                chart.surname = chartObj.getString("surname");
                chart.name = chartObj.getString("name");
                chart.fullName = chartObj.getString("full_name");
                chart.score = chartObj.getString("score");
                chart.level = chartObj.getString("level");
                chart.liked = chartObj.getBoolean("like_status");
                chart.collected = chartObj.getBoolean("collection_status");
                chart.gender = chartObj.getInt("gender");
                chart.birthday = chartObj.getString("birthday");
                ArrayList<NameInfo.CharInfo> infos = new ArrayList<>();
                for (int j = 0; j < attrArray.length(); j++) {
                    infos.add(NameListParser.charInfo(attrArray.getJSONObject(j)));
                }
                chart.chars = infos;
                charts.add(chart);
            }
            activity.runOnUiThread(new PageResultTask(lastPage, currentPage, charts, callback, 1));
        } catch (JSONException e) {
            // Mode 1 calls onFailure without touching the loading dialog.
            activity.runOnUiThread(new ParseErrorRunnable(callback, e, 1));
        }
    }

    @Override
    public final void onError(String message) {
        if (activity == null || callback == null) {
            return;
        }
        // Mode 1 only calls onFailure. The message is not passed on.
        activity.runOnUiThread(new MessageRunnable(callback, message, 1));
    }
}
