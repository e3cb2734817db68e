// Stand-in for com.shlogin.sdk.listener.OpenLoginAuthListener of the one-key sign-in SDK (sign-in
// through the phone carrier): receives whether the sign-in page opened; code 1000 means it did.
package com.shlogin.sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
