// Stand-in for com.shlogin.sdk.listener.OneKeyLoginListener of the one-key sign-in SDK (sign-in
// through the phone carrier): receives the sign-in result; code 1000 carries {"token": ...}.
package com.shlogin.sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
