/*
 * Backs a ViewPager with one ImageView per URL. instantiateItem creates the view, adds it to the
 * container and starts the image loader on it. destroyItem removes that same view, and the view
 * object itself serves as the page key. setPrimaryItem can run many times for the same page, so
 * currentPosition filters it and the listener hears each new current page once.
 */
package com.rj.wisp_butler_citizen.imageview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One page per image URL, each an ImageView loaded by the image loader. The page listener hears
 * each change of the current page.
 */
public class UrlPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;
    private PageChangeListener pageChangeListener;
    /**
     * -1 matches no page, so the first setPrimaryItem call always reports its position.
     */
    private int currentPosition = -1;

    public UrlPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so the list must not change behind the
        // pager.
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(urls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Example: repeated calls with position 2 report 2 once, and a later call with 3 reports
        // 3.
        if (position != currentPosition) {
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
