/*
 * Builds a fill-in form from the MasterInfo parsed out of the "model" intent extra. onCreate adds
 * seventeen FormField rows to items and hands that same list to a FormFieldAdapter in a vertical
 * RecyclerView. It also wires the style picker, the buttons and a global-layout keyboard listener.
 * The style picker reports its choices through styleCallback, which writes them into the type-4
 * row and refreshes it. adjustForKeyboard moves the list container using the adapter's focused
 * input. Both callbacks touch adapter and items, so they depend on onCreate having run first.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppUtils;
import app.auth.IdProvider;
import app.auth.KeyboardLayoutListener;

import app.items.FormFieldAdapter;

import app.listener.MultiCallbackHandler;
import app.listener.ViewClickHandler;

import app.ui.listener.MWriteClickListener;
import app.ui.listener.MWriteKeyboardListener;

import app.callback.ActionCallback;

import app.model.MasterInfo;
import app.model.FormField;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;

import java.io.Serializable;
import java.util.ArrayList;

public class LCMWriteActivity extends LCBaseActivity {

    public LinearLayout rvContainer;
    public RecyclerView recyclerView;
    public FormFieldAdapter adapter;
    public MasterInfo master;
    /**
     * Passed to the FormFieldAdapter in onCreate; the adapter takes this handler and the activity.
     */
    public final MultiCallbackHandler itemClickListener = new MultiCallbackHandler(5, this);
    // Joins the selected styles into the value of the last row of type 4
    public final ActionCallback styleCallback = new ActionCallback() {
        @Override
        public final void onAction(Serializable selection) {
            // index stays 0 when no row has type 4, so row 0 is still passed to
            // adapter.notifyItemChanged below even though no value was changed.
            int index = 0;
            FormField styleRow = null;
            // The loop never breaks, so if several rows had type 4 the last one would win;
            // onCreate adds exactly one, at position 10.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type == 4) {
                    styleRow = items.get(i);
                    index = i;
                }
            }
            if (styleRow != null) {
                String stylesText = "";
                if (selection != null) {
                    // The selection must be a String array, or this cast throws. For example,
                    // {"A", "B", "C"} becomes "A B C", while a null or empty selection clears the
                    // value to "".
                    String[] styles = (String[]) selection;
                    if (styles.length != 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < styles.length; i++) {
                            if (i != 0) {
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append(styles[i]);
                        }
                        stylesText = stringBuilder.toString();
                    }
                }
                styleRow.value = stylesText;
            }
            // Only the single changed row is rebound; the rest of the list is not redrawn.
            adapter.notifyItemChanged(index);
        }
    };

    // Shifts the list up so the focused input stays above the keyboard
    public final void adjustForKeyboard(int keyboardHeight) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvContainer.getLayoutParams();
        // A zero or negative height, or an input without focus, puts the list back at its normal
        // position.
        if (keyboardHeight <= 0 || !adapter.focusedInput.hasFocus()) {
            lp.topMargin = 0;
        } else {
            int[] loc = new int[2];
            adapter.focusedInput.getLocationOnScreen(loc);
            // This is the distance from the field's bottom edge to the screen bottom. With a 2000
            // px screen, the field top at 1500 and a height of 100, it gives 400; a 600 px
            // keyboard then sets topMargin to -200, lifting the list by 200 px.
            int fieldBottomY = AppUtils.getScreenHeight(this) - loc[1] - adapter.focusedInput.getHeight();
            // When the field already clears the keyboard, the margin keeps whatever value it had
            // before.
            if (fieldBottomY < keyboardHeight) {
                lp.topMargin = fieldBottomY - keyboardHeight;
            }
        }
        rvContainer.setLayoutParams(lp);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcmwrite);
        Intent intent = getIntent();
        // master is dereferenced below (styles, options, urgent) without a null check, so the
        // extra must parse to an object.
        master = MasterInfo.fromJson(
                intent.getStringExtra("model"));
        Toolbar toolbar = findViewById(R.id.lc_tb);
        {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
            // Pushes the toolbar down by the status bar height so it is laid out beneath the
            // status bar.
            lp.topMargin = AppUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(lp);
        }
        priceText = findViewById(R.id.lc_price_tv);
        rvContainer = findViewById(R.id.lc_rv_view);
        recyclerView = findViewById(R.id.lc_rv);
        alertView = findViewById(R.id.lc_alert1_view);
        styleView = findViewById(R.id.lc_style_view);
        // The adapter is created before setData, and before the keyboard listener that reads its
        // focusedInput is attached at the end of onCreate.
        adapter = new FormFieldAdapter(this, itemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        styleView.setLcClickCallBack(styleCallback);
        styleView.setLcActivity(this);
        findViewById(R.id.lc_back_btn).setOnClickListener(new MWriteClickListener(this, 0));
        findViewById(R.id.lc_order_btn).setOnClickListener(new ViewClickHandler(1, this));
        findViewById(R.id.lc_tb).setOnClickListener(new MWriteClickListener(this, 1));
        // styleView.styles and its adapter receive the same list object from master.
        ArrayList list = styleView.styles = master.styles;
        styleView.adapter.setData(list);
        {
            // Rows are added in display order, and positions matter: packageRow (14) and urgentRow
            // (16) match the type-6 and type-7 rows added last. Inserting or removing a row before
            // them shifts those positions.
            FormField row = new FormField();
            row.title = getString(R.string.text_83);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_84);
            row.hint = getString(R.string.text_85);
            row.type = 2;
            row.required = true;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_86);
            // Both choice rows with inputMode 2 carry a two-entry options array of string
            // resources.
            row.options = new String[]{getString(R.string.text_87), getString(R.string.text_88)};
            row.type = 2;
            row.inputMode = 2;
            row.required = true;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_89);
            row.options = new String[]{getString(R.string.text_13), getString(R.string.text_14)};
            row.type = 2;
            row.inputMode = 2;
            row.required = true;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_90);
            row.type = 2;
            row.inputMode = 3;
            row.required = true;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_95);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            // This row sets an empty title rather than leaving it unset, and unlike the other
            // input rows it is marked not required.
            row.title = "";
            row.hint = getString(R.string.text_96);
            row.options = new String[]{getString(R.string.text_68), getString(R.string.text_69)};
            row.type = 3;
            row.required = false;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_97);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.hint = getString(R.string.text_98);
            row.type = 5;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_99);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_100);
            row.type = 4;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_101);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.hint = getString(R.string.text_102);
            row.type = 5;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_103);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.type = 6;
            // This row starts on entry 0 of master.options, the same entry that sets the initial
            // price label below.
            row.selectedIndex = 0;
            row.categories = master.options;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_105);
            row.type = 1;
            items.add(row);
        }
        {
            FormField row = new FormField();
            row.title = getString(R.string.text_105);
            // urgent is treated as hundredths of the currency unit; for example, 1990 becomes
            // "¥19.90".
            row.value = String.format("¥%.2f", (double) master.urgent / 100);
            row.type = 7;
            items.add(row);
        }
        // The adapter receives the items list itself, so later edits such as those in
        // styleCallback land in the rows it shows.
        adapter.setData(items);
        // With an empty options list the price label keeps its layout text, because getPriceText is
        // only asked for spec 0 when it exists.
        if (master.options.size() > 0) {
            priceText.setText(master.getPriceText(0, false));
        }
        // The listener is attached to the decor view's global layout events, which fire on any
        // layout change of the window.
        MWriteKeyboardListener keyboardListener = new MWriteKeyboardListener(this);
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(decorView, new IdProvider(), keyboardListener));
    }

    public int selectedIndex;
    public TextView priceText;
    public LCMWAlert1View alertView;
    public LCMNStyleView styleView;
    public long birthTime;
    public int keyboardHeight;
    /**
     * Position of the type-6 row built in onCreate.
     */
    public final int packageRow = 14;
    /**
     * Position of the type-7 row that shows the formatted urgent amount.
     */
    public final int urgentRow = 16;
    /**
     * Filled once in onCreate and shared with the adapter; styleCallback searches it by row type.
     */
    public final ArrayList<FormField> items = new ArrayList<>();
    {
        // birthTime records when the object was constructed, before onCreate runs.
        birthTime = System.currentTimeMillis();
    }
}
