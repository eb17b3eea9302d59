// Stand-in for the afinal ORM's FinalDb: stores plain model objects in an SQLite database (one table
// per class, made from its fields the first time the class is used) and reads them back.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FinalDb {

	/** Called when the database file holds an older version than the one asked for. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase db;
	private final Set<String> checkedTables = new HashSet<String>();

	private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
		db = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase database) {
				// tables are made when a class is first used
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(database, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener updateListener) {
		return new FinalDb(context, dbName, dbVersion, updateListener);
	}

	/** Makes the class's table if the database does not hold it yet. */
	public void checkTableExist(Class<?> clazz) {
		TableInfo info = tableInfo(clazz);
		synchronized (checkedTables) {
			if (checkedTables.contains(info.name)) {
				return;
			}
			Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { info.name });
			try {
				if (!c.moveToFirst() || c.getInt(0) == 0) {
					db.execSQL(info.createSql());
				}
			} finally {
				c.close();
			}
			checkedTables.add(info.name);
		}
	}

	/** Inserts the object; an int id is filled in with the generated row id. */
	public void save(Object entity) {
		TableInfo info = tableInfo(entity.getClass());
		checkTableExist(entity.getClass());
		ContentValues values = info.values(entity, !info.autoId);
		long rowId = db.insert(info.name, null, values);
		if (info.autoId && rowId != -1) {
			try {
				if (info.id.getType() == int.class || info.id.getType() == Integer.class) {
					info.id.set(entity, (int) rowId);
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Writes the object's values to the row with its id. */
	public void update(Object entity) {
		TableInfo info = tableInfo(entity.getClass());
		if (info.id == null) {
			throw new IllegalArgumentException(entity.getClass().getName() + " has no id");
		}
		checkTableExist(entity.getClass());
		db.update(info.name, info.values(entity, false), info.idColumn + " = ?",
				new String[] { String.valueOf(info.get(info.id, entity)) });
	}

	/** Writes the object's values (all but the id) to the rows the where clause picks. */
	public void update(Object entity, String where) {
		TableInfo info = tableInfo(entity.getClass());
		checkTableExist(entity.getClass());
		db.update(info.name, info.values(entity, false), emptyToNull(where), null);
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		checkTableExist(clazz);
		db.delete(tableInfo(clazz).name, emptyToNull(where), null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		return query(clazz, where, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
		return query(clazz, where, orderBy);
	}

	/** Runs the given query and returns each row as a DbModel. */
	public List<DbModel> findDbModelListBySQL(String sql) {
		List<DbModel> list = new ArrayList<DbModel>();
		Cursor c = db.rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				list.add(new DbModel(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	private <T> List<T> query(Class<T> clazz, String where, String orderBy) {
		TableInfo info = tableInfo(clazz);
		checkTableExist(clazz);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(info.name);
		if (where != null && where.trim().length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null && orderBy.trim().length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		List<T> list = new ArrayList<T>();
		Cursor c = db.rawQuery(sql.toString(), null);
		try {
			while (c.moveToNext()) {
				list.add(info.read(clazz, c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String emptyToNull(String where) {
		return where == null || where.trim().length() == 0 ? null : where;
	}

	private static TableInfo tableInfo(Class<?> clazz) {
		TableInfo info = TABLES.get(clazz);
		if (info == null) {
			info = new TableInfo(clazz);
			TABLES.put(clazz, info);
		}
		return info;
	}

	/** A class's table: its name, id field and the fields stored as columns. */
	private static final class TableInfo {
		final String name;
		Field id;
		String idColumn;
		boolean autoId;
		final List<Field> columns = new ArrayList<Field>();

		TableInfo(Class<?> clazz) {
			Table table = clazz.getAnnotation(Table.class);
			name = table != null && table.name().length() > 0 ? table.name() : clazz.getName().replace('.', '_');
			Field named = null;
			for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(f.getType()) == null) {
						continue;
					}
					f.setAccessible(true);
					Id ann = f.getAnnotation(Id.class);
					if (ann != null && id == null) {
						id = f;
						idColumn = ann.column().length() > 0 ? ann.column() : f.getName();
					} else if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
						named = f;
					}
					columns.add(f);
				}
			}
			if (id == null && named != null) {
				id = named;
			}
			if (id != null) {
				columns.remove(id);
				if (idColumn == null) {
					idColumn = id.getName();
				}
				autoId = id.getType() == int.class || id.getType() == Integer.class;
			}
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
			if (id != null) {
				sql.append(idColumn).append(autoId ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(id.getType()) + " PRIMARY KEY");
			}
			for (Field f : columns) {
				if (sql.charAt(sql.length() - 1) != '(') {
					sql.append(", ");
				}
				sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
			}
			return sql.append(')').toString();
		}

		/** The object's non-null values; the id only when withId is set. */
		ContentValues values(Object entity, boolean withId) {
			ContentValues cv = new ContentValues();
			if (withId && id != null) {
				put(cv, idColumn, get(id, entity));
			}
			for (Field f : columns) {
				put(cv, f.getName(), get(f, entity));
			}
			return cv;
		}

		<T> T read(Class<T> clazz, Cursor c) {
			try {
				Constructor<T> ctor = clazz.getDeclaredConstructor();
				ctor.setAccessible(true);
				T entity = ctor.newInstance();
				if (id != null) {
					set(entity, id, c, c.getColumnIndex(idColumn));
				}
				for (Field f : columns) {
					set(entity, f, c, c.getColumnIndex(f.getName()));
				}
				return entity;
			} catch (Exception e) {
				throw new RuntimeException("cannot read " + clazz.getName(), e);
			}
		}

		Object get(Field f, Object entity) {
			try {
				return f.get(entity);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}

		private static void put(ContentValues cv, String column, Object v) {
			if (v == null) {
				return;
			}
			if (v instanceof Boolean) {
				cv.put(column, ((Boolean) v) ? 1 : 0);
			} else if (v instanceof Date) {
				cv.put(column, ((Date) v).getTime());
			} else if (v instanceof Integer) {
				cv.put(column, (Integer) v);
			} else if (v instanceof Long) {
				cv.put(column, (Long) v);
			} else if (v instanceof Double) {
				cv.put(column, (Double) v);
			} else if (v instanceof Float) {
				cv.put(column, (Float) v);
			} else {
				cv.put(column, v.toString());
			}
		}

		private static void set(Object entity, Field f, Cursor c, int i) throws IllegalAccessException {
			if (i < 0 || c.isNull(i)) {
				return;
			}
			Class<?> t = f.getType();
			if (t == String.class) {
				f.set(entity, c.getString(i));
			} else if (t == int.class || t == Integer.class) {
				f.set(entity, c.getInt(i));
			} else if (t == long.class || t == Long.class) {
				f.set(entity, c.getLong(i));
			} else if (t == boolean.class || t == Boolean.class) {
				f.set(entity, c.getInt(i) != 0);
			} else if (t == double.class || t == Double.class) {
				f.set(entity, c.getDouble(i));
			} else if (t == float.class || t == Float.class) {
				f.set(entity, c.getFloat(i));
			} else if (t == Date.class) {
				f.set(entity, new Date(c.getLong(i)));
			}
		}

		static String sqlType(Class<?> t) {
			if (t == String.class) {
				return "TEXT";
			}
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == boolean.class || t == Boolean.class || t == Date.class) {
				return "INTEGER";
			}
			if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
				return "REAL";
			}
			return null;
		}
	}
}
