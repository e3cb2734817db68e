/*
 * Drop-down list panel: a mask behind a content box that holds a vertical list of CategoryItem
 * options fed through PopAdapter. toggle records the target coordinates and moves the content box
 * to x and y when both are non-zero. It then fades the view in or out over 300 ms, setting it GONE
 * after a fade out. setLcTitleModels loads the options and posts a follow-up to the list. Mask and
 * item taps go to handlers built with this view; LCFilterPop2View embeds this class as its option
 * picker.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ActionRunnable;
import app.task.ValueActionRunnable;
import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.items.PopAdapter;

import java.util.ArrayList;

import app.listener.PanelAnimationListener;
import app.listener.MultiCallbackHandler;

import app.click.LCClickHandler;

import app.callback.ActionCallback;

public class LCFilterPop1View extends ConstraintLayout {
    public View rootView;
    public View maskView;
    public LinearLayout contentView;
    public RecyclerView listView;
    public PopAdapter adapter;
    /**
     * Updated on every toggle call, even one that returns early because a fade is running.
     */
    public int anchorX;
    public int anchorY;
    public boolean shown = false;
    public boolean animating = false;
    public ActionCallback lcClickCallBack;

    public LCFilterPop1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_1, this);
        maskView = rootView.findViewById(R.id.lc_p_mask_view);
        contentView = rootView.findViewById(R.id.lc_content_view);
        listView = rootView.findViewById(R.id.lc_rv);
        adapter = new PopAdapter(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(llm);
        listView.setAdapter(adapter);
        maskView.setOnClickListener(new LCClickHandler(9, this));
        // Item taps on the list are routed through a handler holding this view.
        adapter.itemClickCallBack = new MultiCallbackHandler(10, this);
    }

    public final void toggle(int x, int y, int targetX, int targetY) {
        anchorX = targetX;
        anchorY = targetY;
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        // Both must be non-zero for a move: toggle(40, 200, …) puts the box 40 px from the start
        // edge and 200 px from the top, while toggle(40, 0, …) or toggle(0, 0, 0, 0) keeps its
        // current place.
        if (x != 0 && y != 0) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
            lps.setMarginStart(x);
            lps.topMargin = y;
            // Setting the params again requests a layout, so the new margins take effect.
            contentView.setLayoutParams(lps);
        }
        ValueAnimator animator = null;
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // The view must be visible before fading in; fading out leaves it visible until the
            // end callback sets it GONE.
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        shown = !shown;
        animator.addUpdateListener(new PanelAnimationListener(3, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact final alpha; a closed panel also leaves layout with GONE.
                if (shown) setAlpha(1f);
                else {
                    setAlpha(0f);
                    setVisibility(GONE);
                }

                // Runs after this callback returns, with the listener whose filterPop1View field
                // gives it this view.
                LCFilterPop1View.this.post(new ActionRunnable(22, this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setLcTitleText(String title) {
        throw null;
    }

    public void setLcTitleModels(ArrayList<CategoryItem> titleModels) {
        // The adapter gets the items first; the runnable posted to listView runs after the current
        // message, once the list has them.
        adapter.setItems(titleModels);
        listView.post(new ValueActionRunnable(this, 8, titleModels));
    }

    public void setLcClickCallBack(ActionCallback lcClickCallBack) {
        this.lcClickCallBack = lcClickCallBack;
    }

    public void setLcBg(Drawable bg) {
        // Only the list gets the background, not the mask or the whole panel.
        listView.setBackground(bg);
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCFilterPop1View filterPop1View = LCFilterPop1View.this;
    }
}
