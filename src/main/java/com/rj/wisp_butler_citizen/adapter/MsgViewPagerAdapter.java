/*
 * Supplies prebuilt page views to a ViewPager and attaches a single NewsListAdapter to the
 * msg_listview inside each page. It also listens for page changes. On each selection it notifies
 * the PageSelectListener and then asks for message page 0, which MsgListCallback handles, while a
 * loading dialog is shown.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

import java.util.List;

public class MsgViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<View> pages;
    private PageSelectListener pageListener;
    NewsListAdapter listAdapter;
    Context context;
    LoadingDialog loadingDialog;

    public MsgViewPagerAdapter(Context context, List<View> pages, NewsListAdapter listAdapter, PageSelectListener pageListener) {
        this.context = context;
        this.pages = pages;
        this.listAdapter = listAdapter;
        this.pageListener = pageListener;
    }

    /**
     * The query runs only when UserPrefs.checkLogin returns false. The loading dialog is created
     * once and reused on later page changes.
     */
    private void loadMessages() {
        if (!UserPrefs.checkLogin(context)) {
            if (loadingDialog == null)
                loadingDialog = LoadingDialog.create(context);
            loadingDialog.show();
            RequestLauncher.startQuery(context, new MsgListCallback(this), UserPrefs.getLoggedPhone(context), 0);
        }
    }


    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(pages.get(arg1));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(pages.get(arg1));
        ListView listView = ((ListView) pages.get(arg1).findViewById(R.id.msg_listview));
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(listAdapter);
        return pages.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Each selection reloads, including a return to a page that was already loaded.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (pageListener != null) {
            pageListener.onItemSelected(arg0);
        }
        loadMessages();
    }

    @Override
    public void setPrimaryItem(View arg0, int arg1, Object arg2) {

    }

}
