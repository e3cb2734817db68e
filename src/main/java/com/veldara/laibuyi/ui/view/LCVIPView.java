/*
 * Shows a two-column grid of four fixed CategoryItem cards through VipAdapter, built once in the
 * constructor from drawable and string resources. The mask and lc_btn receive listeners built with
 * this view. The setters store surname, gender and date exactly as given. toggle() runs the
 * guarded 300 ms alpha fade with a ContentAlphaListener and posts VipFadeEndRunnable with 1 when
 * it ends.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.items.VipAdapter;
import app.listener.ContentAlphaListener;
import app.listener.ViewClickHandler;
import app.ui.listeners.VipFadeEndRunnable;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import decoration.GridSpacingDecoration;

public class LCVIPView extends LinearLayout {
    /**
     * Receives the four card items once, at the end of the constructor.
     */
    public VipAdapter adapter;

    public boolean shown;

    public boolean animating;

    /**
     * Stored exactly as passed to setLcSurname, with no length limit, unlike LCVIPInfoView's
     * field.
     */
    public String surname;

    /**
     * Stored exactly as passed to setLcGender, with no mapping to 1 or 2.
     */
    public int gender;

    public String date;
    public View mMaskView;
    public View mRootView;
    public RecyclerView recyclerView;

    public LCVIPView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new ArrayList<>();
        // inflate returns this view, so the lookups below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip, this);
        this.mRootView = rootView;
        this.mMaskView = rootView.findViewById(R.id.lc_mask1_view);
        this.recyclerView = findViewById(R.id.lc_rv);
        this.adapter = new VipAdapter(getContext());
        this.recyclerView.setAdapter(this.adapter);
        // Two vertical staggered columns, with 8 dp spacing given to the decoration along with the
        // same column count.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(2, AppUtils.dpToPx(getContext(), 8)));
        // The mask and lc_btn receive listeners built with this view and the ints 17 and 10.
        this.mMaskView.setOnClickListener(new LCClickHandler(17, this));
        this.mRootView.findViewById(R.id.lc_btn).setOnClickListener(new ViewClickHandler(10, this));
        // Four cards are added in a fixed order, with backgrounds in the pattern bg_3, bg_4, bg_4,
        // bg_3.
        ArrayList<CategoryItem> benefits = new ArrayList<>();
        CategoryItem namesBenefit = new CategoryItem();
        // All four cards use type 2.
        namesBenefit.type = 2;
        namesBenefit.background = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_3);
        namesBenefit.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_zd_1);
        namesBenefit.title = getContext().getString(R.string.text_290);
        namesBenefit.subtitle = getContext().getString(R.string.text_291);
        benefits.add(namesBenefit);
        CategoryItem analysisBenefit = new CategoryItem();
        analysisBenefit.type = 2;
        analysisBenefit.background = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_4);
        analysisBenefit.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_qs_2);
        analysisBenefit.title = getContext().getString(R.string.text_292);
        analysisBenefit.subtitle = getContext().getString(R.string.text_293);
        benefits.add(analysisBenefit);
        CategoryItem filterBenefit = new CategoryItem();
        filterBenefit.type = 2;
        filterBenefit.background = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_4);
        filterBenefit.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_p_3);
        filterBenefit.title = getContext().getString(R.string.text_294);
        filterBenefit.subtitle = getContext().getString(R.string.text_295);
        benefits.add(filterBenefit);
        CategoryItem serviceBenefit = new CategoryItem();
        serviceBenefit.type = 2;
        serviceBenefit.background = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_3);
        serviceBenefit.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_js_4);
        serviceBenefit.title = getContext().getString(R.string.text_296);
        serviceBenefit.subtitle = getContext().getString(R.string.text_297);
        benefits.add(serviceBenefit);
        // The adapter receives the local list, which nothing else here keeps.
        this.adapter.setItems(benefits);
    }

    // Fades the view in or out; ignored while an animation is still running.
    public final void toggle() {
        // A second call during a run changes nothing; shown flips before the animation starts.
        if (!this.animating) {
            AppUtils.prepareToggle(getContext());
            boolean booleanValue = this.shown;
            ValueAnimator ofFloat = booleanValue ? ValueAnimator.ofFloat(1.0f, 0.0f) : ValueAnimator.ofFloat(0.0f, 1.0f);
            // Made visible before a fade-in so the first frames can draw.
            if (!booleanValue) {
                setVisibility(View.VISIBLE);
            }
            this.animating = true;
            this.shown = !booleanValue;
            ofFloat.addUpdateListener(new ContentAlphaListener(10, this));
            ofFloat.setDuration(300L);
            ofFloat.start();
            ofFloat.addListener(new AnimationListener() {
                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    LCVIPView view = LCVIPView.this;
                    if (view.shown) {
                        view.setAlpha(1.0f);
                    } else {
                        // On close, alpha ends at 0 and the view becomes GONE.
                        view.setAlpha(0.0f);
                        view.setVisibility(View.GONE);
                    }
                    // The runnable receives the listener, with 1 to tell it apart from
                    // LCVIPSuccessView's 0.
                    view.post(new VipFadeEndRunnable(this, 1));
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationStart(Animator animator) {
                }
            });
        }
    }

    public void setLcDate(String date) {
        // Stored exactly as given; null and empty are accepted, unlike LCVIPInfoView.setLcDate.
        this.date = date;
    }

    public void setLcGender(int gender) {
        // Stored exactly as given; codes other than 1 and 2 are kept as they are.
        this.gender = gender;
    }

    public void setLcSurname(String surname) {
        // Stored exactly as given, without the two-character limit.
        this.surname = surname;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        /**
         * Captures the outer view when an anonymous subclass is created in toggle().
         */
        public final LCVIPView vipView = LCVIPView.this;
    }
}
