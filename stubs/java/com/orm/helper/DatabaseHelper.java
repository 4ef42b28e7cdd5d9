// Stand-in for the outside ORM's DatabaseHelper: an SQLiteOpenHelper creating one table per annotated entity class.
package com.orm.helper;

import java.lang.reflect.Field;
import java.util.List;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orm.annotation.Column;
import com.orm.annotation.Id;
import com.orm.annotation.Table;

public class DatabaseHelper extends SQLiteOpenHelper {
	private final List<Class<?>> entityClasses;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
			List<Class<?>> entityClasses) {
		super(context, name, factory, version);
		this.entityClasses = entityClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> entity : entityClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE " + entity.getAnnotation(Table.class).name() + " (");
			String separator = "";
			for (Field field : entity.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					sql.append(separator).append(column.name()).append(' ').append(field.isAnnotationPresent(Id.class)
							? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
					separator = ", ";
				}
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> entity : entityClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + entity.getAnnotation(Table.class).name());
		}
		onCreate(db);
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == long.class || type == boolean.class) {
			return "INTEGER";
		}
		return type == double.class || type == float.class ? "REAL" : "TEXT";
	}
}
