// Stand-in for the outside ORM's BaseDaoImpl: maps an entity's @Column fields to its @Table's rows by reflection.
package com.orm.dao.impl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import android.content.ContentValues;
import android.database.Cursor;

import com.orm.annotation.Column;
import com.orm.annotation.Id;
import com.orm.annotation.Table;
import com.orm.dao.BaseDao;
import com.orm.helper.DatabaseHelper;

public class BaseDaoImpl<T> implements BaseDao<T> {
	private final DatabaseHelper helper;
	private final Class<T> entityClass;
	private final String table;
	private final List<Field> fields = new ArrayList<Field>();
	private Field idField;

	public BaseDaoImpl(DatabaseHelper helper, Class<T> entityClass) {
		this.helper = helper;
		this.entityClass = entityClass;
		this.table = entityClass.getAnnotation(Table.class).name();
		for (Field field : entityClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
				if (field.isAnnotationPresent(Id.class)) {
					idField = field;
				}
			}
		}
	}

	private static String column(Field field) {
		return field.getAnnotation(Column.class).name();
	}

	@Override
	public T get(int id) {
		Vector<T> found = find(null, column(idField) + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
		return found.isEmpty() ? null : found.get(0);
	}

	@Override
	public Vector<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		Vector<T> result = new Vector<T>();
		Cursor cursor = helper.getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				result.add(read(cursor));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	@Override
	public Vector<T> findAll() {
		return find(null, null, null, null, null, null, null);
	}

	@Override
	public long insert(T entity) {
		return helper.getWritableDatabase().insert(table, null, values(entity));
	}

	@Override
	public int update(T entity) {
		try {
			return helper.getWritableDatabase().update(table, values(entity), column(idField) + "=?",
					new String[] { String.valueOf(idField.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int delete(int id) {
		return helper.getWritableDatabase().delete(table, column(idField) + "=?", new String[] { String.valueOf(id) });
	}

	// Reads the columns the cursor has; the others keep the entity's defaults.
	private T read(Cursor cursor) {
		try {
			T entity = entityClass.getDeclaredConstructor().newInstance();
			for (Field field : fields) {
				int i = cursor.getColumnIndex(column(field));
				if (i < 0 || cursor.isNull(i)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(entity, cursor.getInt(i));
				} else if (type == boolean.class) {
					field.setBoolean(entity, cursor.getInt(i) != 0);
				} else if (type == double.class) {
					field.setDouble(entity, cursor.getDouble(i));
				} else {
					field.set(entity, cursor.getString(i));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// Every column but the @Id one.
	private ContentValues values(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields) {
				if (field == idField) {
					continue;
				}
				Object value = field.get(entity);
				if (value instanceof Boolean) {
					values.put(column(field), (Boolean) value ? 1 : 0);
				} else if (value instanceof Integer) {
					values.put(column(field), (Integer) value);
				} else if (value instanceof Double) {
					values.put(column(field), (Double) value);
				} else {
					values.put(column(field), (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}
}
