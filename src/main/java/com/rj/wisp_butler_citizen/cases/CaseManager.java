/*
 * Turns the locally stored drafts of the logged-in phone into Case beans for the lists, and turns
 * a Case back into a stored draft. loadCases first asks DraftCase to load by phone and then reads
 * DraftCase.getAll(), so the two calls must stay in that order. A Case keeps its pictures as a
 * list, while a draft keeps one string with "~" between the paths. loadCases splits that string
 * and saveDraft joins the list, so no path may itself contain "~".
 */
package com.rj.wisp_butler_citizen.cases;

import android.content.Context;
import android.text.TextUtils;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.database.DraftCase;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class CaseManager {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static CaseManager instance = null;
	
	public static CaseManager getInstance() {
		if (instance == null) {
			instance = new CaseManager();
		}
		return instance;
	}
	
	public ArrayList<Case> loadCases(Context context) {
		DraftCase.loadByPhone(UserPrefs.getLoggedPhone(context));
		Vector<DraftCase> draftCases = DraftCase.getAll();
		
		ArrayList<Case> cases = new ArrayList<Case>();
		
		for (DraftCase dCase : draftCases) {
			Case cCase = new Case();
			cCase.setCaseTitle(dCase.getTitle());
			cCase.setCaseDes(dCase.getDescription());
			cCase.setCasePhone(dCase.getPhone());
			cCase.setCaseLocation(dCase.getLocation());
			cCase.setCaseLongitude(dCase.getLongitude());
			cCase.setCaseLatitude(dCase.getLatitude());
			ArrayList<String> picList = new ArrayList<String>();
			// picture paths are stored joined by "~"
			if(!TextUtils.isEmpty(dCase.getPic())){
				// Example: "a.jpg~b.jpg" gives two entries. An empty or null string skips this
				// block and leaves the list empty.
				String imgFiles[] = dCase.getPic().split("~");
				for(String temp : imgFiles){
					picList.add(temp);
				}
			}
			
			cCase.setCaseNormalPic(picList);
			// Every loaded item is marked as a draft and gets the localized draft label from the
			// app's resources.
			cCase.setStatus(ButlerApplication.getInstance().getString(R.string.draft));
			cCase.setDraft(true);
			cCase.setCaseReportTime(dCase.getReportTime());
			cCase.setCaserName(dCase.getReporterName());
			cCase.setCaserImgUrl(dCase.getImageUrl());
			cCase.setId(dCase.getCaseId());
			// dbId keeps the local record id, the kind of value deleteDraft hands to findById.
			cCase.setDbId(dCase.getRecordId());
			cases.add(cCase);
		}
		
		return cases;
	}

	/**
	 * Sorts the given list in place, newest report first, and returns that same list.
	 */
	public ArrayList<Case> sortByReportTime(ArrayList<Case> cases) {
		Collections.sort(cases, new CaseTimeComparator());
		return cases;
	}
	
	public void deleteDraft(int recordId) {
		DraftCase.findById(recordId).delete();
	}
	
	/**
	 * Builds a new DraftCase with no record id set, then saves it.
	 */
	public void saveDraft(Case cCase) {
		DraftCase draftCase = new DraftCase();
		draftCase.setTitle(cCase.getCaseTitle());
		draftCase.setDescription(cCase.getCaseDes());
		draftCase.setPhone(cCase.getCasePhone());
		draftCase.setLocation(cCase.getCaseLocation());
		draftCase.setLongitude(cCase.getCaseLongitude());
		draftCase.setLatitude(cCase.getCaseLatitude());
		
		StringBuffer picBuffer = new StringBuffer();
		// For ["a","b"] the loop writes "a~b", and an empty list gives "". The picture list itself
		// must not be null.
		for (int i = 0; i < cCase.getCaseNormalPic().size(); i++) {
			if (i == 0) {
				picBuffer.append(cCase.getCaseNormalPic().get(i));
			} else {
				picBuffer.append("~").append(cCase.getCaseNormalPic().get(i));
			}
		}
		draftCase.setPic(picBuffer.toString());
		draftCase.setDraft(cCase.isDraft());
		draftCase.setReportTime(cCase.getCaseReportTime());
		draftCase.setReporterName(cCase.getCaserName());
		draftCase.setImageUrl(cCase.getCaserImgUrl());
		draftCase.setCaseId(cCase.getId());
		draftCase.save();
	}
}
