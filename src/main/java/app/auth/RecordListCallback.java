/*
 * Parses a paged record reply and passes the result to a RequestCallback on the UI thread. After a
 * full parse it queues PageResultTask with both page values and the list. A JSONException queues
 * ParseErrorRunnable instead, and a request error queues ErrorCallbackRunner. If activity or
 * callback is null, nothing is delivered on any path.
 */
package app.auth;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of records and delivers it on the UI thread through PageResultTask.
 */
public final class RecordListCallback implements app.callback.JsonCallback  {
    public final Activity activity;
    /**
     * Stored as the general RequestCallback although the constructor takes
     * LCRecordActivity.RecordLoadCallback, so that type must be a RequestCallback.
     */
    public final app.callback.RequestCallback callback;

    public RecordListCallback(Activity activity, LCRecordActivity.RecordLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (activity == null || callback == null) {
            return;
        }
        // A missing key, whether in the page fields or in any record, drops the whole page and
        // reports ParseErrorRunnable instead.
        try {
            JSONObject data = response.getJSONObject("data");
            // Page values are kept as strings and passed on unparsed; getString turns a numeric
            // JSON value such as 3 into "3".
            String lastPage = data.getString("lastPage");
            String currentPage = data.getString("currentPage");
            JSONArray list = data.getJSONArray("data");
            // The list is built in full before delivery, so the callback never receives a partial
            // page.
            ArrayList<app.model.RecordItem> recordList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                app.model.RecordItem record = new app.model.RecordItem();
                record.surname = json.getString("surname");
                record.name = json.getString("name");
                // getInt accepts a number or a numeric string such as "1"; any other value throws
                // and drops the page.
                record.gender = json.getInt("gender");
                record.length = json.getInt("len");
                record.zi = json.getString("zi");
                record.ziPosition = json.getInt("zi_position");
                record.birthday = json.getInt("birthday");
                record.gender = json.getInt("gender");
                // the row's title: the full name of an analysis, the surname of a naming
                record.title = record.surname + record.name;
                recordList.add(record);
            }
            app.callback.RequestCallback currentCallback = this.callback;
            activity.runOnUiThread(new PageResultTask(lastPage, currentPage, recordList, currentCallback, 0));
        } catch (JSONException e) {
            if (activity != null && callback != null) {
                activity.runOnUiThread(new ParseErrorRunnable(callback, e, 2));
                return;
            }
            return;
        }
    }

    @Override
    public final void onError(String message) {
        if (activity == null || callback == null) {
            return;
        }
        activity.runOnUiThread(new ErrorCallbackRunner(callback, message, 0));
    }
}
