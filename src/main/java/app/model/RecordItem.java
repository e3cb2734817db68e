package app.model;

/**
 * One entry of the naming or name-test history.
 */
public class RecordItem {
    public String surname;
    public String name;
    public int gender;
    public int length;
    public String zi;
    public int ziPosition;
    /**
     * Seconds since 1970.
     */
    public int birthday;
    public String title;
}
