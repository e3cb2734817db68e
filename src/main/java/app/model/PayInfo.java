package app.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

/**
 * A payment method row of the payment screen.
 */
public class PayInfo {
    public Drawable icon;
    public String name;
    public int type;
    public boolean selected;

    /**
     * The order the payment screen pays for, filled by the screen that opens it. Its fields are
     * marked @Expose because the payment screen reads the "model" extra with a Gson that takes
     * only those.
     */
    public static class OrderInfo {
        /**
         * What is bought: "all", or an unlock offer such as "gs,1" or "lock_all".
         */
        @Expose public String action;
        @Expose public int gender;
        @Expose public String surname;
        @Expose public int len;
        @Expose public String zi;
        @Expose public int ziPosition;
        @Expose public String birthday;
        @Expose public String dsId;
        @Expose public String packageId;
        @Expose public int isUrgent;
        @Expose public String custom;
        @Expose public String styles;
        @Expose public String avoidTaboos;
        /**
         * The way to pay chosen on the payment screen (2 Alipay, 1 WeChat); not sent in the
         * "model" extra, so it starts at the row that screen shows selected, Alipay.
         */
        public int paymentMethod = 2;
        /**
         * In hundredths.
         */
        @Expose public double price;
        @Expose public String description;

        public String getStyles() {
            return styles;
        }

        /**
         * The price in yuan with two decimals: 1999 gives "19.99".
         */
        public String getPrice() {
            return String.format("%.2f", price / 100);
        }
    }
}
