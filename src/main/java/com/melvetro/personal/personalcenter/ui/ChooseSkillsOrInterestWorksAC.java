/*
 * Serves as one screen for two single-grid pickers, chosen by the "from" extra. The my-skills id
 * selects the skills array, result code 134 and field key "myskill"; the interest-works id selects
 * the interest array, 135 and "myinterest". The incoming "selectItem" text is split on commas to
 * preselect items. submitSelection sends the chosen text under that key with the resume id and
 * open id through Tools.saveUserInfo. saveSelection writes the text into the matching field of the
 * local UserInfo row.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.ui.ChooseSkillsAdapter;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ChooseSkillsOrInterestWorksAC extends AfterLoginBaseAC {
    private TitleBar headBar;
    private GridView skillsGrid;

    private ChooseSkillsAdapter adapter;

    String[] items;

    /**
     * These fields are set by the "from" switch in onCreate before initViews and initData read
     * them.
     */
    private int titleRes;
    private String type;
    private int arrayRes;

    int resultCode;

    ArrayList<String> selectedItems;

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_csaiw_head), titleRes, true,
                R.drawable.ic_head_back, false, 0, false, 0, true, R.string.save);
        skillsGrid = (GridView) findViewById(R.id.ac_csaiw_skills_gv);
    }

    String selectedText;

    /**
     * This keeps the text in selectedText and submits it; the keys and values lists are parallel,
     * so type pairs with the text.
     */
    final void submitSelection(String text) {
        selectedText = text;

        ArrayList<String> keys = new ArrayList<String>();
        keys.add("id");
        keys.add("openId");
        keys.add(type);

        ArrayList<String> values = new ArrayList<String>();
        values.add(getIntent().getStringExtra("resumeId"));
        values.add(Tools.getCurrentUserOpenId(mPrefer));
        values.add(selectedText);

        // ChooseSkillsResultHandler receives the reply, and the current user's token goes with the
        // request.
        Tools.saveUserInfo(keys, values, this, new ChooseSkillsResultHandler(this, false), Tools
                .getCurrentUserToken(mPrefer));
    }

    private void bindListeners() {
        headBar.setLeftIconListener(new ChooseSkillsBackListener(this));
        headBar.setRightTextListener(new ChooseSkillsConfirmListener(this));

        skillsGrid.setOnItemClickListener(new ChooseSkillsItemClickListener(this));
    }

    /**
     * Only the first row matching the current open id is changed. type picks the setter; any other
     * type rewrites the row unchanged.
     */
    final void saveSelection(String text) {
        String strWhere = "openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'";
        FinalDb db = mApp.getDb();

        List<UserInfo> list = db.findAllByWhere(UserInfo.class, strWhere);
        if (list != null && list.size() > 0) {
            UserInfo user = list.get(0);
            if ("myskill".equals(type)) {
                user.setSkills(text);
            } else if ("myinterest".equals(type)) {
                user.setInterestWorks(text);
            }

            LogUtils.d("YXD10", user.toString());

            db.update(user, strWhere);
        }
    }

    private void initData() {
        items = getResources().getStringArray(arrayRes);

        selectedItems = new ArrayList<String>();
        // Every comma-separated entry is kept as is; entries are not checked against items, and
        // duplicates stay.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectItem"))) {
            String[] temp = getIntent().getStringExtra("selectItem").split(",");
            for (int i = 0; i < temp.length; i++) {
                selectedItems.add(temp[i]);
            }
        }

        adapter = new ChooseSkillsAdapter(items, selectedItems, this);
        skillsGrid.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_choose_skills_and_interest_works);

        // The caller must pass one of the two listed ids. Otherwise titleRes and arrayRes stay 0
        // and type stays null, and getStringArray(0) throws Resources.NotFoundException.
        int from = getIntent().getIntExtra("from", -1);
        switch (from) {
            case R.id.ac_pcm_my_skills_rl:
                titleRes = R.string.choose_your_skills;
                resultCode = 134;
                arrayRes = R.array.skills;
                type = "myskill";
                break;
            case R.id.ac_pie_interest_works_rl:
                titleRes = R.string.choose_interest_works;
                resultCode = 135;
                arrayRes = R.array.interest_works_array;
                type = "myinterest";
                break;
        }

        // The title depends on titleRes from the switch above, and the adapter needs the grid
        // found by initViews.
        initViews();
        bindListeners();
        initData();
    }
}
