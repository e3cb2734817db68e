// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (paying an order through Alipay).
// Billing, so it answers unpaid: payV2 returns resultStatus "4000" (the order was not paid) with its
// memo, and the app then asks its server, which finds the order unpaid. Only a test's own call
// PayTask.setPaid(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: answer paid (true) or unpaid (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "支付成功" : "订单支付失败");
        return result;
    }
}
