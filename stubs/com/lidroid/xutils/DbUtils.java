// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: entities kept in SQLite tables
// (android.database.sqlite), one table per entity class, created on first use; values go to SQL as parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	/** The id column; an int or long id is numbered by the table. */
	private static final String ID = "id";

	private static final Map<String, DbUtils> daos = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** The database dbName among the app's databases, one DbUtils per file while it is open. */
	public static synchronized DbUtils create(Context context, String dbName) {
		String path = context.getDatabasePath(dbName).getAbsolutePath();
		DbUtils dao = daos.get(path);
		if (dao == null || !dao.database.isOpen()) {
			dao = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			daos.put(path, dao);
		}
		return dao;
	}

	/** Inserts the entity; when the table numbers the id, the new id is set on the entity. */
	public boolean saveBindingId(Object entity) throws DbException {
		try {
			Class<?> type = entity.getClass();
			createTableIfNotExists(type);
			StringBuilder names = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			List<Object> args = new ArrayList<Object>();
			Field id = null;
			for (Map.Entry<String, Field> column : columns(type).entrySet()) {
				if (ID.equals(column.getKey()) && autoIncrement(column.getValue())) {
					id = column.getValue();
					continue;
				}
				if (!args.isEmpty()) {
					names.append(", ");
					marks.append(", ");
				}
				names.append('"').append(column.getKey()).append('"');
				marks.append('?');
				args.add(sqlValue(column.getValue().get(entity)));
			}
			database.execSQL("INSERT INTO \"" + tableName(type) + "\" (" + names + ") VALUES (" + marks + ")", args.toArray());
			if (id != null) {
				Cursor cursor = database.rawQuery("SELECT last_insert_rowid()", null);
				try {
					cursor.moveToFirst();
					long rowId = cursor.getLong(0);
					boolean isLong = id.getType() == long.class || id.getType() == Long.class;
					id.set(entity, isLong ? (Object) rowId : (Object) (int) rowId);
				} finally {
					cursor.close();
				}
			}
			return true;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** The rows that match where (all rows when null), as entities made with the no-arg constructor. */
	public <T> List<T> findAll(Class<T> entityType, WhereBuilder where) throws DbException {
		try {
			createTableIfNotExists(entityType);
			Map<String, Field> columns = columns(entityType);
			Constructor<T> constructor = entityType.getDeclaredConstructor();
			constructor.setAccessible(true);
			List<T> entities = new ArrayList<T>();
			Cursor cursor = query("SELECT * FROM", entityType, where);
			try {
				while (cursor.moveToNext()) {
					T entity = constructor.newInstance();
					for (Map.Entry<String, Field> column : columns.entrySet()) {
						int index = cursor.getColumnIndex(column.getKey());
						if (index >= 0) {
							setField(column.getValue(), entity, cursor, index);
						}
					}
					entities.add(entity);
				}
			} finally {
				cursor.close();
			}
			return entities;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public long count(Selector selector) throws DbException {
		try {
			createTableIfNotExists(selector.getEntityType());
			Cursor cursor = query("SELECT COUNT(*) FROM", selector.getEntityType(), selector.getWhere());
			try {
				cursor.moveToFirst();
				return cursor.getLong(0);
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
		try {
			createTableIfNotExists(entityType);
			List<Object> args = new ArrayList<Object>();
			for (Object arg : where.getArgs()) {
				args.add(sqlValue(arg));
			}
			database.execSQL("DELETE FROM \"" + tableName(entityType) + "\" WHERE " + where.getSql(), args.toArray());
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		try {
			createTableIfNotExists(entityType);
			database.execSQL("DELETE FROM \"" + tableName(entityType) + "\"");
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private Cursor query(String select, Class<?> entityType, WhereBuilder where) {
		String sql = select + " \"" + tableName(entityType) + "\"";
		String[] args = new String[0];
		if (where != null) {
			sql += " WHERE " + where.getSql();
			args = new String[where.getArgs().size()];
			for (int i = 0; i < args.length; i++) {
				args[i] = String.valueOf(sqlValue(where.getArgs().get(i)));
			}
		}
		return database.rawQuery(sql, args);
	}

	private void createTableIfNotExists(Class<?> entityType) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
		String separator = "";
		for (Map.Entry<String, Field> column : columns(entityType).entrySet()) {
			sql.append(separator).append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
			if (ID.equals(column.getKey())) {
				sql.append(autoIncrement(column.getValue()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			separator = ", ";
		}
		database.execSQL(sql.append(')').toString());
	}

	/** The @Table name, else the class name with '.' replaced by '_'. */
	private static String tableName(Class<?> entityType) {
		Table table = entityType.getAnnotation(Table.class);
		return table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
	}

	/**
	 * The stored fields by column name (the @Column name, else the field name): the fields of the class
	 * and its superclasses that are not static or @Transient and whose type SQLite holds.
	 */
	private static Map<String, Field> columns(Class<?> entityType) {
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
		for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
						|| field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
					continue;
				}
				Column column = field.getAnnotation(Column.class);
				String name = column != null && column.column().length() > 0 ? column.column() : field.getName();
				if (!columns.containsKey(name)) {
					field.setAccessible(true);
					columns.put(name, field);
				}
			}
		}
		return columns;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static boolean autoIncrement(Field id) {
		Class<?> type = id.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	/** Booleans are kept as 1 and 0. */
	private static Object sqlValue(Object value) {
		return value instanceof Boolean ? (Object) (((Boolean) value) ? 1 : 0) : value;
	}

	private static void setField(Field field, Object entity, Cursor cursor, int index) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				field.set(entity, null);
			}
		} else if (type == String.class) {
			field.set(entity, cursor.getString(index));
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, cursor.getLong(index));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, cursor.getInt(index) == 1);
		} else if (type == float.class || type == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else {
			field.set(entity, cursor.getDouble(index));
		}
	}
}
