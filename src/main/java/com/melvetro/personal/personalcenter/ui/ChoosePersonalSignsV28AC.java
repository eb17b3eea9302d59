/*
 * Offers the same three-group label picker but returns the choice to the caller instead of saving
 * it. The incoming "selectItem" extra is split on commas, and each entry is sorted into the first
 * group that contains it. The three selection lists are shared with the grid adapters.
 * finishWithSigns joins them into a comma-separated string, returns it as the "selectItem" result
 * extra with result code 139, and finishes. The header and grid listeners are separate classes
 * built around this activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.NoSrollGridView;
import com.melvetro.personal.customview.TitleBar;

import java.util.ArrayList;

public class ChoosePersonalSignsV28AC extends AfterLoginBaseAC {
    private TitleBar headBar;
    private NoSrollGridView abilityGrid;
    private NoSrollGridView specialityGrid;
    private NoSrollGridView faceValueGrid;

    private ChoosePersonalSkillsAdapter abilityAdapter;
    private ChoosePersonalSkillsAdapter specialityAdapter;
    private ChoosePersonalSkillsAdapter faceValueAdapter;

    /**
     * These are the full option arrays loaded in initData, also used to sort preselected entries
     * into groups.
     */
    String[] abilityItems;
    String[] specialityItems;
    String[] faceValueItems;

    /**
     * These are the per-group selections, shared by instance with the adapters and read by
     * finishWithSigns.
     */
    ArrayList<String> selectedAbilities;
    ArrayList<String> selectedSpecialities;
    ArrayList<String> selectedFaceValues;

    private final int sourceType = 2;
    /**
     * This code is passed to setResult instead of RESULT_OK; onCreate fixes it to 139.
     */
    private int resultCode;

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_cps_head), R.string.personal_label, true,
                R.drawable.ic_head_back, false, 0, false, 0, true, R.string.save);
        abilityGrid = (NoSrollGridView) findViewById(R.id.ac_cps_ability_nsgv);
        specialityGrid = (NoSrollGridView) findViewById(R.id.ac_cps_speciality_nsgv);
        faceValueGrid = (NoSrollGridView) findViewById(R.id.ac_cps_face_value_nsgv);
    }

    /**
     * When following is true, the selections are joined in group order with commas; when false,
     * the caller receives an empty string. For example, abilities [A, B], specialities [S] and
     * face values [] give "A,B,S".
     */
    final void finishWithSigns(boolean following) {
        String selectedSkillsText = "";
        if (following) {
            StringBuilder sb = new StringBuilder();
            for (String abi : selectedAbilities) {
                sb.append(abi).append(",");
            }
            for (String spe : selectedSpecialities) {
                sb.append(spe).append(",");
            }
            for (String fv : selectedFaceValues) {
                sb.append(fv).append(",");
            }
            // This removes the final comma, so following must only be true when at least one item
            // is selected.
            selectedSkillsText = sb.substring(0, sb.length() - 1);
        }

        Intent data = new Intent();
        // The result uses the same "selectItem" key and comma format that initData parses, so a
        // caller can pass the text straight back to preselect it next time.
        data.putExtra("selectItem", selectedSkillsText);
        // The caller sees resultCode, which is 139, in onActivityResult, not RESULT_OK.
        setResult(resultCode, data);
        finish();
    }

    private void bindListeners() {
        headBar.setLeftIconListener(new ChoosePersonalSignsV28BackListener(this));
        headBar.setRightTextListener(new ChoosePersonalSignsV28ConfirmListener(this));

        abilityGrid.setOnItemClickListener(new ChoosePersonalSignsV28AbilityClickListener(this));
        specialityGrid.setOnItemClickListener(new ChoosePersonalSignsV28SpecialityClickListener(this));
        faceValueGrid.setOnItemClickListener(new ChoosePersonalSignsV28FaceValueClickListener(this));
    }

    private void initData() {
        abilityItems = getResources().getStringArray(R.array.personal_sign_ability);
        specialityItems = getResources().getStringArray(R.array.personal_sign_speciality);
        faceValueItems = getResources().getStringArray(R.array.personal_sign_face_value);
        selectedAbilities = new ArrayList<String>();
        selectedSpecialities = new ArrayList<String>();
        selectedFaceValues = new ArrayList<String>();
        // Entries are matched against abilities, then specialities, then face values, stopping at
        // the first hit. Entries found in no group are dropped, and duplicates are added again.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectItem"))) {
            String[] selectedItemsInDB = getIntent().getStringExtra("selectItem").split(",");
            for (int i = 0; i < selectedItemsInDB.length; i++) {
                String item = selectedItemsInDB[i];
                boolean contains = false;

                for (String abi : abilityItems) {
                    if (abi.equals(item)) {
                        selectedAbilities.add(item);
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    for (String spe : specialityItems) {
                        if (spe.equals(item)) {
                            selectedSpecialities.add(item);
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        for (String fv : faceValueItems) {
                            if (fv.equals(item)) {
                                selectedFaceValues.add(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Each adapter pairs its group's full array with that group's selection list.
        abilityAdapter = new ChoosePersonalSkillsAdapter(abilityItems, selectedAbilities, this);
        abilityGrid.setAdapter(abilityAdapter);

        specialityAdapter = new ChoosePersonalSkillsAdapter(specialityItems, selectedSpecialities, this);
        specialityGrid.setAdapter(specialityAdapter);

        faceValueAdapter = new ChoosePersonalSkillsAdapter(faceValueItems, selectedFaceValues, this);
        faceValueGrid.setAdapter(faceValueAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_choose_personal_signs);

        // This is set before the listeners exist, so any later finishWithSigns reports 139.
        resultCode = 139;

        // The views must be found before listeners are bound to them and before the adapters are
        // set in initData.
        initViews();
        bindListeners();
        initData();
    }
}
