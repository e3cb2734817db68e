// Stand-in for com.shlogin.sdk.tool.LoginUIConfig of the one-key sign-in SDK (sign-in through the
// phone carrier): the look of the SDK's sign-in page. The stand-in shows no page and keeps none
// of what the Builder is given.
package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;

public class LoginUIConfig {
    public static class Builder {
        public final LoginUIConfig config = new LoginUIConfig();

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoImgPath(Drawable logo) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setPrivacyText(String one, String two, String three, String four, String five) {
            return this;
        }

        public LoginUIConfig build() {
            return config;
        }
    }
}
