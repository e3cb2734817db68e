/*
 * Parses one page of name results together with its payment block and delivers them to the stored
 * callback on the UI thread. onSuccess reads the required "next" marker, "vip_info" flag, "list"
 * and "payment" keys. It builds one NameInfo for each list element, with that element's characters
 * parsed by charInfo, and then fills a NameScores from payment, where only "path" is required. A
 * NameListUpdateTask carries all four results to the callback, and a JSONException from any
 * required key posts a ParseErrorRunnable instead. onError forwards the message through a
 * MessageRunnable.
 */
package app.auth;

import android.app.Activity;

import app.model.NameInfo;
import app.callback.RequestCallback;
import app.callback.JsonCallback;
import app.ui.listener.NameListNamesPageCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one page of name charts from a JSON response into NameInfo objects. The result goes to
 * the callback on the UI thread. If the activity or the callback is null, nothing is delivered at
 * all.
 */
public final class NameListParser implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    /**
     * Both fields are final, so the null guards in onSuccess and onError reflect only what was
     * passed here.
     */
    public NameListParser(Activity activity, NameListNamesPageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        final RequestCallback currentCallback = callback;
        final Activity currentActivity = activity;
        if (currentActivity == null || currentCallback == null) {
            return;
        }
        try {
            // These four top-level reads are required; if any one is absent or mistyped, the catch
            // below posts an error and no page is delivered.
            JSONObject data = response.getJSONObject("data");
            String next = data.getString("next");
            JSONArray list = data.getJSONArray("list");
            boolean vipInfo = data.getBoolean("vip_info");
            JSONObject paymentObj = data.getJSONObject("payment");
            ArrayList<NameInfo> charts = new ArrayList<>();
            int i = 0;
            // One NameInfo for each "list" element, kept in response order; an empty list yields
            // an empty charts list that is still delivered.
            while (i < list.length()) {
                JSONObject chartObj = list.getJSONObject(i);
                JSONArray attrArray = chartObj.getJSONArray("attr");
                ArrayList<NameInfo.CharInfo> infos = new ArrayList<>();
                NameInfo chart = new NameInfo();
                chart.surname = chartObj.getString("surname");
                chart.name = chartObj.getString("name");
                chart.fullName = chartObj.getString("full_name");
                chart.score = chartObj.getString("score");
                chart.level = chartObj.getString("level");
                // Read but not stored; a missing value still fails the parse.
                chartObj.getString("star");
                // like_status and collection_status must be booleans; a bad value on any chart
                // aborts the whole page.
                chart.liked = chartObj.getBoolean("like_status");
                chart.collected = chartObj.getBoolean("collection_status");
                int j = 0;
                while (j < attrArray.length()) {
                    JSONObject attrObj = attrArray.getJSONObject(j);
                    // charInfo throws rather than skipping, so a required key missing from one
                    // attr object aborts the whole page.
                    NameInfo.CharInfo info = charInfo(attrObj);
                    infos.add(info);
                    j++;
                }
                chart.chars = infos;
                charts.add(chart);
                i++;
            }
            NameInfo.NameScores scores = new NameInfo.NameScores();
            // path is the only required payment key: an array [1, 3] becomes int[]{1, 3}, and a
            // missing path aborts the page even after every chart has parsed.
            JSONArray pathArr = paymentObj.getJSONArray("path");
            int[] pathInts = new int[pathArr.length()];
            for (int k = 0; k < pathArr.length(); k++) {
                pathInts[k] = pathArr.getInt(k);
            }
            scores.path = pathInts;
            // Each price is optional and wrapped on its own, so a missing "gs" object skips
            // gsPrice1 and gsPrice2 while the later fields are still read; skipped fields keep
            // whatever NameScores sets them to.
            try { scores.gsPrice1 = paymentObj.getJSONObject("gs").getDouble("1"); } catch (JSONException ignored) {}
            try { scores.gsPrice2 = paymentObj.getJSONObject("gs").getDouble("2"); } catch (JSONException ignored) {}
            try { scores.bsPrice1 = paymentObj.getJSONObject("bs").getDouble("1"); } catch (JSONException ignored) {}
            try { scores.bsPrice2 = paymentObj.getJSONObject("bs").getDouble("2"); } catch (JSONException ignored) {}
            try { scores.all = paymentObj.getDouble("all"); } catch (JSONException ignored) {}
            try { scores.allPrice = paymentObj.getDouble("all_price"); } catch (JSONException ignored) {}
            try { scores.lockAllPrice = paymentObj.getDouble("lock_all"); } catch (JSONException ignored) {}
            try { scores.lockPrice = paymentObj.getDouble("lock_price"); } catch (JSONException ignored) {}
            try { scores.lockTotal = paymentObj.getDouble("lock_total"); } catch (JSONException ignored) {}
            // Only delivery is posted to the UI thread. The parsing above runs on whatever thread
            // called onSuccess.
            currentActivity.runOnUiThread(new NameListUpdateTask(next, vipInfo, scores, charts, currentCallback));
            return;
        } catch (JSONException e) {
            if (currentActivity != null && currentCallback != null) {
                // The error is posted with the value 3, unlike the 4 in onError, and any charts
                // already built are dropped.
                currentActivity.runOnUiThread(new ParseErrorRunnable(currentCallback, e, 3));
            }
        }
    }

    @Override
    public void onError(String message) {
        final Activity currentActivity = activity;
        if (currentActivity == null) return;
        final RequestCallback currentCallback = callback;
        if (currentCallback == null) return;
        currentActivity.runOnUiThread(new MessageRunnable(currentCallback, message, 4));
    }

    /**
     * One character of a chart's "attr" array, as the name list and the collected names read it.
     */
    public static NameInfo.CharInfo charInfo(JSONObject attrObj) throws JSONException {
        NameInfo.CharInfo info = new NameInfo.CharInfo();
        info.word = attrObj.getString("zi");
        info.pinyin = attrObj.getString("pinyin");
        info.property = attrObj.getString("five_elements");
        info.info = attrObj.getString("info");
        info.surnameStroke = attrObj.getString("surname_stroke");
        info.simplifiedStroke = attrObj.getString("simplified_stroke");
        info.prosody = attrObj.getString("prosody");
        info.structure = attrObj.getString("structure");
        return info;
    }
}
