/*
 * Lists the ORM entity classes WarnMessage and DraftCase for DatabaseHelper. A lazily created
 * singleton also binds each class's static DAO to a given helper.
 */
package com.rj.wisp_butler_citizen.database;

import java.util.ArrayList;

import com.orm.dao.impl.BaseDaoImpl;
import com.orm.helper.DatabaseHelper;

public class TableRegistry {
	protected boolean initialized;

	public final ArrayList<Class<?>> entityClasses;

	DatabaseHelper database;

	private static TableRegistry instance = null;

	protected TableRegistry() {
		this.entityClasses = new ArrayList<Class<?>>();
		initialized = false;

		entityClasses.add(WarnMessage.class);
		entityClasses.add(DraftCase.class);
	}

	public static TableRegistry getInstance() {
		if (instance == null)
			instance = new TableRegistry();
		return instance;
	}

	public void initialize(DatabaseHelper d) {
		// A null helper or a second call is ignored, so the DAOs stay bound to the first helper
		// given.
		if (d == null || initialized)
			return;

		this.database = d;

		WarnMessage.setDao(new BaseDaoImpl<WarnMessage>(d, WarnMessage.class));

		DraftCase.setDao(new BaseDaoImpl<DraftCase>(d, DraftCase.class));
		initialized = true;
	}
}
