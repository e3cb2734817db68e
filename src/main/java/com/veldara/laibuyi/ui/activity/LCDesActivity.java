/*
 * Shows a detailed name-analysis page. onCreate reads surname, name, gender, birthday and a type
 * from the launching Intent, binds every view, and then requests the analysis from the server with
 * those four values as parameters. The reply goes through a ChartParser to a DesDataCallback that
 * holds this activity, so all public views and adapters must be bound before the request is sent.
 * A row of twelve tab buttons is built at runtime. Every tab shares one DesClickListener, and
 * highlightTab marks one tab as selected and scrolls the strip so that tab moves toward the screen
 * centre.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ApiClient;
import app.auth.AppUtils;
import app.auth.ChartParser;
import app.auth.LoadingDialog;
import app.click.LCClickHandler;
import app.items.PaipanAdapter;
import app.items.DayunAdapter;
import app.items.NameDescAdapter;
import app.items.FlowingYearAdapter;
import app.items.NameDetailAdapter;
import app.listener.MultiCallbackHandler;
import app.model.NameInfo;
import app.util.DrawableUtils;
import app.ui.listener.DesClickListener;
import app.ui.listener.DesDataCallback;
import app.ui.listener.DesScrollListener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import java.util.HashMap;

/**
 * Every view and adapter is a public field so the listener and callback classes built with this
 * activity can reach them. They are all null until onCreate binds them.
 */
public class LCDesActivity extends LCBaseActivity {

    /**
     * Matches the default used when the type extra is read. With type 0 the request goes to the
     * unnaming path.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * type selects the endpoint: 1 requests name/analysis, and any other value, including the
     * default 0, requests unnaming. gender defaults to 0 when the extra is absent and is sent as
     * its decimal string, e.g. 1 becomes "1".
     */
    public int type, gender;

    /**
     * Read from the Intent as they are and put into the request map unchanged. Each is null if its
     * extra is missing.
     */
    public String surname, name, birthday;

    public ImageView ndImageView,sxImageView;

    /**
     * Bound in onCreate by resource id. Many of these are the same view objects as the fields
     * declared further down under other names.
     */
    public TextView genderText,sxText,five1Text,five3Text,five4Text,five5Text,five6Text,five7Text,five8Text,five9Text,
            fiveName1Text,fiveName2Text,fiveName3Text,
            zi1Text1,zi1Text2,zi1Text3,zi1Text4,
            zi2Text1,zi2Text2,zi2Text3,zi2Text4,
            zi3Text1,zi3Text2,zi3Text3,zi3Text4,
            zi4Text1,zi4Text2,zi4Text3,zi4Text4,
            birthday1Text,birthday2Text,birthday3Text,
            sxXhText,
            sc1Text,sc2Text,sc3Text,sc4Text,sc5Text,sc6Text,sc7Text,sc8Text,
            pinyText1,pinyText2,pinyText3,pinyText4,
            wordText1,wordText2,wordText3,wordText4,
            yl1Text,yl2Text,yl3Text,
            emoText1,emoText2,emoText3,emoText4,emoText5,emoText6,emoText7,emoText8,
            scoreText1,scoreText2,scoreText3,
            zi5Text1,
            ptyText1,ptyText2,ptyText3,des1Text;

    public TextView progressText1,progressText2,progressText3,progressText4,progressText5,progressText6,
            propertyText1,propertyText2,propertyText3,propertyText4;

    public ProgressBar progressBar1,progressBar2,progressBar3,progressBar4,progressBar5,progressBar6;

    /**
     * The names DesDataCallback fills the page through. Most are the views above under a second
     * name (pinyTitle1 is wordText1, char1Line1 is zi1Text1, ...); onCreate binds both.
     */
    public TextView pinyTitle1,pinyTitle2,pinyTitle3,pinyTitle4,
            headLeft1,headLeft2,headLeft3,headLeft4,headRight1,headRight2,headRight3,headRight4,
            pinyValue1,pinyValue2,pinyValue3,pinyValue4,bottomValue1,bottomValue2,bottomValue3,
            score1Text,score2Text,score3Text,hint1Text,hint2Text,hint3Text,
            char1Line1,char1Line2,char1Line3,char1Line4,char2Line1,char2Line2,char2Line3,char2Line4,
            char3Line1,char3Line2,char3Line3,char3Line4,char4Line1,char4Line2,char4Line3,char4Line4,
            summaryText,pendingText,tagsText,describeText,
            zongCount,tianCount,renCount,diCount,waiCount,
            genderLabel,scoreLabel,solarBirthdayLabel,yearPillarLabel,monthPillarLabel,dayPillarLabel,
            birthdayLabel,dayMasterLabel,wxLackLabel,wxAvoidLabel,sancaiLabel,animalLabel,energyTitle,wxNeedLabel,
            progressLabel1,progressLabel2,progressLabel3;

    public View line1, line2, line3, line4,line5,line6,line7,line8,line9,line10,line11,line12;

    /**
     * Each list gets its own adapter, kept in the fields below, and a vertical LinearLayoutManager
     * in onCreate.
     */
    public RecyclerView charList,gridList,paipanList,dayunList,flowingYearList;

    /**
     * highlightTab scrolls this view horizontally to bring the selected tab toward the screen
     * centre.
     */
    public HorizontalScrollView scrollView1;

    /**
     * Starts invisible, and its scroll changes are reported to a DesScrollListener.
     */
    public ScrollView scrollView2;

    public NameInfo dataHolder;

    public LCNameLNView lnView;

    /**
     * tabTitles, tabViews and tabLines are parallel arrays of twelve, indexed by tab position: the
     * title, the generated tab view and the view line1 to line12.
     */
    public final String[] tabTitles = new String[12];

    public final TextView[] tabViews = new TextView[12];

    public final View[] tabLines = new View[12];

    /**
     * Set to 10001 in the constructor. Tab i carries the tag 10001 + i, so subtracting this base
     * from a tag gives back the tab's index into tabViews.
     */
    public final int tabTagBase;

    /**
     * One instance, created with mode 1, is shared by all twelve tabs.
     */
    public final DesClickListener listener;

    public LinearLayout btnsLayout, zi2Layout,zi3Layout,zi4Layout,name2Layout,name3Layout,renLayout,diLayout
            ,pinyLayout2,pinyLayout3,pinyLayout4;

    public LCVIPView vipView;

    public NameDescAdapter charAdapter;

    public NameDetailAdapter gridAdapter;

    public PaipanAdapter paipanAdapter;

    public DayunAdapter dayunAdapter;

    public FlowingYearAdapter flowingYearAdapter;

    /**
     * The framework creates the activity through this no-argument constructor before onCreate
     * runs, so the listener already holds the activity while none of its views are bound.
     */
    public LCDesActivity() {
        tabTagBase = 10001;
        listener = new DesClickListener(this,1);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcdes);

        type = getIntent().getIntExtra("type", 0);

        surname = getIntent().getStringExtra("surname");
        name = getIntent().getStringExtra("name");
        gender = getIntent().getIntExtra("gender", 0);
        birthday = getIntent().getStringExtra("birthday");

        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast requires the toolbar's parent to be a ConstraintLayout. Setting the top margin
        // to the status bar height moves the toolbar below the status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        ndImageView = findViewById(R.id.lc_nd_iv);
        btnsLayout = findViewById(R.id.lc_btns_view);
        scrollView1 = findViewById(R.id.lc_scroll_view1);
        scrollView2 = findViewById(R.id.lc_scroll_view2);

        LinearLayout pinyLayout1 = findViewById(R.id.lc_piny_view1);
        pinyLayout2 = findViewById(R.id.lc_piny_view2);
        pinyLayout3 = findViewById(R.id.lc_piny_view3);
        pinyLayout4 = findViewById(R.id.lc_piny_view4);

        pinyText1 = findViewById(R.id.lc_piny_tv1);
        pinyText2 = findViewById(R.id.lc_piny_tv2);
        pinyText3 = findViewById(R.id.lc_piny_tv3);
        pinyText4 = findViewById(R.id.lc_piny_tv4);

        wordText1 = findViewById(R.id.lc_word_tv1);
        wordText2 = findViewById(R.id.lc_word_tv2);
        wordText3 = findViewById(R.id.lc_word_tv3);
        wordText4 = findViewById(R.id.lc_word_tv4);

        emoText1 = findViewById(R.id.lc_emo_tv1);
        emoText2 = findViewById(R.id.lc_emo_tv2);
        emoText3 = findViewById(R.id.lc_emo_tv3);
        emoText4 = findViewById(R.id.lc_emo_tv4);
        emoText5 = findViewById(R.id.lc_emo_tv5);
        emoText6 = findViewById(R.id.lc_emo_tv6);
        emoText7 = findViewById(R.id.lc_emo_tv7);
        emoText8 = findViewById(R.id.lc_emo_tv8);

        propertyText1 = findViewById(R.id.lc_property_tv1);
        propertyText2 = findViewById(R.id.lc_property_tv2);
        propertyText3 = findViewById(R.id.lc_property_tv3);
        propertyText4 = findViewById(R.id.lc_property_tv4);

        progressText1 = findViewById(R.id.lc_progress_tv1);
        progressText2 = findViewById(R.id.lc_progress_tv2);
        progressText3 = findViewById(R.id.lc_progress_tv3);
        progressText4 = findViewById(R.id.lc_progress_tv4);
        progressText5 = findViewById(R.id.lc_progress_tv5);
        progressText6 = findViewById(R.id.lc_progress_tv6);

        scoreText1 = findViewById(R.id.lc_score_tv1);
        scoreText2 = findViewById(R.id.lc_score_tv2);
        scoreText3 = findViewById(R.id.lc_score_tv3);

        des1Text = findViewById(R.id.lc_des1_tv);

        yl1Text = findViewById(R.id.lc_yl1_tv);
        yl2Text = findViewById(R.id.lc_yl2_tv);
        yl3Text = findViewById(R.id.lc_yl3_tv);

        zi1Text1 = findViewById(R.id.lc_zi1_tv1);
        zi1Text2 = findViewById(R.id.lc_zi1_tv2);
        zi1Text3 = findViewById(R.id.lc_zi1_tv3);
        zi1Text4 = findViewById(R.id.lc_zi1_tv4);

        zi2Text1 = findViewById(R.id.lc_zi2_tv1);
        zi2Text2 = findViewById(R.id.lc_zi2_tv2);
        zi2Text3 = findViewById(R.id.lc_zi2_tv3);
        zi2Text4 = findViewById(R.id.lc_zi2_tv4);

        zi3Text1 = findViewById(R.id.lc_zi3_tv1);
        zi3Text2 = findViewById(R.id.lc_zi3_tv2);
        zi3Text3 = findViewById(R.id.lc_zi3_tv3);
        zi3Text4 = findViewById(R.id.lc_zi3_tv4);

        zi4Text1 = findViewById(R.id.lc_zi4_tv1);
        zi4Text2 = findViewById(R.id.lc_zi4_tv2);
        zi4Text3 = findViewById(R.id.lc_zi4_tv3);
        zi4Text4 = findViewById(R.id.lc_zi4_tv4);

        zi5Text1 = findViewById(R.id.lc_zi5_tv1);

        ptyText1 = findViewById(R.id.lc_pty_tv1);
        ptyText2 = findViewById(R.id.lc_pty_tv2);
        ptyText3 = findViewById(R.id.lc_pty_tv3);

        five1Text = findViewById(R.id.lc_five1_tv);
        TextView five2Text = findViewById(R.id.lc_five2_tv);
        five3Text = findViewById(R.id.lc_five3_tv);
        five4Text = findViewById(R.id.lc_five4_tv);
        five5Text = findViewById(R.id.lc_five5_tv);
        five6Text = findViewById(R.id.lc_five6_tv);
        five7Text = findViewById(R.id.lc_five7_tv);
        five8Text = findViewById(R.id.lc_five8_tv);
        five9Text = findViewById(R.id.lc_five9_tv);
        fiveName1Text = findViewById(R.id.lc_five_name1_tv);
        fiveName2Text = findViewById(R.id.lc_five_name2_tv);
        fiveName3Text = findViewById(R.id.lc_five_name3_tv);

        sc1Text = findViewById(R.id.lc_sc1_tv);
        sc2Text = findViewById(R.id.lc_sc2_tv);
        sc3Text = findViewById(R.id.lc_sc3_tv);
        sc4Text = findViewById(R.id.lc_sc4_tv);
        sc5Text = findViewById(R.id.lc_sc5_tv);
        sc6Text = findViewById(R.id.lc_sc6_tv);
        sc7Text = findViewById(R.id.lc_sc7_tv);
        sc8Text = findViewById(R.id.lc_sc8_tv);

        genderText = findViewById(R.id.lc_gender_tv);
        sxText = findViewById(R.id.lc_sx_tv);
        sxImageView = findViewById(R.id.lc_sx_iv);

        birthday1Text = findViewById(R.id.lc_birthday1_tv);
        birthday2Text = findViewById(R.id.lc_birthday2_tv);
        birthday3Text = findViewById(R.id.lc_birthday3_tv);

        progressBar1 = findViewById(R.id.lc_progress1);
        progressBar2 = findViewById(R.id.lc_progress2);
        progressBar3 = findViewById(R.id.lc_progress3);
        progressBar4 = findViewById(R.id.lc_progress4);
        progressBar5 = findViewById(R.id.lc_progress5);
        progressBar6 = findViewById(R.id.lc_progress6);

        LinearLayout zi1Layout = findViewById(R.id.lc_zi1_view);
        zi2Layout = findViewById(R.id.lc_zi2_view);
        zi3Layout = findViewById(R.id.lc_zi3_view);
        zi4Layout = findViewById(R.id.lc_zi4_view);

        sxXhText = findViewById(R.id.lc_sx_xh_tv);

        name2Layout = findViewById(R.id.lc_name2_view);
        name3Layout = findViewById(R.id.lc_name3_view);

        renLayout = findViewById(R.id.lc_ren_view);
        diLayout = findViewById(R.id.lc_di_view);

        ConstraintLayout lnVipView = findViewById(R.id.lc_ln_vip_view);

        charList = findViewById(R.id.lc_rv1);
        gridList = findViewById(R.id.lc_rv2);
        paipanList = findViewById(R.id.lc_rv3);
        dayunList = findViewById(R.id.lc_rv4);
        flowingYearList = findViewById(R.id.lc_rv5);

        line1 = findViewById(R.id.lc_line1);
        line2 = findViewById(R.id.lc_line2);
        line3 = findViewById(R.id.lc_line3);
        line4 = findViewById(R.id.lc_line4);
        line5 = findViewById(R.id.lc_line5);
        line6 = findViewById(R.id.lc_line6);
        line7 = findViewById(R.id.lc_line7);
        line8 = findViewById(R.id.lc_line8);
        line9 = findViewById(R.id.lc_line9);
        line10 = findViewById(R.id.lc_line10);
        line11 = findViewById(R.id.lc_line11);
        line12 = findViewById(R.id.lc_line12);

        vipView = findViewById(R.id.lc_vip_view);

        lnView = findViewById(R.id.lc_ln_view);

        pinyTitle1 = findViewById(R.id.lc_word_tv1);
        pinyTitle2 = findViewById(R.id.lc_word_tv2);
        pinyTitle3 = findViewById(R.id.lc_word_tv3);
        pinyTitle4 = findViewById(R.id.lc_word_tv4);
        // The emo views alternate: odd-numbered ids become headLeftN and even-numbered ids become
        // headRightN. Head pair n is therefore emo views 2n-1 and 2n, e.g. pair 3 is emo 5 and 6.
        headLeft1 = findViewById(R.id.lc_emo_tv1);
        headRight1 = findViewById(R.id.lc_emo_tv2);
        headLeft2 = findViewById(R.id.lc_emo_tv3);
        headRight2 = findViewById(R.id.lc_emo_tv4);
        headLeft3 = findViewById(R.id.lc_emo_tv5);
        headRight3 = findViewById(R.id.lc_emo_tv6);
        headLeft4 = findViewById(R.id.lc_emo_tv7);
        headRight4 = findViewById(R.id.lc_emo_tv8);
        pinyValue1 = findViewById(R.id.lc_property_tv1);
        pinyValue2 = findViewById(R.id.lc_property_tv2);
        pinyValue3 = findViewById(R.id.lc_property_tv3);
        pinyValue4 = findViewById(R.id.lc_property_tv4);
        // Characters 1 to 3 in the five-grid section: the character, its Kangxi strokes, its element.
        hint1Text = findViewById(R.id.lc_five_name1_tv);
        hint2Text = findViewById(R.id.lc_five_name2_tv);
        hint3Text = findViewById(R.id.lc_five_name3_tv);
        score1Text = findViewById(R.id.lc_score_tv1);
        score2Text = findViewById(R.id.lc_score_tv2);
        score3Text = findViewById(R.id.lc_score_tv3);
        bottomValue1 = findViewById(R.id.lc_pty_tv1);
        bottomValue2 = findViewById(R.id.lc_pty_tv2);
        bottomValue3 = findViewById(R.id.lc_pty_tv3);
        char1Line1 = findViewById(R.id.lc_zi1_tv1);
        char1Line2 = findViewById(R.id.lc_zi1_tv2);
        char1Line3 = findViewById(R.id.lc_zi1_tv3);
        char1Line4 = findViewById(R.id.lc_zi1_tv4);
        char2Line1 = findViewById(R.id.lc_zi2_tv1);
        char2Line2 = findViewById(R.id.lc_zi2_tv2);
        char2Line3 = findViewById(R.id.lc_zi2_tv3);
        char2Line4 = findViewById(R.id.lc_zi2_tv4);
        char3Line1 = findViewById(R.id.lc_zi3_tv1);
        char3Line2 = findViewById(R.id.lc_zi3_tv2);
        char3Line3 = findViewById(R.id.lc_zi3_tv3);
        char3Line4 = findViewById(R.id.lc_zi3_tv4);
        char4Line1 = findViewById(R.id.lc_zi4_tv1);
        char4Line2 = findViewById(R.id.lc_zi4_tv2);
        char4Line3 = findViewById(R.id.lc_zi4_tv3);
        char4Line4 = findViewById(R.id.lc_zi4_tv4);
        // Setting text through either field name changes the same view, because both names hold
        // one object.
        genderLabel = findViewById(R.id.lc_gender_tv);
        birthdayLabel = findViewById(R.id.lc_birthday1_tv);
        describeText = findViewById(R.id.lc_des1_tv);
        animalLabel = findViewById(R.id.lc_sx_tv);
        // progressLabel1 to 3 are progress views 4 to 6, not 1 to 3.
        progressLabel1 = findViewById(R.id.lc_progress_tv4);
        progressLabel2 = findViewById(R.id.lc_progress_tv5);
        progressLabel3 = findViewById(R.id.lc_progress_tv6);
        // From here on, each id is bound only under these names and has no earlier field.
        scoreLabel = findViewById(R.id.lc_score_tv);
        summaryText = findViewById(R.id.lc_level_tv);
        pendingText = findViewById(R.id.lc_max_score_tv);
        tagsText = findViewById(R.id.lc_top_level_tv);
        energyTitle = findViewById(R.id.lc_energy_title_tv);
        dayMasterLabel = findViewById(R.id.lc_riyuan_tv);
        wxLackLabel = findViewById(R.id.lc_wx_lack_tv);
        wxAvoidLabel = findViewById(R.id.lc_wx_avoid_tv);
        wxNeedLabel = findViewById(R.id.lc_wx_need_tv);
        zongCount = findViewById(R.id.lc_grid_a_tv);
        tianCount = findViewById(R.id.lc_grid_b_tv);
        renCount = findViewById(R.id.lc_grid_c_tv);
        diCount = findViewById(R.id.lc_grid_d_tv);
        waiCount = findViewById(R.id.lc_grid_e_tv);
        sancaiLabel = findViewById(R.id.lc_sancai_tv);
        solarBirthdayLabel = findViewById(R.id.lc_birthday4_tv);
        yearPillarLabel = findViewById(R.id.lc_year_tv);
        monthPillarLabel = findViewById(R.id.lc_month_tv);
        dayPillarLabel = findViewById(R.id.lc_day_tv);

        // INVISIBLE rather than GONE, so both scroll areas keep their size in the layout while
        // hidden.
        scrollView1.setVisibility(View.INVISIBLE);
        scrollView2.setVisibility(View.INVISIBLE);

        charAdapter = new NameDescAdapter(this);
        charList.setAdapter(charAdapter);
        LinearLayoutManager charLayoutManager = new LinearLayoutManager(this);
        charLayoutManager.setOrientation(RecyclerView.VERTICAL);
        charList.setLayoutManager(charLayoutManager);

        gridAdapter = new NameDetailAdapter(this);
        gridList.setAdapter(gridAdapter);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridList.setLayoutManager(gridLayoutManager);

        paipanAdapter = new PaipanAdapter(this);
        paipanList.setAdapter(paipanAdapter);
        LinearLayoutManager paipanLayoutManager = new LinearLayoutManager(this);
        paipanLayoutManager.setOrientation(RecyclerView.VERTICAL);
        paipanList.setLayoutManager(paipanLayoutManager);

        dayunAdapter = new DayunAdapter(this);
        dayunList.setAdapter(dayunAdapter);
        LinearLayoutManager dayunLayoutManager = new LinearLayoutManager(this);
        dayunLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dayunList.setLayoutManager(dayunLayoutManager);

        flowingYearAdapter = new FlowingYearAdapter(this);
        flowingYearList.setAdapter(flowingYearAdapter);
        LinearLayoutManager flowingYearLayoutManager = new LinearLayoutManager(this);
        flowingYearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        flowingYearList.setLayoutManager(flowingYearLayoutManager);

        // tabLines[i] is line(i+1), which lines it up with tabTitles and tabViews at the same
        // index.
        tabLines[0] = line1;
        tabLines[1] = line2;
        tabLines[2] = line3;
        tabLines[3] = line4;
        tabLines[4] = line5;
        tabLines[5] = line6;
        tabLines[6] = line7;
        tabLines[7] = line8;
        tabLines[8] = line9;
        tabLines[9] = line10;
        tabLines[10] = line11;
        tabLines[11] = line12;

        findViewById(R.id.lc_back_btn).setOnClickListener(new DesClickListener(this,0));

        findViewById(R.id.lc_ln_vip_btn).setOnClickListener(new LCClickHandler(3,this));

        // Item clicks in the flowing-year list go through this handler, which is built with code 3
        // and this activity.
        flowingYearAdapter.itemClickCallBack = new MultiCallbackHandler(3,this);

        // View.setOnScrollChangeListener needs API level 23 or higher.
        scrollView2.setOnScrollChangeListener(new DesScrollListener(this));

        DesDataCallback callback = new DesDataCallback(this);

        // The loading dialog is a shared singleton. Checking isShowing first avoids calling show
        // on an instance that is already up.
        if (!LoadingDialog.getInstance().isShowing())
            LoadingDialog.getInstance().show(this);

        HashMap<String,String> map = new HashMap<>();

        // These four entries are the request parameters. HashMap accepts the null values that
        // missing extras produce.
        map.put("surname",surname);
        map.put("name",name);
        map.put("gender",gender+"");
        map.put("birthday",birthday);

        // Type 1 gives the base URL plus "name/analysis", while type 0 or 2 gives the base URL
        // plus "unnaming". The response goes to a ChartParser built with this activity and the
        // DesDataCallback.
        ApiClient.getWithParams(this,type==1?ApiClient.getBaseUrl()+"name/analysis":ApiClient.getBaseUrl()+"unnaming",map,new ChartParser(this,callback));

        // The order here fixes each tab's index, and with it the tab's tag and its slot in
        // tabViews and tabLines.
        tabTitles[0] = getString(R.string.text_43);
        tabTitles[1] = getString(R.string.text_183);
        tabTitles[2] = getString(R.string.text_358);
        tabTitles[3] = getString(R.string.text_360);
        tabTitles[4] = getString(R.string.text_187);
        tabTitles[5] = getString(R.string.text_188);
        tabTitles[6] = getString(R.string.text_380);
        tabTitles[7] = getString(R.string.text_335);
        tabTitles[8] = getString(R.string.text_340);
        tabTitles[9] = getString(R.string.text_341);
        tabTitles[10] = getString(R.string.text_342);
        tabTitles[11] = getString(R.string.text_343);

        // one tab per title, tagged with tabTagBase + index
        if (tabTitles.length > 0) {
            for (int i=0;i<tabTitles.length;i++) {
                String title = tabTitles[i];
                TextView textView = new TextView(this);
                // For example, the tab at index 3 gets tag 10004.
                textView.setTag(tabTagBase+i);
                textView.setText(title);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(listener);
                btnsLayout.addView(textView);
                // Adds 12 dp of horizontal padding on each side, converted to pixels for the
                // screen's density.
                textView.setPadding(AppUtils.dpToPx(this,12),0,AppUtils.dpToPx(this,12),0);
                // getLayoutParams is read only after addView, because a new view has none until
                // its LinearLayout parent assigns default LinearLayout.LayoutParams. Reading it
                // earlier would return null and the cast would not help.
                LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                tabParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                tabParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                textView.setLayoutParams(tabParams);
                tabViews[i] = textView;
            }
        }

        // performClick runs the shared tab listener as if tab 0 had been tapped, so the first
        // tab's handling happens at startup without user input.
        if (tabViews != null && tabViews.length > 0)
            tabViews[0].performClick();
    }

    /**
     * index must lie in 0 to 11. Every entry of tabViews must be non-null because the reset loop
     * touches each one, which holds once onCreate has built the tabs.
     */
    public final void highlightTab(int index){

        // Resetting every tab first leaves exactly one tab highlighted, whichever tab was selected
        // before.
        for (TextView textView : tabViews) {
            textView.setBackground(DrawableUtils.getDrawable(this,R.drawable.lc_view_null));
            textView.setTextColor(getColor(R.color.c_171717));
        }

        tabViews[index].setBackground(DrawableUtils.getDrawable(this,R.drawable.lc_view_bg_cdb4d34_r1000));
        tabViews[index].setTextColor(getColor(R.color.white));

        int[] tabInts = new int[2];
        // tabInts[0] receives the tab's left edge in screen coordinates. It and getWidth reflect
        // the last layout pass, so both can be 0 before the strip has been laid out.
        tabViews[index].getLocationOnScreen(tabInts);

        // distance from the tab's centre to the screen's centre
        int offset = tabViews[index].getWidth()/2 + tabInts[0] - AppUtils.getScreenWidth(this)/2;

        // smoothScrollTo clamps the target to the scroll range, so tabs near either end of the
        // strip stop short of the centre.
        scrollView1.smoothScrollTo(scrollView1.getScrollX()+offset,0);
    }
}
