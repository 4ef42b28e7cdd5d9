/*
 * Hosts three bottom tabs that swap fragments into R.id.frame. A tab click unchecks all three
 * tabs, checks the one clicked and replaces the frame with a new fragment instance. Startup
 * selects the receive tab and, if a saved login flag is set, authenticates again with the stored
 * credentials. Back must be pressed twice within two seconds to close the activity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.fragment.HandleRecieveFragment;
import com.rj.wisp_butler_citizen.fragment.MineFragment;
import com.rj.wisp_butler_citizen.fragment.SearchFragment;
import com.rj.wisp_butler_citizen.helper.LoginHelper;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class HandleMainActivity extends FragmentActivity implements View.OnClickListener {
	
    private Fragment currentFragment;
    private CheckedTextView searchTab;
    private CheckedTextView mineTab;
    private CheckedTextView receiveTab;
    private FragmentManager  fragmentManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.handle_activity_main);
		 bindTabs();
		 initFragments();
		 autoLogin();
	}
	
	/**
	 * fragmentManager must be assigned before performClick, because the click handler calls
	 * switchFragment; bindTabs must already have run so that receiveTab exists and has its
	 * listener.
	 */
	private void initFragments(){
		fragmentManager = this.getSupportFragmentManager();	
		receiveTab.performClick();
	}

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }
	private void selectTab(View view) {
		receiveTab.setChecked(false);
		searchTab.setChecked(false);
		mineTab.setChecked(false);
		CheckedTextView textView = (CheckedTextView) view;
		textView.setChecked(true);
	}
	private void bindTabs() {
		searchTab = (CheckedTextView) findViewById(R.id.tv_serach);
		mineTab = (CheckedTextView) findViewById(R.id.tv_mine);
		receiveTab = (CheckedTextView) findViewById(R.id.tv_recieve);
		
		searchTab.setOnClickListener(this);
		receiveTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
	}
 
	private void autoLogin() {
		PersonInfo person = UserPrefs.loadPerson(getBaseContext());
		// Only the saved flag value "logined" triggers the call, which resends the stored phone
		// and password with no callbacks.
		if (person.getLoginFlag().equals("logined")) {
				String phone = person.getPhoneNum();
				String pass = person.getPassword();
				LoginHelper.authenticate(getBaseContext(), phone, pass, person, null, null);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_mine:
			selectTab(view);
			// Each click creates a fresh fragment, so the previous tab's fragment state is not
			// kept.
			currentFragment = new MineFragment();
            switchFragment(currentFragment);
			break;
		case R.id.tv_serach:
			selectTab(view);
			currentFragment = new SearchFragment();
            switchFragment(currentFragment);
			break;
		case R.id.tv_recieve:
			selectTab(view);
			currentFragment = new HandleRecieveFragment();
            switchFragment(currentFragment);
			break;
		}
	}
	
	private long mExitTime = 0;
	 @Override  
	 public boolean onKeyUp(int keyCode, KeyEvent event) {  
	  boolean ret = true;  
	  switch (event.getKeyCode()) {
	  case KeyEvent.KEYCODE_BACK:  
	    long currentTimeMillis = System.currentTimeMillis();
	    // mExitTime starts at 0, so the first press always shows the toast. For example, a press
	    // at t and another at t+1500ms gives a difference of 1500, which is within 2000, so the
	    // activity finishes; a second press at t+2500 shows the toast again and restarts the
	    // window.
	    if((currentTimeMillis-mExitTime) > 2000){  
	        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();                                
	        mExitTime = currentTimeMillis;   
	        ret = true;  
	        break;  
	    }
	    // There is no break here, so control falls into default and super.onKeyUp also runs, and
	    // its result is returned.
	    finish();
	    // 退出后继续交给默认处理
	   default:  
	    ret = super.onKeyUp(keyCode, event);  
	    break;  
	  
	   }  
	  return ret;  
	 }  
}
