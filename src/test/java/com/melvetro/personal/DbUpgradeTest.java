package com.melvetro.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

    @Test
    public void upgradeFrom5DropsTheUserTablesAndAsksStartupToMakeTheCommonOnes() {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        app.getPrefs().edit().putBoolean("is_need_init_db_common_user_table", false).commit();
        SQLiteOpenHelper v5 = new SQLiteOpenHelper(app, "upgrade_test_db", null, 5) {
            public void onCreate(SQLiteDatabase db) {
                for (String t : new String[] { "beetimes_user_info", "mifeng_job_exp", "statistic_model" }) {
                    db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY)");
                }
            }
            public void onUpgrade(SQLiteDatabase db, int o, int n) {
            }
        };
        v5.getWritableDatabase();
        v5.close();

        FinalDb.create(app, "upgrade_test_db", false, 6, new DbUpgradeListener(app));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("upgrade_test_db").getPath(), null, 0);
        List<String> tables = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        db.close();
        assertEquals(Arrays.asList("statistic_model"), tables);
        assertTrue(app.getPrefs().getBoolean("is_need_init_db_common_user_table", false));
    }
}
