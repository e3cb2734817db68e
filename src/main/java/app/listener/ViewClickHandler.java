package app.listener;

import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLBuy3View;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import app.auth.AppUtils;
import app.auth.Navigator;
import app.model.FormField;
import app.model.PayInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One click listener shared by several screens. type picks the branch, and target must be of the
 * class that branch casts to, or onClick throws ClassCastException. Any type outside 1 to 9 takes
 * the default branch, which expects an LCVIPView.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                final LCMWriteActivity activity = (LCMWriteActivity)target;
                final ArrayList<FormField> nameModels = activity.items;

                // Mark every required field that is still empty
                boolean isCommit = true;
                // A required two-button field counts as empty when selectedIndex is 0. Any
                // other required field counts as empty when its trimmed text is empty. This loop
                // only sets empty and never clears it.
                for (int i = 0; i < nameModels.size(); i++) {
                    if(nameModels.get(i).required) {
                        if(nameModels.get(i).inputMode == 2) {
                            if(nameModels.get(i).selectedIndex == 0) {
                                nameModels.get(i).empty = true;
                                isCommit = false;
                            }
                        }else {
                            if(nameModels.get(i).getValue().trim().toString().length() == 0) {
                                nameModels.get(i).empty = true;
                                isCommit = false;
                            }
                        }
                    }
                }

                // Redraw the whole list so every flagged field shows its error, then scroll to the
                // top.
                if(!isCommit) {
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(0);
                }

                if(isCommit) {
                    String gender;
                    // Fields are read by fixed list position: 1 surname, 2 gender, 3 date type, 4
                    // birthday, 6 extra, and 8, 10 and 12 free text. Reordering the form items
                    // breaks this mapping.
                    if(nameModels.get(2).selectedIndex == 1) {
                        gender = activity.getString(R.string.text_87);
                    }else {
                        gender = activity.getString(R.string.text_88);
                    }

                    PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                    orderInfo.surname = nameModels.get(1).getValue();
                    orderInfo.gender = nameModels.get(2).selectedIndex;
                    // 4-1 is just index 3, and 2+6, 2+8 and 2+10 are indices 8, 10 and 12.
                    orderInfo.len = nameModels.get(4-1).selectedIndex;
                    orderInfo.birthday = nameModels.get(4).getValue();
                    // Item 6 text is kept only when item 3 has selection 2. Otherwise zi is
                    // the empty string.
                    orderInfo.zi = nameModels.get(4-1).selectedIndex == 2 ? nameModels.get(6).getValue() : "";
                    orderInfo.ziPosition = nameModels.get(6).selectedIndex;
                    orderInfo.custom = nameModels.get(2+6).getValue();
                    orderInfo.styles = nameModels.get(2+8).getValue();
                    orderInfo.avoidTaboos = nameModels.get(2+10).getValue();
                    orderInfo.dsId = activity.master.dsId;
                    // packageRow and urgentRow are used here as item positions, not counts. The
                    // selected index of item packageRow picks the option.
                    orderInfo.packageId = activity.master.options.get(nameModels.get(activity.packageRow).selectedIndex).packageId;
                    orderInfo.isUrgent = nameModels.get(activity.urgentRow).selectedIndex;
                    orderInfo.description = nameModels.get(1).getValue()+" "+gender+" "+nameModels.get(4).getValue()+"\n"+activity.master.title+activity.getString(R.string.text_349);
                    // When more than one option is selected, the last one sets price. When none is
                    // selected, price is not set here. With item urgentRow at selection 1 the
                    // extra fee is added, for example 29.9 + 10.0 = 39.9.
                    for(int i = 0; i < activity.master.options.size(); i++) {
                        if(activity.master.options.get(i).selected) {
                            boolean isShowFare = nameModels.get(activity.urgentRow).selectedIndex == 1;
                            if (activity.master.options != null && activity.master.options.size() > i) {
                                if(isShowFare) {
                                    orderInfo.price = activity.master.urgent+activity.master.options.get(i).price;
                                }else {
                                    orderInfo.price = activity.master.options.get(i).price;
                                }
                            } else {
                                orderInfo.price = 0.0;
                            }
                        }
                    }
                    Navigator.openPayment(activity, 3, 0, 0, "", orderInfo);
                }
                break;
            case 2:
                LCPaymentActivity activity2 = (LCPaymentActivity)target;
                activity2.finish();
                break;
            case 3:
                LCPaymentResultActivity activity3 = (LCPaymentResultActivity)target;
                String code1 = activity3.qrUrl;
                String code2 = activity3.wxAccount;
                // The QR screen must read the same "qr_url" and "wx_account" keys.
                Intent CodeIntent = new Intent(activity3, LCQrCodeActivity.class);
                CodeIntent.putExtra("qr_url", code1);
                CodeIntent.putExtra("wx_account", code2);
                activity3.startActivity(CodeIntent);
                break;
            case 4:
                final LCProtocolActivity activity4 = (LCProtocolActivity)target;
                // Hide the keyboard before finishing so it does not stay open over the screen
                // underneath.
                AppUtils.hideKeyboard(activity4);
                activity4.finish();
                break;
            case 5:
                final LCAgreeView view5 = (LCAgreeView)target;
                // The callback is optional. The action is stored as a boxed Integer, so receivers
                // that cast it to Integer work.
                if(view5.lcClickCallBack != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("action", 1);
                    view5.lcClickCallBack.onAction((Serializable) map);
                }
                break;
            case 6:
                final LCAlertView view6 = (LCAlertView)target;
                view6.toggle();
                break;
            case 7:
                final LCMNStyleView view7 = (LCMNStyleView)target;
                view7.toggle();
                break;
            case 8:
                final LCNLBuy3View view8 = (LCNLBuy3View)target;
                view8.toggleVisibility();
                break;
            case 9:
                final LCNameLNView view9 = (LCNameLNView)target;
                view9.toggle();
                break;
            default:
                final LCVIPView vipView = (LCVIPView)target;
                Navigator.openVip(1, vipView.gender, vipView.getContext(), vipView.surname, vipView.date);
                break;
        }
    }
}
