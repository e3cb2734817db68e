/*
 * Turns a finished detail request into content for the detail activity. onSuccess stores the
 * payload as activity.dataHolder and may raise the shared AppState counter. It then fills one to
 * four character slots, chosen by the character count, and the shared summary, birthday, grid,
 * label and energy views and five list adapters. Only at its end does it hide ndImageView and show
 * both scroll views. AppState also supplies maxScore and nameLevels, and onFailure changes nothing
 * but visibility. Every step writes Android views, so calls must come on the thread that owns
 * them.
 */
package app.ui.listener;

import android.view.View;

import app.auth.AppState;
import app.callback.RequestCallback;
import app.model.NameInfo;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;

import java.util.ArrayList;

/**
 * Fills the detail screen from a loaded NameInfo and swaps the placeholder image for the two
 * scroll views. onError does the reverse.
 */
public final class DesDataCallback implements RequestCallback {

    /**
     * Screen being filled. It is read for type, gender, surname and birthday, and written through
     * dataHolder and its public view and adapter fields.
     */
    public final LCDesActivity activity;

    public DesDataCallback(LCDesActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps run in a fixed order. An exception other than the caught energy parsing stops the
     * method part way: text already set stays, and the placeholder and scroll views keep the
     * visibility they had before the call.
     */
    @Override
    public void onSuccess(Object data) {
        // The result is stored before any view is touched. A payload that is not a NameInfo
        // throws ClassCastException here, before anything changes.
        activity.dataHolder = (NameInfo) data;
        // Only a type 2 screen reaches the hasEntry check, which is keyed on the activity's
        // gender, surname and birthday. Every other type leaves AppState.index unchanged.
        if (activity.type == 2) {
            if (!AppState.getInstance().hasEntry(activity.gender, activity.surname, activity.birthday)) {
                // Count lookups not seen before
                AppState.getInstance().index++;
            }
        }
        // The character count picks one of four branches, and each fills the slots it has and
        // hides the rest. A size of 0 matches none, so no slot view is filled or hidden and the
        // method goes on to the shared views. Example: two characters fill slots 1 and 2 and hide
        // the third and fourth slot views, name3Layout and diLayout.
        if (activity.dataHolder.characters.size() == 1) {
            // pinyValue1 and bottomValue1 get the same note in the same color, while headLeft1 and
            // headRight1 take only that color.
            activity.pinyText1.setText(activity.dataHolder.characters.get(0).subtitle);
            activity.pinyTitle1.setText(activity.dataHolder.characters.get(0).title);
            activity.headLeft1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.headRight1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.pinyValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.pinyValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.bottomValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.bottomValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.score1Text.setText("" + activity.dataHolder.characters.get(0).score());
            activity.hint1Text.setText(activity.dataHolder.characters.get(0).title);
            activity.char1Line1.setText(activity.dataHolder.characters.get(0).title);
            activity.char1Line2.setText(activity.dataHolder.characters.get(0).hint);
            activity.char1Line3.setText(activity.dataHolder.characters.get(0).detail());
            activity.char1Line4.setText(activity.dataHolder.characters.get(0).score());
            // One character hides every slot 2 to 4 view plus renLayout and diLayout. Nothing in
            // this method makes them visible again, so a later call on the same screen with more
            // characters still finds them hidden.
            activity.pinyLayout2.setVisibility(View.GONE);
            activity.pinyLayout3.setVisibility(View.GONE);
            activity.pinyLayout4.setVisibility(View.GONE);
            activity.bottomValue2.setVisibility(View.GONE);
            activity.bottomValue3.setVisibility(View.GONE);
            activity.zi2Layout.setVisibility(View.GONE);
            activity.zi3Layout.setVisibility(View.GONE);
            activity.zi4Layout.setVisibility(View.GONE);
            activity.name2Layout.setVisibility(View.GONE);
            activity.name3Layout.setVisibility(View.GONE);
            activity.renLayout.setVisibility(View.GONE);
            activity.diLayout.setVisibility(View.GONE);
        } else if (activity.dataHolder.characters.size() == 2) {
            // Slot 2 mirrors slot 1 at index 1: both header color pairs, pinyin blocks, bottom
            // values, scores, hints and char line groups are set.
            activity.pinyText1.setText(activity.dataHolder.characters.get(0).subtitle);
            activity.pinyTitle1.setText(activity.dataHolder.characters.get(0).title);
            activity.headLeft1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.headRight1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.headLeft2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.headRight2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.pinyValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.pinyValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.pinyText2.setText(activity.dataHolder.characters.get(1).subtitle);
            activity.pinyTitle2.setText(activity.dataHolder.characters.get(1).title);
            activity.pinyValue2.setText(activity.dataHolder.characters.get(1).note);
            activity.pinyValue2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.bottomValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.bottomValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.bottomValue2.setText(activity.dataHolder.characters.get(1).note);
            activity.bottomValue2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.score1Text.setText("" + activity.dataHolder.characters.get(0).score());
            activity.score2Text.setText("" + activity.dataHolder.characters.get(1).score());
            activity.hint1Text.setText(activity.dataHolder.characters.get(0).title);
            activity.hint2Text.setText(activity.dataHolder.characters.get(1).title);
            activity.char1Line1.setText(activity.dataHolder.characters.get(0).title);
            activity.char1Line2.setText(activity.dataHolder.characters.get(0).hint);
            activity.char1Line3.setText(activity.dataHolder.characters.get(0).detail());
            activity.char1Line4.setText(activity.dataHolder.characters.get(0).score());
            activity.char2Line1.setText(activity.dataHolder.characters.get(1).title);
            activity.char2Line2.setText(activity.dataHolder.characters.get(1).hint);
            activity.char2Line3.setText(activity.dataHolder.characters.get(1).detail());
            activity.char2Line4.setText(activity.dataHolder.characters.get(1).score());
            // Two characters keep renLayout visible but hide diLayout and name3Layout along with
            // the third and fourth slot views.
            activity.pinyLayout3.setVisibility(View.GONE);
            activity.pinyLayout4.setVisibility(View.GONE);
            activity.zi3Layout.setVisibility(View.GONE);
            activity.zi4Layout.setVisibility(View.GONE);
            activity.bottomValue3.setVisibility(View.GONE);
            activity.name3Layout.setVisibility(View.GONE);
            activity.diLayout.setVisibility(View.GONE);
        } else if (activity.dataHolder.characters.size() == 3) {
            // Three characters fill all three bottom value, score and hint slots. Only the fourth
            // pinyin and zi layouts are hidden, and renLayout, diLayout and the name layouts are
            // left as they are.
            activity.pinyText1.setText(activity.dataHolder.characters.get(0).subtitle);
            activity.pinyTitle1.setText(activity.dataHolder.characters.get(0).title);
            activity.headLeft1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.headRight1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.headLeft2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.headRight2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.headLeft3.setTextColor(activity.dataHolder.characters.get(2).color(activity));
            activity.headRight3.setTextColor(activity.dataHolder.characters.get(2).color(activity));
            activity.pinyValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.pinyValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.pinyText2.setText(activity.dataHolder.characters.get(1).subtitle);
            activity.pinyTitle2.setText(activity.dataHolder.characters.get(1).title);
            activity.pinyValue2.setText(activity.dataHolder.characters.get(1).note);
            activity.pinyValue2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.pinyText3.setText(activity.dataHolder.characters.get(2).subtitle);
            activity.pinyTitle3.setText(activity.dataHolder.characters.get(2).title);
            activity.pinyValue3.setText(activity.dataHolder.characters.get(2).note);
            activity.pinyValue3.setTextColor(activity.dataHolder.characters.get(2).color(activity));
            activity.bottomValue1.setText(activity.dataHolder.characters.get(0).note);
            activity.bottomValue1.setTextColor(activity.dataHolder.characters.get(0).color(activity));
            activity.bottomValue2.setText(activity.dataHolder.characters.get(1).note);
            activity.bottomValue2.setTextColor(activity.dataHolder.characters.get(1).color(activity));
            activity.bottomValue3.setText(activity.dataHolder.characters.get(2).note);
            activity.bottomValue3.setTextColor(activity.dataHolder.characters.get(2).color(activity));
            activity.score1Text.setText("" + activity.dataHolder.characters.get(0).score());
            activity.score2Text.setText("" + activity.dataHolder.characters.get(1).score());
            activity.score3Text.setText("" + activity.dataHolder.characters.get(2).score());
            activity.hint1Text.setText(activity.dataHolder.characters.get(0).title());
            // From here on, reads go through chars() with a cast, so each element it returns must
            // be a NameInfo.CharInfo. Otherwise a ClassCastException ends the method before the
            // scroll views are shown.
            activity.hint2Text.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.hint3Text.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char1Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.char2Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.char3Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char1Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.char1Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).hint());
            activity.char1Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).detail());
            activity.char1Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).score());
            activity.char2Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.char2Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).hint());
            activity.char2Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).detail());
            activity.char2Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).score());
            activity.char3Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char3Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).hint());
            activity.char3Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).detail());
            activity.char3Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).score());
            // These are the only slot 4 views hidden for three characters. headLeft4, headRight4
            // and the char4 lines keep whatever they already showed.
            activity.pinyLayout4.setVisibility(View.GONE);
            activity.zi4Layout.setVisibility(View.GONE);
        } else if (activity.dataHolder.characters.size() >= 4) {
            // Four or more characters: only indexes 0 to 3 are read and nothing is hidden. Bottom
            // value, score and hint have three slots each, so the fourth character appears only in
            // its header colors, pinyin block and char4 lines. A fifth or later character reaches
            // the screen only through charAdapter below.
            activity.pinyText1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).subtitle());
            activity.pinyTitle1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.headLeft1.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).color(activity));
            activity.headRight1.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).color(activity));
            activity.headLeft2.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).color(activity));
            activity.headRight2.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).color(activity));
            activity.headLeft3.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).color(activity));
            activity.headRight3.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).color(activity));
            activity.headLeft4.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).color(activity));
            activity.headRight4.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).color(activity));
            activity.pinyValue1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).note());
            activity.pinyValue1.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).color(activity));
            activity.pinyText2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).subtitle());
            activity.pinyTitle2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.pinyValue2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).note());
            activity.pinyValue2.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).color(activity));
            activity.pinyText3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).subtitle());
            activity.pinyTitle3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.pinyValue3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).note());
            activity.pinyValue3.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).color(activity));
            activity.pinyText4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).subtitle());
            activity.pinyTitle4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).title());
            activity.pinyValue4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).note());
            activity.pinyValue4.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).color(activity));
            activity.bottomValue1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).note());
            activity.bottomValue1.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).color(activity));
            activity.bottomValue2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).note());
            activity.bottomValue2.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).color(activity));
            activity.bottomValue3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).note());
            activity.bottomValue3.setTextColor(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).color(activity));
            activity.score1Text.setText("" + ((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).score());
            activity.score2Text.setText("" + ((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).score());
            activity.score3Text.setText("" + ((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).score());
            activity.hint1Text.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.hint2Text.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.hint3Text.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char1Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.char2Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.char3Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char1Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).title());
            activity.char1Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).hint());
            activity.char1Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).detail());
            activity.char1Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(0)).score());
            activity.char2Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).title());
            activity.char2Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).hint());
            activity.char2Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).detail());
            activity.char2Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(1)).score());
            activity.char3Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).title());
            activity.char3Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).hint());
            activity.char3Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).detail());
            activity.char3Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(2)).score());
            activity.char4Line1.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).title());
            activity.char4Line2.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).hint());
            activity.char4Line3.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).detail());
            activity.char4Line4.setText(((NameInfo.CharInfo) activity.dataHolder.chars().get(3)).score());
        }
        // The remaining views do not depend on the character count and are filled again on every
        // call.
        activity.summaryText.setText(activity.dataHolder.level());
        // A null maxScore leaves the view's existing text in place rather than clearing it.
        if (AppState.getInstance().maxScore != null) {
            // maxScore is read from shared AppState, not from dataHolder, so it shows whatever
            // AppState holds at the moment of this call.
            activity.pendingText.setText(AppState.getInstance().maxScore);
        }
        // Only the first tag is shown, in full-width parentheses: nameLevels {"a", "b"} gives "（a）". An
        // empty array hides the view. nameLevels itself must not be null, since its length is read.
        if (AppState.getInstance().nameLevels.length > 0) {
            activity.tagsText.setText("（" + AppState.getInstance().nameLevels[0] + "）");
        } else {
            // Like the slot views, a hidden tagsText is not shown again by a later call, and the
            // same holds for wxNeedLabel.
            activity.tagsText.setVisibility(View.GONE);
        }
        // The five grid values are turned into text by concatenation. The same grid objects are
        // labeled and handed to gridAdapter further down, so both places show the same grids.
        activity.describeText.setText(activity.dataHolder.structureText(activity));
        activity.zongCount.setText("" + activity.dataHolder.zongGrid().value());
        activity.tianCount.setText("" + activity.dataHolder.tianGrid().value());
        activity.renCount.setText("" + activity.dataHolder.renGrid().value());
        activity.diCount.setText("" + activity.dataHolder.diGrid().value());
        activity.waiCount.setText("" + activity.dataHolder.waiGrid().value());
        activity.genderLabel.setText(activity.dataHolder.genderText(activity));
        activity.scoreLabel.setText(activity.dataHolder.scoreText());
        // The solar birthday text appears here on its own, and again in birthdayLabel behind the
        // text_367 prefix.
        activity.solarBirthdayLabel.setText(activity.dataHolder.birthdayText());
        activity.birthday2Text.setText(activity.dataHolder.lunarText());
        activity.birthday3Text.setText(activity.dataHolder.lunarBirthdayText());
        activity.sxXhText.setText(activity.dataHolder.animalInfoText());
        activity.yearPillarLabel.setText(activity.dataHolder.yearPillar());
        activity.monthPillarLabel.setText(activity.dataHolder.monthPillar());
        activity.dayPillarLabel.setText(activity.dataHolder.dayPillar());
        activity.zi5Text1.setText(activity.dataHolder.prosodyText());
        // setImageDrawable with a null result clears sxImageView instead of keeping its earlier
        // image.
        activity.sxImageView.setImageDrawable(activity.dataHolder.animalDrawable(activity));
        // Each of these four labels is a resource prefix joined straight to the data text with no
        // separator. text_382 also heads wxNeedLabel below.
        activity.birthdayLabel.setText(activity.getString(R.string.text_367) + activity.dataHolder.birthdayText());
        activity.dayMasterLabel.setText(activity.getString(R.string.text_381) + activity.dataHolder.dayMasterText());
        activity.wxLackLabel.setText(activity.getString(R.string.text_382) + activity.dataHolder.lackText());
        activity.wxAvoidLabel.setText(activity.getString(R.string.text_383) + activity.dataHolder.avoidText());
        activity.sancaiLabel.setText(activity.dataHolder.sancaiText(activity));
        activity.animalLabel.setText(activity.dataHolder.animalText(activity));
        // energyTitle always gets the fixed text_396 string, and nothing from dataHolder goes into
        // it.
        activity.energyTitle.setText(activity.getString(R.string.text_396));
        // Null or empty need text hides the view. Otherwise the view shows text_382, text_392, a
        // space, then the text.
        if (activity.dataHolder.needText() != null && activity.dataHolder.needText().length() > 0) {
            activity.wxNeedLabel.setText(activity.getString(R.string.text_382) + activity.getString(R.string.text_392) + " " + activity.dataHolder.needText());
        } else {
            activity.wxNeedLabel.setVisibility(View.GONE);
        }
        // All three visible bars share energyTotal as their maximum. It is set before any progress
        // so each value is clamped against it rather than a previous max. Example: energyTotal 100
        // and entry "80" put bar 1 at 80 of 100. Bars 4 to 6 get progress below, but their maximum
        // is not set here.
        activity.progressBar1.setMax(activity.dataHolder.energyTotal());
        activity.progressBar2.setMax(activity.dataHolder.energyTotal());
        activity.progressBar3.setMax(activity.dataHolder.energyTotal());
        // Each score slot is guarded by the array length and parsed on its own, so one bad entry
        // does not block the others. A non-numeric entry throws after its first text is set. With
        // energies {"80", "x"}, slot 1 fills completely, but slot 2 shows "x" only in progressText2,
        // and bar 2, label 2 and bar 5 stay unchanged.
        if (activity.dataHolder.energies() != null && activity.dataHolder.energies().length > 0) {
            try {
                activity.progressText1.setText(activity.dataHolder.energies()[0]);
                // Integer.parseInt accepts only an optional sign and digits, so an entry such as "
                // 80" or "80.5" counts as non-numeric and throws here.
                activity.progressBar1.setProgress(Integer.parseInt(activity.dataHolder.energies()[0]));
                activity.progressLabel1.setText(activity.dataHolder.energies()[0]);
                activity.progressBar4.setProgress(Integer.parseInt(activity.dataHolder.energies()[0]));
            } catch (Exception ignored) {
            }
        }
        // Slots 2 and 3 repeat the same steps at indexes 1 and 2. A one-entry array leaves
        // progressText2 and progressText3, labels 2 and 3, and bars 2, 3, 5 and 6 untouched.
        if (activity.dataHolder.energies() != null && activity.dataHolder.energies().length > 1) {
            try {
                activity.progressText2.setText(activity.dataHolder.energies()[1]);
                activity.progressBar2.setProgress(Integer.parseInt(activity.dataHolder.energies()[1]));
                activity.progressLabel2.setText(activity.dataHolder.energies()[1]);
                activity.progressBar5.setProgress(Integer.parseInt(activity.dataHolder.energies()[1]));
            } catch (Exception ignored) {
            }
        }
        if (activity.dataHolder.energies() != null && activity.dataHolder.energies().length > 2) {
            try {
                activity.progressText3.setText(activity.dataHolder.energies()[2]);
                activity.progressBar3.setProgress(Integer.parseInt(activity.dataHolder.energies()[2]));
                activity.progressLabel3.setText(activity.dataHolder.energies()[2]);
                activity.progressBar6.setProgress(Integer.parseInt(activity.dataHolder.energies()[2]));
            } catch (Exception ignored) {
            }
        }
        // charAdapter receives the whole chars() list, so characters beyond the fourth still reach
        // it.
        activity.charAdapter.setData(activity.dataHolder.chars());
        // This list is built by hand so its order is fixed: tian, ren, di, zong, wai. Each label, a resource
        // string plus a full-width colon, is set before its grid is added.
        ArrayList<NameInfo.NameGrid> elements = new ArrayList<>();
        // setLabel changes the grid objects held by dataHolder, so the labels stay on them after
        // this method returns and are set again on each call.
        activity.dataHolder.tianGrid().setLabel(activity.getString(R.string.text_190) + "：");
        activity.dataHolder.renGrid().setLabel(activity.getString(R.string.text_191) + "：");
        activity.dataHolder.diGrid().setLabel(activity.getString(R.string.text_192) + "：");
        activity.dataHolder.zongGrid().setLabel(activity.getString(R.string.text_189) + "：");
        activity.dataHolder.waiGrid().setLabel(activity.getString(R.string.text_193) + "：");
        elements.add(activity.dataHolder.tianGrid());
        elements.add(activity.dataHolder.renGrid());
        elements.add(activity.dataHolder.diGrid());
        elements.add(activity.dataHolder.zongGrid());
        elements.add(activity.dataHolder.waiGrid());
        // A new list is built on each call, so grids from an earlier call are not carried in it.
        activity.gridAdapter.setData(elements);
        // The three remaining adapters take their lists from dataHolder as they are.
        activity.paipanAdapter.setData(activity.dataHolder.paipanItems());
        activity.dayunAdapter.setData(activity.dataHolder.dayunItems());
        activity.flowingYearAdapter.setData(activity.dataHolder.flowingYearItems());
        // The visibility switch is the last step, so the content only appears once every view
        // above has been filled. onFailure reverses exactly these three settings.
        activity.ndImageView.setVisibility(View.GONE);
        activity.scrollView1.setVisibility(View.VISIBLE);
        activity.scrollView2.setVisibility(View.VISIBLE);
    }

    /**
     * Failure touches visibility only. dataHolder and every text, color, adapter list and hidden
     * slot from an earlier success are kept as they were, ready to be overwritten by the next
     * onSuccess.
     */
    @Override
    public void onFailure() {
        activity.ndImageView.setVisibility(View.VISIBLE);
        activity.scrollView1.setVisibility(View.GONE);
        activity.scrollView2.setVisibility(View.GONE);
    }

}
