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
                final ArrayList<FormField> fields = activity.items;

                // Mark every required field that is still empty
                boolean allFilled = true;
                // A required two-button field counts as empty when selectedIndex is 0. Any
                // other required field counts as empty when its trimmed text is empty. This loop
                // only sets empty and never clears it.
                for (int i = 0; i < fields.size(); i++) {
                    if(fields.get(i).required) {
                        if(fields.get(i).inputMode == 2) {
                            if(fields.get(i).selectedIndex == 0) {
                                fields.get(i).empty = true;
                                allFilled = false;
                            }
                        }else {
                            if(fields.get(i).getValue().trim().toString().length() == 0) {
                                fields.get(i).empty = true;
                                allFilled = false;
                            }
                        }
                    }
                }

                // Redraw the whole list so every flagged field shows its error, then scroll to the
                // top.
                if(!allFilled) {
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(0);
                }

                if(allFilled) {
                    String gender;
                    // Fields are read by fixed list position: 1 surname, 2 gender, 3 date type, 4
                    // birthday, 6 extra, and 8, 10 and 12 free text. Reordering the form items
                    // breaks this mapping.
                    if(fields.get(2).selectedIndex == 1) {
                        gender = activity.getString(R.string.text_87);
                    }else {
                        gender = activity.getString(R.string.text_88);
                    }

                    PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                    orderInfo.surname = fields.get(1).getValue();
                    orderInfo.gender = fields.get(2).selectedIndex;
                    // 4-1 is just index 3, and 2+6, 2+8 and 2+10 are indices 8, 10 and 12.
                    orderInfo.len = fields.get(4-1).selectedIndex;
                    orderInfo.birthday = fields.get(4).getValue();
                    // Item 6 text is kept only when item 3 has selection 2. Otherwise zi is
                    // the empty string.
                    orderInfo.zi = fields.get(4-1).selectedIndex == 2 ? fields.get(6).getValue() : "";
                    orderInfo.ziPosition = fields.get(6).selectedIndex;
                    orderInfo.custom = fields.get(2+6).getValue();
                    orderInfo.styles = fields.get(2+8).getValue();
                    orderInfo.avoidTaboos = fields.get(2+10).getValue();
                    orderInfo.dsId = activity.master.dsId;
                    // packageRow and urgentRow are used here as item positions, not counts. The
                    // selected index of item packageRow picks the option.
                    orderInfo.packageId = activity.master.options.get(fields.get(activity.packageRow).selectedIndex).packageId;
                    orderInfo.isUrgent = fields.get(activity.urgentRow).selectedIndex;
                    orderInfo.description = fields.get(1).getValue()+" "+gender+" "+fields.get(4).getValue()+"\n"+activity.master.title+activity.getString(R.string.text_349);
                    // When more than one option is selected, the last one sets price. When none is
                    // selected, price is not set here. With item urgentRow at selection 1 the
                    // extra fee is added, for example 29.9 + 10.0 = 39.9.
                    for(int i = 0; i < activity.master.options.size(); i++) {
                        if(activity.master.options.get(i).selected) {
                            boolean urgent = fields.get(activity.urgentRow).selectedIndex == 1;
                            if (activity.master.options != null && activity.master.options.size() > i) {
                                if(urgent) {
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
                LCPaymentActivity paymentActivity = (LCPaymentActivity)target;
                paymentActivity.finish();
                break;
            case 3:
                LCPaymentResultActivity resultActivity = (LCPaymentResultActivity)target;
                String qrUrl = resultActivity.qrUrl;
                String wxAccount = resultActivity.wxAccount;
                // The QR screen must read the same "qr_url" and "wx_account" keys.
                Intent qrIntent = new Intent(resultActivity, LCQrCodeActivity.class);
                qrIntent.putExtra("qr_url", qrUrl);
                qrIntent.putExtra("wx_account", wxAccount);
                resultActivity.startActivity(qrIntent);
                break;
            case 4:
                final LCProtocolActivity protocolActivity = (LCProtocolActivity)target;
                // Hide the keyboard before finishing so it does not stay open over the screen
                // underneath.
                AppUtils.hideKeyboard(protocolActivity);
                protocolActivity.finish();
                break;
            case 5:
                final LCAgreeView agreeView = (LCAgreeView)target;
                // The callback is optional. The action is stored as a boxed Integer, so receivers
                // that cast it to Integer work.
                if(agreeView.lcClickCallBack != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("action", 1);
                    agreeView.lcClickCallBack.onAction((Serializable) map);
                }
                break;
            case 6:
                final LCAlertView alertView = (LCAlertView)target;
                alertView.toggle();
                break;
            case 7:
                final LCMNStyleView styleView = (LCMNStyleView)target;
                styleView.toggle();
                break;
            case 8:
                final LCNLBuy3View buy3View = (LCNLBuy3View)target;
                buy3View.toggleVisibility();
                break;
            case 9:
                final LCNameLNView nameLNView = (LCNameLNView)target;
                nameLNView.toggle();
                break;
            default:
                final LCVIPView vipView = (LCVIPView)target;
                Navigator.openVip(1, vipView.gender, vipView.getContext(), vipView.surname, vipView.date);
                break;
        }
    }
}
