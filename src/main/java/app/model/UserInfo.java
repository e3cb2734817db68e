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
    @Expose
    public int loginType;
    /**
     * 512 for a VIP.
     */
    @Expose
    public int vipType;

    /**
     * The number a VIP sees on the profile: the user id.
     */
    public String getVipCode() {
        return tuid;
    }
}
