package app.auth;

import android.app.Activity;

import app.model.NameInfo;
import app.callback.Callback2;
import app.callback.JsonCallback;
import app.ui.listener.NameListLoadMoreCallback;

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
    public final Callback2 callback;

    public NameListParser(Activity activity, NameListLoadMoreCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        final Callback2 captured = callback;
        final Activity captured2 = activity;
        // With no activity there is no UI thread to post to, and with no callback there is no
        // receiver. In either case the response is dropped silently.
        if (captured2 == null || captured == null) {
            return;
        }
        // A missing or mistyped required field anywhere aborts the whole page. No partial chart
        // list is posted, only the error task.
        try {
            JSONObject dataObj = jsonObject.getJSONObject("data");
            String next = dataObj.getString("next");
            JSONArray list = dataObj.getJSONArray("list");
            boolean vipInfo = dataObj.getBoolean("vip_info");
            JSONObject paymentObj = dataObj.getJSONObject("payment");
            ArrayList<NameInfo> charts = new ArrayList<>();
            int i = 0;
            while (i < list.length()) {
                JSONObject chartObj = list.getJSONObject(i);
                JSONArray attrArray = chartObj.getJSONArray("attr");
                // A chart whose "attr" array is empty gets an empty character list, not null.
                ArrayList<NameInfo.CharInfo> infos = new ArrayList<>();
                NameInfo chart = new NameInfo();
                chart.surname = chartObj.getString("surname");
                chart.name = chartObj.getString("name");
                chart.fullName = chartObj.getString("full_name");
                chart.score = chartObj.getString("score");
                chart.level = chartObj.getString("level");
                // Read but not stored; a missing value still fails the parse.
                chartObj.getString("star");
                chart.liked = chartObj.getBoolean("like_status");
                chart.collected = chartObj.getBoolean("collection_status");
                int j = 0;
                while (j < attrArray.length()) {
                    JSONObject attrObj = attrArray.getJSONObject(j);
                    NameInfo.CharInfo ci = charInfo(attrObj);
                    infos.add(ci);
                    j++;
                }
                chart.chars = infos;
                charts.add(chart);
                i++;
            }
            NameInfo.NameScores scores = new NameInfo.NameScores();
            // "path" is required, but every payment figure below is optional. An absent or
            // non-numeric figure leaves its field unset by this parser. "gs" and "bs" are looked
            // up again for each key, so a missing object skips both of its fields.
            JSONArray pathArr = paymentObj.getJSONArray("path");
            int[] pathInts = new int[pathArr.length()];
            for (int k = 0; k < pathArr.length(); k++) {
                pathInts[k] = pathArr.getInt(k);
            }
            scores.path = pathInts;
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
            captured2.runOnUiThread(new NameListUpdateTask(next, vipInfo, scores, charts, captured));
            return;
        } catch (JSONException e) {
            e.getMessage();
            if (captured2 != null && captured != null) {
                captured2.runOnUiThread(new ErrorRunnable(captured, e, 3));
            }
        }
    }

    @Override
    public void onError(String message) {
        final Activity captured = activity;
        if (captured == null) return;
        final Callback2 captured2 = callback;
        if (captured2 == null) return;
        captured.runOnUiThread(new MessageRunnable(captured2, message, 4));
    }

    /**
     * One character of a chart's "attr" array, as the name list and the collected names read it.
     */
    public static NameInfo.CharInfo charInfo(JSONObject attrObj) throws JSONException {
        NameInfo.CharInfo ci = new NameInfo.CharInfo();
        ci.word = attrObj.getString("zi");
        ci.pinyin = attrObj.getString("pinyin");
        ci.property = attrObj.getString("five_elements");
        ci.info = attrObj.getString("info");
        ci.surnameStroke = attrObj.getString("surname_stroke");
        ci.simplifiedStroke = attrObj.getString("simplified_stroke");
        ci.prosody = attrObj.getString("prosody");
        ci.structure = attrObj.getString("structure");
        return ci;
    }
}
