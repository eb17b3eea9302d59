/*
 * Provides a single-grid picker for skills or interest works that hands the choice back instead of
 * saving it. The "from" extra picks the title, option array and result code. The incoming
 * "selectItem" text preselects items. finishWithSelection returns the text under the same
 * "selectItem" key with result code 134 or 135, then finishes.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.ui.ChooseSkillsAdapter;

import java.util.ArrayList;

public class ChooseSkillsOrInterestWorksWithoutSubmitAC extends AfterLoginBaseAC {
    private TitleBar headBar;
    private GridView skillsGrid;

    /**
     * This code is passed to setResult so the caller can tell which list was edited: 134 for
     * skills, 135 for interest works.
     */
    private int resultCode;

    private ChooseSkillsAdapter adapter;

    String[] items;

    private int titleRes;
    private int arrayRes;

    ArrayList<String> selectedItems;

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_csaiw_head), titleRes, true,
                R.drawable.ic_head_back, false, 0, false, 0, true, R.string.save);
        skillsGrid = (GridView) findViewById(R.id.ac_csaiw_skills_gv);
    }

    /**
     * The text is returned as given, under the same key that initData parses on the next launch.
     */
    final void finishWithSelection(String text) {
        Intent data = new Intent();
        data.putExtra("selectItem", text);
        setResult(resultCode, data);
        finish();
    }

    private void bindListeners() {
        headBar.setLeftIconListener(new ChooseSkillsWithoutSubmitBackListener(this));
        headBar.setRightTextListener(new ChooseSkillsWithoutSubmitConfirmListener(this));

        skillsGrid.setOnItemClickListener(new ChooseSkillsWithoutSubmitItemClickListener(this));
    }

    private void initData() {
        items = getResources().getStringArray(arrayRes);

        selectedItems = new ArrayList<String>();
        // Entries are split on commas and kept without checking them against items.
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

        int from = getIntent().getIntExtra("from", -1);
        // The caller must pass one of the listed ids; any other id leaves arrayRes at 0, and
        // getStringArray fails.
        switch (from) {
            case R.id.ac_pcm_my_skills_rl:
                titleRes = R.string.choose_your_skills;
                resultCode = 134;
                arrayRes = R.array.skills;
                break;
            case R.id.ac_pie_interest_works_rl:
            // Both ids share the interest-works setup by falling through.
            case R.id.ac_re_interest_work_ll:
                titleRes = R.string.i_want_to_find;
                resultCode = 135;
                arrayRes = R.array.interest_works_array;
                break;
        }

        initViews();
        bindListeners();
        initData();
    }
}
