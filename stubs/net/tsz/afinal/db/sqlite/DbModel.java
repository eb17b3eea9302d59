// Stand-in for the afinal ORM's DbModel: one row of a plain SQL query, read by column name.
package net.tsz.afinal.db.sqlite;

import android.database.Cursor;

import java.util.HashMap;

public class DbModel {
	private final HashMap<String, String> values = new HashMap<String, String>();

	/** Copies the cursor's current row. */
	public DbModel(Cursor cursor) {
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			values.put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
		}
	}

	public String getString(String column) {
		return values.get(column);
	}
}
