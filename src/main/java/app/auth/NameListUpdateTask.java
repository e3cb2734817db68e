/*
 * Packs one page of name-list results into a HashMap under the keys next, vip_info, payment and
 * data, and hands that map to the RequestCallback's onSuccess when run.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.RequestCallback;

public final class NameListUpdateTask implements Runnable {
    public final RequestCallback callback;
    public final ArrayList data;
    public final String next;
    public final app.model.NameInfo.NameScores payment;
    public final boolean vipInfo;

    public NameListUpdateTask(String next, boolean vipInfo, app.model.NameInfo.NameScores payment, ArrayList data, RequestCallback callback) {
        this.next = next;
        this.vipInfo = vipInfo;
        this.payment = payment;
        this.data = data;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap pageMap = new HashMap();
        pageMap.put("next", this.next);
        // The flag is stored boxed, so the receiver reads it back as a Boolean object.
        pageMap.put("vip_info", Boolean.valueOf(this.vipInfo));
        pageMap.put("payment", this.payment);
        pageMap.put("data", this.data);
        this.callback.onSuccess(pageMap);
    }
}
