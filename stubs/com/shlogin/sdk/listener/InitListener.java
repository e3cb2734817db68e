// Stand-in for com.shlogin.sdk.listener.InitListener of the one-key sign-in SDK (sign-in through
// the phone carrier): receives the result of OneKeyLoginManager.init; code 1022 means ready.
package com.shlogin.sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
