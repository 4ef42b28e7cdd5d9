/*
 * Screen for changing the logged-in user's password. The three fields share this activity as their
 * TextWatcher, and the change button is enabled only while all of them hold non-blank text. On a
 * tap, hasInputError checks the trimmed inputs and shows a toast for the first problem. The old
 * password is then compared with the one stored in the local PersonInfo. Only on a match does
 * submitChange show a loading dialog and send the logged phone number, the old password and the
 * new password through RequestLauncher. The result goes to a ChangePswCallback that holds this
 * activity and the new password.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

public  class ChangePswActivity extends Activity implements TextWatcher,View.OnClickListener {

	private Button backButton ;
	private TextView titleView ;
	
	private EditText originalPswEdit ;
	private EditText newPswEdit ;
	private EditText confirmPswEdit ;
	private Button changeButton ;

    /**
     * Created on the first submit and reused for later ones.
     */
    LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_changepsw);
		initViews();
	}

	private void initViews(){
		backButton = (Button) findViewById(R.id.btn_back) ;
		titleView = (TextView) findViewById(R.id.title) ;

		originalPswEdit = (EditText) findViewById(R.id.psw_original) ;
		newPswEdit = (EditText) findViewById(R.id.psw_new) ;
		confirmPswEdit = (EditText) findViewById(R.id.psw_commit) ;
		changeButton = (Button) findViewById(R.id.psw_btn_change) ;

		titleView.setText(getResources().getString(R.string.mine_change_psw)) ;
		
		backButton.setOnClickListener(this) ;
		originalPswEdit.addTextChangedListener(this) ;
		newPswEdit.addTextChangedListener(this);
		confirmPswEdit.addTextChangedListener(this) ;
		changeButton.setOnClickListener(this) ;
	}

    private void submitChange(final String originalPassword,final String newPassword, String confirmPassword){

        if(progressDialog == null){
            progressDialog = LoadingDialog.create(this);
        }
        progressDialog.show();

        RequestLauncher.startSubmit(getBaseContext(), new ChangePswCallback(this, newPassword), UserPrefs.getLoggedPhone(getBaseContext()), originalPassword, newPassword);
    }




	/**
	 * Returns true once a check fails, and the else-if chain means at most one toast is shown per
	 * call. The checks run in this order: empty old, empty new, empty confirm, either new value
	 * under 6 chars, and finally a mismatch. For example "abc123" against "abc124" passes the
	 * length check and fails on the mismatch.
	 */
	private boolean hasInputError(String originalPassword,String newPassword, String confirmPassword){
        boolean result = false;
  		if(TextUtils.isEmpty(originalPassword)){
            result = true;
  			ToastUtil.showSingleToast(getBaseContext(), "原密码不能为空！");
  			
  		}else if(TextUtils.isEmpty(newPassword)){
            result = true;
  			ToastUtil.showSingleToast(getBaseContext(), "新密码不能为空！");
  			
  		}else if(TextUtils.isEmpty(confirmPassword)){
            result = true;
			ToastUtil.showSingleToast(getBaseContext(), "确认密码不能为空！");
			
			 
		}else if(newPassword.length()<6 || confirmPassword.length()<6){
             result = true;
			ToastUtil.showSingleToast(getBaseContext(), "密码不能少于6位！");
  			 
		}else if(!confirmPassword.equals(newPassword)){
             result = true;
			ToastUtil.showSingleToast(getBaseContext(), "两次密码输入不正确！");
			
  			 
		}
		return result;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(originalPswEdit.getText().toString().trim())
				|| TextUtils.isEmpty(newPswEdit
						.getText().toString().trim())
				|| TextUtils.isEmpty(confirmPswEdit.getText().toString().trim())) {
			changeButton
					.setBackgroundResource(R.drawable.common_btn_selector_disable);
			changeButton.setEnabled(false);
			changeButton.setTextColor(Color.parseColor("#dddddd"));
		}else{
			changeButton
			.setBackgroundResource(R.drawable.common_btn_selector_enable);
			changeButton.setEnabled(true);
			changeButton.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

    public void hideInput(View v){
        CommonUtils.hideInput(v, getBaseContext());
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
            hideInput(backButton);
			finish() ;
			break;
		case R.id.psw_btn_change:
            hideInput(changeButton);
			// Trimming here means leading and trailing spaces are never part of the checked or
			// sent passwords.
			String originalPassword = originalPswEdit.getText().toString().trim();
			String newPassword = newPswEdit.getText().toString().trim();
			String confirmPassword = confirmPswEdit.getText().toString().trim();

           if(!hasInputError(originalPassword, newPassword, confirmPassword)){
              PersonInfo person = UserPrefs.loadPerson(getBaseContext());
              // Checked against the locally saved password, so a wrong old password is rejected
              // without any request.
              if(!person.getPassword().equals(originalPassword)){
                  ToastUtil.showSingleToast(getBaseContext(), "原始密码不正确！");
              }else{
                  submitChange(originalPassword, newPassword, confirmPassword);
              }
           }

			
			
			break;

		default:
			break;
		}
	}

}
