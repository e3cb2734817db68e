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
import app.base.FilterListAdapter;
import app.callback.ActionCallback;
import callback.RecordListener;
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
    FilterListAdapter.DialogCallback,
    ActionCallback,
    OnRefreshListener {

    public final int type;
    public final Object target;

    public MultiCallbackHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAction(Serializable map) {
        switch (type) {
            case 4:
                final LCLaunchActivity activity3 = (LCLaunchActivity)target;
                // "action" must be present and an Integer, since a null value throws on unboxing.
                // Values other than 1 and 2 do nothing.
                int action = (Integer)((Map)map).get("action");
                if(action == 1) {
                    activity3.agreeView.post(new ActionRunnable(8, activity3));
                } else if(action == 2) {
                    // The agreement flag is written with commit(), which is synchronous, so it is
                    // stored before the next step is posted.
                    SharedPreferences preferences = activity3.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("lc_agree", true);
                    editor.commit();
                    activity3.agreeView.post(new ActionRunnable2(12, activity3));
                }
                break;
            case 5:
                final LCMWriteActivity activity5 = (LCMWriteActivity)target;
                Map<String, Object> dataMap = (Map<String, Object>)map;
                int actionNum = ActionMaps.getInt(dataMap, "action");
                int position = ActionMaps.getInt(dataMap, "position");
                ArrayList<FormField> models = activity5.items;
                int urgentRow = activity5.urgentRow;

                if (actionNum == 1) {
                    // Action 1 is a single choice: clear every option, select one, and mirror it
                    // into selectedIndex. The price text then uses the fee flag, which is item
                    // urgentRow at selection 1.
                    activity5.adapter.hideKeyboard();
                    // position_sub is parsed from its string form, so an Integer or a String value
                    // both work. A missing key throws.
                    int subPosition = Integer.parseInt(dataMap.get("position_sub").toString());
                    for (int i = 0; i < models.get(position).categories.size(); i++) {
                        models.get(position).categories.get(i).selected = false;
                    }
                    models.get(position).categories.get(subPosition).selected = true;
                    models.get(position).selectedIndex = subPosition;
                    activity5.adapter.notifyItemChanged(position);
                    activity5.priceText.setText(
                        activity5.master.getPriceText(subPosition, models.get(urgentRow).selectedIndex == 1)
                    );
                } else if (actionNum == 2) {
                    // Actions 2 and 3 set or clear the hint of item 6, but only when the event
                    // comes from item 3.
                    if (position == 3) {
                        models.get(6).hint = activity5.getString(R.string.text_196);
                        activity5.adapter.notifyItemChanged(6);
                    }
                } else if (actionNum == 3) {
                    if (position == 3) {
                        models.get(6).hint = "";
                        activity5.adapter.notifyItemChanged(6);
                    }
                } else if (actionNum == 4) {
                    activity5.alertView.toggle();
                } else if (actionNum == 5) {
                    activity5.styleView.toggle();
                } else if (actionNum == 6) {
                    // Action 6 opens a date picker starting at birthTime. The chosen value goes to
                    // MWriteValueCallback along with the position.
                    CardDatePickerDialog dataPickerDialog = new CardDatePickerDialog
                        .Builder(activity5)
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setWrapSelectorWheel(false)
                        .setDefaultTime(activity5.birthTime)
                        .setBackGroundModel(2)
                        .setThemeColor(activity5.getColor(R.color.c_171717))
                        .setOnCancel(activity5.getString(R.string.text_44), new ActionMaps())
                        .setOnChoose(
                            activity5.getString(R.string.text_45),
                            new MWriteValueCallback(activity5, position)
                        )
                        .build();
                    dataPickerDialog.show();
                } else if (actionNum == 7) {
                    // Action 7 flips between 0 and 1, and any value other than 1 becomes 1. The
                    // price is then recomputed for each selected option. With none selected, the
                    // price text stays as it was.
                    if(models.get(position).selectedIndex == 1) {
                        models.get(position).selectedIndex = 0;
                    }else {
                        models.get(position).selectedIndex = 1;
                    }
                    activity5.adapter.notifyItemChanged(position);
                    for(int i = 0; i < activity5.master.options.size(); i++) {
                        if(activity5.master.options.get(i).selected) {
                            activity5.priceText.setText(
                                activity5.master.getPriceText(i, models.get(urgentRow).selectedIndex == 1)
                            );
                        }
                    }
                }
                break;
            case 6:
                final LCPaymentActivity activity6 = (LCPaymentActivity)target;
                // Here the payload is the clicked row index as an Integer, not a Map.
                int selectedPosition = (Integer)map;
                ArrayList<PayInfo> itemList = activity6.paymentItems;
                for(int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).selected = false;
                }
                itemList.get(selectedPosition).selected = true;
                activity6.payAdapter.notifyDataSetChanged();
                // Row 1 sets payType 2 and row 2 sets payType 1. Any other row leaves payType
                // unchanged.
                if(selectedPosition == 1) {
                    activity6.orderModel.paymentMethod = 2;
                }else if(selectedPosition == 2) {
                    activity6.orderModel.paymentMethod = 1;
                }
                break;
            default:
                // The default branch sends the tapped item to LCMNActivity as JSON under the
                // "model" extra.
                final CoverFlowFragment view7 = (CoverFlowFragment)target;
                int modelPosition = (Integer)map;
                Context context = view7.getHostContext();
                MasterInfo model = view7.items.get(modelPosition);
                Intent intent = new Intent(context, LCMNActivity.class);
                intent.putExtra("model", new Gson().toJson(model));
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // type is ignored here, and target must be a RecordListener.
        final RecordListener listener = (RecordListener)target;
        listener.onRefresh();
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (type) {
            case 3:
                final LCDesActivity activity3 = (LCDesActivity)target;
                // Position 0 opens nothing.
                if (position != 0) {
                    activity3.lnView.setFlowingYear(activity3.dataHolder.flowingYear.get(position));
                    activity3.lnView.toggle();
                }
                break;
            case 7:
                final LCRecordActivity activity7 = (LCRecordActivity)target;

                // recordType 1 fills the first set of AppConfig fields and sends
                // LC_BROADCAST_FRAGMENT_1. Any other value fills the second set and sends
                // LC_BROADCAST_FRAGMENT_2. The fields are written before the intent is handed on.
                if(activity7.recordType == 1) {
                    AppConfig.getInstance().name1 = activity7.records.get(position).surname;
                    AppConfig.getInstance().type1 = activity7.records.get(position).gender;
                    AppConfig.getInstance().option1 = activity7.records.get(position).length;
                    AppConfig.getInstance().option2 = activity7.records.get(position).zi;
                    AppConfig.getInstance().option3 = activity7.records.get(position).ziPosition;
                    AppConfig.getInstance().time1 = AppUtils.formatTime(activity7.records.get(position).birthday);
                    AppConfig.getInstance().timeText1 = AppUtils.formatTimeText(activity7, activity7.records.get(position).birthday);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager
                        .getInstance(activity7)
                        .sendBroadcast(new Intent("LC_BROADCAST_FRAGMENT_1"));
                }else {
                    AppConfig.getInstance().name2 = activity7.records.get(position).surname;
                    AppConfig.getInstance().type2 = activity7.records.get(position).gender;
                    AppConfig.getInstance().extra2 = activity7.records.get(position).name;
                    AppConfig.getInstance().time2 = AppUtils.formatTime(activity7.records.get(position).birthday);
                    AppConfig.getInstance().timeText2 = AppUtils.formatTimeText(activity7, activity7.records.get(position).birthday);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager
                        .getInstance(activity7)
                        .sendBroadcast(new Intent("LC_BROADCAST_FRAGMENT_2"));
                }
                activity7.finish();
                break;
            case 10:
                final LCFilterPop1View view10 = (LCFilterPop1View)target;
                if(view10.lcClickCallBack != null) {
                    Map<String, String> map1 = new HashMap<>();
                    // The keys carry anchorX under "type" and anchorY under "action". All values
                    // are strings, so receivers must parse them.
                    map1.put("type", "" + view10.anchorX);
                    map1.put("action", "" + view10.anchorY);
                    map1.put("position", "" + position);
                    view10.lcClickCallBack.onAction((Serializable) map1);
                }
                break;
            case 11:
                final LCMNStyleView view11 = (LCMNStyleView)target;
                // At most five styles can be selected. At the limit, break leaves the switch
                // without a redraw, and the toast appears only when activity is set. Deselecting
                // is always allowed.
                if(!view11.styles.get(position).selected) {
                    // At most five styles may be selected at once
                    int count = 0;
                    for(int i = 0; i < view11.styles.size(); i++) {
                        if(view11.styles.get(i).selected) {
                            count++;
                        }
                    }
                    if(count >= 5) {
                       if(view11.activity != null) {
                           AppUtils.showToast(view11.activity, view11.getContext().getString(R.string.text_200));
                       }
                       break;
                    }
                    view11.styles.get(position).selected = true;
                }else {
                    view11.styles.get(position).selected = false;
                }
                view11.adapter.notifyItemChanged(position);
                break;
            case 12:
                final LCNLFilter1View view12 = (LCNLFilter1View)target;
                ArrayList<CategoryItem> categoryItems = view12.firstWordFilters;
                int posX = position;
                // Positions 3 and 4 hand the whole item to their own popups. Every other position
                // lists the item's children.
                if(posX == 3) {
                    CategoryItem childModel = categoryItems.get(posX);
                    view12.pop2View1.setLcTitleModel(childModel);
                    view12.pop2View1.show(posX);
                }else if(posX == 4) {
                    CategoryItem childModel = categoryItems.get(posX);
                    view12.pop3View1.setLcTitleModel(childModel);
                    view12.pop3View1.show(posX);
                }else {
                    view12.pop1View.setLcTitleModels(categoryItems.get(posX).options);
                    view12.pop1View.setLcBg(
                        DrawableUtils.getDrawable(
                            view12.getContext(),
                            R.drawable.lc_view_filter_pop_bg
                        )
                    );

                    // Show the popup just below the clicked item, relative to this view
                    int[] viewLocation = new int[2];
                    int[] selfLocation = new int[2];
                    v.getLocationOnScreen(viewLocation);
                    view12.getLocationOnScreen(selfLocation);
                    // y is the clicked item's bottom relative to this view's top, plus 10dp.
                    // Example: item top 400, height 48, view top 300, 10dp as 30px gives 400 + 48
                    // - 300 + 30 = 178. x stays the raw screen x.
                    view12.pop1View.toggle(
                        viewLocation[0],
                        viewLocation[1] + v.getHeight() - selfLocation[1] + AppUtils.dpToPx(view12.getContext(), 10), 1, posX
                    );
                }
                break;
            default:
                final LCNLFilter2View view13 = (LCNLFilter2View)target;
                int posY = position;
                ArrayList<CategoryItem> item1 = view13.elementItems;
                // Each item toggles on its own, with no limit on how many are selected.
                boolean isSelected = item1.get(posY).selected;
                item1.get(posY).selected = !isSelected;
                view13.elementAdapter.notifyItemChanged(posY);
                break;
        }
    }

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        Activity activity = (Activity)target;
        // The loading dialog is dismissed for every result code.
        LoadingDialog.getInstance().dismiss();
        // Code 1000 only resets the checkbox value to false.
        if(code == 1000) {
            OneKeyLoginManager.getInstance().setCheckBoxValue(false);
        }else {
            if(activity != null) {
                AppState instance = AppState.getInstance();
                // When loaded, open LCFastLoginActivity. Otherwise show the "message" field of the
                // result JSON, or the fallback string when result is not JSON or has no "message".
                if (instance.loaded) {
                    Intent intent = new Intent(activity, LCFastLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    String message = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        message = object.getString("message");
                    }catch (JSONException e) {
                        message = activity.getString(R.string.text_414);
                    }
                    AppUtils.showToast(activity, message);
                }
            }
        }
    }
}
