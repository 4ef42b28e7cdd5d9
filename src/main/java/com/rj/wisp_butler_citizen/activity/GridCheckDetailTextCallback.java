/*
 * Choice callback that writes the chosen item's toString text into the activity's feedbackEdit,
 * replacing whatever was typed there.
 */
package com.rj.wisp_butler_citizen.activity;

import com.rj.wisp_butler_citizen.helper.ChoiceCallback;

class GridCheckDetailTextCallback implements ChoiceCallback {
  final GridCheckDetailActivity activity;

  GridCheckDetailTextCallback(GridCheckDetailActivity activity){
    this.activity=activity;
  }

  @Override
  public void onSelected(Object source) {
    String text = source.toString();
    activity.feedbackEdit.setText(text);
  }
}
