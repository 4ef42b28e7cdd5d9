/*
 * Maps one warning message to the t_warn table with a static DAO and a static Vector cache,
 * following the same save, delete and load pattern as DraftCase. The DAO comes from setDao.
 * Without it, save, delete and the loaders do nothing, while findById throws.
 */
package com.rj.wisp_butler_citizen.database;

import java.util.Vector;

import com.orm.annotation.Column;
import com.orm.annotation.Id;
import com.orm.annotation.Table;
import com.orm.dao.BaseDao;
import com.orm.dao.impl.BaseDaoImpl;

@Table(name = "t_warn")
public class WarnMessage {
	@Column(name = "id")
	@Id
	public int recordId = -1;
	@Column(name = "phoneNum")
	private String phone = "";
	@Column(name = "warnTitle")
	private String title = "";
	@Column(name = "newsTime")
	private String publishTime = "";
	@Column(name = "content")
	private String content = "";

	// use vector cache
	static BaseDao<WarnMessage> dao;
	static Vector<WarnMessage> cache = new Vector<WarnMessage>();

	// find by id. (local database)
	public static WarnMessage findById(int id) {
		// Ids of zero or below return null without a query.
		if (id <= 0)
			return null;
		return dao.get(id);
	}

	// query. (local cache)
	public static Vector<WarnMessage> getAll() {
		return cache;
	}

	// dao
	public static void setDao(BaseDaoImpl<WarnMessage> d) {
		WarnMessage.dao = d;
	}

	// load by phone number
	public static void loadByPhone(String phone) {

		if (dao != null) {
			synchronized (cache) {
				// Orders by id descending, so the row with the highest id comes first in the
				// cache.
				cache = dao.find(null, "phoneNum=?",
						new String[] { phone }, null, null, "id desc",
						null);
			}
		}
	}

	// load all
	public static void loadAll() {

		if (dao != null) {
			synchronized (cache) {
				// Replaces the cache with every stored row, whatever its phone number.
				cache = dao.findAll();
			}
		}
	}

	// save
	public void save() {
		if (dao == null) {
			return;
		}
		// A recordId of -1, or one whose row no longer exists, leads to an insert that stores the
		// new id in recordId.
		if (-1 != recordId && dao.get(recordId) != null)
			dao.update(this);
		else
			recordId = (int) dao.insert(this);
	}

	// delete.
	public void delete() {
		if (dao != null) {
			dao.delete(recordId);
		}
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getContent() {
		return content;
	}

	public int getRecordId() {
		return this.recordId;
	}
}
