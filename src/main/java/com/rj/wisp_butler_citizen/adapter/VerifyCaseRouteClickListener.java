/*
 * Opens RouteActivity toward a verification case's location when its route control is tapped. The
 * case's latitude and longitude go in as the route's end point, under "endGeolat" and "endGeolng".
 * Both are read at click time from the case bound to the row.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.RouteActivity;
import com.rj.wisp_butler_citizen.bean.VerifyCase;

/**
 * VerifyCaseRouteClickListener 打开到案件位置的路线界面的事件监听
 */
class VerifyCaseRouteClickListener implements View.OnClickListener {
    final VerifyCaseListAdapter owner;

    private final VerifyCase verifyCase;

    VerifyCaseRouteClickListener(VerifyCaseListAdapter owner, VerifyCase verifyCase) {
        this.owner = owner;
        this.verifyCase = verifyCase;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(owner.context, RouteActivity.class);
        intent.putExtra("endGeolat",verifyCase.getLatitude());
        intent.putExtra("endGeolng", verifyCase.getLongtitude());

        owner.context.startActivity(intent);
    }
}
