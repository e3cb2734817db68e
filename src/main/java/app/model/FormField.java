package app.model;

import java.util.ArrayList;

/**
 * One row of the master-naming order form. type picks the row layout (1 to 7).
 */
public class FormField {
    public int type;
    public String title;
    public String hint;
    public String value = "";
    /**
     * The two button labels of a two-choice row.
     */
    public String[] options;
    /**
     * The service packages of a package row.
     */
    public ArrayList<MasterInfo.PackageItem> categories;
    /**
     * The chosen button (1 or 2, 0 for none) or the chosen package.
     */
    public int selectedIndex;
    /**
     * 1: text input, 2: two buttons, 3: a picker opened by tapping the row.
     */
    public int inputMode = 1;
    public boolean required;
    /**
     * Set when a required row is left empty; the title then turns red.
     */
    public boolean empty;

    public String getValue() {
        return value;
    }
}
