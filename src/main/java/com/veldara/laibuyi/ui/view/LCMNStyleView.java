/*
 * Style picker panel: a four-column staggered grid of CategoryItem tags above a confirm button,
 * with a mask behind. toggle fades the view in or out over 300 ms and ignores calls while
 * animating is set. After a fade out the view is left INVISIBLE rather than GONE, so it still
 * takes up layout space. Mask taps, the confirm button and tag taps go to handler objects built
 * with this view. styles starts empty and is not changed in this class.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.task.ActionRunnable2;
import app.callback.ActionCallback;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.items.TagStyleAdapter;

import java.util.ArrayList;

import app.listener.PanelAnimationListener;
import app.listener.MultiCallbackHandler;
import app.listener.ViewClickHandler;

import app.click.LCClickHandler;

import decoration.GridSpacingDecoration;

public class LCMNStyleView extends LinearLayout {
    public View rootView;
    public View maskView;
    public RecyclerView listView;
    public TagStyleAdapter adapter;
    public TextView confirmBtn;
    public Activity activity;
    public ArrayList<CategoryItem> styles = new ArrayList<>();
    public boolean shown = false;
    public boolean animating = false;
    public ActionCallback lcClickCallBack;

    public LCMNStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_mn_style, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        confirmBtn = rootView.findViewById(R.id.lc_btn);
        // Looked up on this view, not rootView; the layout is inflated into this view, so both
        // find the same child.
        listView = findViewById(R.id.lc_rv);
        adapter = new TagStyleAdapter(getContext(), 1);
        listView.setAdapter(adapter);
        // Four columns, matched by the spacing decoration's count, with 14 dp gaps.
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        listView.addItemDecoration(new GridSpacingDecoration(4, AppUtils.dpToPx(getContext(), 14)) );
        maskView.setOnClickListener(new ViewClickHandler(7, this));
        confirmBtn.setOnClickListener(new LCClickHandler(11, this));
        // Tag taps are routed through a handler holding this view.
        adapter.itemClickCallBack = new MultiCallbackHandler(11, this);
    }

    public final void toggle() {
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator = null;
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Visible before the fade in, so the fade can be seen.
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        shown = !shown;
        animator.addUpdateListener(new PanelAnimationListener(4, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact final alpha once the fade ends.
                if (shown) setAlpha(1f);
                else {
                    setAlpha(0f);
                    // INVISIBLE keeps the panel's space in the layout, and a hidden view receives
                    // no touches.
                    setVisibility(INVISIBLE);
                }

                // Runs after this callback returns, with the listener whose mnStyleView field
                // gives it this view.
                LCMNStyleView.this.post(new ActionRunnable2(27, this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setLcClickCallBack(ActionCallback lcClickCallBack) {
        this.lcClickCallBack = lcClickCallBack;
    }

    public void setLcActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCMNStyleView mnStyleView = LCMNStyleView.this;
    }
}
