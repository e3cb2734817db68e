/*
 * Turns callbacks from list adapters, custom views, a pull-to-refresh layout and a one-key login
 * SDK into changes on the screen object held in target. The Serializable given to onAction has a
 * different real type per branch: a Map for types 4 and 5, and an Integer index for type 6 and the
 * default branch. Many branches first change flags or indexes on target's model objects and then
 * ask an adapter to redraw the affected rows, so the model is always updated before the notify
 * call. Other branches start activities, write AppConfig or SharedPreferences, or send a local
 * broadcast and finish.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;


import com.google.gson.Gson;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.OpenLoginAuthListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.ActionRunnable;
import app.task.ActionRunnable2;
import app.util.ActionMaps;
import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.ui.handler.CoverFlowFragment;
import app.ui.listener.MWriteValueCallback;
import app.base.BaseListAdapter;
import app.callback.ActionCallback;
import callback.ListRefreshListener;
import event.ItemCallback;
import app.model.MasterInfo;
import app.model.CategoryItem;
import app.model.FormField;
import app.model.PayInfo;
import app.util.DrawableUtils;

/**
 * One object serving five callback interfaces. onAction and onItemClick branch on type, while
 * onRefresh and getOpenLoginAuthStatus ignore type and always cast target. Either way, target must
 * match the branch's cast.
 */
public final class MultiCallbackHandler implements
    ItemCallback,
    OpenLoginAuthListener,
    BaseListAdapter.ItemClickCallback,
    ActionCallback,
    OnRefreshListener {

    /**
     * Fixed at construction, so one instance always takes the same branch of onAction and
     * onItemClick.
     */
    public final int type;
    /**
     * Held as Object and cast anew in each callback, so a wrong target is not caught here but
     * throws ClassCastException when the callback first fires.
     */
    public final Object target;

    public MultiCallbackHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAction(Serializable map) {
        switch (type) {
            case 4:
                final LCLaunchActivity launchActivity = (LCLaunchActivity)target;
                // A missing "action" key unboxes null and throws NullPointerException. Values
                // other than 1 and 2 do nothing. ViewClickHandler type 5 builds such a map with
                // action 1.
                int action = (Integer)((Map)map).get("action");
                if(action == 1) {
                    // Posting to agreeView's queue runs the runnable on the UI thread after this
                    // callback returns.
                    launchActivity.agreeView.post(new ActionRunnable(8, launchActivity));
                } else if(action == 2) {
                    SharedPreferences preferences = launchActivity.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("lc_agree", true);
                    // commit writes synchronously, so the agreement flag is stored before the
                    // runnable below is posted.
                    editor.commit();
                    launchActivity.agreeView.post(new ActionRunnable2(12, launchActivity));
                }
                break;
            case 5:
                final LCMWriteActivity writeActivity = (LCMWriteActivity)target;
                Map<String, Object> actionMap = (Map<String, Object>)map;
                int actionNum = ActionMaps.getInt(actionMap, "action");
                int position = ActionMaps.getInt(actionMap, "position");
                ArrayList<FormField> fields = writeActivity.items;
                // urgentRow is a row index. That row's selectedIndex 1 turns on the urgent fee in
                // every price shown here.
                int urgentRow = writeActivity.urgentRow;

                if (actionNum == 1) {
                    // Action 1 is a single choice: clear every option, select one, and mirror it
                    // into selectedIndex. The price text then uses the fee flag, which is item
                    // urgentRow at selection 1.
                    writeActivity.adapter.hideKeyboard();
                    // Going through toString accepts any stored type, but a missing key throws
                    // NullPointerException and non-numeric text throws NumberFormatException.
                    int subPosition = Integer.parseInt(actionMap.get("position_sub").toString());
                    for (int i = 0; i < fields.get(position).categories.size(); i++) {
                        fields.get(position).categories.get(i).selected = false;
                    }
                    fields.get(position).categories.get(subPosition).selected = true;
                    fields.get(position).selectedIndex = subPosition;
                    writeActivity.adapter.notifyItemChanged(position);
                    // subPosition is used directly as the option index. For example, choosing
                    // option 2 while the urgent row has selection 1 shows getPriceText(2, true).
                    writeActivity.priceText.setText(
                        writeActivity.master.getPriceText(subPosition, fields.get(urgentRow).selectedIndex == 1)
                    );
                } else if (actionNum == 2) {
                    // Actions 2 and 3 act only on row 3, and both update row 6: one sets its hint
                    // from a string resource, and the other clears it. Only row 6 is redrawn.
                    if (position == 3) {
                        fields.get(6).hint = writeActivity.getString(R.string.text_196);
                        writeActivity.adapter.notifyItemChanged(6);
                    }
                } else if (actionNum == 3) {
                    if (position == 3) {
                        fields.get(6).hint = "";
                        writeActivity.adapter.notifyItemChanged(6);
                    }
                } else if (actionNum == 4) {
                    writeActivity.alertView.toggle();
                } else if (actionNum == 5) {
                    writeActivity.styleView.toggle();
                } else if (actionNum == 6) {
                    // Action 6 opens a date picker starting at birthTime. The chosen value goes to
                    // MWriteValueCallback along with the position.
                    CardDatePickerDialog datePickerDialog = new CardDatePickerDialog
                        .Builder(writeActivity)
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setWrapSelectorWheel(false)
                        .setDefaultTime(writeActivity.birthTime)
                        .setBackGroundModel(2)
                        .setThemeColor(writeActivity.getColor(R.color.c_171717))
                        .setOnCancel(writeActivity.getString(R.string.text_44), new ActionMaps())
                        .setOnChoose(
                            writeActivity.getString(R.string.text_45),
                            new MWriteValueCallback(writeActivity, position)
                        )
                        .build();
                    // The dialog is not kept in a field, so nothing here can dismiss it later.
                    datePickerDialog.show();
                } else if (actionNum == 7) {
                    // Action 7 is a two-state toggle. Selection 1 becomes 0, and any other value,
                    // 2 included, becomes 1.
                    if(fields.get(position).selectedIndex == 1) {
                        fields.get(position).selectedIndex = 0;
                    }else {
                        fields.get(position).selectedIndex = 1;
                    }
                    writeActivity.adapter.notifyItemChanged(position);
                    // The price is recomputed from whichever option is selected in master.options,
                    // not from the tapped row. If several are selected the last one wins, and if
                    // none is selected the text keeps its old value.
                    for(int i = 0; i < writeActivity.master.options.size(); i++) {
                        if(writeActivity.master.options.get(i).selected) {
                            writeActivity.priceText.setText(
                                writeActivity.master.getPriceText(i, fields.get(urgentRow).selectedIndex == 1)
                            );
                        }
                    }
                }
                break;
            case 6:
                final LCPaymentActivity paymentActivity = (LCPaymentActivity)target;
                // Here map is a bare Integer. Every item is cleared before one is marked, so
                // exactly one stays selected, and an index out of range throws before the adapter
                // is notified.
                int selectedPosition = (Integer)map;
                ArrayList<PayInfo> itemList = paymentActivity.paymentItems;
                for(int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).selected = false;
                }
                itemList.get(selectedPosition).selected = true;
                paymentActivity.payAdapter.notifyDataSetChanged();
                // Item 1 maps to paymentMethod 2 and item 2 to 1. Item 0 or any other index
                // changes the highlight but leaves paymentMethod as it was.
                if(selectedPosition == 1) {
                    paymentActivity.orderModel.paymentMethod = 2;
                }else if(selectedPosition == 2) {
                    paymentActivity.orderModel.paymentMethod = 1;
                }
                break;
            default:
                final CoverFlowFragment fragment = (CoverFlowFragment)target;
                // The index selects the fragment's item, which is serialized with Gson into the
                // "model" extra, so the receiving screen must parse JSON rather than read a
                // Serializable.
                int modelPosition = (Integer)map;
                Context context = fragment.getHostContext();
                MasterInfo state = fragment.items.get(modelPosition);
                Intent intent = new Intent(context, LCMNActivity.class);
                intent.putExtra("model", new Gson().toJson(state));
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // type is ignored here, and target must be a ListRefreshListener.
        final ListRefreshListener listener = (ListRefreshListener)target;
        // The RefreshLayout argument is dropped, so the listener gets no handle to the layout that
        // started the refresh.
        listener.onRefresh();
    }

    @Override
    public void onItemClick(View v, int position) {
        // v is only read in case 12, where its screen position places a popup.
        switch (type) {
            case 3:
                final LCDesActivity desActivity = (LCDesActivity)target;
                // Row 0 is ignored. Other rows index flowingYear by the same position, so that
                // list has to line up with the adapter rows, row 0 included.
                if (position != 0) {
                    desActivity.lnView.setFlowingYear(desActivity.dataHolder.flowingYear.get(position));
                    desActivity.lnView.toggle();
                }
                break;
            case 7:
                final LCRecordActivity recordActivity = (LCRecordActivity)target;

                // recordType 1 copies the tapped record into the naming fields of AppConfig and
                // broadcasts the first action. Any other value fills the analysis fields and
                // broadcasts the second action. In both cases the birthday is stored twice, once
                // through formatTime and once through formatTimeText.
                if(recordActivity.recordType == 1) {
                    AppConfig.getInstance().namingRecordSurname = recordActivity.records.get(position).surname;
                    AppConfig.getInstance().namingRecordGender = recordActivity.records.get(position).gender;
                    AppConfig.getInstance().namingRecordLength = recordActivity.records.get(position).length;
                    AppConfig.getInstance().namingRecordZi = recordActivity.records.get(position).zi;
                    AppConfig.getInstance().namingRecordZiPosition = recordActivity.records.get(position).ziPosition;
                    AppConfig.getInstance().namingRecordBirthday = AppUtils.formatTime(recordActivity.records.get(position).birthday);
                    AppConfig.getInstance().namingRecordBirthdayInfo = AppUtils.formatTimeText(recordActivity, recordActivity.records.get(position).birthday);
                    // AppConfig is written before the broadcast is sent, so any receiver that runs
                    // after it can already read the new values.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager
                        .getInstance(recordActivity)
                        .sendBroadcast(new Intent("LC_BROADCAST_FRAGMENT_1"));
                }else {
                    AppConfig.getInstance().analysisRecordSurname = recordActivity.records.get(position).surname;
                    AppConfig.getInstance().analysisRecordGender = recordActivity.records.get(position).gender;
                    AppConfig.getInstance().analysisRecordName = recordActivity.records.get(position).name;
                    AppConfig.getInstance().analysisRecordBirthday = AppUtils.formatTime(recordActivity.records.get(position).birthday);
                    AppConfig.getInstance().analysisRecordBirthdayInfo = AppUtils.formatTimeText(recordActivity, recordActivity.records.get(position).birthday);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager
                        .getInstance(recordActivity)
                        .sendBroadcast(new Intent("LC_BROADCAST_FRAGMENT_2"));
                }
                // The screen closes in both branches, right after the broadcast is sent.
                recordActivity.finish();
                break;
            case 10:
                final LCFilterPop1View filterPopView = (LCFilterPop1View)target;
                // With no callback set, the tap is dropped. Each value is sent as a String,
                // anchorX under "type" and anchorY under "action", so a reader must parse them
                // rather than cast them to Integer.
                if(filterPopView.lcClickCallBack != null) {
                    Map<String, String> actionMap = new HashMap<>();
                    actionMap.put("type", "" + filterPopView.anchorX);
                    actionMap.put("action", "" + filterPopView.anchorY);
                    actionMap.put("position", "" + position);
                    filterPopView.lcClickCallBack.onAction((Serializable) actionMap);
                }
                break;
            case 11:
                final LCMNStyleView styleView = (LCMNStyleView)target;
                // At most five styles can be selected. At the limit, break leaves the switch
                // without a redraw, and the toast appears only when activity is set. Deselecting
                // is always allowed.
                if(!styleView.styles.get(position).selected) {
                    // At most five styles may be selected at once
                    int count = 0;
                    // All selected entries are counted. For example, with five selected, tapping a
                    // sixth gives count 5 and leaves it unselected.
                    for(int i = 0; i < styleView.styles.size(); i++) {
                        if(styleView.styles.get(i).selected) {
                            count++;
                        }
                    }
                    if(count >= 5) {
                       if(styleView.activity != null) {
                           AppUtils.showToast(styleView.activity, styleView.getContext().getString(R.string.text_200));
                       }
                       break;
                    }
                    styleView.styles.get(position).selected = true;
                }else {
                    styleView.styles.get(position).selected = false;
                }
                // Only the tapped row is redrawn, which is enough because the other rows' flags
                // did not change.
                styleView.adapter.notifyItemChanged(position);
                break;
            case 12:
                final LCNLFilter1View filter1View = (LCNLFilter1View)target;
                ArrayList<CategoryItem> categoryItems = filter1View.firstWordFilters;
                int filterIndex = position;
                // Items 3 and 4 each open their own popup, given the item and its index. Every
                // other index loads that item's options into pop1View and places it under the
                // tapped view.
                if(filterIndex == 3) {
                    CategoryItem filterItem = categoryItems.get(filterIndex);
                    filter1View.pop2View1.setLcTitleModel(filterItem);
                    filter1View.pop2View1.show(filterIndex);
                }else if(filterIndex == 4) {
                    CategoryItem filterItem = categoryItems.get(filterIndex);
                    filter1View.pop3View1.setLcTitleModel(filterItem);
                    filter1View.pop3View1.show(filterIndex);
                }else {
                    filter1View.pop1View.setLcTitleModels(categoryItems.get(filterIndex).options);
                    filter1View.pop1View.setLcBg(
                        DrawableUtils.getDrawable(
                            filter1View.getContext(),
                            R.drawable.lc_view_filter_pop_bg
                        )
                    );

                    // Show the popup just below the clicked item, relative to this view
                    int[] viewLocation = new int[2];
                    // Traced: item top 400 px, height 60, this view's top 300, and 10 dp as 30 px
                    // give y = 400 + 60 - 300 + 30 = 190. x stays the item's raw screen x.
                    int[] selfLocation = new int[2];
                    v.getLocationOnScreen(viewLocation);
                    filter1View.getLocationOnScreen(selfLocation);
                    filter1View.pop1View.toggle(
                        viewLocation[0],
                        viewLocation[1] + v.getHeight() - selfLocation[1] + AppUtils.dpToPx(filter1View.getContext(), 10), 1, filterIndex
                    );
                }
                break;
            default:
                final LCNLFilter2View filter2View = (LCNLFilter2View)target;
                int itemIndex = position;
                ArrayList<CategoryItem> filterItems = filter2View.elementItems;
                // Selection is flipped with no limit on how many are selected, unlike case 11.
                boolean isSelected = filterItems.get(itemIndex).selected;
                filterItems.get(itemIndex).selected = !isSelected;
                filter2View.elementAdapter.notifyItemChanged(itemIndex);
                break;
        }
    }

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        // Casting null succeeds, so the null check below is the only guard.
        Activity activity = (Activity)target;
        // The loading dialog is dismissed for every code before any branch runs.
        LoadingDialog.getInstance().dismiss();
        if(code == 1000) {
            // Code 1000 only resets the SDK checkbox and shows nothing else.
            OneKeyLoginManager.getInstance().setCheckBoxValue(false);
        }else {
            if(activity != null) {
                AppState appState = AppState.getInstance();
                // When fastLoginEnabled, open LCFastLoginActivity. Otherwise show the "message" field of the
                // result JSON, or the fallback string when result is not JSON or has no "message".
                if (appState.fastLoginEnabled) {
                    Intent intent = new Intent(activity, LCFastLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    String message = "";
                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing "message" key also throws JSONException, so it falls back to
                        // the resource string in the same way as text that is not JSON.
                        message = json.getString("message");
                    }catch (JSONException e) {
                        message = activity.getString(R.string.text_414);
                    }
                    AppUtils.showToast(activity, message);
                }
            }
        }
    }
}
