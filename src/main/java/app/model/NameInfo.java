package app.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.veldara.laibuyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One name as the name list and the name analysis show it: the name, its characters, its score,
 * the like and collect state of the list, and the chart of the analysis.
 */
public class NameInfo {
    public String surname;
    public String name;
    public String fullName;
    public String score;
    public String level;
    public String birthday;
    public int gender;
    /**
     * The "more" row at the end of the name list.
     */
    public boolean isMore;
    public boolean liked;
    /**
     * Set once the like request for this name has been sent.
     */
    public boolean likeSent;
    /**
     * 1 for like, 0 for unlike, as sent.
     */
    public int likeType;
    public boolean collected;
    public boolean collectSent;
    public int collectType;
    public ArrayList<CharInfo> chars;
    /**
     * The analysis screen's name for chars: the same list.
     */
    public ArrayList<CharInfo> characters;
    public String animal;
    public String animalInfo;
    public String lunar;
    public String lunarBirthday;
    public String prosodyEvaluate;
    public String structureEvaluate;
    public NameGrid tian;
    public NameGrid ren;
    public NameGrid di;
    public NameGrid zong;
    public NameGrid wai;
    public List<CategoryItem> paipan;
    public List<CategoryItem> dayun;
    public List<CategoryItem> flowingYear;
    public String[] energyIndex;
    public String wxAvoid;
    public String wxLack;
    public String wxNeed;
    public String dayMasterStrength;
    public CategoryItem year;
    public CategoryItem month;
    public CategoryItem day;
    public CategoryItem hour;
    /**
     * The three talents (三才): the elements of the tian, ren and di grids, and their luck.
     */
    public String sancai;
    public String sancaiType;

    public String getBirthday() {
        return birthday;
    }

    public String getRate() {
        return score;
    }

    public ArrayList<CharInfo> chars() {
        return chars;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeStatus(boolean liked) {
        this.liked = liked;
    }

    public void setCollectionStatus(boolean collected) {
        this.collected = collected;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public void setAnimalInfo(String animalInfo) {
        this.animalInfo = animalInfo;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public void setLunarBirthday(String lunarBirthday) {
        this.lunarBirthday = lunarBirthday;
    }

    public void setProsodyEvaluate(String prosodyEvaluate) {
        this.prosodyEvaluate = prosodyEvaluate;
    }

    public void setStructureEvaluate(String structureEvaluate) {
        this.structureEvaluate = structureEvaluate;
    }

    public void setCharList(List<CharInfo> chars) {
        this.chars = new ArrayList<>(chars);
        this.characters = this.chars;
    }

    public void setTian(NameGrid tian) {
        this.tian = tian;
    }

    public void setRen(NameGrid ren) {
        this.ren = ren;
    }

    public void setDi(NameGrid di) {
        this.di = di;
    }

    public void setZong(NameGrid zong) {
        this.zong = zong;
    }

    public void setWai(NameGrid wai) {
        this.wai = wai;
    }

    public void setPaipan(List<CategoryItem> paipan) {
        this.paipan = paipan;
    }

    public void setDayun(List<CategoryItem> dayun) {
        this.dayun = dayun;
    }

    public void setFlowingYear(List<CategoryItem> flowingYear) {
        this.flowingYear = flowingYear;
    }

    public void setEnergyIndex(String[] energyIndex) {
        this.energyIndex = energyIndex;
    }

    public void setWxAvoid(String wxAvoid) {
        this.wxAvoid = wxAvoid;
    }

    public void setWxLack(String wxLack) {
        this.wxLack = wxLack;
    }

    public void setWxNeed(String wxNeed) {
        this.wxNeed = wxNeed;
    }

    public void setDayMasterStrength(String dayMasterStrength) {
        this.dayMasterStrength = dayMasterStrength;
    }

    public void setYear(CategoryItem year) {
        this.year = year;
    }

    public void setMonth(CategoryItem month) {
        this.month = month;
    }

    public void setDay(CategoryItem day) {
        this.day = day;
    }

    public void setHour(CategoryItem hour) {
        this.hour = hour;
    }

    // ---- what the analysis screen (DesDataCallback) shows ----

    /** The name's level (大吉, 吉, ...), beside its score. */
    public String level() {
        return level;
    }

    /** The structure reading of the name's characters (音律字形). */
    public String structureText(Context context) {
        return structureEvaluate;
    }

    /** The five grids, in the order of text_189 to text_193: 总格, 天格, 人格, 地格, 外格. */
    public NameGrid zongGrid() {
        return zong;
    }

    public NameGrid tianGrid() {
        return tian;
    }

    public NameGrid renGrid() {
        return ren;
    }

    public NameGrid diGrid() {
        return di;
    }

    public NameGrid waiGrid() {
        return wai;
    }

    /** The gender as text: 1 boy, 2 girl. */
    public String genderText(Context context) {
        return gender == 1 ? context.getString(R.string.text_87) : gender == 2 ? context.getString(R.string.text_88) : "";
    }

    public String scoreText() {
        return score;
    }

    /** The birthday as sent (公历). */
    public String birthdayText() {
        return birthday;
    }

    public String lunarText() {
        return lunar;
    }

    public String lunarBirthdayText() {
        return lunarBirthday;
    }

    public String animalInfoText() {
        return animalInfo;
    }

    /** The year, month and day pillars of the birth: ganzhi with their elements. */
    public String yearPillar() {
        return pillar(year);
    }

    public String monthPillar() {
        return pillar(month);
    }

    public String dayPillar() {
        return pillar(day);
    }

    static String pillar(CategoryItem item) {
        return item.column2 + "（" + item.column1 + "）";
    }

    /** The sound reading of the name's characters (音律字形). */
    public String prosodyText() {
        return prosodyEvaluate;
    }

    public String dayMasterText() {
        return dayMasterStrength;
    }

    /** Follows 五行 (text_382): 缺 and the missing elements, or 齐全. */
    public String lackText() {
        return wxLack == null || wxLack.length() == 0 ? "齐全" : "缺" + wxLack;
    }

    public String avoidText() {
        return wxAvoid;
    }

    /** The elements the birth needs (喜用). */
    public String needText() {
        return wxNeed;
    }

    /** The zodiac animal drawn as its character in a red disc. */
    public Drawable animalDrawable(Context context) {
        final String text = animal;
        final int color = context.getColor(R.color.c_DB4D34);
        final int textColor = context.getColor(R.color.white);
        return new Drawable() {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                paint.setColor(color);
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
                if (text != null) {
                    paint.setColor(textColor);
                    paint.setTextSize(b.height() * 0.6f);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    /** The three talents, each element in its colour, then their luck: 木火土（大吉）. */
    public CharSequence sancaiText(Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (sancai != null) {
            for (int i = 0; i < sancai.length(); i++) {
                String element = sancai.substring(i, i + 1);
                text.append(element, new ForegroundColorSpan(elementColor(context, element)), 0);
            }
        }
        return text.append("（").append(sancaiType).append("）");
    }

    /** The zodiac animal of the birth year. */
    public String animalText(Context context) {
        return animal;
    }

    /** The five-element energies, in percent, in the order 金木水火土. */
    public String[] energies() {
        return energyIndex;
    }

    /** The sum of the energies, the length of the energy bars. */
    public int energyTotal() {
        int sum = 0;
        for (String value : energyIndex) {
            try {
                sum += Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return sum;
    }

    public List<CategoryItem> paipanItems() {
        return paipan;
    }

    public List<CategoryItem> dayunItems() {
        return dayun;
    }

    public List<CategoryItem> flowingYearItems() {
        return flowingYear;
    }

    /**
     * The colour of an element (金木水火土); anything else gets the text colour.
     */
    public static int elementColor(Context context, String element) {
        int color = R.color.c_171717;
        if ("金".equals(element)) {
            color = R.color.c_E89F41;
        } else if ("木".equals(element)) {
            color = R.color.c_63C95F;
        } else if ("水".equals(element)) {
            color = R.color.c_469AD9;
        } else if ("火".equals(element)) {
            color = R.color.c_DB4D34;
        } else if ("土".equals(element)) {
            color = R.color.c_741010;
        }
        return context.getColor(color);
    }

    /**
     * One character of a name: the character, its pinyin, its element (金木水火土), its meaning and
     * its stroke, sound and shape notes.
     */
    public static class CharInfo {
        public String word;
        public String pinyin;
        public String property;
        public String info;
        public String surnameStroke;
        public String simplifiedStroke;
        public String prosody;
        public String structure;
        /**
         * The analysis screen's names for the character, its pinyin, its element and its tone;
         * the setters below fill them with the fields above.
         */
        public String title;
        public String subtitle;
        public String note;
        public String hint;

        public void setZi(String word) {
            this.word = word;
            this.title = word;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
            this.subtitle = pinyin;
        }

        public void setFiveElements(String property) {
            this.property = property;
            this.note = property;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setSurnameStroke(String surnameStroke) {
            this.surnameStroke = surnameStroke;
        }

        public void setSimplifiedStroke(String simplifiedStroke) {
            this.simplifiedStroke = simplifiedStroke;
        }

        public void setProsody(String prosody) {
            this.prosody = prosody;
            this.hint = prosody;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        /**
         * The colour of the character's element; an unknown element gets the text colour.
         */
        public int getColor(Context context) {
            return elementColor(context, property);
        }

        public int color(Context context) {
            return getColor(context);
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String note() {
            return note;
        }

        /** The tone (音律). */
        public String hint() {
            return hint;
        }

        /** The structure (字形). */
        public String detail() {
            return structure;
        }

        /** The Kangxi stroke count, which the five grids are counted from. */
        public String score() {
            return surnameStroke;
        }
    }

    /**
     * One of the five grids (天人地总外格): its number, luck word, type and readings. name is the
     * label the analysis screen gives it.
     */
    public static class NameGrid {
        public String name;
        public int value;
        public String type;
        public String note;
        public String summary;
        public String description;

        public void setNum(int value) {
            this.value = value;
        }

        public void setCi(String note) {
            this.note = note;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCijie(String summary) {
            this.summary = summary;
        }

        public void setPanci(String description) {
            this.description = description;
        }

        public void setLabel(String name) {
            this.name = name;
        }

        public int value() {
            return value;
        }
    }

    /**
     * The "payment" block of a name-list page: the offer path and the prices, in hundredths.
     */
    public static class NameScores {
        public String id;
        public int[] path;
        public double gsPrice1;
        public double gsPrice2;
        public double bsPrice1;
        public double bsPrice2;
        public double all;
        public double allPrice;
        public double lockAllPrice;
        public double lockPrice;
        public double lockTotal;
    }
}
