/*
 * Routes each click to one of seventeen behaviours chosen by the integer kind given at
 * construction, casting the stored target to the type that behaviour expects. Most branches act on
 * a field or method of that target: clearing or unmasking a text field, toggling a view, finishing
 * an activity, or handing a result to a callback. The payment branch builds a form body from the
 * activity's order and posts it to one of three purchase endpoints. The buy branch assembles a new
 * order from the shared AppConfig instance and opens the payment screen. The handler keeps no
 * state beyond its two final fields.
 */
package app.click;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;


import app.task.ActionRunnable;
import app.util.ActionMaps;
import app.model.CategoryItem;
import app.model.PayInfo;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNLBuy3View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import app.auth.ApiClient;
import app.auth.AppConfig;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.Navigator;
import app.auth.PaymentCallback;

import app.listener.PasswordToggle;
import app.listener.ClearableField;

import app.ui.listener.NamingPrepayCallback;
import app.ui.listener.DsPrepayCallback;
import app.ui.listener.VipPrepayCallback;

import app.callback.ActionCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

/**
 * One class serves many click sites, so the caller must pair each kind with a target of the
 * matching type; a mismatched target fails with ClassCastException inside onClick, not at
 * construction.
 */
public final class LCClickHandler implements  View.OnClickListener {

    /**
     * Selects the branch in onClick: values 1 to 16 have their own cases, and every other value,
     * including 0 and negatives, falls to the LCVIPView default.
     */
    public final int kind;
    public final Object target;

    public LCClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used only by case 2: true when the field's current transformation is a
        // PasswordTransformationMethod, meaning the text is hidden.
        boolean masked;

        switch (this.kind) {
            case 1: {
                /* (ClearableField) */
                ClearableField clearableField = (ClearableField) this.target;
                // Without a bound input field nothing is cleared and notifyChanged is not called.
                if (clearableField.inputField != null) {
                    Editable editable = clearableField.inputField.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    // Called whenever inputField exists, even when getText returned null and
                    // nothing was cleared.
                    clearableField.notifyChanged();
                    return;
                }
                return;

            }
            case 2: {
                /* (PasswordToggle) */
                PasswordToggle toggle = (PasswordToggle) this.target;
                if (toggle.passwordView != null) {
                    // The cursor is read before the transformation is swapped and reapplied
                    // afterwards so it stays where it was; getSelectionEnd returns -1 when there
                    // is no selection, which the guard below skips.
                    int pos = toggle.passwordView.getSelectionEnd();
                    TextView passwordView = toggle.passwordView;
                    if (passwordView == null || !(passwordView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = false;
                    } else {
                        masked = true;
                    }
                    // A hidden field gets a null method so its plain text shows; a visible field
                    // gets the shared password instance, so each click flips the state.
                    toggle.passwordView.setTransformationMethod(masked ? null : PasswordTransformationMethod.getInstance());
                    if (pos >= 0) {
                        toggle.passwordView.setSelection(pos);
                    }
                    toggle.notifyChanged();
                    return;
                }
                return;
            }
            case 3: {
            /* (LCDesActivity) */
                LCDesActivity lcDesActivity = (LCDesActivity) this.target;
                // The activity's surname is pushed into the view before toggling it, so the view
                // holds the current value when it changes state.
                lcDesActivity.vipView.setLcSurname(lcDesActivity.surname);
                lcDesActivity.vipView.toggle();
                return;
            }
            case 4: {
                /* (LCFastLoginActivity) */
                LCFastLoginActivity lcFastLoginActivity = (LCFastLoginActivity) this.target;
                // The agree state is flipped first, so the alpha below is computed from the new
                // value rather than the old one.
                lcFastLoginActivity.agreeButton.setSelected(!lcFastLoginActivity.agreeButton.isSelected());
                // The login button is shown at full opacity only while the agree button is
                // selected, and dimmed to 0.6 otherwise.
                lcFastLoginActivity.loginButton.setAlpha(lcFastLoginActivity.agreeButton.isSelected() ? 1.0f : 0.6f);
                return;
            }
            case 5: {
                /* (LCPaymentActivity) */
                final LCPaymentActivity activity = (LCPaymentActivity) this.target;
                // View.post queues the runnable on the UI thread, so it runs after this handler
                // returns, whatever payType turns out to be.
                activity.payButton.post(new ActionRunnable(13, activity));
                final int payType = activity.payType;
                // payType picks the endpoint: 1 posts to buy/naming, 2 to buy/vip and 3 to buy/ds;
                // any other value sends no request, though the runnable above is already queued.
                if (payType == 1) {
                    PayInfo.OrderInfo order = activity.orderModel;
                    String nameId = order.action;
                    int pay = order.paymentMethod;
                    int gender = order.gender;
                    String surname = order.surname;
                    int len = order.len;
                    String zi = order.zi;
                    int ziPosition = order.ziPosition;
                    String birthday = order.birthday;

                    NamingPrepayCallback callback = new NamingPrepayCallback(activity);
                    // The shared loading dialog is shown only if not already visible, so repeated
                    // taps don't open it twice.
                    if (!LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().show(activity);
                    }
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("name_id", nameId).add("payment_method", "" + pay).add("gender", "" + gender).add("surname", surname).add("len", "" + len).add("birthday", birthday);


                    // zi and zi_position are sent only as a pair and only for a non-empty zi: with
                    // zi null or "" neither field appears in the body.
                    if (zi != null && zi.length() > 0) {
                        builder.add("zi", zi).add("zi_position", "" + ziPosition);
                    }
                    FormBody formBody = builder.build();
                    // The type-specific callback is wrapped in a PaymentCallback, so each of the
                    // three endpoints has its response handled through the same wrapper.
                    ApiClient.post(activity, ApiClient.getBaseUrl() + "buy/naming", formBody, new PaymentCallback(activity, callback));
                } else if (payType == 2) {
                    // Only this branch passes the birthday through AppUtils.formatDate; the naming
                    // and ds branches send order.birthday as stored.
                    String gmtBirthday = AppUtils.formatDate(activity.orderModel.birthday);
                    PayInfo.OrderInfo order = activity.orderModel;
                    int payBalance = order.paymentMethod;
                    String surname = order.surname;
                    int gender = order.gender;
                    VipPrepayCallback callback = new VipPrepayCallback(activity);
                    if (!LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().show(activity);
                    }

                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("surname", surname).add("payment_method", "" + payBalance).add("birthday", gmtBirthday).add("gender", "" + gender);

                    ApiClient.post(activity, ApiClient.getBaseUrl() + "buy/vip", builder.build(), new PaymentCallback(activity, callback));
                } else if (payType == 3) {
                    PayInfo.OrderInfo order = activity.orderModel;
                    DsPrepayCallback callback = new DsPrepayCallback(activity);

                    if (!LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().show(activity);
                    }
                    FormBody.Builder builder = new FormBody.Builder();
                    // Unlike the naming branch, this body always carries zi and zi_position, along
                    // with the ds-specific fields such as styles, dsId, packageId and the urgency
                    // flag.
                    builder.add("gender", "" + order.gender).add("surname", order.surname).add("len", "" + order.len).add("zi", order.zi).add("zi_position", "" + order.ziPosition).add("birthday", order.birthday).add("avoid_taboos", order.avoidTaboos)
                            .add("styles", order.getStyles()).add("custom", order.custom).add("ds_id", order.dsId).add("package_id", order.packageId).add("is_urgent", "" + order.isUrgent).add("payment_method", "" + order.paymentMethod);
                    FormBody formBody = builder.build();

                    order.getStyles();
                    ApiClient.post(activity, ApiClient.getBaseUrl() + "buy/ds", formBody, new PaymentCallback(activity, callback));
                }
                return;
            }
            case 6: {
            /* (LCRecordActivity) */
                LCRecordActivity lcRecordActivity = (LCRecordActivity) this.target;
                lcRecordActivity.finish();
                return;
            }
            case 7: {
            /* (LCSetUpActivity) */
                LCSetUpActivity lcSetUpActivity = (LCSetUpActivity) this.target;
                lcSetUpActivity.finish();
                return;
            }
            case 8: {
            /* (LCAgreeView) */
                LCAgreeView lcAgreeView = (LCAgreeView) this.target;
                if (lcAgreeView.lcClickCallBack != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    // The action value here is the Integer 2, while case 14 sends the String "1",
                    // so a listener must compare with the matching type.
                    map.put("action", 2);
                    lcAgreeView.lcClickCallBack.onAction(map);
                    return;
                }
                return;
            }
            case 9: {
            /* (LCFilterPop1View) */
                LCFilterPop1View lcFilterPop1View = (LCFilterPop1View) this.target;
                lcFilterPop1View.toggle(0, 0, 0, 0);
                return;
            }
            case 10: {
            /* (LCFilterPop3View) */
                LCFilterPop3View lcFilterPop3View = (LCFilterPop3View) this.target;
                lcFilterPop3View.clearSelection();
                return;
            }
            case 11: {
            /* (LCMNStyleView) */
                LCMNStyleView lcmnStyleView = (LCMNStyleView) this.target;
                // Collects the titles of the selected styles in list order: with styles A
                // (selected), B (not) and C (selected), names becomes {A.title, C.title}.
                ArrayList selectedItems = new ArrayList();
                for (int i = 0; i < lcmnStyleView.styles.size(); i++) {
                    if (lcmnStyleView.styles.get(i).selected) {
                        selectedItems.add((CategoryItem) lcmnStyleView.styles.get(i));
                    }
                }
                String[] names = new String[selectedItems.size()];
                for (int j = 0; j < selectedItems.size(); j++) {
                    names[j] = ((CategoryItem) selectedItems.get(j)).title;
                }
                ActionCallback actionCallback = lcmnStyleView.lcClickCallBack;
                if (actionCallback != null) {
                    // The callback receives an empty array when nothing is selected.
                    actionCallback.onAction(names);
                }
                // The view is toggled even when no callback is set.
                lcmnStyleView.toggle();
                return;
            }
            case 12: {
            /* (LCMWAlert1View) */
                LCMWAlert1View lcmwAlert1View = (LCMWAlert1View) this.target;
                lcmwAlert1View.toggleVisibility();
                return;
            }
            case 13: {
            /* (LCNLBuy3View) */
                LCNLBuy3View lcnlBuy3View = (LCNLBuy3View) this.target;
                // Gender 1 gives the text_87 label and any other gender gives text_88; the label
                // is used only in the description below.
                String genderLabel = AppConfig.getInstance().gender == 1 ? lcnlBuy3View.getContext().getString(R.string.text_87) : lcnlBuy3View.getContext().getString(R.string.text_88);
                PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                // The order is filled from the shared AppConfig rather than from the view, and its
                // price comes from the payment model's allPrice.
                orderInfo.action = "all";
                orderInfo.gender = AppConfig.getInstance().gender;
                orderInfo.surname = AppConfig.getInstance().surname;
                orderInfo.len = AppConfig.getInstance().len;
                orderInfo.zi = AppConfig.getInstance().zi;
                orderInfo.ziPosition = AppConfig.getInstance().ziPosition;
                orderInfo.birthday = AppConfig.getInstance().birthday;
                orderInfo.dsId = lcnlBuy3View.paymentModel.id;
                orderInfo.price = lcnlBuy3View.paymentModel.allPrice;
                // The description reads surname, gender label and birthday separated by single
                // spaces, then text_39 on a second line: e.g. surname S with gender 1 and birthday
                // B yields "S <text_87> B" followed by a newline and text_39.
                orderInfo.description = AppConfig.getInstance().surname + " " + genderLabel + " " + AppConfig.getInstance().birthday + "\n" + lcnlBuy3View.getContext().getString(R.string.text_39);
                Navigator.openPayment(lcnlBuy3View.getContext(), 1, 1, 0, "", orderInfo);
                return;
            }
            case 14: {
            /* (LCNLBuyMoreView) */
                LCNLBuyMoreView lcnlBuyMoreView = (LCNLBuyMoreView) this.target;
                if (lcnlBuyMoreView.clickCallback != null) {
                    // The action value here is the String "1", unlike the Integer sent by case 8.
                    HashMap map = ActionMaps.of("action", "1");
                    lcnlBuyMoreView.clickCallback.onAction(map);
                    return;
                }
                return;
            }
            case 15: {
            /* (LCNameLNView) */
                LCNameLNView lcNameLNView = (LCNameLNView) this.target;
                lcNameLNView.toggle();
                return;
            }
            case 16: {
            /* (LCVIPSuccessView) */
                LCVIPSuccessView lcvipSuccessView = (LCVIPSuccessView) this.target;
                lcvipSuccessView.toggle();
                return;
            }
            // Reached for any kind outside 1 to 16, so a target that is not an LCVIPView throws
            // ClassCastException here.
            default: {
            /* (LCVIPView) */
                LCVIPView lcvipView = (LCVIPView) this.target;
                lcvipView.toggle();
                return;
            }
        }
    }
}
