package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.items.HighlightTextAdapter;
import app.listener.PanelAnimationListener;
import app.listener.ViewClickHandler;
import app.ui.listeners.FadeEndRunnable;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import java.util.Objects;

/**
 * Panel with up to four list sections filled from a CategoryItem. It only opens once
 * setLcTitleModel has supplied at least one non-empty list.
 */
public class LCNameLNView extends LinearLayout {
    public HighlightTextAdapter adapter1;

    public HighlightTextAdapter adapter2;

    public HighlightTextAdapter adapter3;

    public HighlightTextAdapter adapter4;

    public boolean hasData;

    public boolean shown;

    public boolean animating;

    public LinearLayout contentView;
    public View mMaskView;
    public ScrollView scrollView;
    public View mRootView;

    public RelativeLayout section1;

    public RelativeLayout section2;

    public RelativeLayout section3;

    public RelativeLayout section4;

    public RecyclerView recyclerView1;

    public RecyclerView recyclerView2;

    public RecyclerView recyclerView3;

    public RecyclerView recyclerView4;

    public LCNameLNView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new CategoryItem();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_name_ln, this);
        this.mRootView = rootView;
        this.mMaskView = rootView.findViewById(R.id.lc_mask1_view);
        this.contentView = this.mRootView.findViewById(R.id.lc_content_view);
        this.scrollView = this.mRootView.findViewById(R.id.lc_scroll_view);
        // These lookups search this view directly. Inflating with this as the parent makes that
        // the same tree as mRootView.
        this.section1 = findViewById(R.id.lc_rv1_view);
        this.section2 = findViewById(R.id.lc_rv2_view);
        this.section3 = findViewById(R.id.lc_rv3_view);
        this.section4 = findViewById(R.id.lc_rv4_view);
        this.recyclerView1 = findViewById(R.id.lc_rv1);
        this.recyclerView2 = findViewById(R.id.lc_rv2);
        this.recyclerView3 = findViewById(R.id.lc_rv3);
        this.recyclerView4 = findViewById(R.id.lc_rv4);
        this.adapter1 = new HighlightTextAdapter(getContext());
        this.recyclerView1.setAdapter(this.adapter1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView1.setLayoutManager(linearLayoutManager);
        this.adapter2 = new HighlightTextAdapter(getContext());
        this.recyclerView2.setAdapter(this.adapter2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView2.setLayoutManager(linearLayoutManager2);
        this.adapter3 = new HighlightTextAdapter(getContext());
        this.recyclerView3.setAdapter(this.adapter3);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView3.setLayoutManager(linearLayoutManager3);
        this.adapter4 = new HighlightTextAdapter(getContext());
        this.recyclerView4.setAdapter(this.adapter4);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView4.setLayoutManager(linearLayoutManager4);
        this.mMaskView.setOnClickListener(new LCClickHandler(15, this));
        this.mRootView.findViewById(R.id.lc_close_btn).setOnClickListener(new ViewClickHandler(9, this));
    }

    // Slides the content in or out; does nothing when there is no data or an animation is running.
    public final void toggle() {
        // hasData is false until a model with data arrives. So toggle() does nothing before that,
        // and nothing after a null or empty model.
        if (this.hasData) {
            if (!this.animating) {
                AppUtils.prepareToggle(getContext());
                boolean booleanValue = this.shown;
                // The range depends on the content height at call time: with 600 px of content it
                // runs between 0 and -600. Before layout the height is 0 and nothing moves.
                ValueAnimator ofFloat = booleanValue ? ValueAnimator.ofFloat((float) (-this.contentView.getHeight()), 0.0f) : ValueAnimator.ofFloat(0.0f, (float) (-this.contentView.getHeight()));
                if (!booleanValue) {
                    // The panel is made visible first so the content can be seen while it moves.
                    setVisibility(View.VISIBLE);
                }
                this.animating = true;
                // shown flips immediately, so it reports the target state while the animation
                // runs.
                this.shown = !booleanValue;
                ofFloat.addUpdateListener(new PanelAnimationListener(8, this));
                ofFloat.setDuration(300L);
                ofFloat.start();
                ofFloat.addListener(new AnimationListener() {
                    public final void onAnimationCancel(Animator animator) {
                    }

                    public final void onAnimationEnd(Animator animator) {
                        LCNameLNView view = LCNameLNView.this;
                        // The scroll is reset at every end, so each opening starts at the top of
                        // the lists.
                        view.scrollView.scrollTo(0, 0);
                        if (LCNameLNView.this.shown) {
                            // Only the mask's alpha is snapped. When closing, the panel itself is
                            // removed with GONE (8).
                            LCNameLNView.this.mMaskView.setAlpha(1.0f);
                        } else {
                            LCNameLNView.this.mMaskView.setAlpha(0.0f);
                            LCNameLNView.this.setVisibility(View.GONE);
                        }
                        // Here this is the anonymous listener, not the view.
                        LCNameLNView.this.post(new FadeEndRunnable(1, this));
                    }

                    public final void onAnimationRepeat(Animator animator) {
                    }

                    public final void onAnimationStart(Animator animator) {
                    }
                });
            }
        }
    }

    public void setLcTitleModel(CategoryItem model) {
        // null clears hasData and leaves the sections and adapters as they were.
        if (model == null) {
            this.hasData = false;
            return;
        }
        Objects.toString(model);
        // Data counts if any of the four lists is non-null and non-empty. A single entry in one
        // list is enough to open the panel.
        if (!(model.items1 == null || model.items1.size() <= 0) || (model.items2 != null && model.items2.size() > 0) || ((model.items3 != null && model.items3.size() > 0) || (model.items4 != null && model.items4.size() > 0))) {
            this.hasData = true;
            // Each section is shown only for a non-empty list and is GONE otherwise, so empty
            // groups take no space. A hidden section's adapter keeps its previous items.
            if (model.items1 == null || model.items1.size() <= 0) {
                this.section1.setVisibility(View.GONE);
            } else {
                this.adapter1.setItems(model.items1);
                this.section1.setVisibility(View.VISIBLE);
            }
            if (model.items2 == null || model.items2.size() <= 0) {
                this.section2.setVisibility(View.GONE);
            } else {
                this.adapter2.setItems(model.items2);
                this.section2.setVisibility(View.VISIBLE);
            }
            if (model.items3 == null || model.items3.size() <= 0) {
                this.section3.setVisibility(View.GONE);
            } else {
                this.adapter3.setItems(model.items3);
                this.section3.setVisibility(View.VISIBLE);
            }
            if (model.items4 == null || model.items4.size() <= 0) {
                this.section4.setVisibility(View.GONE);
                return;
            }
            this.adapter4.setItems(model.items4);
            this.section4.setVisibility(View.VISIBLE);
            return;
        }
        // When all four lists are empty or null, hasData goes false but the previous section
        // contents stay in place.
        this.hasData = false;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCNameLNView nameLNView = LCNameLNView.this;
    }
}
