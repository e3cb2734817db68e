// Stand-in for the app's server (which can't be had): the four pillars of a birthday by plain
// sexagenary-cycle arithmetic (month pillars change on fixed approximate solar-term days), with the
// luck pillars, flowing years, ten gods, hidden stems, twelve stages and a few shensha derived from them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class Bazi {

    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String WX = Chars.WX;
    static final int[] BRANCH_WX = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    static final String[] HIDDEN = {"癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲"};
    static final String[] TEN_GODS = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    static final int[] STAGE_START = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
            "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    /** The twelve "jie" solar terms that start the months (小寒 丑 ... 大雪 子), as month and day. */
    static final int[][] JIE = {{1, 6}, {2, 4}, {3, 6}, {4, 5}, {5, 6}, {6, 6}, {7, 7}, {8, 8}, {9, 8}, {10, 8}, {11, 7}, {12, 7}};
    static final String[] ANIMAL_INFO = {
            "属鼠的人机敏灵活，善于把握机会，适应力强。",
            "属牛的人踏实勤恳，做事稳重，有耐心和毅力。",
            "属虎的人勇敢自信，富有闯劲，有领导才能。",
            "属兔的人温和善良，心思细腻，待人亲切。",
            "属龙的人志向远大，精力充沛，做事有魄力。",
            "属蛇的人冷静睿智，思虑周全，富有洞察力。",
            "属马的人热情奔放，积极进取，乐于行动。",
            "属羊的人温柔体贴，富有同情心，重视和睦。",
            "属猴的人聪明伶俐，反应敏捷，多才多艺。",
            "属鸡的人勤奋认真，做事有条理，重视细节。",
            "属狗的人忠诚正直，讲义气，有责任感。",
            "属猪的人宽厚真诚，乐观大度，福气深厚。"};
    static final String[] SHA = {"天乙贵人", "文昌", "禄神", "羊刃", "桃花", "驿马", "华盖"};
    static final String[] SHA_INFO = {
            "天乙贵人为吉神之首，主一生多得贵人相助，逢凶化吉。",
            "文昌主聪明好学，利于读书考试，文采出众。",
            "禄神主衣食丰足，事业有成，福禄绵长。",
            "羊刃主性格刚强果断，宜将刚强用于正途。",
            "桃花主人缘佳、有魅力，善于交际。",
            "驿马主奔波走动，利于远行、迁移与变动。",
            "华盖主聪慧清高，喜好艺术、哲理与宗教。"};
    static final String[] GUIREN = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"};
    static final String WENCHANG = "巳午申酉申酉亥子寅卯";
    static final String LU = "寅卯巳午巳午申酉亥子";
    static final String YANGREN = "卯辰午未午未酉戌子丑";
    static final String TAOHUA = "酉午卯子";
    static final String YIMA = "寅亥申巳";
    static final String HUAGAI = "辰丑戌未";

    final LocalDateTime birth;
    final int gender;
    /** year, month, day, hour */
    final int[] stem = new int[4];
    final int[] branch = new int[4];
    final double[] energy = new double[5];
    final int startAge;
    final boolean forward;

    Bazi(LocalDateTime birth, int gender) {
        this.birth = birth;
        this.gender = gender;
        LocalDate date = birth.toLocalDate();
        int solarYear = date.isBefore(LocalDate.of(date.getYear(), 2, 4)) ? date.getYear() - 1 : date.getYear();
        int year = Math.floorMod(solarYear - 4, 60);
        stem[0] = year % 10;
        branch[0] = year % 12;
        int monthBranch = 0;
        for (int i = 11; i >= 0; i--) {
            if (!date.isBefore(jie(date.getYear(), i))) {
                monthBranch = (i + 1) % 12;
                break;
            }
        }
        branch[1] = monthBranch;
        stem[1] = (stem[0] * 2 + 2 + Math.floorMod(monthBranch - 2, 12)) % 10;
        // 23:00 and later is the zi hour of the next day
        LocalDate day = birth.getHour() == 23 ? date.plusDays(1) : date;
        int dayIndex = (int) Math.floorMod(day.toEpochDay() + 17, 60L);
        stem[2] = dayIndex % 10;
        branch[2] = dayIndex % 12;
        branch[3] = ((birth.getHour() + 1) / 2) % 12;
        stem[3] = (stem[2] * 2 + branch[3]) % 10;

        double[] weights1 = {1.0}, weights2 = {0.7, 0.3}, weights3 = {0.6, 0.3, 0.1};
        for (int p = 0; p < 4; p++) {
            energy[stem[p] / 2] += 1.0;
            String hidden = HIDDEN[branch[p]];
            double[] w = hidden.length() == 1 ? weights1 : hidden.length() == 2 ? weights2 : weights3;
            for (int k = 0; k < hidden.length(); k++) {
                energy[STEMS.indexOf(hidden.charAt(k)) / 2] += w[k];
            }
        }

        forward = (stem[0] % 2 == 0) == (gender == 1);
        // days to the next jie (forward) or since the last one (backward), three days a year of age
        LocalDate term = null;
        for (int y = date.getYear() - 1; y <= date.getYear() + 1; y++) {
            for (int i = 0; i < 12; i++) {
                LocalDate j = jie(y, i);
                if (forward && j.isAfter(date) && term == null) {
                    term = j;
                } else if (!forward && !j.isAfter(date)) {
                    term = j;
                }
            }
        }
        long days = Math.abs(ChronoUnit.DAYS.between(date, term));
        startAge = (int) Math.max(1, Math.round(days / 3.0));
    }

    static LocalDate jie(int year, int i) {
        return LocalDate.of(year, JIE[i][0], JIE[i][1]);
    }

    static int cycle(int s, int b) {
        return Math.floorMod(6 * s - 5 * b, 60);
    }

    static String gz(int s, int b) {
        return "" + STEMS.charAt(s) + BRANCHES.charAt(b);
    }

    String gz(int p) {
        return gz(stem[p], branch[p]);
    }

    static String tenGod(int day, int other) {
        int rel = Math.floorMod(other / 2 - day / 2, 5);
        return TEN_GODS[rel * 2 + (day % 2 == other % 2 ? 0 : 1)];
    }

    static String stage(int s, int b) {
        int k = s % 2 == 0 ? Math.floorMod(b - STAGE_START[s], 12) : Math.floorMod(STAGE_START[s] - b, 12);
        return STAGES[k];
    }

    /** The shensha that branch b holds, seen from the stem and branches given. */
    static List<Integer> sha(int b, int stemRef, int... branchRefs) {
        char c = BRANCHES.charAt(b);
        List<Integer> list = new ArrayList<>();
        if (GUIREN[stemRef].indexOf(c) >= 0) list.add(0);
        if (WENCHANG.charAt(stemRef) == c) list.add(1);
        if (LU.charAt(stemRef) == c) list.add(2);
        if (YANGREN.charAt(stemRef) == c) list.add(3);
        for (int ref : branchRefs) {
            if (TAOHUA.charAt(ref % 4) == c && !list.contains(4)) list.add(4);
            if (YIMA.charAt(ref % 4) == c && !list.contains(5)) list.add(5);
            if (HUAGAI.charAt(ref % 4) == c && !list.contains(6)) list.add(6);
        }
        return list;
    }

    List<Integer> natalSha(int b) {
        return sha(b, stem[2], branch[0], branch[2]);
    }

    static String names(List<Integer> sha) {
        StringBuilder sb = new StringBuilder();
        for (int k : sha) {
            sb.append(sb.length() > 0 ? "," : "").append(SHA[k]);
        }
        return sb.toString();
    }

    int dayWx() {
        return stem[2] / 2;
    }

    /** Share of the day master's own and generating element, in percent. */
    double support() {
        double total = 0;
        for (double e : energy) total += e;
        return (energy[dayWx()] + energy[Math.floorMod(dayWx() - 1, 5)]) * 100 / total;
    }

    boolean strong() {
        return support() >= 50;
    }

    List<String> need() {
        int d = dayWx();
        List<String> list = new ArrayList<>();
        if (strong()) {
            list.add(WX.substring((d + 1) % 5, (d + 1) % 5 + 1));
            list.add(WX.substring((d + 2) % 5, (d + 2) % 5 + 1));
        } else {
            list.add(WX.substring((d + 4) % 5, (d + 4) % 5 + 1));
            list.add(WX.substring(d, d + 1));
        }
        return list;
    }

    List<String> avoid() {
        int d = dayWx();
        List<String> list = new ArrayList<>();
        if (strong()) {
            list.add(WX.substring(d, d + 1));
            list.add(WX.substring((d + 4) % 5, (d + 4) % 5 + 1));
        } else {
            list.add(WX.substring((d + 3) % 5, (d + 3) % 5 + 1));
            list.add(WX.substring((d + 2) % 5, (d + 2) % 5 + 1));
        }
        return list;
    }

    List<String> lack() {
        boolean[] seen = new boolean[5];
        for (int p = 0; p < 4; p++) {
            seen[stem[p] / 2] = true;
            seen[BRANCH_WX[branch[p]]] = true;
        }
        List<String> list = new ArrayList<>();
        for (int e = 0; e < 5; e++) {
            if (!seen[e]) list.add(WX.substring(e, e + 1));
        }
        return list;
    }

    /** Energy per element in percent, in the order 金木水火土. */
    JsonArray energyIndex() {
        double total = 0;
        for (double e : energy) total += e;
        JsonArray array = new JsonArray();
        for (char c : "金木水火土".toCharArray()) {
            array.add(String.valueOf(Math.round(energy[WX.indexOf(c)] * 100 / total)));
        }
        return array;
    }

    String animal() {
        return ANIMALS.substring(branch[0], branch[0] + 1);
    }

    /** Fills the chart fields that come from the birthday alone. */
    void fill(JsonObject chart) {
        chart.addProperty("animal", animal());
        chart.addProperty("animal_info", ANIMAL_INFO[branch[0]]);
        chart.addProperty("lunar", gz(0) + "年（" + animal() + "年）");
        chart.addProperty("lunar_birthday", gz(0) + "年 " + gz(1) + "月 " + gz(2) + "日 " + gz(3) + "时");

        String[] titles = {"主星", "天干", "地支", "藏干", "副星", "纳音", "星运", "神煞"};
        String[] keys = {"year", "month", "day", "hour"};
        JsonArray paipan = new JsonArray();
        for (int row = 0; row < titles.length; row++) {
            JsonObject list = new JsonObject();
            for (int p = 0; p < 4; p++) {
                String value;
                String hidden = HIDDEN[branch[p]];
                switch (row) {
                    case 0 -> value = p == 2 ? (gender == 1 ? "元男" : "元女") : tenGod(stem[2], stem[p]);
                    case 1 -> value = STEMS.charAt(stem[p]) + WX.substring(stem[p] / 2, stem[p] / 2 + 1);
                    case 2 -> value = BRANCHES.charAt(branch[p]) + WX.substring(BRANCH_WX[branch[p]], BRANCH_WX[branch[p]] + 1);
                    case 3 -> value = String.join(",", hidden.split(""));
                    case 4 -> {
                        StringBuilder sb = new StringBuilder();
                        for (char h : hidden.toCharArray()) {
                            sb.append(sb.length() > 0 ? "," : "").append(tenGod(stem[2], STEMS.indexOf(h)));
                        }
                        value = sb.toString();
                    }
                    case 5 -> value = NAYIN[cycle(stem[p], branch[p]) / 2];
                    case 6 -> value = stage(stem[2], branch[p]);
                    default -> value = names(natalSha(branch[p]));
                }
                list.addProperty(keys[p], value);
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", titles[row]);
            item.add("list", list);
            paipan.add(item);
        }
        chart.add("paipan", paipan);

        JsonArray dayun = new JsonArray();
        int month = cycle(stem[1], branch[1]);
        for (int i = 1; i <= 8; i++) {
            int idx = Math.floorMod(month + (forward ? i : -i), 60);
            JsonObject item = new JsonObject();
            item.addProperty("year", String.valueOf(birth.getYear() + startAge + 10 * (i - 1)));
            item.addProperty("da_yun", gz(idx % 10, idx % 12));
            item.addProperty("longevity_twelve", stage(stem[2], idx % 12));
            item.addProperty("ten_gods", tenGod(stem[2], idx % 10));
            item.addProperty("shen_sha", names(natalSha(idx % 12)));
            dayun.add(item);
        }
        chart.add("dayun", dayun);

        JsonArray years = new JsonArray();
        for (int i = 0; i < 10; i++) {
            int y = birth.getYear() + i;
            int idx = Math.floorMod(y - 4, 60);
            JsonObject item = new JsonObject();
            item.addProperty("year", String.valueOf(y));
            item.addProperty("ganzhi", gz(idx % 10, idx % 12));
            item.addProperty("shen_sha", names(natalSha(idx % 12)));
            JsonObject info = new JsonObject();
            for (int p = 0; p < 4; p++) {
                JsonArray hits = new JsonArray();
                for (int k : sha(branch[p], idx % 10, idx % 12)) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("shensha", SHA[k]);
                    hit.addProperty("info", SHA_INFO[k]);
                    hits.add(hit);
                }
                info.add(keys[p], hits);
            }
            item.add("shen_sha_info", info);
            years.add(item);
        }
        chart.add("flowingYear", years);

        chart.add("energy_index", energyIndex());
        JsonArray avoid = new JsonArray(), need = new JsonArray(), lack = new JsonArray();
        avoid().forEach(avoid::add);
        need().forEach(need::add);
        lack().forEach(lack::add);
        chart.add("wx_avoid", avoid);
        chart.add("wx_need", need);
        chart.add("wx_lack", lack);
        JsonObject riyuan = new JsonObject();
        riyuan.addProperty("wx", STEMS.charAt(stem[2]) + WX.substring(dayWx(), dayWx() + 1));
        riyuan.addProperty("strength", (strong() ? "偏强" : "偏弱") + "（同类占" + Math.round(support()) + "%）");
        chart.add("riyuan", riyuan);
        JsonObject shengchen = new JsonObject();
        for (int p = 0; p < 4; p++) {
            JsonObject pillar = new JsonObject();
            pillar.addProperty("five_elements", WX.substring(stem[p] / 2, stem[p] / 2 + 1) + WX.charAt(BRANCH_WX[branch[p]]));
            pillar.addProperty("ganzhi", gz(p));
            shengchen.add(keys[p], pillar);
        }
        chart.add("shengchen", shengchen);
    }
}
