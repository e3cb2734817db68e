package app.model;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A naming master as the master list and the order form show it: profile, tags, detail images,
 * selected comments and service packages.
 */
public class MasterInfo {
    public String dsId;
    public String name;
    public String title;
    public String icon;
    public String img;
    public int star;
    public int commentNum;
    public String employmentTime;
    public String characteristic;
    /**
     * The rush fee, in hundredths like the package prices.
     */
    public double urgent;
    /**
     * The first package's price, in hundredths.
     */
    public double price;
    public ArrayList<CategoryItem> styles;
    public ArrayList<CategoryItem> tags;
    public ArrayList<CategoryItem> details;
    public ArrayList<CommentItem> comments;
    public ArrayList<PackageItem> options;

    /**
     * Reads back the JSON that Gson wrote for the "model" extra.
     */
    public static MasterInfo fromJson(String json) {
        return new Gson().fromJson(json, MasterInfo.class);
    }

    /**
     * Package index's price, plus the rush fee when withUrgent is set, as "¥" and two decimals:
     * 1999 gives "¥19.99".
     */
    public String getPriceText(int index, boolean withUrgent) {
        double total = options.get(index).price + (withUrgent ? urgent : 0);
        return String.format("¥%.2f", total / 100);
    }

    public static class CommentItem {
        public String nickname;
        public String icon;
        public String content;
        /**
         * Seconds since 1970.
         */
        public int createdAt;
    }

    public static class PackageItem {
        public String packageId;
        public String title;
        /**
         * In hundredths.
         */
        public double price;
        public boolean selected;
        public ArrayList<CategoryItem> describes;
    }
}
