/*
 * Holds a fading form with a two-character text field, a two-way gender choice and a date label.
 * The constructor limits the field's length and attaches InfoClickListener, InfoTabClickListener
 * and SurnameTextWatcher, each built with this view. selectMale and selectFemale set gender to 1
 * or 2 and swap the two button backgrounds. The setLc* methods seed the form from outside, and
 * refresh() or toggle() run a 300 ms alpha animator whose end listener snaps alpha, hides the
 * keyboard on close and posts a FadeEndRunnable.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.AppUtils;
import app.listener.ContentAlphaListener;
import app.ui.listeners.InfoClickListener;
import app.ui.listeners.InfoTabClickListener;
import app.ui.listeners.FadeEndRunnable;
import app.ui.listeners.SurnameTextWatcher;

import app.callback.ActionCallback;

import com.veldara.laibuyi.R;

import androidx.appcompat.content.res.AppCompatResources;

public class LCVIPInfoView extends LinearLayout {
    /**
     * Stays null until setLcClickCallBack is called.
     */
    public ActionCallback clickCallback;

    public boolean shown;

    public boolean animating;

    /**
     * 0 until selectMale, selectFemale or setLcGender runs, and 1 or 2 after any of them.
     */
    public int gender;

    /**
     * Written only by setLcDate with non-empty text; null until then.
     */
    public String date;

    /**
     * Starts at construction time in epoch milliseconds and is replaced only when parseDate
     * returns a positive value.
     */
    public long timestamp = System.currentTimeMillis();
    public EditText surnameField;
    public View mRootView;

    public TextView title1;

    public TextView title3;

    public LinearLayout maleButton;

    public LinearLayout femaleButton;

    public TextView dateView;

    public LCVIPInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip_info, this);
        this.mRootView = rootView;
        // The result is discarded; the mask is looked up again below to attach its listener.
        rootView.findViewById(R.id.lc_mask1_view);
        this.surnameField = this.mRootView.findViewById(R.id.lc_et1);
        this.title1 = this.mRootView.findViewById(R.id.lc_title1_tv);
        TextView title2 = this.mRootView.findViewById(R.id.lc_title2_tv);
        this.title3 = this.mRootView.findViewById(R.id.lc_title3_tv);
        this.maleButton = this.mRootView.findViewById(R.id.lc_btn2);
        this.femaleButton = this.mRootView.findViewById(R.id.lc_btn3);
        this.dateView = this.mRootView.findViewById(R.id.lc_btn4);
        // LengthFilter(2) truncates typed, pasted or programmatically set text to its first two
        // characters.
        this.surnameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        // InfoClickListener serves four targets and InfoTabClickListener three, told apart by the
        // ints 0 to 3 and 0 to 2.
        findViewById(R.id.lc_mask1_view).setOnClickListener(new InfoClickListener(this, 0));
        findViewById(R.id.lc_content_view).setOnClickListener(new InfoTabClickListener(this, 0));
        findViewById(R.id.lc_btn1).setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.lc_btn5).setOnClickListener(new InfoTabClickListener(this, 1));
        this.maleButton.setOnClickListener(new InfoClickListener(this, 2));
        this.femaleButton.setOnClickListener(new InfoTabClickListener(this, 2));
        this.dateView.setOnClickListener(new InfoClickListener(this, 3));
        this.surnameField.addTextChangedListener(new SurnameTextWatcher(this));
    }

    public final void selectFemale() {
        this.gender = 2;
        // The selected button gets lc_view_bg_14db4d34_r6 and the other gets lc_view_bg_f2f4f7_r6;
        // selectMale mirrors this.
        this.maleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        this.femaleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_14db4d34_r6));
    }

    public final void selectMale() {
        this.gender = 1;
        this.maleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_14db4d34_r6));
        this.femaleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r6));
    }

    /**
     * Opens the form, unless it is already open.
     */
    public final void refresh() {
        if (!this.shown) toggle();
    }

    // Fades the dialog in or out; hides the keyboard once it is closed.
    public final void toggle() {
        // Returns without effect while a run is in progress; shown flips before the animation
        // starts.
        if (!this.animating) {
            AppUtils.prepareToggle(getContext());
            boolean booleanValue = this.shown;
            ValueAnimator ofFloat = booleanValue ? ValueAnimator.ofFloat(1.0f, 0.0f) : ValueAnimator.ofFloat(0.0f, 1.0f);
            // The form is made visible before a fade-in so its first frames can draw.
            if (!booleanValue) {
                setVisibility(View.VISIBLE);
            }
            this.animating = true;
            this.shown = !booleanValue;
            ofFloat.addUpdateListener(new ContentAlphaListener(8, this));
            ofFloat.setDuration(300L);
            ofFloat.start();
            ofFloat.addListener(new AnimationListener() {
                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    LCVIPInfoView view = LCVIPInfoView.this;
                    if (view.shown) {
                        view.setAlpha(1.0f);
                    } else {
                        // The keyboard is hidden only on close, before visibility drops to GONE.
                        AppUtils.hideKeyboard(view.getContext(), LCVIPInfoView.this.surnameField);
                        view.setAlpha(0.0f);
                        view.setVisibility(View.GONE);
                    }
                    // The runnable receives the listener and reaches the view through vipInfoView.
                    view.post(new FadeEndRunnable(3, this));
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationStart(Animator animator) {
                }
            });
        }
    }

    public void setLcClickCallBack(ActionCallback callback) {
        this.clickCallback = callback;
    }

    public void setLcDate(String date) {
        // A null or empty date is ignored entirely, leaving date, timestamp and the label
        // unchanged.
        if (date != null && date.length() > 0) {
            // Only a positive parse result replaces timestamp, but the text is still stored and
            // shown when the result is 0 or less.
            if (AppUtils.parseDate(date) > 0) {
                this.timestamp = AppUtils.parseDate(date);
            }
            this.date = date;
            this.dateView.setText(date);
        }
    }

    public void setLcGender(int gender) {
        // The raw value is stored first, but every path then calls selectMale or selectFemale,
        // which overwrite it with 1 or 2.
        this.gender = gender;
        // Any code other than 1 or 2 falls back to 1, so setLcGender(5) ends with gender 1 and
        // male highlighted.
        if (gender != 1 && gender != 2) {
            gender = 1;
        }
        if (gender == 1) {
            selectMale();
        } else {
            selectFemale();
        }
    }

    public void setLcSurname(String surname) {
        // Passes through the length filter, so "abc" ends up as "ab" in the field.
        this.surnameField.setText(surname);
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        /**
         * Captures the outer view when an anonymous subclass is created in toggle().
         */
        public final LCVIPInfoView vipInfoView = LCVIPInfoView.this;
    }
}
