package app.auth;

import android.app.Activity;

import app.callback.JsonCallback;

/**
 * ApiClient's replies that carry no usable message, shown and passed to onError on the UI thread.
 * Type 0 is a 401 reply: the stored sign-in is no longer accepted, so it is replaced by an empty
 * user. Type 1 is a 200 reply without a body, and type 2 any HTTP code other than 200.
 */
public final class ReplyErrorTask implements Runnable {
    public final JsonCallback callback;
    public final Activity activity;
    public final int type;

    public ReplyErrorTask(JsonCallback callback, Activity activity, int type) {
        this.callback = callback;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        String message;
        switch (type) {
            case 0:
                LoginManager.getInstance().saveUserInfo(new app.model.UserInfo());
                message = "登录已失效，请重新登录";
                break;
            case 1:
                message = "服务器没有返回数据，请稍后重试";
                break;
            default:
                message = "网络请求失败，请稍后重试";
                break;
        }
        AppUtils.showToast(activity, message);
        callback.onError(message);
    }
}
