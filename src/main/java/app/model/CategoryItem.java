package app.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the app's lists and tables: a title with its subtitle, selection state and look, the
 * options below it, five table columns, and the four shensha lists of a flowing year.
 */
public class CategoryItem {
    public String title;
    public String subtitle;
    /**
     * An image address (details and package features) or a detail text.
     */
    public String detail;
    public String value;
    public int type;
    public boolean selected;
    // Drawables are set in code for display only; transient keeps them out of Gson, which
    // serialises items inside MasterInfo.
    public transient Drawable icon;
    public transient Drawable background;
    public transient Drawable selectedBackground;
    public int textColor;
    public int accentColor;
    public ArrayList<CategoryItem> options;
    public String column1;
    public String column2;
    public String column3;
    public String column4;
    public String column5;
    public List<CategoryItem> yearItems;
    public List<CategoryItem> monthItems;
    public List<CategoryItem> dayItems;
    public List<CategoryItem> hourItems;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.subtitle = info;
    }

    public void setFirstColumn(String text) {
        this.column1 = text;
    }

    public void setSecondColumn(String text) {
        this.column2 = text;
    }

    public void setThirdColumn(String text) {
        this.column3 = text;
    }

    public void setFourthColumn(String text) {
        this.column4 = text;
    }

    public void setYearItems(List<CategoryItem> items) {
        this.yearItems = items;
    }

    public void setMonthItems(List<CategoryItem> items) {
        this.monthItems = items;
    }

    public void setDayItems(List<CategoryItem> items) {
        this.dayItems = items;
    }

    public void setHourItems(List<CategoryItem> items) {
        this.hourItems = items;
    }
}
