package app.model;

import android.content.Context;

import com.veldara.laibuyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One name as the name list and the name analysis show it: the name, its characters, its score,
 * the like and collect state of the list, and the chart of the analysis.
 */
public class BaziChart {
    public String surname;
    public String name;
    public String fullName;
    public String score;
    public String level;
    public String birthday;
    public int gender;
    public String shareText;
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
    public String animal;
    public String animalInfo;
    public String lunar;
    public String lunarBirthday;
    public String prosodyEvaluate;
    public String structureEvaluate;
    public ChartPillar tian;
    public ChartPillar ren;
    public ChartPillar di;
    public ChartPillar zong;
    public ChartPillar wai;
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
    }

    public void setTian(ChartPillar tian) {
        this.tian = tian;
    }

    public void setRen(ChartPillar ren) {
        this.ren = ren;
    }

    public void setDi(ChartPillar di) {
        this.di = di;
    }

    public void setZong(ChartPillar zong) {
        this.zong = zong;
    }

    public void setWai(ChartPillar wai) {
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

        public void setZi(String word) {
            this.word = word;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setFiveElements(String property) {
            this.property = property;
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
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        /**
         * The colour of the character's element; an unknown element gets the text colour.
         */
        public int getColor(Context context) {
            int color = R.color.c_171717;
            if ("金".equals(property)) {
                color = R.color.c_E89F41;
            } else if ("木".equals(property)) {
                color = R.color.c_63C95F;
            } else if ("水".equals(property)) {
                color = R.color.c_469AD9;
            } else if ("火".equals(property)) {
                color = R.color.c_DB4D34;
            } else if ("土".equals(property)) {
                color = R.color.c_741010;
            }
            return context.getColor(color);
        }
    }

    /**
     * One of the five grids (天人地总外格): its number, luck word, type and readings. name is the
     * label the analysis screen gives it.
     */
    public static class ChartPillar {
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
