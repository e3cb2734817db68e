/*
 * Binds a list of NameInfo items to two row kinds in a RecyclerView: getItemViewType returns 2 for
 * items flagged isMore and 1 for the rest, onCreateViewHolder inflates the matching layout, and
 * bindViewHolder fills it. A name row shows up to four characters, each with pinyin, word,
 * property and a colour taken from that character. It also shows the item's name styled inside the
 * tag path from AppState's nameLevels, a result label, a rate, and like, share and collect
 * buttons. Clicks in either row kind go to small listener objects built from this adapter and the
 * bound position. items and context are fields inherited from BaseListAdapter.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.callback.ActionCallback;
import app.model.NameInfo;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import app.util.DrawableUtils;

import java.util.ArrayList;

/**
 * Shows name rows and "more" rows from one item list. Each item is a NameInfo, and its isMore
 * flag picks the row kind.
 */
public final class NameListAdapter extends BaseListAdapter {

    /**
     * Holds the callback given to the constructor; it is final, so it cannot be swapped after the
     * adapter is made.
     */
    public final ActionCallback listener;

    /**
     * Views of a name row: four character slots, each with a layout, pinyin, word, two emo views
     * and a property view, plus the tag path, result, rate and three buttons.
     */
    public static final class NameItemViewHolder extends BaseViewHolder {

        /**
         * Slot 1; slot n uses emoText(2n-1) and emoText(2n), so slot 1 has emoText1 and emoText2
         * and slot 4 has emoText7 and emoText8, both coloured with that slot's character colour.
         */
        public final LinearLayout pinyinLayout1;
        public final TextView pinyinText1;
        public final TextView wordText1;
        public final TextView emoText1;
        public final TextView emoText2;
        public final TextView propertyText1;

        public final LinearLayout pinyinLayout2;
        public final TextView pinyinText2;
        public final TextView wordText2;
        public final TextView emoText3;
        public final TextView emoText4;
        public final TextView propertyText2;

        public final LinearLayout pinyinLayout3;
        public final TextView pinyinText3;
        public final TextView wordText3;
        public final TextView emoText5;
        public final TextView emoText6;
        public final TextView propertyText3;

        public final LinearLayout pinyinLayout4;
        public final TextView pinyinText4;
        public final TextView wordText4;
        public final TextView emoText7;
        public final TextView emoText8;
        public final TextView propertyText4;

        /**
         * Separate from the four numbered property views: it shows the styled tag path built from
         * nameLevels.
         */
        public final TextView propertyText;

        /**
         * Shows the name followed by the text_182 string resource.
         */
        public final TextView resultText;
        public final TextView rateText;
        public final ImageButton likeButton;
        public final ImageButton shareButton;
        public final ImageButton collectButton;

        public NameItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Every id must exist in the inflated item_lc_name_list_2 layout; findViewById returns
            // null for a missing id, and binding would then throw.
            pinyinLayout1 = itemView.findViewById(R.id.lc_piny_view1);
            pinyinLayout2 = itemView.findViewById(R.id.lc_piny_view2);
            pinyinLayout3 = itemView.findViewById(R.id.lc_piny_view3);
            pinyinLayout4 = itemView.findViewById(R.id.lc_piny_view4);

            pinyinText1 = itemView.findViewById(R.id.lc_piny_tv1);
            pinyinText2 = itemView.findViewById(R.id.lc_piny_tv2);
            pinyinText3 = itemView.findViewById(R.id.lc_piny_tv3);
            pinyinText4 = itemView.findViewById(R.id.lc_piny_tv4);

            wordText1 = itemView.findViewById(R.id.lc_word_tv1);
            wordText2= itemView.findViewById(R.id.lc_word_tv2);
            wordText3 = itemView.findViewById(R.id.lc_word_tv3);
            wordText4 = itemView.findViewById(R.id.lc_word_tv4);

            emoText1 = itemView.findViewById(R.id.lc_emo_tv1);
            emoText2 = itemView.findViewById(R.id.lc_emo_tv2);
            emoText3 = itemView.findViewById(R.id.lc_emo_tv3);
            emoText4 = itemView.findViewById(R.id.lc_emo_tv4);
            emoText5 = itemView.findViewById(R.id.lc_emo_tv5);
            emoText6 = itemView.findViewById(R.id.lc_emo_tv6);
            emoText7 = itemView.findViewById(R.id.lc_emo_tv7);
            emoText8 = itemView.findViewById(R.id.lc_emo_tv8);

            propertyText1 = itemView.findViewById(R.id.lc_property_tv1);
            propertyText2 = itemView.findViewById(R.id.lc_property_tv2);
            propertyText3 = itemView.findViewById(R.id.lc_property_tv3);
            propertyText4 = itemView.findViewById(R.id.lc_property_tv4);

            propertyText = itemView.findViewById(R.id.lc_property_tv);

            resultText = itemView.findViewById(R.id.lc_res_tv);
            rateText = itemView.findViewById(R.id.lc_rate_tv);

            likeButton = itemView.findViewById(R.id.lc_like_btn);
            shareButton = itemView.findViewById(R.id.lc_share_btn);
            collectButton = itemView.findViewById(R.id.lc_collect_btn);
        }
    }

    /**
     * Holder for the more row, whose only bound view is moreButton.
     */
    public static final class MoreViewHolder extends BaseViewHolder {

        public final TextView moreButton;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up in item_lc_name_list_more; bindViewHolder sets only its click listener.
            moreButton = itemView.findViewById(R.id.lc_btn);
        }
    }

    /**
     * Accepts only the activity's ListCallback type and keeps it in the ActionCallback-typed
     * field.
     */
    public NameListAdapter(Context context, LCNameListActivity.ListCallback listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Every entry of items must be a NameInfo, or this cast throws; a null entry throws when
        // isMore is read.
        NameInfo item = (NameInfo) items.get(position);

        if (item.isMore) {
            // 2 marks a more row and 1 a name row; onCreateViewHolder treats any value other than
            // 1 as a more row.
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {

        // Inflated with the parent's context and attachToRoot false, as RecyclerView adds the row
        // view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only viewType 1 gets the name layout; every other value falls to the more layout.
        if (viewType == 1) {

            View itemView = inflater.inflate(R.layout.item_lc_name_list_2, parent, false);
            return new NameItemViewHolder(itemView);
        } else {

            View itemView = inflater.inflate(R.layout.item_lc_name_list_more, parent, false);
            return new MoreViewHolder(itemView);
        }
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, Object data, int position) {

        // A null item leaves the holder's views as they were and sets no click listeners.
        NameInfo item = (NameInfo) data;

        if (item == null) {
            return;
        }

        // Any holder that is not a NameItemViewHolder is taken to be a MoreViewHolder in the else
        // branch, and the cast there throws otherwise.
        if (holder instanceof NameItemViewHolder) {

            // chars lists the name's characters in order; index 0 fills slot 1, index 1 slot 2 and
            // so on.
            ArrayList<NameInfo.CharInfo> infoList = item.chars;

            // Without a chars list nothing further is bound, not even the tag path, buttons or
            // listeners.
            if (infoList == null) {
                return;
            }

            // Each branch fills the first n slots from chars (pinyin, word, property and colours)
            // and sets the rest INVISIBLE, so hidden slots keep their space and their old text.
            // Two chars fill slots 1 and 2 and hide 3 and 4; four or more fill all four and ignore
            // any beyond the fourth; an empty list hides all four.
            if (infoList.size() == 1) {

                ((NameItemViewHolder) holder).pinyinText1.setText(infoList.get(0).pinyin);
                ((NameItemViewHolder) holder).wordText1.setText(infoList.get(0).word);

                ((NameItemViewHolder) holder).emoText1.setTextColor(infoList.get(0).getColor(context));
                ((NameItemViewHolder) holder).emoText2.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).propertyText1.setText(infoList.get(0).property);
                ((NameItemViewHolder) holder).propertyText1.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).pinyinLayout1.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout2.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout3.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout4.setVisibility(View.INVISIBLE);
            } else if (infoList.size() == 2) {

                ((NameItemViewHolder) holder).pinyinText1.setText(infoList.get(0).pinyin);
                ((NameItemViewHolder) holder).wordText1.setText(infoList.get(0).word);

                ((NameItemViewHolder) holder).emoText1.setTextColor(infoList.get(0).getColor(context));
                ((NameItemViewHolder) holder).emoText2.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).emoText3.setTextColor(infoList.get(1).getColor(context));
                ((NameItemViewHolder) holder).emoText4.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).propertyText1.setText(infoList.get(0).property);
                ((NameItemViewHolder) holder).propertyText1.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).pinyinText2.setText(infoList.get(1).pinyin);
                ((NameItemViewHolder) holder).wordText2.setText(infoList.get(1).word);

                ((NameItemViewHolder) holder).propertyText2.setText(infoList.get(1).property);
                ((NameItemViewHolder) holder).propertyText2.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).pinyinLayout1.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout2.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout3.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout4.setVisibility(View.INVISIBLE);
            } else if (infoList.size() == 3) {

                ((NameItemViewHolder) holder).pinyinText1.setText(infoList.get(0).pinyin);
                ((NameItemViewHolder) holder).wordText1.setText(infoList.get(0).word);

                ((NameItemViewHolder) holder).emoText1.setTextColor(infoList.get(0).getColor(context));
                ((NameItemViewHolder) holder).emoText2.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).emoText3.setTextColor(infoList.get(1).getColor(context));
                ((NameItemViewHolder) holder).emoText4.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).emoText5.setTextColor(infoList.get(2).getColor(context));
                ((NameItemViewHolder) holder).emoText6.setTextColor(infoList.get(2).getColor(context));

                ((NameItemViewHolder) holder).propertyText1.setText(infoList.get(0).property);
                ((NameItemViewHolder) holder).propertyText1.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).pinyinText2.setText(infoList.get(1).pinyin);
                ((NameItemViewHolder) holder).wordText2.setText(infoList.get(1).word);

                ((NameItemViewHolder) holder).propertyText2.setText(infoList.get(1).property);
                ((NameItemViewHolder) holder).propertyText2.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).pinyinText3.setText(infoList.get(2).pinyin);
                ((NameItemViewHolder) holder).wordText3.setText(infoList.get(2).word);

                ((NameItemViewHolder) holder).propertyText3.setText(infoList.get(2).property);
                ((NameItemViewHolder) holder).propertyText3.setTextColor(infoList.get(2).getColor(context));

                ((NameItemViewHolder) holder).pinyinLayout1.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout2.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout3.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout4.setVisibility(View.INVISIBLE);
            } else if (infoList.size() >= 4) {

                ((NameItemViewHolder) holder).pinyinText1.setText(infoList.get(0).pinyin);
                ((NameItemViewHolder) holder).wordText1.setText(infoList.get(0).word);

                ((NameItemViewHolder) holder).emoText1.setTextColor(infoList.get(0).getColor(context));
                ((NameItemViewHolder) holder).emoText2.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).emoText3.setTextColor(infoList.get(1).getColor(context));
                ((NameItemViewHolder) holder).emoText4.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).emoText5.setTextColor(infoList.get(2).getColor(context));
                ((NameItemViewHolder) holder).emoText6.setTextColor(infoList.get(2).getColor(context));

                ((NameItemViewHolder) holder).emoText7.setTextColor(infoList.get(3).getColor(context));
                ((NameItemViewHolder) holder).emoText8.setTextColor(infoList.get(3).getColor(context));

                ((NameItemViewHolder) holder).propertyText1.setText(infoList.get(0).property);
                ((NameItemViewHolder) holder).propertyText1.setTextColor(infoList.get(0).getColor(context));

                ((NameItemViewHolder) holder).pinyinText2.setText(infoList.get(1).pinyin);
                ((NameItemViewHolder) holder).wordText2.setText(infoList.get(1).word);

                ((NameItemViewHolder) holder).propertyText2.setText(infoList.get(1).property);
                ((NameItemViewHolder) holder).propertyText2.setTextColor(infoList.get(1).getColor(context));

                ((NameItemViewHolder) holder).pinyinText3.setText(infoList.get(2).pinyin);
                ((NameItemViewHolder) holder).wordText3.setText(infoList.get(2).word);

                ((NameItemViewHolder) holder).propertyText3.setText(infoList.get(2).property);
                ((NameItemViewHolder) holder).propertyText3.setTextColor(infoList.get(2).getColor(context));

                ((NameItemViewHolder) holder).pinyinText4.setText(infoList.get(3).pinyin);
                ((NameItemViewHolder) holder).wordText4.setText(infoList.get(3).word);

                ((NameItemViewHolder) holder).propertyText4.setText(infoList.get(3).property);
                ((NameItemViewHolder) holder).propertyText4.setTextColor(infoList.get(3).getColor(context));

                ((NameItemViewHolder) holder).pinyinLayout1.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout2.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout3.setVisibility(View.VISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout4.setVisibility(View.VISIBLE);
            } else {

                ((NameItemViewHolder) holder).pinyinLayout1.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout2.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout3.setVisibility(View.INVISIBLE);
                ((NameItemViewHolder) holder).pinyinLayout4.setVisibility(View.INVISIBLE);
            }

            // name must not be null: it is compared with each tag, and its length sets the span
            // bounds.
            String name = item.name;

            // prefix collects the tags before the item's name and suffix the tags after it, both
            // joined with ">".
            String prefix = "";
            String suffix = "";

            // Split the tag path into the part before the item's name and the part after it
            for (int i = 0; i < AppState.getInstance().nameLevels.length; i++) {

                // On a match, everything gathered so far becomes the prefix and the suffix starts
                // over. If the name occurs more than once, the last match wins. With nameLevels
                // {"A","B","C"} and name "B", prefix is "A>" and suffix is ">C", shown as "A>B>C".
                if (name.equals(AppState.getInstance().nameLevels[i])) {

                    // Before a match, suffix holds the earlier tags, each followed by ">", which
                    // is exactly the prefix text; with nameLevels {"X","Y"} and name "Y", suffix
                    // "X>" becomes the prefix.
                    prefix = new String(suffix);

                    // A match on the last tag ends the path, so nothing follows the name:
                    // {"X","Y"} with name "Y" shows "X>Y". Otherwise suffix starts with ">" to
                    // separate the name from the next tag.
                    if (i == AppState.getInstance().nameLevels.length - 1) {
                        suffix = "";
                    } else {
                        suffix = ">";
                    }
                } else {

                    // Each tag that does not match is appended to suffix, followed by ">" unless it
                    // is the last tag. If the name matches no tag, prefix stays empty and the whole
                    // path follows the name: name "B" with nameLevels {"A","C"} shows "BA>C".
                    if (i == AppState.getInstance().nameLevels.length - 1) {
                        // The last tag gets no trailing separator, so the shown path never ends in
                        // ">"; an empty nameLevels leaves prefix and suffix empty and shows only
                        // the name.
                        suffix = new StringBuilder(suffix)
                                .append(AppState.getInstance().nameLevels[i])
                                .toString();
                    } else {
                        suffix = new StringBuilder(suffix)
                                .append(AppState.getInstance().nameLevels[i])
                                .append(">")
                                .toString();
                    }
                }
            }

            // Spans are placed by lengths, not by searching, so the name is styled only at its own
            // place even if the same text appears in the prefix. Example: "A>B>C" gives prefix 0
            // to 2, name 2 to 3, suffix 3 to 5.
            Spannable span = new SpannableString(prefix + name + suffix);

            // The prefix and the suffix share style name_1, and only the name gets name_2.
            CharacterStyle prefixStyle = new TextAppearanceSpan(context, R.style.name_1);
            span.setSpan(prefixStyle, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharacterStyle nameStyle = new TextAppearanceSpan(context, R.style.name_2);
            span.setSpan(nameStyle, prefix.length(), prefix.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharacterStyle suffixStyle = new TextAppearanceSpan(context, R.style.name_1);
            span.setSpan(suffixStyle, prefix.length() + name.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((NameItemViewHolder) holder).propertyText.setText(span);

            // Unlike the tag path, this label is plain text with no spans.
            String resultLabel = name + context.getString(R.string.text_182);

            ((NameItemViewHolder) holder).resultText.setText(resultLabel);

            ((NameItemViewHolder) holder).rateText.setText(item.getRate());

            // collected picks lc_sc_2, otherwise lc_sc_1; an icon is set on every bind, so a
            // recycled row does not keep the last row's state.
            Drawable collectDrawable = DrawableUtils.getDrawable(context, item.collected ? R.drawable.lc_sc_2 : R.drawable.lc_sc_1);
            ((NameItemViewHolder) holder).collectButton.setImageDrawable(collectDrawable);

            // The like button shows the item's like state and sends action 2.
            ((NameItemViewHolder) holder).likeButton.setImageDrawable(DrawableUtils.getDrawable(context, item.liked ? R.drawable.lc_dz_2 : R.drawable.lc_dz_1));
            ((NameItemViewHolder) holder).likeButton.setOnClickListener(new LikeClickListener(this, position));
            ((NameItemViewHolder) holder).itemView.setOnClickListener(new NameRowClickListener(this, holder, position));
            ((NameItemViewHolder) holder).shareButton.setOnClickListener(new ShareClickListener(this, position));
            ((NameItemViewHolder) holder).collectButton.setOnClickListener(new CollectClickListener(this, position));
        } else {

            ((MoreViewHolder) holder).moreButton.setOnClickListener(new MoreRowClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {

        // A null items list counts as zero rows, so RecyclerView asks for no view types or
        // bindings.
        return items == null ? 0 : items.size();
    }
}
