package app.model;

/**
 * One order of the order list. type 1 is a name unlock, 2 a VIP, 3 a master naming.
 */
public class OrderItem {
    public int type;
    /**
     * The surname for types 1 and 2.
     */
    public String title;
    /**
     * The master's title for type 3.
     */
    public String subtitle;
    public String imageUrl;
    /**
     * In hundredths.
     */
    public double price;
    /**
     * The order time, seconds since 1970.
     */
    public int createdAt;
    public int gender;
    public int len;
    public String zi;
    public int ziPosition;
    public int birthday;
}
