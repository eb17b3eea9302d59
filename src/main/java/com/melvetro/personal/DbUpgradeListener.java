/*
 * Receives the FinalDb schema upgrade callback and hands the work to GlobalApp. The step is picked
 * only by the target version, and targets 5 and 6 also mark the common table for initialization.
 */
package com.melvetro.personal;

import android.database.sqlite.SQLiteDatabase;

import com.melvetro.personal.tool.LogUtils;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class DbUpgradeListener implements DbUpdateListener {
	final GlobalApp app;

	DbUpgradeListener(GlobalApp app) {
		this.app = app;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.v("YXD12", "onUpgrade调用 oldVersion = " + oldVersion + " / newVersion = " + newVersion);
		// Only newVersion is checked, so an upgrade from 2 to 5 runs upgradeDbTo5 alone, with
		// oldVersion passed along. Targets outside 2 to 6 do nothing.
		switch (newVersion) {
		case 2:
			app.upgradeDbTo2(db, oldVersion, newVersion);
			break;
		case 3:
			app.upgradeDbTo3(db, oldVersion, newVersion);
			break;
		case 4:
			app.upgradeDbTo4(db, oldVersion, newVersion);
			break;
		case 5:
			app.upgradeDbTo5(db, oldVersion, newVersion);
			app.markNeedInitCommonTable();
			break;
		case 6:
			app.upgradeDbTo6(db, oldVersion, newVersion);
			app.markNeedInitCommonTable();
			break;
		default:
			break;
		}
	}
}
