/*
 * Tag-grid filter panel: a seven-column staggered grid of CategoryItem tags, a mask and two
 * buttons, faded in and out over 300 ms. setLcTitleModel loads a CategoryItem's options into the
 * TagStyleAdapter and posts a follow-up to the list. clearSelection unselects every loaded tag and
 * redraws the grid. show opens the panel for a given position, and toggle stores that position
 * before checking for a running fade. Mask, button and tag taps go to handler objects built with
 * this view.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.task.ActionRunnable;
import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.items.TagStyleAdapter;

import java.util.List;

import app.ui.listeners.FilterPop3SubmitListener;

import app.ui.handler.MultiCallback;

import app.click.LCClickHandler;

import app.callback.ActionCallback;

import app.listener.ContentAlphaListener;

import decoration.GridSpacingDecoration;

public class LCFilterPop3View extends ConstraintLayout {
    public TagStyleAdapter adapter;
    public RecyclerView listView;
    public View maskView;
    public View rootView;
    /**
     * The last position passed to toggle, kept even when the toggle is ignored during a fade.
     */
    public int position;
    public boolean shown = false;
    public boolean animating = false;
    public ActionCallback lcClickCallBack;

    public LCFilterPop3View(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_3, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        listView = rootView.findViewById(R.id.lc_rv);
        adapter = new TagStyleAdapter(getContext(), 1);
        listView.setAdapter(adapter);
        // Seven columns; the spacing decoration below gets the same count, so the two must change
        // together.
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        // 10 dp gaps, converted to pixels for the screen's density.
        listView.addItemDecoration(new GridSpacingDecoration(7, AppUtils.dpToPx(getContext(), 10)) );
        // The mask and the second button share FilterPop3SubmitListener, told apart by 0 and 1.
        maskView.setOnClickListener(new FilterPop3SubmitListener(this, 0));
        rootView.findViewById(R.id.lc_f3_btn1).setOnClickListener(new LCClickHandler(10, this));
        rootView.findViewById(R.id.lc_f3_btn2).setOnClickListener(new FilterPop3SubmitListener(this, 1));
        // Tag taps are routed through a handler holding this view.
        adapter.itemClickCallBack = new MultiCallback(5, this);
    }

    public final void clearSelection() {
        List<CategoryItem> clModels = adapter.items;
        // Nothing to clear on a null or empty list, so the grid is not redrawn.
        if (clModels == null || clModels.size() == 0) return;

        for (int i = 0; i < adapter.items.size(); i++) {
            // Only the selected flag changes; items keep their places.
            adapter.items.get(i).selected = false;
        }
        // A full redraw, since any number of tags may have changed.
        adapter.notifyDataSetChanged();

    }



    public void setLcTitleModel(CategoryItem titleModel) {
        adapter.setItems(titleModel.options);
        // Posted so it runs after the adapter has the new options.
        listView.post(new ActionRunnable(23, this));
    }

    /**
     * Opens the panel for the filter at position, unless it is already open.
     */
    public final void show(int position) {
        if (!shown) toggle(position);
    }

    // The second filter row's name for show.
    public final void showAt(int position) {
        show(position);
    }

    public final void toggle(int position) {
        // Stored before the animating check, so a call during a fade still updates it.
        this.position = position;
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator = null;
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Visible before the fade in; on fade out GONE waits for the end callback.
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        shown = !shown;
        animator.addUpdateListener(new ContentAlphaListener(3, this));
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

                // Runs after this callback returns, with the listener whose filterPop3View field
                // gives it this view.
                LCFilterPop3View.this.post(new ActionRunnable(24, this));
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

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCFilterPop3View filterPop3View = LCFilterPop3View.this;
    }
}
