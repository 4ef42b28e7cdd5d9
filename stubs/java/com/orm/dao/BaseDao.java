// Stand-in for the outside ORM's BaseDao: row access for one entity class.
package com.orm.dao;

import java.util.Vector;

public interface BaseDao<T> {
	// null when there is no row with this id.
	T get(int id);

	Vector<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit);

	Vector<T> findAll();

	// The new row's id (-1 on failure); the @Id column is left to the database.
	long insert(T entity);

	int update(T entity);

	int delete(int id);
}
