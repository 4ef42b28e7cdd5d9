/*
 * Runs a bottom tab bar of four checkable tabs and an add button. Each tab click swaps a new
 * fragment into the frame container. onCreate binds the views and listeners, then sets up the
 * fragment manager and simulates a click on the verified tab so that tab's fragment shows first.
 * It then re-authenticates a user who was logged in before, using values saved in preferences. The
 * back key must be pressed twice within two seconds to close the screen.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.fragment.GridCheckFragment;
import com.rj.wisp_butler_citizen.fragment.GridVerifiedFragment;
import com.rj.wisp_butler_citizen.fragment.MineFragment;
import com.rj.wisp_butler_citizen.fragment.SearchFragment;
import com.rj.wisp_butler_citizen.helper.LoginHelper;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

/**
 * 主代码
 * 
 */
public class GridMainActivity extends FragmentActivity implements View.OnClickListener {
    /** fragmemtManager */
    private FragmentManager fragmentManager;
    /** 底部标签：核实，上报，查询,我的 **/
    private CheckedTextView tvVerified, tvSearch, tvCheck, tvMine;
    private ImageView addImage;
    /** 主界面内container **/
    private FrameLayout frameLayout;
    /** 当前Frame上的fragment **/
    private Fragment currentFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always shows the hint, since the clock is far past two seconds.
     */
    private long lastBackTime = 0;

    /**
     * 切换fragment
     * 
     * @param fragment
     */
    private void switchFragment(Fragment fragment) {
        // replace removes any fragment already in the frame and adds the new one. Every tab click
        // builds a new instance, so a tab's fragment state is not kept between visits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    private void selectTab(View v) {
        // Clears all four tabs before checking the clicked one, which leaves exactly one tab
        // checked. The cast holds because every caller in onClick passes one of the
        // CheckedTextView tabs.
        tvVerified.setChecked(false);
        tvCheck.setChecked(false);
        tvMine.setChecked(false);
        tvSearch.setChecked(false);
        CheckedTextView ctv = (CheckedTextView) v;
        ctv.setChecked(true);
    }

    /**
     * 绑定工具栏视图
     */
    private void bindViews() {
        frameLayout = (FrameLayout) findViewById(R.id.frame);
        tvVerified = (CheckedTextView) findViewById(R.id.tv_verified);
        tvCheck = (CheckedTextView) findViewById(R.id.tv_check);
        tvMine = (CheckedTextView) findViewById(R.id.tv_mine);
        tvSearch = (CheckedTextView) findViewById(R.id.tv_serach);
        addImage = (ImageView) findViewById(R.id.iv_add);

        tvVerified.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        addImage.setOnClickListener(this);
    }

    private void initFragments() {
        // The manager must be set before the click below, because that click runs onClick, which
        // calls switchFragment and needs the manager.
        fragmentManager = getSupportFragmentManager();
        // performClick goes through onClick as a real tap would, so the verified tab is checked
        // and its fragment is shown on start.
        tvVerified.performClick();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Re-authentication runs only when the saved flag equals the literal "logined". The stored
        // phone number and password are passed on as they were saved.
        PersonInfo personInfo = UserPrefs.loadPerson(getBaseContext());
        if (personInfo.getLoginFlag().equals("logined")) {
            String phoneNum = personInfo.getPhoneNum();
            String password = personInfo.getPassword();
            LoginHelper.authenticate(getBaseContext(), phoneNum, password, personInfo, null, null);
        }
    }

    /**
     * 底部工具分页切换
     * 
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                selectTab(v);
                currentFragment = new GridCheckFragment();
                switchFragment(currentFragment);
                break;
            case R.id.tv_serach:
                selectTab(v);
                currentFragment = new SearchFragment();
                switchFragment(currentFragment);
                break;
            case R.id.tv_mine:
                selectTab(v);
                currentFragment = new MineFragment();
                switchFragment(currentFragment);
                break;
            case R.id.tv_verified:
                selectTab(v);
                currentFragment = new GridVerifiedFragment();
                switchFragment(currentFragment);
                break;
            case R.id.iv_add:
                // 发现事件
                if (UserPrefs.checkLogin(GridMainActivity.this)) {
                } else {
                    startActivity(new Intent(GridMainActivity.this, Case_ReportActivity.class));
                }
                break;
            default:
                // Do Nothing;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_activity_main);
        // bindViews needs the layout set above. It must run before initFragments, whose simulated
        // click needs the tab fields and their listener.
        bindViews();
        initFragments();
        autoLogin();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Switches on the event's key code, not on the keyCode argument.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10 000 ms with lastBackTime 5 000 gives 5 000 > 2 000, so
                // the hint shows and 10 000 is stored. A press at 11 500 then gives 1 500, which
                // is not over 2 000, so the screen finishes.
                if (currentTime - lastBackTime > 2 * 1000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    // Returning true marks the first press as handled, so the parent class does
                    // not also act on it.
                    ret = true;
                    lastBackTime = currentTime;
                    break;
                }
                finish();
                // 第二次按下：结束后仍交给父类处理
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }
}
