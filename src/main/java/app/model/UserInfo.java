package app.model;

import com.google.gson.annotations.Expose;

/**
 * The signed-in user. LoginManager saves it as JSON and reads back only the @Expose fields.
 */
public class UserInfo {
    @Expose
    public boolean loggedIn;
    @Expose
    public String tuid = "";
    @Expose
    public String token;
    @Expose
    public String nickname;
    @Expose
    public String mobile;
    /**
     * 512 for the one-key sign-in by the carrier's number.
     */
    @Expose
    public int loginType;

    /**
     * The number a one-key user sees on the profile and the VIP screen: the one sign-in stored.
     */
    public String getVipCode() {
        return mobile;
    }
}
