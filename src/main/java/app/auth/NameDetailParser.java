/*
 * Parses a detail response into a list of MasterInfo records and hands the list to the stored
 * callback on the activity's UI thread. onSuccess first reads the shared "urgent" value and the
 * "style" strings. It then builds one MasterInfo for each "list" element, filling in its tags,
 * details, comments and packages, and posts a ValueActionRunnable carrying the finished list. A
 * JSONException anywhere aborts the whole parse, so no partial list is sent and a
 * ParseErrorRunnable goes out instead. onError forwards the transport message through a
 * MessageRunnable.
 */
package app.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.task.ValueActionRunnable;
import app.model.MasterInfo;
import app.model.CategoryItem;
import app.callback.RequestCallback;
import app.callback.JsonCallback;
import app.ui.handler.CoverFlowFragment.MasterListCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the detail response into MasterInfo entries, one per element of "list", and posts them
 * to the callback on the UI thread. Nothing is delivered if the activity or the callback is null.
 */
public final class NameDetailParser implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    /**
     * Stores both arguments unchanged and validates neither, so a null only shows up later as a
     * silent return from onSuccess or onError.
     */
    public NameDetailParser(FragmentActivity activity, MasterListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Copies the fields into locals so the null checks and the later posts use the same
        // references.
        final RequestCallback currentCallback = callback;
        final Activity currentActivity = activity;
        if (currentActivity == null || currentCallback == null) {
            return;
        }
        try {
            // Each getter throws JSONException if its key is absent or of the wrong type, which
            // jumps to the catch below; "data", "urgent", "style" and "list" are all required.
            JSONObject data = response.getJSONObject("data");
            double urgent = data.getDouble("urgent");
            JSONArray styleArr = data.getJSONArray("style");
            JSONArray dataArr = data.getJSONArray("list");
            // styleList is built once and the same instance is assigned to every MasterInfo, so
            // changing one state's styles changes them all.
            ArrayList<CategoryItem> styleList = new ArrayList<>();
            ArrayList<MasterInfo> stateList = new ArrayList<>();
            for (int i = 0; i < styleArr.length(); i++) {
                CategoryItem item = new CategoryItem();
                item.title = styleArr.getString(i);
                styleList.add(item);
            }
            int i = 0;
            // Each "list" element becomes one MasterInfo, in response order; an empty "list" still
            // posts an empty stateList.
            while (i < dataArr.length()) {
                JSONObject entry = dataArr.getJSONObject(i);
                JSONArray tagsArr = entry.getJSONArray("tags");
                JSONArray detailsArr = entry.getJSONArray("details");
                JSONArray commentsArr = entry.getJSONArray("selected_comment");
                JSONArray packageArr = entry.getJSONArray("package");
                ArrayList<CategoryItem> tags = new ArrayList<>();
                ArrayList<CategoryItem> details = new ArrayList<>();
                ArrayList<MasterInfo.CommentItem> comments = new ArrayList<>();
                ArrayList<MasterInfo.PackageItem> pkgs = new ArrayList<>();
                MasterInfo state = new MasterInfo();
                state.styles = styleList;
                state.dsId = entry.getString("ds_id");
                // urgent is the single top-level value, copied into every entry.
                state.urgent = urgent;
                // Shown over the first package's price and in the order's description.
                state.title = entry.getString("title");
                state.name = entry.getString("name");
                // name_num is read but not stored, so a missing or non-integer value still fails
                // the whole parse.
                entry.getInt("name_num");
                state.star = entry.getInt("star");
                state.icon = entry.getString("icon");
                state.img = entry.getString("img");
                state.commentNum = entry.getInt("comment_num");
                state.employmentTime = entry.getString("employment_time");
                state.characteristic = entry.getString("characteristic");
                for (int j = 0; j < tagsArr.length(); j++) {
                    CategoryItem tag = new CategoryItem();
                    tag.title = tagsArr.getString(j);
                    tags.add(tag);
                }
                state.tags = tags;
                for (int k = 0; k < detailsArr.length(); k++) {
                    CategoryItem detail = new CategoryItem();
                    detail.detail = detailsArr.getString(k);
                    details.add(detail);
                }
                // The empty CategoryItem is inserted at index 0 after the loop, so details has one
                // more item than the array: three detail strings give four items, the first one
                // blank.
                details.add(0, new CategoryItem());
                state.details = details;
                for (int j = 0; j < commentsArr.length(); j++) {
                    JSONObject commentObj = commentsArr.getJSONObject(j);
                    MasterInfo.CommentItem comment = new MasterInfo.CommentItem();
                    comment.nickname = commentObj.getString("nickname");
                    comment.icon = commentObj.getString("icon");
                    comment.content = commentObj.getString("content");
                    // created_at must be an integer; a bad value on any single comment discards
                    // every entry, not just this one.
                    comment.createdAt = commentObj.getInt("created_at");
                    comments.add(comment);
                }
                state.comments = comments;
                for (int p = 0; p < packageArr.length(); p++) {
                    JSONObject pkgObj = packageArr.getJSONObject(p);
                    JSONArray featArr = pkgObj.getJSONArray("describe");
                    ArrayList<CategoryItem> feats = new ArrayList<>();
                    MasterInfo.PackageItem pkg = new MasterInfo.PackageItem();
                    pkg.packageId = pkgObj.getString("package_id");
                    pkg.title = pkgObj.getString("title");
                    // avoid_taboos_num is checked the same way as name_num and then dropped.
                    pkgObj.getInt("avoid_taboos_num");
                    pkg.price = pkgObj.getDouble("price");
                    for (int m = 0; m < featArr.length(); m++) {
                        JSONObject featObj = featArr.getJSONObject(m);
                        CategoryItem feat = new CategoryItem();
                        feat.title = featObj.getString("title");
                        // Each describe entry keeps its "title" as the item's title and puts its
                        // "icon" string in the detail field.
                        feat.detail = featObj.getString("icon");
                        feats.add(feat);
                    }
                    // Only the first package is marked selected, and its price becomes the
                    // state's price. If "package" is empty, no package is recommended and
                    // state.price is left unset.
                    if (p == 0) pkg.selected = true;
                    pkg.describes = feats;
                    pkgs.add(pkg);
                    // Reads "price" again rather than using pkg.price; for p == 0 both hold the
                    // same number.
                    if (p == 0) state.price = pkgObj.getDouble("price");
                }
                state.options = pkgs;
                stateList.add(state);
                i++;
            }
            // Runs only after every entry has parsed, so the callback receives either the full
            // list or, through the catch, an error.
            currentActivity.runOnUiThread(new ValueActionRunnable(currentCallback, 4, stateList));
            return;
        } catch (JSONException e) {
            if (currentActivity != null && currentCallback != null) {
                // The exception is posted with the value 0, and every entry built so far is
                // discarded.
                currentActivity.runOnUiThread(new ParseErrorRunnable(currentCallback, e, 0));
            }
        }
    }

    @Override
    public void onError(String message) {
        final Activity currentActivity = activity;
        if (currentActivity == null) return;
        final RequestCallback currentCallback = callback;
        if (currentCallback == null) return;
        // Passes the message on unchanged; like onSuccess, it returns silently if either reference
        // is null.
        currentActivity.runOnUiThread(new MessageRunnable(currentCallback, message, 0));
    }
}
