/*
 * Receives the item picked in the list dialog built by CommonUtils.showListDialog.
 */
package com.rj.wisp_butler_citizen.helper;

public interface ChoiceCallback
{
	 public void onSelected(Object seleted);
}
