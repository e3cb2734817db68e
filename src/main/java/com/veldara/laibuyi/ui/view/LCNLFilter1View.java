/*
 * Builds a filter panel with one or two rows of five filter parts and keeps the chosen values in
 * two places: the CategoryItem lists shown by the row adapters, and the shared JSON in
 * AppConfig.getInstance().filter under normal/one and normal/two. Each pop view's callback finds a
 * part by the act index it reports, writes the chosen text into that part, redraws that one cell
 * and then updates the JSON for that row. loadFilters must have filled a row before any pop
 * reports a choice for it, or the get(act) lookups fail on an empty list. toggleVisibility fades
 * the whole panel in or out, with animating dropping calls made during a fade and expanded holding
 * the target state.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ActionMaps;
import app.items.FilterAdapter;

import app.callback.ActionCallback;

import com.google.gson.Gson;
import com.veldara.laibuyi.R;

import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;

import decoration.GridSpacingDecoration;

import app.listener.PanelAnimationListener;
import app.listener.MultiCallbackHandler;

import app.ui.handler.MultiCallback;

import java.util.ArrayList;
import java.util.Map;

import app.ui.listeners.NLFilter1ClickListener;
import app.ui.listeners.NLFilter1ResetListener;
import app.ui.listeners.NLFilter1TextWatcher;

import app.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DrawableUtils;

/**
 * This is a filter panel with up to two rows of filter parts, one row for each word. Selections
 * are shown through firstWordAdapter and secondWordAdapter and saved into AppConfig under normal/one and
 * normal/two.
 */
public class LCNLFilter1View extends LinearLayout {

    /**
     * Start value of wordsNumber; 0 matches neither branch of setLcWordsNumber, so no row is
     * filled until that method is called with 1 or 2.
     */
    public static final int DEFAULT_VALUE = 0;

    public ActionCallback clickCallBack;

    //筛选1选中数据
    public final ArrayList<CategoryItem> firstWordFilters = new ArrayList<>();
    //筛选2选中数据
    public final ArrayList<CategoryItem> secondWordFilters = new ArrayList<>();

    public View rootView;

    public LCFilterPop1View pop1View;
    public LCFilterPop2View pop2View1;
    public LCFilterPop2View pop2View2;
    public LCFilterPop3View pop3View1;
    public LCFilterPop3View pop3View2;


    /**
     * Shown or hidden only through setVip_info.
     */
    public LinearLayout vipButton;

    /**
     * Clicks go to NLFilter1ClickListener with code 0, the same listener class that lc_btn2 uses
     * with code 1.
     */
    public View maskView;

    public RecyclerView firstWordList;
    public RecyclerView secondWordList;

    public FilterAdapter firstWordAdapter;
    public FilterAdapter secondWordAdapter;

    /**
     * Input is capped at 1000 characters in the constructor.
     */
    public EditText searchEdit;

    /**
     * Hidden when wordsNumber is 1 and shown when it is 2; other counts leave it as it was.
     */
    public LinearLayout filter2Layout;

    /**
     * 1 hides the second row and fills only firstWordFilters. 2 fills both lists. Any other count turns
     * off toggleVisibility for good, because enabled is never set back to true here.
     */
    public void setLcWordsNumber(int wordsNumber) {
        // The count is stored before the branches run, so an unsupported value is kept here too.
        this.wordsNumber = wordsNumber;
        if (wordsNumber == 1) {
            filter2Layout.setVisibility(GONE);
            // Going from 2 to 1 hides the second row but leaves secondWordFilters and its adapter
            // holding their old parts.
            loadFilters(1);
        } else if (wordsNumber == 2) {
            filter2Layout.setVisibility(VISIBLE);
            // Both rows are rebuilt from scratch, so selections shown in the lists are lost, while
            // the JSON in AppConfig keeps whatever was written earlier, because loadFilters never
            // touches it.
            loadFilters(1);
            loadFilters(2);
        } else {
            // Neither list is touched in this branch and filter2Layout keeps its current
            // visibility.
            enabled = false;
        }
    }

    /**
     * true hides the VIP button and false shows it.
     */
    public void setVip_info(boolean isVip) {
        if (isVip) {
            vipButton.setVisibility(GONE);
        } else {
            vipButton.setVisibility(VISIBLE);
        }
    }

    //字数
    public int wordsNumber = DEFAULT_VALUE;


    public LCNLFilter1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate with a non-null parent attaches the layout to it and returns that parent, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_1, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        searchEdit = rootView.findViewById(R.id.lc_et);
        vipButton = rootView.findViewById(R.id.lc_vip_btn);
        LinearLayout layout = rootView.findViewById(R.id.lc_filter1_view);
        filter2Layout = rootView.findViewById(R.id.lc_filter2_view);

        firstWordList = rootView.findViewById(R.id.lc_rv1);
        secondWordList = rootView.findViewById(R.id.lc_rv2);

        pop1View = rootView.findViewById(R.id.lc_pop1_view);
        pop2View1 = rootView.findViewById(R.id.lc_pop2_view1);
        pop2View2 = rootView.findViewById(R.id.lc_pop2_view2);
        pop3View1 = rootView.findViewById(R.id.lc_pop3_view1);
        pop3View2 = rootView.findViewById(R.id.lc_pop3_view2);
        pop1View.setLcClickCallBack(action -> {
            Map<String, Object> params = (Map<String, Object>) action;
            int type = ActionMaps.getInt(params, "type");
            int act = ActionMaps.getInt(params, "action");
            int position = ActionMaps.getInt(params, "position");
            // type picks the list (1 for firstWordFilters, anything else checked is 2), act is the part
            // index, and position is the option index inside that part. The config switch below
            // only covers acts 0 to 2.
            if (type == 1) {
                // The value is the option title. For the element, tone and structure parts the
                // option at position 0 is text_235, so picking it clears the shown value. For
                // example, act 0 with position 0 shows an empty value and writes "" to
                // five_elements.
                String value = firstWordFilters.get(act).options.get(position).title;
                if (value.equals(getContext().getString(R.string.text_235))) {
                    firstWordFilters.get(act).value = "";
                } else {
                    firstWordFilters.get(act).value = value;
                }
                // Redraws only the cell at act, not the whole row.
                firstWordAdapter.updateItem(act);
                try {
                    // getJSONObject throws JSONException when normal or one is missing; the catch
                    // then skips the config write, but the part's shown value has already changed
                    // above.
                    JSONObject oneObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("one");
                    if (value.equals(getContext().getString(R.string.text_235))) {
                        switch (act) {
                            case 0:
                                oneObj.put("five_elements", "");
                                break;
                            case 1:
                                // tone stores the option position, not its title, in both
                                // branches. Position 0 (text_235) stores 0, and position 3 stores
                                // 3.
                                oneObj.put("tone", position);
                                break;
                            case 2:
                                oneObj.put("structure", "");
                                break;
                        }
                    } else {
                        switch (act) {
                            case 0:
                                oneObj.put("five_elements", value);
                                break;
                            case 1:
                                oneObj.put("tone", position);
                                break;
                            case 2:
                                oneObj.put("structure", value);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    String answer = e.getMessage();
                }
            } else if (type == 2) {
                // Same steps as the first row, but using secondWordFilters, secondWordAdapter and
                // normal/two.
                String value = secondWordFilters.get(act).options.get(position).title;
                if (value.equals(getContext().getString(R.string.text_235))) {
                    secondWordFilters.get(act).value = "";
                } else {
                    secondWordFilters.get(act).value = secondWordFilters.get(act).options.get(position).title;
                }
                secondWordAdapter.updateItem(act);

                try {
                    JSONObject twoObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("two");
                    if (value.equals(getContext().getString(R.string.text_235))) {
                        switch (act) {
                            case 0:
                                twoObj.put("five_elements", "");
                                break;
                            case 1:
                                twoObj.put("tone", position);
                                break;
                            case 2:
                                twoObj.put("structure", "");
                                break;
                        }
                    } else {
                        switch (act) {
                            case 0:
                                twoObj.put("five_elements", value);
                                break;
                            case 1:
                                twoObj.put("tone", position);
                                break;
                            case 2:
                                twoObj.put("structure", value);
                                break;
                        }
                    }
                } catch (JSONException ignore) {
                }
            }
            // Runs after either branch, and also when type is neither 1 nor 2, so every pop1View
            // callback ends by closing it.
            pop1View.toggle(0, 0, 0, 0);
        });
        // Stroke choice for the first row. The map carries the part index, the type and rule as
        // ints, and two strings: a label for display and the numeric value.
        pop2View1.setLcClickCallBack(action -> {
            Map<String, Object> params = (Map<String, Object>) action;
            int act = ActionMaps.getInt(params, "action");
            int strokeType = ActionMaps.getInt(params, "sx_type");
            int strokeRule = ActionMaps.getInt(params, "bh_rule");
            String ruleLabel = (String) params.get("bh_value");
            String value = (String) params.get("value");
            // The shown text joins the two parts with a space, e.g. ruleLabel "A" and value "12"
            // give "A 12". Only value goes into the config, as an int.
            firstWordFilters.get(act).value = ruleLabel + " " + value;
            firstWordAdapter.updateItem(act);
            try {
                JSONObject strokeObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("one")
                        .getJSONObject("stroke");
                strokeObj.put("type", strokeType);
                strokeObj.put("rule", strokeRule);
                // value must be a decimal integer string, such as "12" which stores 12. Otherwise
                // parseInt throws NumberFormatException, which this catch does not take, and type
                // and rule have already been written by then.
                strokeObj.put("value", Integer.parseInt(value));
            } catch (JSONException ignore) {
            }
            // The pop closes only after the JSON write returns normally.
            pop2View1.toggle(0);
        });
        // Same flow as pop2View1, but for secondWordFilters and the stroke object under
        // normal/two.
        pop2View2.setLcClickCallBack(action -> {
            Map<String, Object> params = (Map<String, Object>) action;
            int act = ActionMaps.getInt(params, "action");
            int strokeType = ActionMaps.getInt(params, "sx_type");
            int strokeRule = ActionMaps.getInt(params, "bh_rule");
            String ruleLabel = (String) params.get("bh_value");
            String value = (String) params.get("value");
            secondWordFilters.get(act).value = ruleLabel + " " + value;
            secondWordAdapter.updateItem(act);
            try {
                JSONObject strokeObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("two")
                        .getJSONObject("stroke");
                strokeObj.put("type", strokeType);
                strokeObj.put("rule", strokeRule);
                strokeObj.put("value", Integer.parseInt(value));
            } catch (JSONException ignore) {
            }
            pop2View2.toggle(0);
        });
        // Multi-name choice for the first row. The shown value is the joined string exactly as
        // received.
        pop3View1.setLcClickCallBack(action -> {
            Map<String, Object> params = (Map<String, Object>) action;
            int act = ActionMaps.getInt(params, "action");
            String value = (String) params.get("value");
            firstWordFilters.get(act).value = value;
            firstWordAdapter.updateItem(act);
            try {
                JSONObject strokeObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("one");
                JSONArray jsonArray = new JSONArray();
                // Splitting on the ideographic comma turns "A、B、C" into three entries. A trailing
                // separator adds no empty entry, so "A、" gives just "A".
                String[] strings = value.split("、");
                for (int i = 0; i < strings.length; i++) {
                    jsonArray.put(strings[i]);
                }

                // A fresh array replaces any earlier paragon list. It sits directly on normal/one,
                // next to five_elements and tone, not inside its stroke object.
                strokeObj.put("paragon", jsonArray);
            } catch (JSONException ignore) {
            }
            pop3View1.toggle(0);
        });
        // Same flow as pop3View1, writing paragon under normal/two.
        pop3View2.setLcClickCallBack(action -> {
            Map<String, Object> params = (Map<String, Object>) action;
            int act = ActionMaps.getInt(params, "action");
            String value = (String) params.get("value");
            secondWordFilters.get(act).value = value;
            secondWordAdapter.updateItem(act);
            try {
                JSONObject strokeObj = AppConfig.getInstance().filter.getJSONObject("normal").getJSONObject("two");
                JSONArray jsonArray = new JSONArray();
                String[] strings = value.split("、");
                for (int i = 0; i < strings.length; i++) {
                    jsonArray.put(strings[i]);
                }
                strokeObj.put("paragon", jsonArray);
            } catch (JSONException ignore) {
            }
            pop3View2.toggle(0);
        });
        // The adapters are created after the pop callbacks are set. This works because the lambdas
        // read firstWordAdapter and secondWordAdapter only when they run, and no pop fires during
        // construction.
        firstWordAdapter = new FilterAdapter(getContext());
        firstWordList.setAdapter(firstWordAdapter);

        // Three columns, with a decoration set for the same span count and 9 dp spacing. The five
        // parts therefore lay out as a row of three and a row of two.
        StaggeredGridLayoutManager firstWordLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        firstWordList.setLayoutManager(firstWordLayoutManager);
        firstWordList.addItemDecoration(new GridSpacingDecoration(3, AppUtils.dpToPx(getContext(), 9)));

        secondWordAdapter = new FilterAdapter(getContext());
        secondWordList.setAdapter(secondWordAdapter);
        StaggeredGridLayoutManager secondWordLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        secondWordList.setLayoutManager(secondWordLayoutManager);
        secondWordList.addItemDecoration(new GridSpacingDecoration(3, AppUtils.dpToPx(getContext(), 9)));

        // Longer text typed or pasted into searchEdit is cut to 1000 characters.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(1000)};
        searchEdit.setFilters(filters);

        maskView.setOnClickListener(new NLFilter1ClickListener(this, 0));
        // Item clicks are passed on together with this view, using code 12 for the first row and 6
        // for the second.
        firstWordAdapter.itemClickCallBack = new MultiCallbackHandler(12, this);
        secondWordAdapter.itemClickCallBack = new MultiCallback(6, this);

        // lc_btn1 and vipButton share NLFilter1ResetListener with codes 0 and 1; lc_btn2 and
        // maskView share NLFilter1ClickListener with codes 1 and 0.
        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new NLFilter1ResetListener(this, 0));
        rootView.findViewById(R.id.lc_btn2).setOnClickListener(new NLFilter1ClickListener(this, 1));

        vipButton.setOnClickListener(new NLFilter1ResetListener(this, 1));

        searchEdit.addTextChangedListener(new NLFilter1TextWatcher(this));
    }

    /**
     * Only the two stroke pop views are given the activity here.
     */
    public void setActivity(Activity activity) {
        pop2View1.setActivity(activity);
        pop2View2.setActivity(activity);
    }

    /**
     * Cleared by setLcWordsNumber for any count other than 1 or 2. While it is false,
     * toggleVisibility returns at once.
     */
    public boolean enabled = true;

    /**
     * Flipped at the start of each fade, so while the animation runs it already holds the state
     * being animated to.
     */
    public boolean expanded;

    // Fades the filter panel in or out, closing any open pop views when collapsing
    public final void toggleVisibility() {

        if (!enabled) {
            return;
        }

        // animating is set here and cleared only after the fade ends, so a second call during the
        // 300 ms fade does nothing.
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.hideKeyboard(getContext());
        ValueAnimator animator;
        // When expanding, the view is made VISIBLE before alpha rises from 0 to 1, so the fade-in
        // can be seen. PanelAnimationListener receives each animated value.
        if (!expanded) {
            setVisibility(View.VISIBLE);
            animator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            // Before fading out, each pop that reports shown is toggled closed with the same
            // arguments its own callback uses.
            if (pop1View.shown) {
                pop1View.toggle(0, 0, 0, 0);
            }
            if (pop2View1.shown) {
                pop2View1.toggle(0);
            }
            if (pop2View2.shown) {
                pop2View2.toggle(0);
            }
            if (pop3View1.shown) {
                pop3View1.toggle(0);
            }
            if (pop3View2.shown) {
                pop3View2.toggle(0);
            }
            AppUtils.hideKeyboard(getContext(), searchEdit);
            animator = ValueAnimator.ofFloat(1f, 0f);
        }

        // The flip comes before the animation starts, so onAnimationEnd reads the target state and
        // not the old one.
        expanded = !expanded;
        animator.addUpdateListener(new PanelAnimationListener(6, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end state sets alpha to exactly 1 or 0. A collapsed panel is left INVISIBLE,
                // so it keeps its layout space but gets no touches.
                if (expanded) {
                    setAlpha(1f);
                } else {
                    setAlpha(0f);
                    setVisibility(INVISIBLE);
                }
                // The reset is posted to the next message, so a toggle arriving in the same pass
                // as the end is still ignored.
                post(() -> animating = false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Set only in toggleVisibility and cleared in the posted runnable from onAnimationEnd.
     */
    public boolean animating;

    /**
     * Stores the callback in clickCallBack; calling it again replaces the earlier one.
     */
    public void setLcClickCallBack(ActionCallback callback){
        this.clickCallBack = callback;
    }


    //初始化筛选数据
    public final void loadFilters(int type) {
        // Part order sets the act index used by the pop callbacks: elementPart is 0 and sourcePart is 4.
        CategoryItem elementPart = new CategoryItem();
        // Six element options, with text_235 at index 0. A pop1View position for act 0 indexes
        // this list.
        ArrayList<CategoryItem> elementOptions = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CategoryItem item = new CategoryItem();
            if (i == 0) item.title = getContext().getString(R.string.text_235);
            else if (i == 1) item.title = getContext().getString(R.string.text_166);
            else if (i == 2) item.title = getContext().getString(R.string.text_167);
            else if (i == 3) item.title = getContext().getString(R.string.text_168);
            else if (i == 4) item.title = getContext().getString(R.string.text_169);
            else if (i == 5) item.title = getContext().getString(R.string.text_170);
            elementOptions.add(item);
        }
        elementPart.options = elementOptions;
        elementPart.title = getContext().getString(R.string.text_29);
        elementPart.textColor = getContext().getColor(R.color.c_343434);
        elementPart.background = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        elementPart.accentColor = getContext().getColor(R.color.c_DB4D34);
        elementPart.icon = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_filter_1_1);

        CategoryItem tonePart = new CategoryItem();
        ArrayList<CategoryItem> toneOptions = new ArrayList<>();
        // Five tone options, with text_235 at index 0. The index picked here is the number written
        // to tone.
        for (int i = 0; i < 5; i++) {
            CategoryItem item = new CategoryItem();
            if (i == 0) item.title = getContext().getString(R.string.text_235);
            else if (i == 1) item.title = getContext().getString(R.string.text_236);
            else if (i == 2) item.title = getContext().getString(R.string.text_237);
            else if (i == 3) item.title = getContext().getString(R.string.text_238);
            else if (i == 4) item.title = getContext().getString(R.string.text_239);

            toneOptions.add(item);
        }
        tonePart.options = toneOptions;
        tonePart.title = getContext().getString(R.string.text_231);
        tonePart.textColor = getContext().getColor(R.color.c_343434);
        tonePart.background = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        tonePart.accentColor = getContext().getColor(R.color.c_E89F41);
        tonePart.icon = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_filter_1_2);

        CategoryItem structurePart = new CategoryItem();
        // Each structure in AppState goes through a Gson round trip into a new CategoryItem.
        // Fields are matched by name, and editing a filter value never changes the AppState list.
        Gson gson = new Gson();
        ArrayList<CategoryItem> structureOptions = new ArrayList<>();
        // With an empty structures list, the part ends up with only the default option added
        // below.
        for (int i = 0; i < AppState.getInstance().structures.size(); i++) {
            String jsonStr = gson.toJson(AppState.getInstance().structures.get(i));
            structureOptions.add(gson.fromJson(jsonStr, CategoryItem.class));
        }
        structurePart.options = structureOptions;
        CategoryItem defaultItem = new CategoryItem();
        defaultItem.title = getContext().getString(R.string.text_235);
        // A default option is put in front of the copied items, so the first option of structurePart is
        // text_235, as in elementPart and tonePart. strokePart and sourcePart get no such option.
        structurePart.options.add(0, defaultItem);
        structurePart.title = getContext().getString(R.string.text_232);
        structurePart.textColor = getContext().getColor(R.color.c_343434);
        structurePart.background = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        structurePart.accentColor = getContext().getColor(R.color.c_63C95F);
        structurePart.icon = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_filter_1_3);

        CategoryItem strokePart = new CategoryItem();
        ArrayList<CategoryItem> strokeOptions = new ArrayList<>();
        // The stroke options start with text_240 rather than text_235, so this part has no
        // clearing option; its values come from the pop2 views.
        for (int i = 0; i < 5; i++) {
            CategoryItem item = new CategoryItem();
            if (i == 0) item.title = getContext().getString(R.string.text_240);
            else if (i == 1) item.title = getContext().getString(R.string.text_241);
            else if (i == 2) item.title = getContext().getString(R.string.text_242);
            else if (i == 3) item.title = getContext().getString(R.string.text_243);
            else if (i == 4) item.title = getContext().getString(R.string.text_244);
            strokeOptions.add(item);
        }
        strokePart.options = strokeOptions;
        strokePart.title = getContext().getString(R.string.text_233);
        strokePart.textColor = getContext().getColor(R.color.c_343434);
        strokePart.background = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        strokePart.accentColor = getContext().getColor(R.color.c_45C6C6);
        strokePart.icon = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_filter_1_4);

        CategoryItem sourcePart = new CategoryItem();
        ArrayList<CategoryItem> sourceOptions = new ArrayList<>();
        // Paragons are copied through Gson the same way as structures, but get no leading default
        // option.
        for (int i = 0; i < AppState.getInstance().paragons.size(); i++) {
            String jsonStr = gson.toJson(AppState.getInstance().paragons.get(i));
            sourceOptions.add(gson.fromJson(jsonStr, CategoryItem.class));
        }
        sourcePart.options = sourceOptions;
        sourcePart.title = getContext().getString(R.string.text_234);
        sourcePart.textColor = getContext().getColor(R.color.c_343434);
        sourcePart.background = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
        sourcePart.accentColor = getContext().getColor(R.color.c_9169E2);
        sourcePart.icon = DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_filter_1_5);

        // Every call builds new part objects, so firstWordFilters and secondWordFilters never share items. Any type
        // other than 1 refills secondWordFilters, and old selections in that list are dropped.
        if (type == 1) {
            // clear comes first so that repeated calls do not stack a second set of five parts
            // onto the list.
            firstWordFilters.clear();
            firstWordFilters.add(elementPart);
            firstWordFilters.add(tonePart);
            firstWordFilters.add(structurePart);
            firstWordFilters.add(strokePart);
            firstWordFilters.add(sourcePart);
            firstWordAdapter.setItems(firstWordFilters);
        } else {
            secondWordFilters.clear();
            secondWordFilters.add(elementPart);
            secondWordFilters.add(tonePart);
            secondWordFilters.add(structurePart);
            secondWordFilters.add(strokePart);
            secondWordFilters.add(sourcePart);
            secondWordAdapter.setItems(secondWordFilters);
        }
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        /**
         * Reference to the enclosing panel, taken when the listener is created inside
         * toggleVisibility.
         */
        public final LCNLFilter1View nlFilter1View = LCNLFilter1View.this;
    }
}
