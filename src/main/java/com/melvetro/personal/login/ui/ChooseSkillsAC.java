/*
 * Registration step where the user picks skills from a grid. It reuses the layout and adapter of
 * the interest step, filled from the skills string array. The array and the selection list handed
 * to the adapter are package-visible to classes in this package.
 */
package com.melvetro.personal.login.ui;

import android.os.Bundle;
import android.widget.GridView;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

import java.util.ArrayList;

/**
 *选择技能
 */
public class ChooseSkillsAC extends BaseAC {
    private TitleBar titleBar;
    private GridView skillsGrid;

    String[] skillsArray;
    /**
     * Starts empty on each creation. The adapter is given this same list object, so entries added
     * or removed here are what it sees.
     */
    ArrayList<String> selectedSkills;
    private ChooseSkillsAdapter skillsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_choose_skills_and_interest_works);
        initViews();
        bindListeners();
        setupAdapter();
    }

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_csaiw_head), R.string.my_skills, false, 0, true, R.string.pre_step, false, 0, true, R.string.next_step);
        skillsGrid = (GridView) findViewById(R.id.ac_csaiw_skills_gv);
    }

    private void bindListeners() {
        titleBar.setLeftTextListener(new ChooseSkillsCloseListener(this));
        titleBar.setRightTextListener(new ChooseSkillsNextListener(this));
        skillsGrid.setOnItemClickListener(new ChooseSkillsItemListener(this));
    }

    private void setupAdapter() {
        skillsArray = getResources().getStringArray(R.array.skills);
        selectedSkills = new ArrayList<String>();
        skillsAdapter = new ChooseSkillsAdapter(skillsArray, selectedSkills, this);
        skillsGrid.setAdapter(skillsAdapter);
    }

}
