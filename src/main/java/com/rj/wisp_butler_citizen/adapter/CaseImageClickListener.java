/*
 * Opens a full-screen viewer for a case's photos when a thumbnail is tapped. On click it copies
 * the row's image list into a String array and sends it to CaseZoomImageActivity. The index it
 * sends comes from the tapped ImageView's tag.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rj.wisp_butler_citizen.activity.CaseZoomImageActivity;

import java.util.ArrayList;

/**
 * CaseImageClickListener 显示案件照片事件监听
 */
class CaseImageClickListener implements View.OnClickListener {
    final VerifyCaseListAdapter owner;

    private final ArrayList imageList;
    private final ImageView imageView;

    CaseImageClickListener(VerifyCaseListAdapter owner, ArrayList imageList, ImageView imageView) {
        this.owner = owner;
        this.imageList = imageList;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        String[] imgs = new String[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            // Each element is cast to String, so a non-String entry throws ClassCastException
            // here.
            imgs[i] = (String) imageList.get(i);
        }
        // The tag must hold an Integer giving this image's position in imgs; a view with no tag
        // sends null as currentIdx.
        Integer idx = (Integer) imageView.getTag();
        Intent intent = new Intent(owner.context, CaseZoomImageActivity.class);
        intent.putExtra("currentIdx", idx);
        intent.putExtra("imgs", imgs);

        owner.context.startActivity(intent);
    }
}
