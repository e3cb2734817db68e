// Stand-in for the app's server (which can't be had): builds names for a surname from the character
// table, scores them from the characters (five grids of the Kangxi strokes, the birthday's needed
// elements, tones and structures) and builds the name chart that name/analysis and unnaming answer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Naming {

    static final Set<Integer> JI = Set.of(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31, 32, 33, 35, 37,
            39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);
    static final Set<Integer> BANJI = Set.of(27, 38, 40, 51, 55, 58, 71, 73, 75, 77, 78);
    static final String[] LEVELS = {"大吉", "吉", "半吉", "平"};
    static final String[] LUCK = {"凶", "半吉", "吉"};
    static final String[] LUCK_TEXT = {"数理欠佳，宜修身养性、稳中求进。", "吉凶参半，宜勤勉自持。", "数理吉祥，运势顺达。"};
    static final String[] GRID_NAMES = {"天格", "人格", "地格", "总格", "外格"};
    static final String[] GRID_KEYS = {"tian", "ren", "di", "zong", "wai"};
    static final String[] GRID_MEAN = {"代表先天与祖上运势，对个人影响较小", "为主运，影响性格与一生运势", "为前运，影响少年时期与家庭",
            "为后运，影响中晚年运势", "为副运，影响人际与社交"};
    static final String[] WX_TRAITS = {"仁厚进取", "热情明朗", "稳重踏实", "果断刚毅", "聪慧灵活"};
    static final String WX = Chars.WX;
    static final Pattern INITIAL = Pattern.compile("zh|ch|sh|[bpmfdtnlgkhjqxrzcsyw]");

    final Chars chars;

    Naming(Chars chars) {
        this.chars = chars;
    }

    /** A name with its score. */
    static final class Scored {
        final List<Chars.Ch> given;
        final double score;

        Scored(List<Chars.Ch> given, double score) {
            this.given = given;
            this.score = score;
        }

        String name() {
            StringBuilder sb = new StringBuilder();
            for (Chars.Ch c : given) sb.append(c.zi);
            return sb.toString();
        }
    }

    static boolean han(String s) {
        return !s.isEmpty() && s.codePoints().allMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN);
    }

    List<Chars.Ch> surnameChars(String surname) {
        if (surname.isEmpty()) {
            throw new AppServer.Refuse(1, "请输入姓氏");
        }
        if (!han(surname) || surname.length() > 2) {
            throw new AppServer.Refuse(1, "请输入正确的姓氏");
        }
        List<Chars.Ch> list = new ArrayList<>();
        for (String zi : surname.split("")) {
            Chars.Ch c = chars.surnameChar(zi);
            if (c == null) {
                throw new AppServer.Refuse(1, "字库暂未收录「" + zi + "」字");
            }
            list.add(c);
        }
        return list;
    }

    List<Chars.Ch> givenChars(String name) {
        if (name.isEmpty()) {
            throw new AppServer.Refuse(1, "请输入名字");
        }
        if (!han(name) || name.length() > 3) {
            throw new AppServer.Refuse(1, "请输入正确的名字");
        }
        List<Chars.Ch> list = new ArrayList<>();
        for (String zi : name.split("")) {
            Chars.Ch c = chars.givenChar(zi);
            if (c == null) {
                throw new AppServer.Refuse(1, "字库暂未收录「" + zi + "」字");
            }
            list.add(c);
        }
        return list;
    }

    /** Tian, ren, di, zong and wai grid numbers from the Kangxi strokes. */
    static int[] grids(List<Chars.Ch> sur, List<Chars.Ch> giv) {
        int s = 0, g = 0;
        for (Chars.Ch c : sur) s += c.kangxi;
        for (Chars.Ch c : giv) g += c.kangxi;
        int tian = sur.size() == 1 ? s + 1 : s;
        int ren = sur.get(sur.size() - 1).kangxi + giv.get(0).kangxi;
        int di = giv.size() == 1 ? g + 1 : g;
        int zong = s + g;
        int wai = sur.size() == 1 && giv.size() == 1 ? 2 : zong - ren + (sur.size() == 1 || giv.size() == 1 ? 1 : 0);
        return new int[]{tian, ren, di, zong, wai};
    }

    /** 2 good, 1 half good, 0 bad, after the 81 numbers. */
    static int luck(int n) {
        int m = (n - 1) % 80 + 1;
        return JI.contains(m) ? 2 : BANJI.contains(m) ? 1 : 0;
    }

    static int gridWx(int n) {
        int d = n % 10;
        return d == 0 ? 4 : (d - 1) / 2;
    }

    static boolean kind(int a, int b) {
        return a == b || (a + 1) % 5 == b || (b + 1) % 5 == a;
    }

    static String sancai(int[] g) {
        int good = (kind(gridWx(g[0]), gridWx(g[1])) ? 1 : 0) + (kind(gridWx(g[1]), gridWx(g[2])) ? 1 : 0);
        return good == 2 ? "大吉" : good == 1 ? "中吉" : "凶";
    }

    static String plain(String pinyin) {
        return Normalizer.normalize(pinyin, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    static List<Chars.Ch> all(List<Chars.Ch> sur, List<Chars.Ch> giv) {
        List<Chars.Ch> list = new ArrayList<>(sur);
        list.addAll(giv);
        return list;
    }

    /**
     * 40 to 99.5 over a base of 46: five grids 22, three talents 5, the birthday's needed elements 14,
     * element flow from the surname on 3, tones and sounds 6, structures and strokes 4.
     */
    static double score(List<Chars.Ch> sur, List<Chars.Ch> giv, List<String> need, List<String> avoid) {
        int[] g = grids(sur, giv);
        double s = 46 + 4 * luck(g[1]) + 3 * luck(g[2]) + 2.5 * luck(g[3]) + 1.5 * luck(g[4]);
        String sc = sancai(g);
        s += sc.equals("大吉") ? 5 : sc.equals("中吉") ? 3 : 0;
        double points = 0;
        for (Chars.Ch c : giv) {
            points += c.wx.equals(need.get(0)) ? 1 : need.contains(c.wx) ? 0.7 : avoid.contains(c.wx) ? -0.6 : 0;
        }
        s += 14 * points / giv.size();
        List<Chars.Ch> all = all(sur, giv);
        double flow = 0;
        for (int i = sur.size(); i < all.size(); i++) {
            int a = all.get(i - 1).wxIndex(), b = all.get(i).wxIndex();
            flow += (a + 1) % 5 == b || (b + 1) % 5 == a ? 1 : a == b ? 0.5 : 0;
        }
        s += 3 * flow / giv.size();
        Set<Integer> tones = new HashSet<>();
        Set<String> sounds = new HashSet<>();
        double echo = 0;
        for (int i = 0; i < all.size(); i++) {
            tones.add(all.get(i).tone);
            sounds.add(plain(all.get(i).pinyin));
            if (i > 0) {
                String a = plain(all.get(i - 1).pinyin), b = plain(all.get(i).pinyin);
                echo += (initial(a).equals(initial(b)) ? 0.5 : 0) + (a.substring(initial(a).length()).equals(b.substring(initial(b).length())) ? 0.5 : 0);
            }
        }
        int last = all.get(all.size() - 1).tone;
        s += (tones.size() > 1 ? 1.5 : 0) + (last == 1 || last == 2 ? 1.5 : 0) + (sounds.size() == all.size() ? 1 : 0)
                + Math.max(0, 2 - 2 * echo);
        Set<String> shapes = new HashSet<>();
        int strokes = 0;
        for (Chars.Ch c : giv) {
            shapes.add(c.structure);
            strokes += c.strokes;
        }
        double balance = giv.size() == 1 ? 1 : Math.max(0, 1 - Math.abs(giv.get(0).strokes - giv.get(1).strokes) / 15.0);
        s += (shapes.size() > 1 || giv.size() == 1 ? 1 : 0) + 1.5 * Math.max(0, 1 - Math.abs(strokes - 10.0 * giv.size()) / 20.0)
                + 1.5 * balance;
        return Math.max(40, Math.min(99.5, s));
    }

    static String initial(String syllable) {
        Matcher m = INITIAL.matcher(syllable);
        return m.lookingAt() ? m.group() : "";
    }

    static String level(double score) {
        return score >= 90 ? LEVELS[0] : score >= 80 ? LEVELS[1] : score >= 70 ? LEVELS[2] : LEVELS[3];
    }

    static String star(double score) {
        return score >= 90 ? "5" : score >= 80 ? "4" : score >= 70 ? "3" : "2";
    }

    static String format(double d) {
        return String.format(Locale.ROOT, "%.1f", d);
    }

    static boolean suits(Chars.Ch c, int gender) {
        return c.gender == 0 || gender != 1 && gender != 2 || c.gender == gender;
    }

    /**
     * Every name of len given characters (1 or 2) for the surname that suits the gender, holds zi at
     * ziPosition (1 first, 2 second, else either) and passes the filter, best score first.
     */
    List<Scored> names(List<Chars.Ch> sur, int gender, int len, String zi, int ziPosition, Bazi bazi, JsonObject filter) {
        List<String> need = bazi.need(), avoid = bazi.avoid();
        Set<String> surname = new HashSet<>();
        for (Chars.Ch c : sur) surname.add(c.zi);
        List<Chars.Ch> pool = new ArrayList<>();
        for (Chars.Ch c : chars.given) {
            if (suits(c, gender) && !surname.contains(c.zi)) pool.add(c);
        }
        Chars.Ch fixed = null;
        if (!zi.isEmpty()) {
            fixed = givenChars(zi.substring(0, 1)).get(0);
        }
        List<List<Chars.Ch>> candidates = new ArrayList<>();
        if (len == 1) {
            if (fixed != null) {
                candidates.add(List.of(fixed));
            } else {
                for (Chars.Ch c : pool) candidates.add(List.of(c));
            }
        } else if (fixed != null) {
            for (Chars.Ch c : pool) {
                if (c == fixed) continue;
                if (ziPosition != 2) candidates.add(List.of(fixed, c));
                if (ziPosition != 1) candidates.add(List.of(c, fixed));
            }
        } else {
            for (Chars.Ch a : pool) {
                for (Chars.Ch b : pool) {
                    if (a != b) candidates.add(List.of(a, b));
                }
            }
        }
        List<Scored> list = new ArrayList<>();
        for (List<Chars.Ch> giv : candidates) {
            if (filter == null || passes(giv, filter)) {
                list.add(new Scored(giv, score(sur, giv, need, avoid)));
            }
        }
        list.sort((a, b) -> Double.compare(b.score, a.score));
        return list;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive() && !item.getAsString().isBlank()) list.add(item.getAsString().trim());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            for (String s : e.getAsString().split("[,，、]")) {
                if (!s.isBlank()) list.add(s.trim());
            }
        }
        return list;
    }

    /** The filter the name list sends: normal.one / normal.two per character, normal.eliminate, shici. */
    static boolean passes(List<Chars.Ch> giv, JsonObject filter) {
        JsonObject normal = obj(filter, "normal");
        for (int i = 0; i < giv.size() && i < 2; i++) {
            JsonObject f = obj(normal, i == 0 ? "one" : "two");
            if (f != null && !passes(giv.get(i), f)) return false;
        }
        String eliminate = str(normal, "eliminate");
        for (Chars.Ch c : giv) {
            if (eliminate.contains(c.zi)) return false;
        }
        JsonObject shici = obj(filter, "shici");
        List<String> classify = strings(shici, "classify"), author = strings(shici, "author");
        if (!classify.isEmpty() || !author.isEmpty()) {
            boolean any = false;
            for (Chars.Ch c : giv) {
                any |= (classify.isEmpty() || classify.contains(c.classify)) && (author.isEmpty() || author.contains(c.author));
            }
            return any;
        }
        return true;
    }

    static boolean passes(Chars.Ch c, JsonObject f) {
        String wx = str(f, "five_elements");
        if (!wx.isEmpty() && !wx.contains(c.wx)) return false;
        int tone = num(f, "tone");
        if (tone >= 1 && tone <= 4 && c.tone != tone) return false;
        String structure = str(f, "structure");
        if (!structure.isEmpty() && !structure.equals(c.structure)) return false;
        JsonObject stroke = obj(f, "stroke");
        int value = num(stroke, "value");
        if (value > 0) {
            int n = num(stroke, "type") == 2 ? c.kangxi : c.strokes;
            boolean ok = switch (num(stroke, "rule")) {
                case 2 -> n > value;
                case 3 -> n < value;
                case 4 -> n <= value;
                case 5 -> n >= value;
                default -> n == value;
            };
            if (!ok) return false;
        }
        List<String> paragon = strings(f, "paragon");
        return paragon.isEmpty() || paragon.contains(c.radical);
    }

    static JsonObject attr(Chars.Ch c) {
        JsonObject o = new JsonObject();
        o.addProperty("zi", c.zi);
        o.addProperty("pinyin", c.pinyin);
        o.addProperty("five_elements", c.wx);
        o.addProperty("info", c.info());
        o.addProperty("surname_stroke", String.valueOf(c.kangxi));
        o.addProperty("simplified_stroke", String.valueOf(c.strokes));
        o.addProperty("prosody", Chars.TONES[c.tone]);
        o.addProperty("structure", c.structure);
        return o;
    }

    /** One name as the name list and collected list show it (statuses are added by the caller). */
    static JsonObject entry(List<Chars.Ch> sur, List<Chars.Ch> giv, double score) {
        JsonObject o = new JsonObject();
        StringBuilder surname = new StringBuilder(), name = new StringBuilder();
        for (Chars.Ch c : sur) surname.append(c.zi);
        for (Chars.Ch c : giv) name.append(c.zi);
        o.addProperty("surname", surname.toString());
        o.addProperty("name", name.toString());
        o.addProperty("full_name", surname + name.toString());
        o.addProperty("score", format(score));
        o.addProperty("level", level(score));
        o.addProperty("star", star(score));
        JsonArray attr = new JsonArray();
        for (Chars.Ch c : all(sur, giv)) attr.add(attr(c));
        o.add("attr", attr);
        return o;
    }

    static JsonObject grid(int k, int n) {
        int luck = luck(n), wx = gridWx(n);
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        o.addProperty("ci", GRID_NAMES[k] + n + "数（" + LUCK[luck] + "）");
        o.addProperty("type", LUCK[luck]);
        o.addProperty("cijie", GRID_NAMES[k] + GRID_MEAN[k] + "。数理" + n + "五行属" + WX.charAt(wx) + "，主"
                + WX_TRAITS[wx] + "；" + LUCK_TEXT[luck]);
        o.addProperty("five_elements", WX.substring(wx, wx + 1));
        JsonArray panci = new JsonArray();
        panci.add("数理" + n + "：" + LUCK[luck]);
        panci.add("五行：" + WX.charAt(wx) + "（" + WX_TRAITS[wx] + "）");
        panci.add(LUCK_TEXT[luck]);
        o.add("panci", panci);
        return o;
    }

    /** The chart of a name for a birthday, as ChartParser reads it (statuses are added by the caller). */
    static JsonObject chart(List<Chars.Ch> sur, List<Chars.Ch> giv, int gender, String birthday, Bazi bazi) {
        double score = score(sur, giv, bazi.need(), bazi.avoid());
        JsonObject o = entry(sur, giv, score);
        o.addProperty("birthday", birthday);
        o.addProperty("gender", gender);
        List<Chars.Ch> all = all(sur, giv);
        List<String> tones = new ArrayList<>(), shapes = new ArrayList<>();
        int strokes = 0, kangxi = 0;
        for (Chars.Ch c : all) {
            tones.add(Chars.TONES[c.tone]);
            shapes.add(c.structure);
            strokes += c.strokes;
            kangxi += c.kangxi;
        }
        int last = all.get(all.size() - 1).tone;
        o.addProperty("prosody_evaluate", "声调为" + String.join("、", tones) + "，"
                + (new HashSet<>(tones).size() > 1 ? "平仄相间，读来抑扬顿挫、朗朗上口" : "声调相同，读来略显平直")
                + (last == 1 || last == 2 ? "，末字平声，收音响亮。" : "，末字仄声，收音短促。"));
        o.addProperty("structure_evaluate", "字形为" + String.join("、", shapes) + "，"
                + (new HashSet<>(shapes).size() > 1 ? "结构错落，疏密有致" : "结构相同，略显单调")
                + "，共" + strokes + "画（康熙" + kangxi + "画）。");
        int[] g = grids(sur, giv);
        JsonObject fiveGe = new JsonObject();
        for (int k = 0; k < 5; k++) fiveGe.add(GRID_KEYS[k], grid(k, g[k]));
        o.add("five_ge", fiveGe);
        JsonObject sancai = new JsonObject();
        sancai.addProperty("five_elements", "" + WX.charAt(gridWx(g[0])) + WX.charAt(gridWx(g[1])) + WX.charAt(gridWx(g[2])));
        sancai.addProperty("type", sancai(g));
        o.add("sabcai", sancai);
        bazi.fill(o);
        return o;
    }
}
