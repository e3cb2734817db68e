/*
 * Renders a form of FormField rows in a RecyclerView, with each field's type used as its view
 * type. The editable holders (MultiOptionHolder, TwoButtonInputHolder, InputHolder) keep their
 * current TextWatcher in a field. On each bind they detach that watcher, write the field's value,
 * then attach a new watcher built with the new FormField. Button, price and row clicks go to
 * listener objects built with this adapter and the bind-time position, and the nested package list
 * reports through PackageActionForwarder. hideKeyboard acts on whatever EditText the public
 * focusedInput field holds.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.auth.AppUtils;

import app.base.BaseViewHolder;
import app.base.BaseListAdapter;

import app.callback.ActionCallback;

import com.veldara.laibuyi.R;

import decoration.GridSpacingDecoration;

import app.model.FormField;


/**
 * Adapter for FormField rows. Each row's type picks one of seven layouts and holders, and
 * binding dispatches on the holder's class rather than on type.
 */
public final class FormFieldAdapter extends BaseListAdapter<FormField, BaseViewHolder> {

    /**
     * Set once at construction. The listener objects built in bindViewHolder are given this
     * adapter rather than the callback itself.
     */
    public final ActionCallback listener;
    /**
     * Public and not assigned inside this class. hideKeyboard reads it and does nothing while it
     * is null.
     */
    public EditText focusedInput;


    public FormFieldAdapter(Context context, ActionCallback listener) {
        super(context);
        this.listener = listener;
    }


    /**
     * type 1 to 7 map to item_lc_mw_1 to item_lc_mw_7. Any other value leaves holder null, so
     * every FormField.type must stay in that range.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        BaseViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == 1) {
            View view = inflater.inflate(R.layout.item_lc_mw_1, parent, false);
            holder = new TitleOnlyHolder(view);
        }else if(viewType == 2) {
            View view = inflater.inflate(R.layout.item_lc_mw_2, parent, false);
            holder = new MultiOptionHolder(view);
        } else if(viewType == 3) {
            View view = inflater.inflate(R.layout.item_lc_mw_3, parent, false);
            holder = new TwoButtonInputHolder(view);
        }else if(viewType == 4) {
            View view = inflater.inflate(R.layout.item_lc_mw_4, parent, false);
            holder = new TitleHolder(view);
        }else if(viewType == 5) {
            View view = inflater.inflate(R.layout.item_lc_mw_5, parent, false);
            holder = new InputHolder(view);
        }else if(viewType == 6) {
            View view = inflater.inflate(R.layout.item_lc_mw_6, parent, false);
            holder = new NestedListHolder(view);
        }else if(viewType == 7) {
            View view = inflater.inflate(R.layout.item_lc_mw_7, parent, false);
            holder = new PriceHolder(view);
        }
        return holder;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, FormField item, int position) {
        if(holder instanceof TitleOnlyHolder) {
            TitleOnlyHolder titleOnlyHolder = (TitleOnlyHolder) holder;
            titleOnlyHolder.titleText.setText(item.title);
        }else if(holder instanceof MultiOptionHolder) {
            MultiOptionHolder multiOptionHolder = (MultiOptionHolder) holder;
            multiOptionHolder.titleText.setText(item.title);
            // a recycled row first drops the watcher of the row it showed before, which would
            // otherwise take this row's text
            multiOptionHolder.inputText.removeTextChangedListener(multiOptionHolder.watcher);
            // setText runs while no watcher is attached, since a TextWatcher fires on setText as
            // well as on typing. Filling the box therefore does not pass through either row's
            // watcher.
            multiOptionHolder.inputText.setText(item.getValue());
            multiOptionHolder.inputText.setHint(item.hint);
            // dateText only receives the value as its hint, and its own text is never set here.
            multiOptionHolder.dateText.setHint(item.getValue());
            // With null options or fewer than two entries, both labels keep whatever text the
            // holder showed for a previous row.
            if(item.options != null && item.options.length >= 2) {
                multiOptionHolder.button1Text.setText(item.options[0]);
                multiOptionHolder.button2Text.setText(item.options[1]);
            }
            // INVISIBLE rather than GONE keeps the icon's space in the row when the field is not
            // required.
            if(item.required) {
                multiOptionHolder.iconView.setVisibility(View.VISIBLE);
            }else {
                multiOptionHolder.iconView.setVisibility(View.INVISIBLE);
            }
            // Empty fields get the alternate title colour; every other field gets the
            // default.
            multiOptionHolder.titleText.setTextColor(context.getColor(item.empty ? R.color.c_DB4D34 : R.color.c_171717));
            // Here selectedIndex == 1 picks the first button and any other value picks the second. In
            // inputMode 2 this is redone below, with a third state where neither is selected.
            if(item.selectedIndex == 1){
                multiOptionHolder.button1.setSelected(true);
                multiOptionHolder.button2.setSelected(false);
            }else {
                multiOptionHolder.button1.setSelected(false);
                multiOptionHolder.button2.setSelected(true);
            }
            // 1: text input, 2: two buttons, 3: right arrow view
            if(item.inputMode == 1) {
                multiOptionHolder.inputText.setVisibility(View.VISIBLE);
                multiOptionHolder.buttonView.setVisibility(View.INVISIBLE);
                multiOptionHolder.rightIconView.setVisibility(View.INVISIBLE);
            }else if(item.inputMode == 2) {
                multiOptionHolder.inputText.setVisibility(View.INVISIBLE);
                multiOptionHolder.buttonView.setVisibility(View.VISIBLE);
                multiOptionHolder.rightIconView.setVisibility(View.INVISIBLE);
                // selectedIndex 1 picks the first button and 2 the second. Other values select neither.
                // The selected button's label turns white and the rest use the other colour.
                if(item.selectedIndex == 1){
                    multiOptionHolder.button1.setSelected(true);
                    multiOptionHolder.button2.setSelected(false);
                    multiOptionHolder.button1Text.setTextColor(context.getColor(R.color.white));
                    multiOptionHolder.button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                } else if (item.selectedIndex == 2) {
                    multiOptionHolder.button1.setSelected(false);
                    multiOptionHolder.button2.setSelected(true);
                    multiOptionHolder.button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                    multiOptionHolder.button2Text.setTextColor(context.getColor(R.color.white));
                } else {
                    multiOptionHolder.button1.setSelected(false);
                    multiOptionHolder.button2.setSelected(false);
                    multiOptionHolder.button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                    multiOptionHolder.button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                }
            }else if(item.inputMode == 3) {
                multiOptionHolder.inputText.setVisibility(View.INVISIBLE);
                multiOptionHolder.buttonView.setVisibility(View.INVISIBLE);
                multiOptionHolder.rightIconView.setVisibility(View.VISIBLE);
            }
            // Listeners are replaced on every bind with objects built from the current position
            // and item, so a recycled holder's callbacks refer to the row it now shows. The
            // position is the one at bind time.
            multiOptionHolder.inputText.setOnFocusChangeListener(new MultiOptionFocusListener(this, holder, position, item));
            // The watcher is stored on the holder in the same expression, and that stored watcher
            // is the one the removeTextChangedListener call detaches at the start of the next
            // bind.
            multiOptionHolder.inputText.addTextChangedListener(multiOptionHolder.watcher = new FieldValueWatcher(item));

            // The trailing 0 is the only argument that differs from the TwoButtonInputHolder
            // branch, which passes 1 to the same two listener classes.
            multiOptionHolder.button1.setOnClickListener(new FirstButtonClickListener(this, item, position, 0));
            multiOptionHolder.button2.setOnClickListener(new SecondButtonClickListener(this, item, position, 0));

        }else if(holder instanceof TwoButtonInputHolder) {
            // A non-empty title shows the title and removes the text box with GONE, while a null
            // or empty title does the reverse, so the row shows one or the other. Unlike the
            // MultiOptionHolder branch, the option labels below are read with no null or length
            // check, so these fields need options with at least two entries.
            if(item.title != null && item.title.length() > 0) {
                ((TwoButtonInputHolder) holder).titleText.setVisibility(View.VISIBLE);
                ((TwoButtonInputHolder) holder).inputText.setVisibility(View.GONE);
                ((TwoButtonInputHolder) holder).titleText.setText(item.title);
            }else {
                ((TwoButtonInputHolder) holder).titleText.setVisibility(View.GONE);
                ((TwoButtonInputHolder) holder).inputText.setVisibility(View.VISIBLE);
            }
            ((TwoButtonInputHolder) holder).inputText.removeTextChangedListener(((TwoButtonInputHolder) holder).watcher);
            ((TwoButtonInputHolder) holder).inputText.setText(item.getValue());
            ((TwoButtonInputHolder) holder).inputText.setHint(item.hint);
            ((TwoButtonInputHolder) holder).button1Text.setText(item.options[0]);
            ((TwoButtonInputHolder) holder).button2Text.setText(item.options[1]);
            // Same three-state selection as inputMode 2: 1 selects the first button, 2 the second,
            // and any other value selects neither. The selected label turns white and the others
            // use c_aaaaaa.
            if(item.selectedIndex == 1){
                ((TwoButtonInputHolder) holder).button1.setSelected(true);
                ((TwoButtonInputHolder) holder).button2.setSelected(false);
                ((TwoButtonInputHolder) holder).button1Text.setTextColor(context.getColor(R.color.white));
                ((TwoButtonInputHolder) holder).button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
            } else if (item.selectedIndex == 2) {
                ((TwoButtonInputHolder) holder).button1.setSelected(false);
                ((TwoButtonInputHolder) holder).button2.setSelected(true);
                ((TwoButtonInputHolder) holder).button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                ((TwoButtonInputHolder) holder).button2Text.setTextColor(context.getColor(R.color.white));
            } else {
                ((TwoButtonInputHolder) holder).button1.setSelected(false);
                ((TwoButtonInputHolder) holder).button2.setSelected(false);
                ((TwoButtonInputHolder) holder).button1Text.setTextColor(context.getColor(R.color.c_aaaaaa));
                ((TwoButtonInputHolder) holder).button2Text.setTextColor(context.getColor(R.color.c_aaaaaa));
            }
            ((TwoButtonInputHolder) holder).inputText.setOnFocusChangeListener(new TwoButtonInputFocusListener(this, holder));
            ((TwoButtonInputHolder) holder).inputText.addTextChangedListener(((TwoButtonInputHolder) holder).watcher = new TwoButtonValueWatcher(item));

            ((TwoButtonInputHolder) holder).button1.setOnClickListener(new FirstButtonClickListener(this, item, position, 1));
            ((TwoButtonInputHolder) holder).button2.setOnClickListener(new SecondButtonClickListener(this, item, position, 1));

        }else if(holder instanceof TitleHolder) {
            // A non-empty value takes the title's place, so the title is shown only while
            // getValue() returns null or an empty string.
            if(item.getValue() != null && item.getValue().length() > 0) {
                ((TitleHolder) holder).titleText.setText(item.getValue());
            }else {
                ((TitleHolder) holder).titleText.setText(item.title);
            }
        }else if(holder instanceof InputHolder) {
            ((InputHolder) holder).inputText.removeTextChangedListener(((InputHolder) holder).watcher);
            ((InputHolder) holder).inputText.setText(item.getValue());
            ((InputHolder) holder).inputText.setHint(item.hint);
            ((InputHolder) holder).inputText.setOnFocusChangeListener(new InputFocusListener(this, holder));
            ((InputHolder) holder).inputText.addTextChangedListener(((InputHolder) holder).watcher = new FieldValueWatcher(item));

        }else if(holder instanceof NestedListHolder) {
            ((NestedListHolder) holder).packageAdapter.setData(item.categories);
            ((NestedListHolder) holder).packageAdapter.listener = new PackageActionForwarder(this, position);
            // The title is the selected category's name, a space, then a string resource. The
            // line above needs categories non-null, and this one selected to be a valid index.
            if(item.categories.size() > 0) {
                ((NestedListHolder) holder).describeAdapter.setData(item.categories.get(item.selectedIndex).describes);
                ((NestedListHolder) holder).titleText.setText(item.categories.get(item.selectedIndex).title + " " + context.getString(R.string.text_104));

            }
        }else if(holder instanceof PriceHolder) {
            // Both outcomes set the icon explicitly, so a recycled holder never carries the
            // previous row's selection.
            if(item.selectedIndex == 1) {
                ((PriceHolder) holder).selectIcon.setSelected(true);
            }else {
                ((PriceHolder) holder).selectIcon.setSelected(false);
            }
            ((PriceHolder) holder).priceText.setText(item.getValue());
            ((PriceHolder) holder).selectButton.setOnClickListener(new PriceClickListener(this, position));
        }
        // Every holder kind, including TitleOnlyHolder and TitleHolder with no other listeners,
        // gets a row click listener. It replaces the one from any earlier bind of this holder.
        holder.itemView.setOnClickListener(new FormRowClickListener(this, holder, position, item));
    }

    @Override
    public final int getItemViewType(int position) {
        // items is read without the null check in getItemCount. RecyclerView asks only for
        // positions below getItemCount, which is 0 when items is null.
        return items.get(position).type;
    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    public static final class TitleOnlyHolder extends BaseViewHolder {

        public final TextView titleText;

        public TitleOnlyHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
        }
    }

    /**
     * One holder serves all three inputMode variants. The layout carries the text box, the button
     * pair and the arrow view together, and binding toggles their visibility.
     */
    public static final class MultiOptionHolder extends BaseViewHolder {

        public final ImageView iconView;
        public final TextView dateText;

        public final TextView titleText;
        public final LinearLayout rightIconView;
        public final EditText inputText;
        /**
         * The text watcher of the row this holder shows now.
         */
        public android.text.TextWatcher watcher;
        /**
         * Made visible only for inputMode 2, though button1 and button2 receive click listeners in
         * every mode.
         */
        public final LinearLayout buttonView;
        public final LinearLayout button1;
        public final LinearLayout button2;
        public final TextView button1Text;
        public final TextView button2Text;

        public MultiOptionHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.lc_icon_iv);
            titleText = view.findViewById(R.id.lc_title_tv);
            dateText = view.findViewById(R.id.lc_date_tv);
            rightIconView = view.findViewById(R.id.lc_r_iv_view);
            inputText = view.findViewById(R.id.lc_et);
            buttonView = view.findViewById(R.id.lc_btn_view);
            button1 = view.findViewById(R.id.lc_btn1);
            button2 = view.findViewById(R.id.lc_btn2);
            button1Text = view.findViewById(R.id.lc_btn1_tv);
            button2Text = view.findViewById(R.id.lc_btn2_tv);
        }
    }

    /**
     * titleText and inputText share the row, and binding shows exactly one of them depending on
     * whether the field has a title.
     */
    public static final class TwoButtonInputHolder extends BaseViewHolder {

        public final TextView titleText;
        public final EditText inputText;
        /**
         * The text watcher of the row this holder shows now.
         */
        public android.text.TextWatcher watcher;
        public final LinearLayout button1;
        public final LinearLayout button2;
        public final TextView button1Text;
        public final TextView button2Text;

        public TwoButtonInputHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
            inputText = view.findViewById(R.id.lc_et);
            button1 = view.findViewById(R.id.lc_btn1);
            button2 = view.findViewById(R.id.lc_btn2);
            button1Text = view.findViewById(R.id.lc_btn1_tv);
            button2Text = view.findViewById(R.id.lc_btn2_tv);
        }
    }

    /**
     * Binding writes the field's value here when it is non-empty and the title otherwise.
     */
    public static final class TitleHolder extends BaseViewHolder {

        public final TextView titleText;

        public TitleHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
        }
    }

    /**
     * A bare text box that binding fills with the same detach, set and reattach order as the other
     * editable holders.
     */
    public static final class InputHolder extends BaseViewHolder {

        public final EditText inputText;
        /**
         * The text watcher of the row this holder shows now.
         */
        public android.text.TextWatcher watcher;

        public InputHolder(View view) {
            super(view);
            inputText = view.findViewById(R.id.lc_et);
        }
    }

    /**
     * Holds two lists: packageAdapter, a vertical list fed the categories, and describeAdapter, a
     * two-column staggered grid fed the selected category's items. Both are built once per holder,
     * and binding only swaps their data.
     */
    public static final class NestedListHolder extends BaseViewHolder {

        public final PackageAdapter packageAdapter;
        public final TextView titleText;
        public final ImageTitleAdapter describeAdapter;

        public NestedListHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);

            RecyclerView packageList = view.findViewById(R.id.lc_rv1);
            RecyclerView describeList = view.findViewById(R.id.lc_rv2);

            packageAdapter = new PackageAdapter(view.getContext());
            packageList.setAdapter(packageAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            packageList.setLayoutManager(layoutManager);

            describeAdapter = new ImageTitleAdapter(view.getContext());
            describeList.setAdapter(describeAdapter);
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            describeList.setLayoutManager(gridLayoutManager);
            // Ten dp converted to pixels. The 2 passed to the decoration matches the layout
            // manager's span count of 2.
            int spacing = AppUtils.dpToPx(view.getContext(), 10);
            describeList.addItemDecoration(new GridSpacingDecoration(2, spacing));
        }
    }

    /**
     * selectButton taps go to PriceClickListener with the row position, and selectIcon shows
     * whether selectedIndex is 1.
     */
    public static final class PriceHolder extends BaseViewHolder {

        public final ImageView selectIcon;
        public final TextView priceText;
        public final LinearLayout selectButton;

        public PriceHolder(View view) {
            super(view);
            selectIcon = view.findViewById(R.id.lc_select_iv);
            priceText = view.findViewById(R.id.lc_price_tv);
            selectButton = view.findViewById(R.id.lc_btn);
        }
    }

    /**
     * Passes the context and focusedInput to AppUtils.hideKeyboard, and returns without that call
     * while focusedInput is null.
     */
    public final void hideKeyboard() {
        if(focusedInput == null) return;
        AppUtils.hideKeyboard(context, focusedInput);
    }
}
