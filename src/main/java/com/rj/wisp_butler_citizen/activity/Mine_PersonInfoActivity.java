/*
 * Shows and edits the logged-in user's profile and avatar. On create it binds the views and shows
 * the profile saved in preferences, or queries the server behind a loading dialog when no user id
 * is stored. Each editable field keeps its loaded value in its view tag, and hasChanges compares
 * text against tag to decide whether confirm submits and whether back asks before leaving. An
 * avatar change goes camera (request 0) or gallery (request 1), then crop (request 2), and the
 * cropped file is uploaded and shown. Network results come back through callback objects built
 * with this activity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageFileStore;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.PhoneUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mine_PersonInfoActivity extends Activity implements View.OnClickListener{

	ImageView avatarImage;
	private TextView nicknameText;
	private TextView nameText;
 
	private Button backButton;
	private Button modifyButton;
	private Button confirmButton;
	EditText nicknameEdit;
	private EditText phoneEdit;
	EditText emailEdit;
	EditText wechatEdit;
	/**
	 * Shared by showPersonInfo and the crop result branch, so the remote avatar and the local
	 * cropped file render with the same options.
	 */
	DisplayImageOptions imageOptions ; 
	
	LoadingDialog loadingDialog;
	
	private EditText codeEdit;
	private TableRow codeRow;
	private View codeLine;

	
	
	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		try {
			String dir = Environment.getExternalStorageDirectory().getPath() + "/temp/" + "/photo/";
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();// 创建文件夹 
			}
 
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss"); // 日期格式化
			String fileName = sdf.format(new Date()); // 获取时间
 			if(!ImageFileStore.thumbExists(""))  { 
 				ImageFileStore.getThumbFile(""); 
 			}
  			// Kept in a field because the crop result is read from this path in onActivityResult
  			// case 2, not from the returned intent.
  			imageFileName = ImageFileStore.thumbDir + fileName + ".jpg";
			
			Uri imageUri = Uri.fromFile(new File(imageFileName)); // 根据时期生成图片名称
			System.out.println("uri===="+ImageFileStore.thumbDir + fileName +".jpg");
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");// 设置要裁剪的图片
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX,outputY 是裁剪图片宽高
			intent.putExtra("outputX", 480);
			intent.putExtra("outputY", 480);
			// The crop writes into this file, and return-data is false, so no bitmap travels back
			// in the result intent.
			intent.putExtra("output", imageUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", false);// 头像识别  
			intent.putExtra("return-data", false); 
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showPersonInfo(PersonInfo person) {
		if (person != null) {
 			// Each editable field gets its loaded value as both text and tag; the tag is the
 			// baseline hasChanges compares against.
 			ImageLoader.getInstance().displayImage(person.getUserImage(), avatarImage, imageOptions);
			nicknameText.setText(person.getUserName());
			nicknameEdit.setText(person.getUserName());
			nicknameEdit.setTag(person.getUserName());
			phoneEdit.setText(person.getPhoneNum());
			
			emailEdit.setText(person.getEmail());
			emailEdit.setTag(person.getEmail());
 			
			wechatEdit.setText(person.getWxh());
			wechatEdit.setTag(person.getWxh());
			
			// An empty integral shows placeholder text and leaves the tag unset; hasChanges does
			// not read this field.
			if(!TextUtils.isEmpty(person.getIntegral())){
				codeEdit.setText(person.getIntegral());
				codeEdit.setTag(person.getIntegral());
			}else{
				codeEdit.setText("暂无数据");
			}
		}  
	}

	void setAlias( String alias) {  
		// The alias is registered against the application context, and the outcome goes to
		// PersonInfoAliasCallback.
		JPushInterface.setAlias(ButlerApplication.getInstance(), alias, new PersonInfoAliasCallback(this));  
	}

	private void uploadImages(List<String> urls) {
		// The upload is keyed by the logged-in phone number; progress and result go to
		// ImageUploadCallback.
		BulterHttpUtil.uploadFile(UserPrefs.getLoggedPhone(getBaseContext()), urls, new ImageUploadCallback(this));
	}
 
	private void initViews() {
		avatarImage = (ImageView) findViewById(R.id.imgView);
		nicknameText = (TextView) findViewById(R.id.person_nickname);
		nameText = (TextView) findViewById(R.id.person_name);
 
		backButton = (Button) findViewById(R.id.btn_back);
		modifyButton = (Button) findViewById(R.id.person_btn_modify);
		confirmButton = (Button) findViewById(R.id.person_btn_comfirm);
		
		
		nicknameEdit = (EditText) findViewById(R.id.person_edt_nickname);
		phoneEdit = (EditText) findViewById(R.id.person_edt_phone);
		emailEdit = (EditText) findViewById(R.id.person_edt_email);
		wechatEdit = (EditText) findViewById(R.id.weichat_et);
		
		codeEdit = (EditText) findViewById(R.id.person_edt_code);
		codeLine = findViewById(R.id.code_line);
		codeRow = (TableRow) findViewById(R.id.all_code);
		// Text and tags start as empty strings, so hasChanges can call getTag().toString() before
		// any profile has loaded.
		nicknameEdit.setText("");
		nicknameEdit.setTag("");
		phoneEdit.setText("");
		emailEdit.setText("");
		emailEdit.setTag("");
		wechatEdit.setText("");
		wechatEdit.setTag("");
		
		avatarImage.setOnClickListener(this);
 		backButton.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		imageOptions = ImageOptionsFactory.getMineOptions();
		final int userType = AppFlags.userType;
		loadPersonInfo();
	}

	private void loadPersonInfo() {
		PersonInfo person = UserPrefs.loadPerson(getBaseContext());
		// A saved profile with an empty user id counts as not cached, so it is fetched from the
		// server instead.
		if (TextUtils.isEmpty(person.getUserId())) {
			requestPersonInfo();
		} else {
			showPersonInfo(person);
		} 
	}

	private void requestPersonInfo() {
		// One loading dialog is created lazily and reused by both the fetch and the update
		// request.
		if(loadingDialog == null) {
			loadingDialog  = LoadingDialog.create(this);
		}
		loadingDialog.show();
		RequestLauncher.startQuery(getBaseContext(), new PersonInfoCallback(this), UserPrefs.getLoggedPhone(getBaseContext()));
	}

	private void submitModify() {
		if(loadingDialog == null) {
			loadingDialog  = LoadingDialog.create(this);
		}
		loadingDialog.show();
		// The phone is read from its field too, but enterEditMode never enables that field, so it
		// is sent as loaded.
		RequestLauncher.startQuery(getBaseContext(), new PersonInfoUpdateCallback(this), nicknameEdit.getText().toString().trim(),
				phoneEdit.getText().toString().trim(), emailEdit.getText().toString().trim(), wechatEdit.getText().toString().trim());
	}

	private void clearState()  {   
			
	}

	private void enterEditMode() {
		confirmButton.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the button's layout space, so the row does not shift
		// when confirm appears.
		modifyButton.setVisibility(View.INVISIBLE);
		nicknameEdit.setEnabled(true);
		emailEdit.setEnabled(true);
		wechatEdit.setEnabled(true);
	}

	private boolean hasChanges() {
		// Nickname, email and WeChat are compared after trimming on both sides, so tag "Tom" with
		// text " Tom " counts as unchanged.
		return !nicknameEdit.getText().toString().trim().equals(nicknameEdit.getTag().toString().trim())
				|| !emailEdit.getText().toString().trim().equals(emailEdit.getTag().toString().trim())
				|| !wechatEdit.getText().toString().trim().equals(wechatEdit.getTag().toString().trim());
	}

	/**
	 * Once the tags are cleared, hasChanges reports a change whenever nickname or email is
	 * non-empty, so pressing back afterwards prompts.
	 */
	private void clearTags() {
		nicknameEdit.setTag("");
		emailEdit.setTag("");
	}
	
	private LoadingDialog uploadDialog = null;
	
	final void showUploadDialog() {
		// This dialog is separate from loadingDialog and carries its own uploading message;
		// dismissing it drops the reference, so the next show builds a fresh one.
		if(uploadDialog == null) {
			uploadDialog = LoadingDialog.create(this);
			uploadDialog.setMessage("正在上传中...");
		}
		uploadDialog.show();
	}
	
	final void dismissUploadDialog() {
		if(uploadDialog != null) {
			uploadDialog.dismiss();
			uploadDialog = null;
		}
	}
	

	private void  handleBack() {
 		// With unsaved edits, a warning dialog appears whose listener finishes the activity;
 		// otherwise it finishes at once. The keyboard is hidden in both cases.
 		if(hasChanges()) {
			CommonUtils.showWarnDialog(this,  ButlerApplication.getInstance().getString(R.string.string_drop_modify), false,  new FinishOnClickListener(this) );
		} else  {
			finish();
		}
		hideInput(backButton);
	}
	
 
	private String photoPath="";
	private Uri photoUri ;

	
	/**
	 * 调用照相机获取头像
	 */
	public void takePhoto() {
		try {
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			// 定义存放相机照片的地址
			String rootpath = Environment.getExternalStorageDirectory().getPath() + "/temp/" + "/photo/";
			String filename = null;
			File file = null;
			// The camera only starts when external storage is mounted; otherwise file stays null
			// and nothing happens.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				File dir = new File(rootpath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				filename = rootpath + System.currentTimeMillis() + ".jpg";
				file = new File(filename);
			}
			if (file != null) {
				photoPath = file.getPath();
				// The path and URI are kept because, with EXTRA_OUTPUT set, the camera result may
				// carry no data intent, so case 0 crops photoUri.
				photoUri = Uri.fromFile(file);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(openCameraIntent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 从相册选择头像; the result (request code 1) goes on to the crop step.
	 */
	public void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	public void hideInput(View v) {
		CommonUtils.hideInput(v, getBaseContext());
	}
	
	String imageFileName = "";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		// The request codes 0, 1 and 2 match the ones passed to startActivityForResult by
 		// takePhoto, pickPhoto and cropImage.
 		switch (requestCode) {
		case 0:// 照相前返回
			if (resultCode == RESULT_OK) {
				cropImage(photoUri);
			}
			break;
		case 1:// 读取相册前返回 
			// The gallery result must carry an image URI; a cancelled or empty pick stops here
			// without cropping.
			if( resultCode == RESULT_OK  && data != null) {
				Uri selectedImageUri = data.getData();
				if(selectedImageUri != null) {
					 cropImage(selectedImageUri); 
				}
			}
			break;
		case 2:// 裁剪图片前返回
			if(resultCode == RESULT_OK && data != null) {
				// The upload list holds one entry, the cropped file path, which is also shown
				// right away in the avatar view.
				List<String> urls = new ArrayList<String>();
				urls.add(imageFileName);
				uploadImages(urls);
				ImageLoader.getInstance().displayImage(imageFileName , avatarImage, imageOptions);
			} 
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			handleBack();
			break;
		case R.id.person_btn_modify:
			enterEditMode();
			break;
		case R.id.person_btn_comfirm:
			// Validation runs nickname, then email, then WeChat; the first failure shows a toast
			// and breaks out early, so clearState and hideInput are skipped and edit mode stays
			// open.
			if (hasChanges()) {
				if(TextUtils.isEmpty(nicknameEdit.getText().toString().trim())){
					ToastUtil.showSingleToast(getBaseContext(), "昵称不能为空！");
					break;
				}
				if(!PhoneUtils.isValidEmail(emailEdit.getText().toString().trim())){
					ToastUtil.showSingleToast(getBaseContext(), "邮箱格式有误，请重新输入！");
					break;
				}
				if(!PhoneUtils.isValidWeChat(wechatEdit.getText().toString().trim())){
					ToastUtil.showSingleToast(getBaseContext(), "微信号格式有误，请重新输入！");
					break;
				}
				clearTags();
				submitModify();
			} else {
				// With nothing changed, confirm just shows a toast and closes the screen.
				ToastUtil.showSingleToast(getBaseContext(), "未修改");
				finish();
			}
			clearState();
			hideInput(confirmButton);
			break;
			
		case R.id.imgView:
			// The popup is built around the tapped avatar view; it receives this activity as its
			// first argument.
			new PhotoSelectPopupWindow(this, getBaseContext(), v);
			break;	       
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.layout_person_info);
		initViews();
	}
}
