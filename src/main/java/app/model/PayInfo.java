package app.model;

import android.graphics.drawable.Drawable;

/**
 * A payment method row of the payment screen.
 */
public class PayInfo {
    public Drawable icon;
    public String name;
    public int type;
    public boolean selected;

    /**
     * The order the payment screen pays for, filled by the screen that opens it.
     */
    public static class OrderInfo {
        /**
         * What is bought: "all", or an unlock offer such as "gs,1" or "lock_all".
         */
        public String nameId;
        public int gender;
        public String surname;
        public int len;
        public String zi;
        public int ziPosition;
        public String birthday;
        public String dsId;
        public String packageId;
        public int isUrgent;
        public String custom;
        public String styles;
        public String avoidTaboos;
        public int paymentMethod;
        /**
         * In hundredths.
         */
        public double price;
        public String description;
        public double longitude;
        public int type;
        public String name;
        public String detail;
        public int extra;
        public String note;
        public String dateText;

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
