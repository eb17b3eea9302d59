/*
 * Lets the user pick labels from three string-array groups shown in grids, then saves the choice
 * for the current user. The "selectItem" extra, a comma-separated string, preselects entries, and
 * each entry goes to the first group that contains it. The three selection lists are handed to the
 * grid adapters, and submitSigns later joins them into one string. That string is sent through
 * Tools.saveUserInfo with the resume id and open id, and ChoosePersonalSignsResultHandler receives
 * the reply. saveSigns writes the same text into the local UserInfo row for the current open id.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.NoSrollGridView;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ChoosePersonalSignsAC extends AfterLoginBaseAC {
	private TitleBar headBar;
	private NoSrollGridView abilityGrid;
	private NoSrollGridView specialityGrid;
	private NoSrollGridView faceValueGrid;

	private ChoosePersonalSkillsAdapter abilityAdapter;
	private ChoosePersonalSkillsAdapter specialityAdapter;
	private ChoosePersonalSkillsAdapter faceValueAdapter;

	/**
	 * These hold the full option lists from resources, filled in initData; they also decide which
	 * group a preselected entry belongs to.
	 */
	String[] abilityItems;
	String[] specialityItems;
	String[] faceValueItems;

	/**
	 * These are the selected items per group; the same list instances go to the adapters and are
	 * read back by submitSigns.
	 */
	ArrayList<String> selectedAbilities;
	ArrayList<String> selectedSpecialities;
	ArrayList<String> selectedFaceValues;

	private final int sourceType = 2;
	int resultCode;

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_cps_head), R.string.personal_label, true,
				R.drawable.ic_head_back, false, 0, false, 0, true, R.string.save);
		abilityGrid = (NoSrollGridView) findViewById(R.id.ac_cps_ability_nsgv);
		specialityGrid = (NoSrollGridView) findViewById(R.id.ac_cps_speciality_nsgv);
		faceValueGrid = (NoSrollGridView) findViewById(R.id.ac_cps_face_value_nsgv);
	}

	/**
	 * This value serves as the field key sent to the server and gates the local update in
	 * saveSigns; onCreate fixes it to "evaluate".
	 */
	private String editMode;
	String selectedSignsText;

	void saveSigns(String signs) {
		// FinalDb uses the same where clause for both the lookup and the update, so both calls
		// target the current user's row.
		String strWhere = "openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'";
		FinalDb db = mApp.getDb();

		List<UserInfo> list = db.findAllByWhere(UserInfo.class, strWhere);
		// Only the first matching row is changed; when no row matches, nothing is written.
		if (list != null && list.size() > 0) {
			UserInfo user = list.get(0);
			// Under any other editMode the row is written back with its fields unchanged.
			if ("evaluate".equals(editMode)) {
				user.setPersonalSigns(signs);
			}

			LogUtils.d("YXD10", user.toString());

			db.update(user, strWhere);
		}
	}

	/**
	 * When following is true, every selected item is joined in group order (abilities,
	 * specialities, face values) with commas; when false, an empty string is submitted. For
	 * example, abilities [A], specialities [] and face values [F, G] give "A,F,G".
	 */
	void submitSigns(boolean following) {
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

			// This drops the trailing comma, so at least one item must be selected when following
			// is true.
			selectedSignsText = sb.substring(0, sb.length() - 1);
		} else {
			selectedSignsText = "";
		}

		// The keys and values lists are parallel: the key at index i names the field for the value
		// at index i, so their orders must stay in step.
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("id");
		keys.add("openId");
		keys.add(editMode);

		ArrayList<String> values = new ArrayList<String>();
		// getStringExtra returns null when the caller passed no "resumeId".
		values.add(getIntent().getStringExtra("resumeId"));
		values.add(Tools.getCurrentUserOpenId(mPrefer));
		values.add(selectedSignsText);

		// The request also carries the current user's token read from preferences.
		Tools.saveUserInfo(keys, values, this, new ChoosePersonalSignsResultHandler(this, false), Tools
				.getCurrentUserToken(mPrefer));
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new ChoosePersonalSignsBackListener(this));
		headBar.setRightTextListener(new ChoosePersonalSignsSaveListener(this));

		abilityGrid.setOnItemClickListener(new ChoosePersonalSignsAbilityClickListener(this));
		specialityGrid.setOnItemClickListener(new ChoosePersonalSignsSpecialityClickListener(this));
		faceValueGrid.setOnItemClickListener(new ChoosePersonalSignsFaceValueClickListener(this));
	}

	private void initData() {
		abilityItems = getResources().getStringArray(R.array.personal_sign_ability);
		specialityItems = getResources().getStringArray(R.array.personal_sign_speciality);
		faceValueItems = getResources().getStringArray(R.array.personal_sign_face_value);
		selectedAbilities = new ArrayList<String>();
		selectedSpecialities = new ArrayList<String>();
		selectedFaceValues = new ArrayList<String>();
		// Each entry is checked against abilities, then specialities, then face values, and it
		// stops at the first match. Unknown entries are dropped and repeated entries are added
		// again. For example, "A,X,A", where A is an ability and X is in no group, gives
		// selectedAbilities [A, A].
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
		// Each adapter gets its group's full item array together with the matching selection list.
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

		// editMode must be set before anything runs that reads it, because submitSigns uses it as
		// the field key.
		editMode = "evaluate";
		resultCode = 139;

		// The views must exist before bindListeners attaches listeners to them and before initData
		// sets the adapters.
		initViews();
		bindListeners();
		initData();
	}
}
