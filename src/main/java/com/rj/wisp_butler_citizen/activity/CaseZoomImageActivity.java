/*
 * Shows a swipeable gallery of the image URLs passed in the launching intent under "imgs", opening
 * on the page given by "currentIdx". onCreate first adds one white dot to the indicator row for
 * each URL, so dot i lines up with page i. It then copies the URLs into a list for a
 * UrlPagerAdapter. That adapter is given a CaseZoomPageChangeListener bound to this activity to
 * drive the dots.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.imageview.GalleryViewPager;
import com.rj.wisp_butler_citizen.imageview.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CaseZoomImageActivity extends Activity {
    private GalleryViewPager viewPager;
    String[] imageUrls;
    /**
     * 所有的图片的数量
     */
    int imageCount;
    LinearLayout pointLayout;
    private int startIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_zoom);
        pointLayout = (LinearLayout) CaseZoomImageActivity.this
                .findViewById(R.id.pointLinear);
        imageUrls = getIntent().getStringArrayExtra("imgs");
        // Falls back to -1 when the extra is missing; ViewPager clamps a negative item to the
        // first page.
        startIndex = getIntent().getIntExtra("currentIdx",-1);
        imageCount = imageUrls.length;
        for (int i = 0; i < imageCount; i ++){
            ImageView imageView = new ImageView(getBaseContext());
            imageView.setPadding(10, 10, 10, 10);
            // Tags each dot with its URL so a dot can be matched to its page's image.
            imageView.setTag(imageUrls[i]);
            imageView.setImageResource(R.drawable.point_white);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            pointLayout.addView(imageView);
        }

		List<String> imageList = new ArrayList<String>();
		Collections.addAll(imageList, imageUrls);

        // 为ViewPager设置Adapter
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, imageList);
        //设置圆点
        adapter.setPageChangeListener(new CaseZoomPageChangeListener(this));
		viewPager = (GalleryViewPager) findViewById(R.id.zoom_imageswitcher);
		// Keeps up to three pages on each side of the current one alive, so nearby images are not
		// rebuilt while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(startIndex);
	}

}
