/*
 * Builds a two-grid tag picker and fades it in and out. The constructor inflates the layout and
 * attaches listeners to the mask, both buttons, the VIP button and both adapters. It then fills
 * one grid with a styled CategoryItem per AppState classifies entry and the other with a
 * title-only item per authors entry. toggle() runs a guarded 300 ms float animator between 0 and 1
 * and flips shown before the run starts. The animator's end listener snaps alpha and visibility,
 * then posts a FadeEndRunnable that receives the listener.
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

import app.items.TagStyleAdapter;
import app.ui.handler.MultiCallback;
import app.listener.PanelAnimationListener;
import app.listener.MultiCallbackHandler;
import app.auth.AppState;
import app.auth.AppUtils;
import app.ui.listeners.NLFilter2ResetListener;
import app.ui.listeners.NLFilter2ClickListener;
import app.ui.listeners.FadeEndRunnable;

import app.callback.ActionCallback;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import decoration.GridSpacingDecoration;

/**
 * Overlay with two tag grids built from AppState's classifies and authors arrays. It is shown and hidden
 * through toggle(), and shown holds the target state.
 */
public class LCNLFilter2View extends LinearLayout {
    /**
     * Backing list for the three-column grid, with one item per classifies entry in array order;
     * only the constructor adds to it here.
     */
    public final ArrayList<CategoryItem> elementItems;
    /**
     * Backing list for the four-column grid, with one title-only item per authors entry.
     */
    public final ArrayList<CategoryItem> styleItems;

    public TagStyleAdapter elementAdapter;

    public TagStyleAdapter styleAdapter;

    /**
     * Stays null until setLcClickCallBack is called.
     */
    public ActionCallback clickCallback;

    public boolean shown;

    /**
     * Set true when a toggle starts; while it is true, toggle() returns at once.
     */
    public boolean animating;

    public View mMaskView;

    /**
     * Hidden by setVip_info(true) and visible for false.
     */
    public LinearLayout vipButton;
    public View mRootView;

    public RecyclerView elementList;

    public RecyclerView styleList;

    public LCNLFilter2View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.elementItems = new ArrayList<>();
        this.styleItems = new ArrayList<>();
        // Because a root is given, inflate attaches the layout under this view and returns this
        // view, so rootView is this and the lookups below search the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_2, this);
        this.mRootView = rootView;
        this.mMaskView = rootView.findViewById(R.id.lc_mask1_view);
        this.vipButton = this.mRootView.findViewById(R.id.lc_vip_btn);
        this.elementList = this.mRootView.findViewById(R.id.lc_rv1);
        this.styleList = this.mRootView.findViewById(R.id.lc_rv2);
        // The two adapters receive different int arguments, 2 here and 1 for the style grid.
        this.elementAdapter = new TagStyleAdapter(getContext(), 2);
        this.elementList.setAdapter(this.elementAdapter);
        // The element grid uses three vertical staggered columns, and the decoration gets the same
        // count plus 9 dp converted by dpToPx.
        this.elementList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        this.elementList.addItemDecoration(new GridSpacingDecoration(3, AppUtils.dpToPx(getContext(), 9)));
        this.styleAdapter = new TagStyleAdapter(getContext(), 1);
        this.styleList.setAdapter(this.styleAdapter);
        // The style grid uses four columns with the same 9 dp spacing, so the column count given
        // to the decoration must match the layout manager.
        this.styleList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        this.styleList.addItemDecoration(new GridSpacingDecoration(4, AppUtils.dpToPx(getContext(), 9)));
        // The mask and lc_btn2 share NLFilter2ClickListener with 0 and 1, while lc_btn1 and the
        // VIP button share NLFilter2ResetListener with 0 and 1; each listener receives this view
        // plus a distinguishing int.
        this.mMaskView.setOnClickListener(new NLFilter2ClickListener(this, 0));
        this.elementAdapter.itemClickCallBack = new MultiCallbackHandler(13, this);
        this.styleAdapter.itemClickCallBack = new MultiCallback(7, this);
        this.mRootView.findViewById(R.id.lc_btn1).setOnClickListener(new NLFilter2ResetListener(this, 0));
        this.mRootView.findViewById(R.id.lc_btn2).setOnClickListener(new NLFilter2ClickListener(this, 1));
        this.vipButton.setOnClickListener(new NLFilter2ResetListener(this, 1));
        // Builds one item per classifies entry in order; every item gets the same text color and
        // default background.
        for (int i = 0; i < AppState.getInstance().classifies.length; i++) {
            CategoryItem item = new CategoryItem();
            item.title = AppState.getInstance().classifies[i];
            item.textColor = getContext().getColor(R.color.c_343434);
            item.background = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
            // Only indices 0 to 5 get an accent color and a selected background, one pair each; a
            // seventh entry (index 6) keeps CategoryItem's defaults for both fields.
            if (i == 0) {
                item.accentColor = getContext().getColor(R.color.c_DB4D34);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_1);
            } else if (i == 1) {
                item.accentColor = getContext().getColor(R.color.c_E89F41);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_2);
            } else if (i == 2) {
                item.accentColor = getContext().getColor(R.color.c_63C95F);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_3);
            } else if (i == 3) {
                item.accentColor = getContext().getColor(R.color.c_45C6C6);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_4);
            } else if (i == 4) {
                item.accentColor = getContext().getColor(R.color.c_9169E2);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_5);
            } else if (i == 5) {
                item.accentColor = getContext().getColor(R.color.c_469AD9);
                item.selectedBackground = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_6);
            }
            this.elementItems.add(item);
        }
        // Author items carry only a title, with no colors or drawables set here.
        for (int i = 0; i < AppState.getInstance().authors.length; i++) {
            CategoryItem styleItem = new CategoryItem();
            styleItem.title = AppState.getInstance().authors[i];
            this.styleItems.add(styleItem);
        }
        // Both adapters receive their lists only after both loops have finished.
        this.elementAdapter.setItems(this.elementItems);
        this.styleAdapter.setItems(this.styleItems);
    }

    // Fades the panel in or out; ignored while an animation is still running.
    public final void toggle() {
        // A second call while a run is in progress changes nothing, not even shown.
        if (!this.animating) {
            AppUtils.prepareToggle(getContext());
            boolean wasShown = this.shown;
            // wasShown picks the direction: 1 to 0 when closing and 0 to 1 when opening.
            ValueAnimator animator = wasShown ? ValueAnimator.ofFloat(1.0f, 0.0f) : ValueAnimator.ofFloat(0.0f, 1.0f);
            if (!wasShown) {
                // The view is made visible before a fade-in so the first frames can draw; when
                // closing, visibility is left to the end listener.
                setVisibility(View.VISIBLE);
            }
            this.animating = true;
            // shown flips before the animation, so during the 300 ms it already reports the
            // destination state.
            this.shown = !wasShown;
            animator.addUpdateListener(new PanelAnimationListener(7, this));
            animator.setDuration(300L);
            animator.start();
            // The listener is attached after start(), so its empty onAnimationStart is skipped for
            // this run, while onAnimationEnd still fires.
            animator.addListener(new AnimationListener() {
                public final void onAnimationCancel(Animator animator) {
                }

                // Snaps alpha to the exact end value; on close the view becomes INVISIBLE and
                // keeps its layout space, whereas the other panels use GONE.
                public final void onAnimationEnd(Animator animator) {
                    LCNLFilter2View view = LCNLFilter2View.this;
                    if (view.shown) {
                        view.setAlpha(1.0f);
                    } else {
                        view.setAlpha(0.0f);
                        view.setVisibility(View.INVISIBLE);
                    }
                    // The runnable receives the listener, not the view, and reaches the view
                    // through nlFilter2View; post defers it to a later pass of the message queue.
                    view.post(new FadeEndRunnable(0, this));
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

    public void setVip_info(boolean isVip) {
        if (isVip) {
            this.vipButton.setVisibility(View.GONE);
        } else {
            this.vipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        /**
         * Captures the outer view when an anonymous subclass is created in toggle().
         */
        public final LCNLFilter2View nlFilter2View = LCNLFilter2View.this;
    }
}
