// Stand-in for com.shlogin.sdk.tool.LoginUIConfig of the one-key sign-in SDK (sign-in through the
// phone carrier): the look of the SDK's sign-in page. The stand-in shows no page; it keeps what
// the Builder is given.
package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;

public class LoginUIConfig {
    public int logoWidth;
    public int logoHeight;
    public Drawable logoImgPath;
    public int numFieldOffsetY;
    public int sloganOffsetY;
    public int sloganTextSize;
    public int logBtnOffsetY;
    public int privacyTextSize;
    public String appPrivacyOneName;
    public String appPrivacyOneUrl;
    public String appPrivacyTwoName;
    public String appPrivacyTwoUrl;
    public String[] privacyText;

    public static class Builder {
        public final LoginUIConfig config = new LoginUIConfig();

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoImgPath(Drawable logo) {
            config.logoImgPath = logo;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            config.sloganTextSize = size;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.appPrivacyTwoName = name;
            config.appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setPrivacyText(String one, String two, String three, String four, String five) {
            config.privacyText = new String[] {one, two, three, four, five};
            return this;
        }

        public LoginUIConfig build() {
            return config;
        }
    }
}
