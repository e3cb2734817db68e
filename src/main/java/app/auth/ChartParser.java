package app.auth;

import android.app.Activity;

import com.veldara.laibuyi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.JsonCallback;
import app.callback.Callback2;
import app.model.NameInfo;
import app.model.CategoryItem;
import app.task.ChartUpdateTask;
import app.ui.listener.DesDataCallback;

/**
 * Turns the "data" object of a chart response into a NameInfo and hands it to the callback on the
 * UI thread. Success goes out as a ChartUpdateTask with code 2, and every failure path uses code
 * 5.
 */
public final class ChartParser implements JsonCallback {

    public final Activity activity;
    public final Callback2 chartView;

    /**
     * The DesDataCallback is kept only through its Callback2 type, which is all the posted
     * tasks receive.
     */
    public ChartParser(Activity activity, DesDataCallback callback) {
        this.activity = activity;
        this.chartView = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // With no activity or callback the response is dropped silently, because there is no
        // thread to post on and no one to tell.
        if (activity != null && chartView != null) {
            // Every key read with a get* call except wx_lack is required. One missing or mistyped
            // field throws a JSONException and abandons the whole chart, so the callback never
            // sees a partly filled one.
            try {
                JSONObject data = response.getJSONObject("data");
                JSONArray attr = data.getJSONArray("attr");
                JSONObject five_ge = data.getJSONObject("five_ge");
                JSONObject gua = data.getJSONObject("sabcai");
                JSONObject tian = five_ge.getJSONObject("tian");
                JSONObject ren = five_ge.getJSONObject("ren");
                JSONObject di = five_ge.getJSONObject("di");
                JSONObject zong = five_ge.getJSONObject("zong");
                JSONObject wai = five_ge.getJSONObject("wai");
                JSONArray paipan = data.getJSONArray("paipan");
                JSONArray dayun = data.getJSONArray("dayun");
                JSONArray flowingyear = data.getJSONArray("flowingYear");
                JSONArray energy_index = data.getJSONArray("energy_index");
                JSONArray wx_avoid = data.getJSONArray("wx_avoid");
                JSONArray wx_need = data.getJSONArray("wx_need");
                JSONObject riyuan = data.getJSONObject("riyuan");
                JSONObject shengchen = data.getJSONObject("shengchen");
                
                NameInfo chart = new NameInfo();
                chart.setSurname(data.getString("surname"));
                chart.setName(data.getString("name"));
                chart.setFullName(data.getString("full_name"));
                String score = data.getString("score");
                chart.setScore(score);
                String level = data.getString("level");
                chart.setLevel(level);
                String star = data.getString("star");
                boolean isPraised = data.getBoolean("like_status");
                chart.setLikeStatus(isPraised);
                boolean isCollected = data.getBoolean("collection_status");
                chart.setCollectionStatus(isCollected);
                String day = data.getString("birthday");
                chart.setBirthday(day);
                int gender = data.getInt("gender");
                chart.setGender(gender);
                String zodiac = data.getString("animal");
                chart.setAnimal(zodiac);
                String zodiac_info = data.getString("animal_info");
                chart.setAnimalInfo(zodiac_info);
                String lunar = data.getString("lunar");
                chart.setLunar(lunar);
                String lunar_day = data.getString("lunar_birthday");
                chart.setLunarBirthday(lunar_day);
                String sx = data.getString("prosody_evaluate");
                chart.setProsodyEvaluate(sx);
                String jg = data.getString("structure_evaluate");
                chart.setStructureEvaluate(jg);

                // Stays null when the key is absent. The loop below then leaves wx_que empty, and
                // setWxLack receives "".
                JSONArray wx_lack = null;
                
                try {
                    // getJSONArray also throws when the value is present but is not an array, so
                    // that case counts as absent too.
                    wx_lack = data.getJSONArray("wx_lack");
                } catch (JSONException ignored) {
                    // wx_lack is optional
                }
    
                List<NameInfo.CharInfo> charList = new ArrayList<>();
                for (int i = 0; i < attr.length(); i++) {
                    JSONObject hanzi = attr.getJSONObject(i);
                    NameInfo.CharInfo charInfo = new NameInfo.CharInfo();
                    charInfo.setZi(hanzi.getString("zi"));
                    charInfo.setPinyin(hanzi.getString("pinyin"));
                    charInfo.setFiveElements(hanzi.getString("five_elements"));
                    charInfo.setInfo(hanzi.getString("info"));
                    charInfo.setSurnameStroke(hanzi.getString("surname_stroke"));
                    charInfo.setSimplifiedStroke(hanzi.getString("simplified_stroke"));
                    charInfo.setProsody(hanzi.getString("prosody"));
                    charInfo.setStructure(hanzi.getString("structure"));
                    charList.add(charInfo);
                }
                chart.setCharList(charList);

                NameInfo.NameGrid tg = new NameInfo.NameGrid();
                tg.setNum(tian.getInt("num"));
                tg.setCi(tian.getString("ci"));
                tg.setType(tian.getString("type"));
                tg.setCijie(tian.getString("cijie"));
                String wx = tian.getString("five_elements");
                JSONArray sz_tg = tian.getJSONArray("panci");
                // Every panci entry gets a trailing newline, so ["a", "b"] becomes "a\nb\n" and an
                // empty array becomes "". Entries are joined through their string form, so numbers
                // are accepted as well. The same join repeats for ren, di, zong and wai below.
                String sz_tg_1 = "";
                for (int i = 0; i < sz_tg.length(); i++) {
                    String sz = sz_tg.get(i) + "\n";
                    sz_tg_1 = sz_tg_1 + sz;
                }
                tg.setPanci(sz_tg_1);
                NameInfo.NameGrid rg = new NameInfo.NameGrid();
                rg.setNum(ren.getInt("num"));
                rg.setCi(ren.getString("ci"));
                rg.setType(ren.getString("type"));
                rg.setCijie(ren.getString("cijie"));
                String wx_1 = ren.getString("five_elements");
                JSONArray sz_rg = ren.getJSONArray("panci");
                String sz_rg_1 = "";
                for (int i1 = 0; i1 < sz_rg.length(); i1++) {
                    String sz_rg_2 = sz_rg.get(i1) + "\n";
                    sz_rg_1 = sz_rg_1 + sz_rg_2;
                }
                rg.setPanci(sz_rg_1);
                NameInfo.NameGrid di_1 = new NameInfo.NameGrid();
                di_1.setNum(di.getInt("num"));
                di_1.setCi(di.getString("ci"));
                di_1.setType(di.getString("type"));
                di_1.setCijie(di.getString("cijie"));
                String wx_2 = di.getString("five_elements");
                JSONArray sz_di = di.getJSONArray("panci");
                String sz_di_1 = "";
                for (int i11 = 0; i11 < sz_di.length(); i11++) {
                    String sz_di_2 = sz_di.get(i11) + "\n";
                    sz_di_1 = sz_di_1 + sz_di_2;
                }
                di_1.setPanci(sz_di_1);
                NameInfo.NameGrid zg = new NameInfo.NameGrid();
                zg.setNum(zong.getInt("num"));
                zg.setCi(zong.getString("ci"));
                zg.setType(zong.getString("type"));
                zg.setCijie(zong.getString("cijie"));
                String wx_3 = zong.getString("five_elements");
                JSONArray sz_zg = zong.getJSONArray("panci");
                String sz_zg_1 = "";
                for (int i111 = 0; i111 < sz_zg.length(); i111++) {
                    String sz_zg_2 = sz_zg.get(i111) + "\n";
                    sz_zg_1 = sz_zg_1 + sz_zg_2;
                }
                zg.setPanci(sz_zg_1);
                NameInfo.NameGrid wg = new NameInfo.NameGrid();
                wg.setNum(wai.getInt("num"));
                wg.setCi(wai.getString("ci"));
                wg.setType(wai.getString("type"));
                wg.setCijie(wai.getString("cijie"));
                String wx_4 = wai.getString("five_elements");
                JSONArray sz_wg = wai.getJSONArray("panci");
                String sz_wg_1 = "";
                for (int i1111 = 0; i1111 < sz_wg.length(); i1111++) {
                    String sz_wg_2 = sz_wg.get(i1111) + "\n";
                    sz_wg_1 = sz_wg_1 + sz_wg_2;
                }
                wg.setPanci(sz_wg_1);


                // Index -1 produces the header row of each table
                List<CategoryItem> paiPanList = new ArrayList<>();
                for (int i1111 = -1; i1111 < paipan.length(); i1111++) {
                    CategoryItem paipanItem = new CategoryItem();
                    if (i1111 == -1) {
                        paipanItem.setFirstColumn("");
                        paipanItem.setSecondColumn(activity.getString(R.string.text_17));
                        paipanItem.setThirdColumn(activity.getString(R.string.text_18));
                        paipanItem.setFourthColumn(activity.getString(R.string.text_19));
                        // Commas become line breaks, so a fifth-column value "a,b" is shown on two
                        // lines. Data rows below get the same treatment.
                        paipanItem.column5 = activity.getString(R.string.text_344).replace(",", "\n");
                    } else {
                        JSONObject planItem = paipan.getJSONObject(i1111);
                        JSONObject pillars = planItem.getJSONObject("list");
                        String title = planItem.getString("title");
                        String yearPillar = pillars.getString("year");
                        String monthPillar = pillars.getString("month");
                        String dayPillar = pillars.getString("day");
                        String hourPillar = pillars.getString("hour");
                        paipanItem.setFirstColumn(title);
                        paipanItem.setSecondColumn(yearPillar);
                        paipanItem.setThirdColumn(monthPillar);
                        paipanItem.setFourthColumn(dayPillar);
                        paipanItem.column5 = hourPillar.replace(",", "\n");
                    }
                    paiPanList.add(paipanItem);
                }

                List<CategoryItem> daYunChartList = new ArrayList<>();
                // Position -1 adds a CategoryItem with no columns set. The list therefore has
                // dayun.length() + 1 entries, data row k sits at index k + 1, and the blank entry
                // is present even when dayun is empty.
                for (int i1111 = -1; i1111 < dayun.length(); i1111++) {
                    CategoryItem daYunChart = new CategoryItem();
                    if (i1111 >= 0) {
                        JSONObject dayunItem = dayun.getJSONObject(i1111);
                        String dayunYear = dayunItem.getString("year");
                        String daYun = dayunItem.getString("da_yun");
                        String longevity = dayunItem.getString("longevity_twelve");
                        String tenGods = dayunItem.getString("ten_gods");
                        String shenSha = dayunItem.getString("shen_sha");
                        daYunChart.setFirstColumn(dayunYear);
                        daYunChart.setSecondColumn(daYun);
                        daYunChart.setThirdColumn(longevity);
                        daYunChart.setFourthColumn(tenGods);
                        daYunChart.column5 = shenSha.replace(",", "\n");
                    }
                    daYunChartList.add(daYunChart);
                }

                List<CategoryItem> flowingYearList = new ArrayList<>();
                // As with dayun, position -1 adds a blank leading entry, so flowingYearList is one
                // longer than the JSON array.
                for (int i = -1; i < flowingyear.length(); i++) {
                    CategoryItem chartLiu = new CategoryItem();
                    if (i >= 0) {
                        JSONObject jsonObject = flowingyear.getJSONObject(i);
                        String year = jsonObject.getString("year");
                        String ganzhi = jsonObject.getString("ganzhi");
                        String shenSha = jsonObject.getString("shen_sha");
                        // The addition runs before the string concatenation, so the first column
                        // is a 1-based counter: i = 0 gives "1", i = 4 gives "5".
                        chartLiu.setFirstColumn(i + 1 + "");
                        // The year and the ganzhi are separated by exactly two spaces.
                        chartLiu.setSecondColumn(year + "  " + ganzhi);
                        chartLiu.setThirdColumn(shenSha);
                        JSONObject shenshaInfo = jsonObject.getJSONObject("shen_sha_info");
                        JSONArray yearJson = shenshaInfo.getJSONArray("year");
                        JSONArray monthJson = shenshaInfo.getJSONArray("month");
                        JSONArray dayJson = shenshaInfo.getJSONArray("day");
                        JSONArray hourJson = shenshaInfo.getJSONArray("hour");
                        List<CategoryItem> yearList = new ArrayList<>();
                        List<CategoryItem> monthList = new ArrayList<>();
                        List<CategoryItem> dayList = new ArrayList<>();
                        List<CategoryItem> hourList = new ArrayList<>();
                        // A year, month, day or hour list gets a header only when it has at least
                        // one entry. An empty array leaves that list empty, not a lone header.
                        if (yearJson != null && yearJson.length() > 0) {
                            for (int j = -1; j < yearJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    // The header is the section label followed by every shensha
                                    // name, each with a leading space. Two entries "A" and "B"
                                    // give label + " A B". Adding the label only at k == 0 is what
                                    // keeps it from appearing more than once.
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < yearJson.length(); k++) {
                                        JSONObject item0 = yearJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_431));
                                        }
                                        title.append(" ");
                                        title.append(item0.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject item1 = yearJson.getJSONObject(j);
                                    String shensha = item1.getString("shensha");
                                    String info = item1.getString("info");
                                    // Detail rows wrap the name in 【】 to set them apart from the
                                    // header row, which lists the names unbracketed.
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                yearList.add(item);
                            }
                        }
                        // Same layout as the year list, with the month label.
                        if (monthJson != null && monthJson.length() > 0) {
                            for (int j = -1; j < monthJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < monthJson.length(); k++) {
                                        JSONObject item0 = monthJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_432));
                                        }
                                        title.append(" ");
                                        title.append(item0.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject item1 = monthJson.getJSONObject(j);
                                    String shensha = item1.getString("shensha");
                                    String info = item1.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                monthList.add(item);
                            }
                        }
                        // Same layout as the year list, with the day label.
                        if (dayJson != null && dayJson.length() > 0) {
                            for (int j = -1; j < dayJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < dayJson.length(); k++) {
                                        JSONObject item0 = dayJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_433));
                                        }
                                        title.append(" ");
                                        title.append(item0.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject item1 = dayJson.getJSONObject(j);
                                    String shensha = item1.getString("shensha");
                                    String info = item1.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                dayList.add(item);
                            }
                        }
                        // Same layout as the year list, with the hour label.
                        if (hourJson != null && hourJson.length() > 0) {
                            for (int j = -1; j < hourJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < hourJson.length(); k++) {
                                        JSONObject item0 = hourJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_434));
                                        }
                                        title.append(" ");
                                        title.append(item0.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject item1 = hourJson.getJSONObject(j);
                                    String shensha = item1.getString("shensha");
                                    String info = item1.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                hourList.add(item);
                            }
                        }
                        chartLiu.setYearItems(yearList);
                        chartLiu.setMonthItems(monthList);
                        chartLiu.setDayItems(dayList);
                        chartLiu.setHourItems(hourList);
                    }
                    flowingYearList.add(chartLiu);
                }

                // The array is sized from the JSON, so an empty energy_index gives a zero-length
                // array, not null.
                String[] wx_yqs = new String[energy_index.length()];
                for (int i = 0; i < energy_index.length(); i++) {
                    wx_yqs[i] = energy_index.getString(i);
                }

                // Values are concatenated with no separator: ["a", "b"] becomes "ab". wx_lack and
                // wx_need are joined the same way.
                StringBuilder wx_jin = new StringBuilder();
                for (int i = 0; i < wx_avoid.length(); i++) {
                    String wx_jin_1 = wx_avoid.getString(i);
                    wx_jin.append(wx_jin_1);
                }

                StringBuilder wx_que = new StringBuilder();
                if (wx_lack != null) {
                    for (int i = 0; i < wx_lack.length(); i++) {
                        String wx_que_1 = wx_lack.getString(i);
                        wx_que.append(wx_que_1);
                    }
                }

                StringBuilder wx_xi = new StringBuilder();
                for (int i = 0; i < wx_need.length(); i++) {
                    String wx_xi_1 = wx_need.getString(i);
                    wx_xi.append(wx_xi_1);
                }

                // Builds the day-master string as riyuan.wx, then the text_386 resource, then
                // riyuan.strength, in that order.
                StringBuilder rzwx = new StringBuilder();
                rzwx.append(riyuan.getString("wx"));
                rzwx.append(activity.getString(R.string.text_386));
                String rywx_qs = riyuan.getString("strength");
                rzwx.append(rywx_qs);

                CategoryItem year = new CategoryItem();
                CategoryItem month = new CategoryItem();
                CategoryItem day1 = new CategoryItem();
                CategoryItem hour = new CategoryItem();
                // Unlike the sections above, these four shengchen objects are all required. Each
                // becomes one CategoryItem holding five_elements in the first column and ganzhi in
                // the second.
                JSONObject yearJson = shengchen.getJSONObject("year");
                JSONObject monthJson = shengchen.getJSONObject("month");
                JSONObject dayJson = shengchen.getJSONObject("day");
                JSONObject hourJson = shengchen.getJSONObject("hour");
                year.setFirstColumn(yearJson.getString("five_elements"));
                year.setSecondColumn(yearJson.getString("ganzhi"));

                month.setFirstColumn(monthJson.getString("five_elements"));
                month.setSecondColumn(monthJson.getString("ganzhi"));

                day1.setFirstColumn(dayJson.getString("five_elements"));
                day1.setSecondColumn(dayJson.getString("ganzhi"));

                hour.setFirstColumn(hourJson.getString("five_elements"));
                hour.setSecondColumn(hourJson.getString("ganzhi"));

                // The chart is filled only after every read above has succeeded. Any earlier
                // exception therefore leaves no part of it visible to the UI.
                chart.setTian(tg);
                chart.setRen(rg);
                chart.setDi(di_1);
                chart.setZong(zg);
                chart.setWai(wg);
                chart.setPaipan(paiPanList);
                chart.setDayun(daYunChartList);
                chart.setFlowingYear(flowingYearList);
                chart.setEnergyIndex(wx_yqs);
                chart.setWxAvoid(wx_jin.toString());
                chart.setWxLack(wx_que.toString());
                chart.setWxNeed(wx_xi.toString());
                chart.setDayMasterStrength(rzwx.toString());
                chart.setYear(year);
                chart.setMonth(month);
                chart.setDay(day1);
                chart.setHour(hour);

                String wx1 = gua.getString("five_elements");
                String type1 = gua.getString("type");
                chart.sancai = wx1;
                chart.sancaiType = type1;
                // The chart is posted only after it is fully built, and the callback runs on the
                // UI thread, never on the thread that delivered the response.
                ChartUpdateTask updateTask = new ChartUpdateTask(chartView, 2, chart);
                activity.runOnUiThread(updateTask);
            } catch (JSONException e) {
                e.getMessage();
                // Parse failures take the same UI-thread route as successes, with code 5, so the
                // callback sees exactly one of the two outcomes.
                activity.runOnUiThread(new ErrorRunnable(chartView, e, 5));
            }
        }

    }

    @Override
    public final void onError(String error) {
        // Uses the same guard as onSuccess, so the error is dropped when there is no activity
        // or callback.
        if (activity != null && chartView != null) {
            activity.runOnUiThread(new MessageRunnable(chartView, error, 5));
        }
    }

}
