/*
 * Parses a chart response on whatever thread delivers it, copying the required fields of its
 * "data" object into a NameInfo one field at a time, then posts the finished object to the
 * RequestCallback through Activity.runOnUiThread. Nested parts become sub-objects: per-character
 * entries, five NameGrid blocks, row lists of CategoryItem for the paipan, dayun and flowingYear
 * tables, and four shengchen cells. Header and label text comes from the activity's string
 * resources, so the activity is needed during parsing, not only for posting. Every key except
 * wx_lack is required, so one missing key, or a value org.json cannot read as the requested type,
 * abandons the whole parse and posts an error instead of a partial result.
 */
package app.auth;

import android.app.Activity;

import com.veldara.laibuyi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.JsonCallback;
import app.callback.RequestCallback;
import app.model.NameInfo;
import app.model.CategoryItem;
import app.task.ResultRunnable;
import app.ui.listener.DesDataCallback;

/**
 * Turns the "data" object of a chart response into a NameInfo and hands it to the callback on the
 * UI thread. Success goes out as a ResultRunnable with code 2, and every failure path uses code
 * 5.
 */
public final class ChartParser implements JsonCallback {

    /**
     * Used both to read string resources while parsing and to post the result; a null value
     * disables the listener entirely, because both entry points check it first.
     */
    public final Activity activity;
    /**
     * Receives the result or the error of each call that passes the null guard, and is never
     * replaced after construction.
     */
    public final RequestCallback callback;

    /**
     * The DesDataCallback is kept only through its RequestCallback type, which is all the posted
     * tasks receive.
     */
    public ChartParser(Activity activity, DesDataCallback callback) {
        // Both fields are assigned once; null values are stored as they are and checked later by
        // each callback method.
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Reads every required key inside one try block, so the first JSONException skips all later
     * steps and nothing built so far is delivered; only JSONException is caught here.
     */
    @Override
    public final void onSuccess(JSONObject response) {
        // When either reference is null the response is dropped silently and the callback hears
        // nothing.
        if (activity != null && callback != null) {
            try {
                // All top-level sub-objects and arrays are fetched up front, so a missing block
                // fails before any NameInfo field is set.
                JSONObject data = response.getJSONObject("data");
                JSONArray attr = data.getJSONArray("attr");
                JSONObject fiveGe = data.getJSONObject("five_ge");
                // The sancai block is read from the key "sabcai" exactly as written, so the lookup
                // succeeds only when the response uses that key.
                JSONObject sancai = data.getJSONObject("sabcai");
                JSONObject tian = fiveGe.getJSONObject("tian");
                JSONObject ren = fiveGe.getJSONObject("ren");
                JSONObject di = fiveGe.getJSONObject("di");
                JSONObject zong = fiveGe.getJSONObject("zong");
                JSONObject wai = fiveGe.getJSONObject("wai");
                JSONArray paipan = data.getJSONArray("paipan");
                JSONArray dayun = data.getJSONArray("dayun");
                JSONArray flowingYear = data.getJSONArray("flowingYear");
                JSONArray energyIndex = data.getJSONArray("energy_index");
                JSONArray wxAvoid = data.getJSONArray("wx_avoid");
                JSONArray wxNeed = data.getJSONArray("wx_need");
                JSONObject riyuan = data.getJSONObject("riyuan");
                JSONObject shengchen = data.getJSONObject("shengchen");
                
                // Filled one setter at a time; it reaches the callback only through the post near
                // the end, so no other code sees it half-built.
                NameInfo chart = new NameInfo();
                chart.setSurname(data.getString("surname"));
                chart.setName(data.getString("name"));
                chart.setFullName(data.getString("full_name"));
                String score = data.getString("score");
                chart.setScore(score);
                String level = data.getString("level");
                chart.setLevel(level);
                String star = data.getString("star");
                // getBoolean throws for a missing key, so like_status and collection_status are as
                // mandatory as the string fields.
                boolean liked = data.getBoolean("like_status");
                chart.setLikeStatus(liked);
                boolean collected = data.getBoolean("collection_status");
                chart.setCollectionStatus(collected);
                String birthday = data.getString("birthday");
                chart.setBirthday(birthday);
                int gender = data.getInt("gender");
                chart.setGender(gender);
                String animal = data.getString("animal");
                chart.setAnimal(animal);
                String animalInfo = data.getString("animal_info");
                chart.setAnimalInfo(animalInfo);
                String lunar = data.getString("lunar");
                chart.setLunar(lunar);
                String lunarBirthday = data.getString("lunar_birthday");
                chart.setLunarBirthday(lunarBirthday);
                String prosodyEvaluate = data.getString("prosody_evaluate");
                chart.setProsodyEvaluate(prosodyEvaluate);
                String structureEvaluate = data.getString("structure_evaluate");
                chart.setStructureEvaluate(structureEvaluate);

                // Stays null when the key is absent. The loop below then leaves lackText empty, and
                // setWxLack receives "".
                JSONArray wxLack = null;
                
                // Only this lookup has its own catch, so a missing wx_lack, or one that is not an
                // array, is swallowed here while every other key still aborts the parse.
                try {
                    wxLack = data.getJSONArray("wx_lack");
                } catch (JSONException ignored) {
                    // wx_lack is optional
                }
    
                // One CharInfo per attr entry, in response order; an empty attr array gives an
                // empty list, not null.
                List<NameInfo.CharInfo> charList = new ArrayList<>();
                for (int i = 0; i < attr.length(); i++) {
                    JSONObject charObj = attr.getJSONObject(i);
                    NameInfo.CharInfo charInfo = new NameInfo.CharInfo();
                    charInfo.setZi(charObj.getString("zi"));
                    charInfo.setPinyin(charObj.getString("pinyin"));
                    charInfo.setFiveElements(charObj.getString("five_elements"));
                    charInfo.setInfo(charObj.getString("info"));
                    charInfo.setSurnameStroke(charObj.getString("surname_stroke"));
                    charInfo.setSimplifiedStroke(charObj.getString("simplified_stroke"));
                    charInfo.setProsody(charObj.getString("prosody"));
                    charInfo.setStructure(charObj.getString("structure"));
                    charList.add(charInfo);
                }
                chart.setCharList(charList);

                // The five NameGrid blocks for tian, ren, di, zong and wai read the same keys in
                // the same order, so a field added to one needs the same steps in the other four
                // to keep the grids alike.
                NameInfo.NameGrid tianGe = new NameInfo.NameGrid();
                tianGe.setNum(tian.getInt("num"));
                tianGe.setCi(tian.getString("ci"));
                tianGe.setType(tian.getString("type"));
                tianGe.setCijie(tian.getString("cijie"));
                String tianElements = tian.getString("five_elements");
                JSONArray tianPanci = tian.getJSONArray("panci");
                // Each panci entry is followed by a newline, so ["a", "b"] becomes "a\nb\n" with a
                // trailing newline, and an empty array gives "".
                String tianPanciText = "";
                for (int i = 0; i < tianPanci.length(); i++) {
                    // get(i) joined to a string turns any element type into text, so numeric
                    // entries are accepted here rather than throwing.
                    String panciLine = tianPanci.get(i) + "\n";
                    tianPanciText = tianPanciText + panciLine;
                }
                tianGe.setPanci(tianPanciText);
                NameInfo.NameGrid renGe = new NameInfo.NameGrid();
                renGe.setNum(ren.getInt("num"));
                renGe.setCi(ren.getString("ci"));
                renGe.setType(ren.getString("type"));
                renGe.setCijie(ren.getString("cijie"));
                String renElements = ren.getString("five_elements");
                JSONArray renPanci = ren.getJSONArray("panci");
                String renPanciText = "";
                for (int i = 0; i < renPanci.length(); i++) {
                    String panciLine = renPanci.get(i) + "\n";
                    renPanciText = renPanciText + panciLine;
                }
                renGe.setPanci(renPanciText);
                NameInfo.NameGrid diGe = new NameInfo.NameGrid();
                diGe.setNum(di.getInt("num"));
                diGe.setCi(di.getString("ci"));
                diGe.setType(di.getString("type"));
                diGe.setCijie(di.getString("cijie"));
                String diElements = di.getString("five_elements");
                JSONArray diPanci = di.getJSONArray("panci");
                String diPanciText = "";
                for (int i = 0; i < diPanci.length(); i++) {
                    String panciLine = diPanci.get(i) + "\n";
                    diPanciText = diPanciText + panciLine;
                }
                diGe.setPanci(diPanciText);
                NameInfo.NameGrid zongGe = new NameInfo.NameGrid();
                zongGe.setNum(zong.getInt("num"));
                zongGe.setCi(zong.getString("ci"));
                zongGe.setType(zong.getString("type"));
                zongGe.setCijie(zong.getString("cijie"));
                String zongElements = zong.getString("five_elements");
                JSONArray zongPanci = zong.getJSONArray("panci");
                String zongPanciText = "";
                for (int i = 0; i < zongPanci.length(); i++) {
                    String panciLine = zongPanci.get(i) + "\n";
                    zongPanciText = zongPanciText + panciLine;
                }
                zongGe.setPanci(zongPanciText);
                NameInfo.NameGrid waiGe = new NameInfo.NameGrid();
                waiGe.setNum(wai.getInt("num"));
                waiGe.setCi(wai.getString("ci"));
                waiGe.setType(wai.getString("type"));
                waiGe.setCijie(wai.getString("cijie"));
                String waiElements = wai.getString("five_elements");
                JSONArray waiPanci = wai.getJSONArray("panci");
                String waiPanciText = "";
                for (int i = 0; i < waiPanci.length(); i++) {
                    String panciLine = waiPanci.get(i) + "\n";
                    waiPanciText = waiPanciText + panciLine;
                }
                waiGe.setPanci(waiPanciText);


                // Index -1 produces the header row of each table
                List<CategoryItem> paipanList = new ArrayList<>();
                // With N paipan entries the loop runs N + 1 times, so three entries give four
                // rows, with the header at position 0.
                for (int i = -1; i < paipan.length(); i++) {
                    CategoryItem paipanItem = new CategoryItem();
                    if (i == -1) {
                        paipanItem.setFirstColumn("");
                        paipanItem.setSecondColumn(activity.getString(R.string.text_17));
                        paipanItem.setThirdColumn(activity.getString(R.string.text_18));
                        paipanItem.setFourthColumn(activity.getString(R.string.text_19));
                        // Commas in the header's fifth cell become line breaks, the same treatment
                        // the data rows give the hour value below.
                        paipanItem.column5 = activity.getString(R.string.text_344).replace(",", "\n");
                    } else {
                        JSONObject paipanEntry = paipan.getJSONObject(i);
                        // Each paipan entry carries a title plus a "list" object whose year,
                        // month, day and hour strings fill columns two to five.
                        JSONObject pillars = paipanEntry.getJSONObject("list");
                        String title = paipanEntry.getString("title");
                        String yearPillar = pillars.getString("year");
                        String monthPillar = pillars.getString("month");
                        String dayPillar = pillars.getString("day");
                        String hourPillar = pillars.getString("hour");
                        paipanItem.setFirstColumn(title);
                        paipanItem.setSecondColumn(yearPillar);
                        paipanItem.setThirdColumn(monthPillar);
                        paipanItem.setFourthColumn(dayPillar);
                        // A value "a,b" becomes "a\nb", splitting the fifth cell over two lines.
                        paipanItem.column5 = hourPillar.replace(",", "\n");
                    }
                    paipanList.add(paipanItem);
                }

                List<CategoryItem> dayunList = new ArrayList<>();
                for (int i = -1; i < dayun.length(); i++) {
                    CategoryItem dayunRow = new CategoryItem();
                    // Unlike paipan, the dayun row at i == -1 is a blank CategoryItem with no
                    // columns set, but it still takes position 0 in the list.
                    if (i >= 0) {
                        JSONObject dayunItem = dayun.getJSONObject(i);
                        String dayunYear = dayunItem.getString("year");
                        String daYun = dayunItem.getString("da_yun");
                        String longevity = dayunItem.getString("longevity_twelve");
                        String tenGods = dayunItem.getString("ten_gods");
                        String shenSha = dayunItem.getString("shen_sha");
                        dayunRow.setFirstColumn(dayunYear);
                        dayunRow.setSecondColumn(daYun);
                        dayunRow.setThirdColumn(longevity);
                        dayunRow.setFourthColumn(tenGods);
                        dayunRow.column5 = shenSha.replace(",", "\n");
                    }
                    dayunList.add(dayunRow);
                }

                List<CategoryItem> flowingYearList = new ArrayList<>();
                // Same N + 1 pattern with a blank first row; only the data rows get the four
                // nested shen_sha lists.
                for (int i = -1; i < flowingYear.length(); i++) {
                    CategoryItem flowingYearRow = new CategoryItem();
                    if (i >= 0) {
                        JSONObject yearEntry = flowingYear.getJSONObject(i);
                        String year = yearEntry.getString("year");
                        String ganzhi = yearEntry.getString("ganzhi");
                        String shenSha = yearEntry.getString("shen_sha");
                        // Evaluated left to right as int addition and then string concatenation,
                        // so i = 0 gives "1" and row numbers run from 1; putting "" first would
                        // produce "01".
                        flowingYearRow.setFirstColumn(i + 1 + "");
                        // Year and ganzhi share the second column, joined by two spaces.
                        flowingYearRow.setSecondColumn(year + "  " + ganzhi);
                        flowingYearRow.setThirdColumn(shenSha);
                        // shen_sha_info and all four of its arrays are required on every
                        // flowingYear entry, even when an array is empty.
                        JSONObject shenshaInfo = yearEntry.getJSONObject("shen_sha_info");
                        JSONArray yearJson = shenshaInfo.getJSONArray("year");
                        JSONArray monthJson = shenshaInfo.getJSONArray("month");
                        JSONArray dayJson = shenshaInfo.getJSONArray("day");
                        JSONArray hourJson = shenshaInfo.getJSONArray("hour");
                        List<CategoryItem> yearList = new ArrayList<>();
                        List<CategoryItem> monthList = new ArrayList<>();
                        List<CategoryItem> dayList = new ArrayList<>();
                        List<CategoryItem> hourList = new ArrayList<>();
                        // An empty array adds no rows at all, not even a header, so the matching
                        // list stays empty.
                        if (yearJson != null && yearJson.length() > 0) {
                            for (int j = -1; j < yearJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    // The header title is the resource label followed by a space
                                    // and each shensha name, so two entries A and B give the label
                                    // plus " A B".
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < yearJson.length(); k++) {
                                        JSONObject entry = yearJson.getJSONObject(k);
                                        // Adding the label inside the loop at k == 0 relies on the
                                        // outer check, which guarantees at least one entry.
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_431));
                                        }
                                        title.append(" ");
                                        title.append(entry.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject entry = yearJson.getJSONObject(j);
                                    String shensha = entry.getString("shensha");
                                    String info = entry.getString("info");
                                    // Detail rows wrap the name in 【】 and carry its info text, so
                                    // an array of N entries yields N + 1 items.
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                yearList.add(item);
                            }
                        }
                        // Repeats the year block's header and detail steps with its own label
                        // resource; the day and hour blocks below follow the same pattern.
                        if (monthJson != null && monthJson.length() > 0) {
                            for (int j = -1; j < monthJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < monthJson.length(); k++) {
                                        JSONObject entry = monthJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_432));
                                        }
                                        title.append(" ");
                                        title.append(entry.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject entry = monthJson.getJSONObject(j);
                                    String shensha = entry.getString("shensha");
                                    String info = entry.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                monthList.add(item);
                            }
                        }
                        if (dayJson != null && dayJson.length() > 0) {
                            for (int j = -1; j < dayJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < dayJson.length(); k++) {
                                        JSONObject entry = dayJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_433));
                                        }
                                        title.append(" ");
                                        title.append(entry.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject entry = dayJson.getJSONObject(j);
                                    String shensha = entry.getString("shensha");
                                    String info = entry.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                dayList.add(item);
                            }
                        }
                        if (hourJson != null && hourJson.length() > 0) {
                            for (int j = -1; j < hourJson.length(); j++) {
                                CategoryItem item = new CategoryItem();
                                if (j == -1) {
                                    StringBuilder title = new StringBuilder();
                                    for (int k = 0; k < hourJson.length(); k++) {
                                        JSONObject entry = hourJson.getJSONObject(k);
                                        if (k == 0) {
                                            title.append(activity.getString(R.string.text_434));
                                        }
                                        title.append(" ");
                                        title.append(entry.getString("shensha"));
                                    }
                                    item.setTitle(title.toString());
                                } else {
                                    JSONObject entry = hourJson.getJSONObject(j);
                                    String shensha = entry.getString("shensha");
                                    String info = entry.getString("info");
                                    item.setTitle("【" + shensha + "】");
                                    item.setInfo(info);
                                }
                                hourList.add(item);
                            }
                        }
                        // All four lists are set on every data row, empty or not.
                        flowingYearRow.setYearItems(yearList);
                        flowingYearRow.setMonthItems(monthList);
                        flowingYearRow.setDayItems(dayList);
                        flowingYearRow.setHourItems(hourList);
                    }
                    flowingYearList.add(flowingYearRow);
                }

                // Copied in response order, with the array sized from energy_index, so an empty
                // energy_index gives a zero-length array.
                String[] energyValues = new String[energyIndex.length()];
                for (int i = 0; i < energyIndex.length(); i++) {
                    energyValues[i] = energyIndex.getString(i);
                }

                // Values are concatenated with no separator, so ["x", "y"] becomes "xy"; wx_lack
                // and wx_need below are joined the same way.
                StringBuilder avoidText = new StringBuilder();
                for (int i = 0; i < wxAvoid.length(); i++) {
                    String avoidValue = wxAvoid.getString(i);
                    avoidText.append(avoidValue);
                }

                StringBuilder lackText = new StringBuilder();
                if (wxLack != null) {
                    for (int i = 0; i < wxLack.length(); i++) {
                        String lackValue = wxLack.getString(i);
                        lackText.append(lackValue);
                    }
                }

                StringBuilder needText = new StringBuilder();
                for (int i = 0; i < wxNeed.length(); i++) {
                    String needValue = wxNeed.getString(i);
                    needText.append(needValue);
                }

                // Built as the wx value, then the text_386 resource, then strength, with no spaces
                // added between them.
                StringBuilder dayMaster = new StringBuilder();
                dayMaster.append(riyuan.getString("wx"));
                dayMaster.append(activity.getString(R.string.text_386));
                String strength = riyuan.getString("strength");
                dayMaster.append(strength);

                CategoryItem year = new CategoryItem();
                CategoryItem month = new CategoryItem();
                CategoryItem day = new CategoryItem();
                CategoryItem hour = new CategoryItem();
                // The names yearJson to hourJson were used earlier for JSONArrays scoped inside
                // the flowingYear loop; here they are the shengchen objects.
                JSONObject yearJson = shengchen.getJSONObject("year");
                JSONObject monthJson = shengchen.getJSONObject("month");
                JSONObject dayJson = shengchen.getJSONObject("day");
                JSONObject hourJson = shengchen.getJSONObject("hour");
                // Each shengchen cell fills only its first two columns, five_elements first and
                // ganzhi second.
                year.setFirstColumn(yearJson.getString("five_elements"));
                year.setSecondColumn(yearJson.getString("ganzhi"));

                month.setFirstColumn(monthJson.getString("five_elements"));
                month.setSecondColumn(monthJson.getString("ganzhi"));

                day.setFirstColumn(dayJson.getString("five_elements"));
                day.setSecondColumn(dayJson.getString("ganzhi"));

                hour.setFirstColumn(hourJson.getString("five_elements"));
                hour.setSecondColumn(hourJson.getString("ganzhi"));

                // The assembled parts are attached only after every earlier read has succeeded.
                chart.setTian(tianGe);
                chart.setRen(renGe);
                chart.setDi(diGe);
                chart.setZong(zongGe);
                chart.setWai(waiGe);
                chart.setPaipan(paipanList);
                chart.setDayun(dayunList);
                chart.setFlowingYear(flowingYearList);
                chart.setEnergyIndex(energyValues);
                chart.setWxAvoid(avoidText.toString());
                chart.setWxLack(lackText.toString());
                chart.setWxNeed(needText.toString());
                chart.setDayMasterStrength(dayMaster.toString());
                chart.setYear(year);
                chart.setMonth(month);
                chart.setDay(day);
                chart.setHour(hour);

                // The sancai values are assigned directly to public fields rather than through
                // setters.
                String sancaiElements = sancai.getString("five_elements");
                String sancaiType = sancai.getString("type");
                chart.sancai = sancaiElements;
                chart.sancaiType = sancaiType;
                ResultRunnable updateTask = new ResultRunnable(callback, 2, chart);
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // queues it there, so the callback gets its data on the UI thread.
                activity.runOnUiThread(updateTask);
            } catch (JSONException e) {
                // The caught exception is handed to the error task together with the callback, and
                // everything parsed before it is discarded.
                activity.runOnUiThread(new ParseErrorRunnable(callback, e, 5));
            }
        }

    }

    /**
     * Forwards the error string unchanged; no parsing happens on this path.
     */
    @Override
    public final void onError(String error) {
        // Uses the same guard as onSuccess, so the error is dropped when there is no activity
        // or callback.
        if (activity != null && callback != null) {
            // Posted through runOnUiThread like the parse results, so the callback receives errors
            // and data on the same thread.
            activity.runOnUiThread(new MessageRunnable(callback, error, 5));
        }
    }

}
