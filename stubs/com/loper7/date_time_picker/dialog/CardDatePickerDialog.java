// Stand-in for CardDatePickerDialog of the com.loper7 date_time_picker library (a dialog with
// wheels for year, month, day, hour and minute). Built on Android's own widgets: an AlertDialog
// holding a DatePicker in spinner mode and two NumberPickers for the hour and the minute. Choosing
// hands the picked time in milliseconds to the choose callback; cancel calls the cancel callback.
// As in the library, the callbacks are Kotlin function types (kotlin-stdlib).
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reads every Builder field once, when the dialog is built, except themeColor, which is applied in
 * onStart; the choose button hands back the picked time with its seconds and milliseconds set to
 * zero.
 */
public class CardDatePickerDialog extends AlertDialog {
    public final Builder builder;
    public final DatePicker datePicker;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.defaultTime);
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker = wheel(context, 23, calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker = wheel(context, 59, calendar.get(Calendar.MINUTE));
        TextView colon = new TextView(context);
        colon.setText(":");
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setGravity(Gravity.CENTER);
        timeRow.addView(hourPicker);
        timeRow.addView(colon);
        timeRow.addView(minutePicker);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(datePicker);
        layout.addView(timeRow);
        setView(layout);
        setButton(BUTTON_NEGATIVE, builder.cancelText, (dialog, which) -> builder.onCancel.invoke());
        setButton(BUTTON_POSITIVE, builder.chooseText, (dialog, which) -> {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    hourPicker.getValue(), minutePicker.getValue(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            builder.onChoose.invoke(calendar.getTimeInMillis());
        });
    }

    private NumberPicker wheel(Context context, int maxValue, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setWrapSelectorWheel(builder.wrapSelectorWheel);
        return picker;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getButton(BUTTON_NEGATIVE).setTextColor(builder.themeColor);
        getButton(BUTTON_POSITIVE).setTextColor(builder.themeColor);
    }

    public static class Builder {
        public final Context context;
        public boolean wrapSelectorWheel = true;
        public long defaultTime = System.currentTimeMillis();
        public int themeColor;
        public String cancelText;
        public Function0<?> onCancel;
        public String chooseText;
        public Function1<? super Long, ?> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * showBackNow, showFocusDateInfo and setBackGroundModel ignore their argument in this
         * stub, whereas the library's builder applies each of them to the dialog.
         */
        public Builder showBackNow(boolean show) {
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            wrapSelectorWheel = wrap;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            defaultTime = millis;
            return this;
        }

        public Builder setBackGroundModel(int model) {
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setOnCancel(String text, Function0<?> listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, ?> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
