/*
 * Maps a locally saved draft case to the t_draft table through ORM annotations, with a static DAO
 * and a static Vector cache of loaded drafts. The DAO arrives through setDao, which
 * TableRegistry.initialize calls. Until then save, delete and loadByPhone do nothing, and findById
 * throws NullPointerException. loadByPhone fills the cache that getAll returns, and save inserts
 * or updates depending on recordId.
 */
package com.rj.wisp_butler_citizen.database;

import java.util.Vector;

import com.orm.annotation.Column;
import com.orm.annotation.Id;
import com.orm.annotation.Table;
import com.orm.dao.BaseDao;
import com.orm.dao.impl.BaseDaoImpl;

@Table(name = "t_draft")
public class DraftCase {
	/**
	 * A recordId of -1 marks a draft that was never stored; save replaces it with the id returned
	 * by insert.
	 */
	@Column(name = "id")
	@Id
	public int recordId = -1;
	@Column(name = "caseTitle")
	private String title = "";
	@Column(name = "caseId")
	private String caseId = "";
	@Column(name = "caserName")
	private String reporterName = "";
	@Column(name = "status")
	private String status = "";
	@Column(name = "caseDes")
	private String description = "";// 案件描述
	@Column(name = "caseLocation")
	private String location = "";
	@Column(name = "caseReportTime")
	private String reportTime = "";
	@Column(name = "casePhone")
	private String phone = "";
	@Column(name = "casePic")
	private String pic = "";
	@Column(name = "isDraft")
	private boolean draft = false;
	@Column(name = "caserImgUrl")
	private String imageUrl = "";
	@Column(name = "caseLatitude")
	private double latitude;
	@Column(name = "caseLongitude")
	private double longitude;

	// use vector cache
	static BaseDao<DraftCase> dao;
	static Vector<DraftCase> cache = new Vector<DraftCase>();

	// find by id. (local database)
	public static DraftCase findById(int id) {
		// Zero and negative ids return null without touching the database; other ids need dao to
		// be set.
		if (id <= 0)
			return null;
		return dao.get(id);
	}

	// query. (local cache)
	public static Vector<DraftCase> getAll() {
		return cache;
	}

	// dao
	public static void setDao(BaseDaoImpl<DraftCase> d) {
		DraftCase.dao = d;
	}

	// load by phone number
	public static void loadByPhone(String phone) {

		if (dao != null) {
			synchronized (cache) {
				// Replaces the cache with a new Vector of drafts whose casePhone equals phone.
				// getAll returns whichever Vector was loaded last, which is empty before any load.
				cache = dao.find(null, "casePhone=?",
						new String[] { phone }, null, null, null, null);
			}
		}
	}

	// save case to database.
	public void save() {
		if (dao == null) {
			return;
		}
		// Updates only when recordId is set and that row still exists. A stale id whose row was
		// deleted falls through to insert and gets a new id, cast to int.
		if (-1 != recordId && dao.get(recordId) != null)
			dao.update(this);
		else
			recordId = (int) dao.insert(this);
	}

	// delete.
	public void delete() {
		if (dao != null) {
			// Deletes by recordId without changing recordId or the cache, so getAll may still list
			// this draft until the next load.
			dao.delete(recordId);
		}
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getTitle() {
		return title;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDescription() {
		return description;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getLocation() {
		return location;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPhone() {
		return phone;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPic() {
		return pic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getRecordId() {
		return this.recordId;
	}
}
