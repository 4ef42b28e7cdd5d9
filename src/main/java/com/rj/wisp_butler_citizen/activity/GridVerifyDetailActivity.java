/*
 * Shows one verification case passed in the intent. For a case not yet verified, it lets the user
 * attach up to three photos, add feedback text and submit a pass or no-pass decision.
 * loadCaseDetail fills the text views and picks the mode: a verified case hides the decision
 * controls and shows its result and a process list, while an unverified case shows the
 * preset-phrase picker. Photos arrive through CameraPresenter callbacks into imagePaths, and each
 * change rebuilds the grid through refreshImageGrid, which enables the decision buttons only while
 * a photo is attached. Submission sends the decision, trimmed feedback and photo paths through
 * BulterHttpUtil.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.StepProcessListAdapter;
import com.rj.wisp_butler_citizen.bean.VerifyCase;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.ReportPopupFactory;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;
import com.rj.wisp_butler_citizen.view.MyListView;
import com.zc.camera.CameraPresenter;
import com.zc.camera.PhotoCallback;
import com.zc.photoalbum.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class GridVerifyDetailActivity extends Activity implements TextWatcher, View.OnClickListener,
		AdapterView.OnItemClickListener, PhotoCallback {

	private Button backButton;
	private TextView titleView;

	private ImageView checkImageIcon;
	private TextView nameView;
	private MarqueeTextView timeView;
	private TextView caseTitleView;
	private TextView contentView;

	private LinearLayout imageLayout;

	private TextView placeView;
	private TextView skimView;
	private TextView situationView;
	private LinearLayout feedbackLayout;
	EditText feedbackEdit;
	private ImageButton goButton;
	private LinearLayout checkContainer;
	private Button passButton;
	private Button noPassButton;
	private DisplayImageOptions imageOptions;
	private GridView imageGrid;
	private GridVerifyDetailAdapter imageAdapter;

	/**
	 * Created in onCreate after initViews, so it is null until then; onActivityResult checks for
	 * that.
	 */
	private CameraPresenter cameraPresenter; // 从其他应用返回图片的工具类
	/**
	 * Base unit for the photo grid: each column is 9.4 times this dimension wide.
	 */
	private float imgLeftMargin;
	HorizontalScrollView imageScrollView;
	LoadingDialog loadingDialog;

	private boolean isVerified;
	private VerifyCase verifyCase = null;

	// 情况归纳
	private TextView commonText;
	// 处理结果
	private TextView currentProcessView;
	// 处理流程
	private LinearLayout processLayout;
	private StepProcessListAdapter processAdapter;
	private MyListView processListView;

	/**
	 * Filled by loadImageViews with the URLs from the case's normal-picture entries whose type
	 * field is 1.
	 */
	ArrayList<String> normalPicPaths = new ArrayList<String>();
	/**
	 * Local paths of the photos attached for submission. Its size sets the grid cell count, the
	 * three-photo cap and whether the decision buttons are enabled.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Row index in the calling list, or -1 when the "pos" extra is absent.
	 */
	int position = -1;

	/**
	 * Preset phrases offered in the list dialog that opens from commonText.
	 */
	private String[] options = { "情况属实。", "描述失实。", "查无此地址。", "含有敏感词汇。" };

	private int[] stepIds = { 2 };

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	private void disableButton(Button button) {
		// Background, enabled state and text colour change together, so a disabled button also
		// looks grey.
		button.setBackgroundResource(R.drawable.common_btn_selector_disable);
		button.setEnabled(false);
		button.setTextColor(Color.parseColor("#dddddd"));
	}

	private void enableButton(Button button) {
		button.setBackgroundResource(R.drawable.common_btn_selector_enable);
		button.setEnabled(true);
		button.setTextColor(Color.parseColor("#ffffff"));
	}

	public void hideInput(View view) {
		CommonUtils.hideInput(view, getBaseContext());
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		checkImageIcon = (ImageView) findViewById(R.id.check_img_icon);
		nameView = (TextView) findViewById(R.id.check_txt_name);
		timeView = (MarqueeTextView) findViewById(R.id.check_txt_time);
		caseTitleView = (TextView) findViewById(R.id.check_txt_title);
		contentView = (TextView) findViewById(R.id.check_txt_content);
		imageLayout = (LinearLayout) findViewById(R.id.check_image_layout);
		placeView = (TextView) findViewById(R.id.check_txt_place);
		skimView = (TextView) findViewById(R.id.check_txt_skim);
		feedbackEdit = (EditText) findViewById(R.id.check_edt_feedback);
		goButton = (ImageButton) findViewById(R.id.check_imgbtn_go);
		checkContainer = (LinearLayout) findViewById(R.id.checkContainer);
		passButton = (Button) findViewById(R.id.check_btn_comfirm_pass);
		noPassButton = (Button) findViewById(R.id.check_btn_comfirm_nopass);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		currentProcessView = (TextView) findViewById(R.id.detail_current_process);
		situationView = (TextView) findViewById(R.id.situation_tv);
		processLayout = (LinearLayout) findViewById(R.id.detail_process_layout);
		processListView = (MyListView) findViewById(R.id.detail_process_listview);

		commonText = (TextView) findViewById(R.id.common_text);
		commonText.setOnClickListener(this);

		// The options must exist before loadCaseDetail below, which uses them for the reporter's
		// avatar.
		imageOptions = ImageOptionsFactory.getMineOptions();

		backButton.setOnClickListener(this);
		goButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		noPassButton.setOnClickListener(this);

		feedbackEdit.addTextChangedListener(this);
		feedbackEdit.setOnClickListener(new GridVerifyDetailClickListener(this));
		// The case loads while the grid views are still unbound, which works because
		// loadCaseDetail does not touch them.
		loadCaseDetail();

		imgLeftMargin = getResources().getDimension(R.dimen.img_left);
		imageScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
		imageGrid = (GridView) findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Runs last because it needs imgLeftMargin, imageScrollView and imageGrid from the lines
		// above. It also calls updateButtons on the decision buttons found earlier.
		refreshImageGrid();
	}

	private LinkedHashMap<String, String> buildProcessMap(VerifyCase vcase) {
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		// A single entry keyed by the verify time. LinkedHashMap keeps entries in insertion order.
		linkedHashMap.put(vcase.getVerifyTime(), "核实结果:" + vcase.getCaseVerifySituation());
		return linkedHashMap;
	}

	/**
	 * 根据消息上报数据信息 {@link VerifyCase} 装载相关数据
	 */
	private void loadCaseDetail() {
		verifyCase = (VerifyCase) getIntent().getSerializableExtra("case");
		// If there is no "case" extra, every view keeps its layout default and isVerified stays
		// false.
		position = getIntent().getIntExtra("pos", -1);
		if (verifyCase != null) {
			ImageLoader.getInstance().displayImage(verifyCase.getCaserImgUrl(), checkImageIcon, imageOptions);
			nameView.setText(verifyCase.getCaserName());

			timeView.setText(verifyCase.getCaseReportTime());
			caseTitleView.setText(verifyCase.getCaseTitle());
			contentView.setText(verifyCase.getCaseDes());
			placeView.setText(verifyCase.getCaseLocation());
			skimView.setText(String.format(getString(R.string.skim_count), verifyCase.getCaseBrowse()));

			// parseBoolean is true only for "true" in any letter case; null or any other text
			// counts as not verified.
			if (Boolean.parseBoolean(verifyCase.getIsVerified())) {
				processLayout.setVisibility(View.VISIBLE);
				processAdapter = new StepProcessListAdapter(this);
				processListView.setAdapter(processAdapter);
				processAdapter.setData(buildProcessMap(verifyCase), verifyCase.getCasePic(), verifyCase.getCaseNormalPic(), stepIds);
			}

			// 处于不同的状态显示不同的信息
			isVerified = Boolean.parseBoolean(verifyCase.getIsVerified());
			loadImageViews();
			feedbackEdit.setHint(getString(R.string.unverify_detail_input));

			titleView.setText(getResources().getString(R.string.title_verify));
			if (!TextUtils.isEmpty(verifyCase.getCaseResolveSituation())) {
				currentProcessView.setText(verifyCase.getCaseResolveSituation());
			}

			if (isVerified) {
				checkContainer.setVisibility(View.GONE);
				feedbackLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(verifyCase.getCaseVerifySituation())) {
					situationView.setVisibility(View.VISIBLE);
					String str = "核实结果: " + verifyCase.getCaseVerifySituation();
					SpannableString spStr = new SpannableString(str);
					// Indices 0 to 5 colour exactly the five characters of the "核实结果:" label. The
					// following space and the result text keep the normal colour.
					spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.list_item_time_color)), 0, 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					situationView.setText(spStr);
				}
			} else {
				commonText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadImageViews() {
		ArrayList<String> casePics = verifyCase.getCasePic();

		// Clearing and hiding first means the row reappears only if at least one picture is added
		// below.
		imageLayout.removeAllViews();
		imageLayout.setVisibility(View.GONE);

		if (verifyCase.getCaseNormalPic() != null) {
			for (String item : verifyCase.getCaseNormalPic()) {
				// Each entry is a type field followed by pictures, separated by a literal pipe,
				// which is escaped because split takes a regex. For "1|a.jpg|b.jpg" both URLs are
				// taken, while an entry with no pipe has length 1 and is skipped.
				String[] pic = item.split("\\|");
				if (pic.length > 1) {
					for (int i = 1; i < pic.length; i++) {
						// 根据类型appId加载image
						int appId = Integer.valueOf(pic[0]);
						int caseImages = 1;
						if (caseImages == appId) {
							normalPicPaths.add(pic[i]);
						}
					}
				}
			}
		}

		if (casePics != null) {
			for (String item : casePics) {
				String[] pic = item.split("\\|");
				if (pic.length > 1) {
					for (int i = 1; i < pic.length; i++) {
						// 根据类型appId加载image
						int appId = Integer.valueOf(pic[0]);
						int caseImages = 1;
						if (caseImages == appId) {
							ImageView imageView = new ImageView(this);
							imageView.setScaleType(ScaleType.CENTER_CROP);
							ImageLoader.getInstance().displayImage(pic[i], imageView, ImageOptionsFactory.getBigImageOptions());

							LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.list_img_size),
									getResources().getDimensionPixelSize(R.dimen.list_img_size));
							params.gravity = Gravity.LEFT;
							params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
							// The tag is the picture's index within its own entry, so for
							// "1|a.jpg|b.jpg" a.jpg gets 0 and b.jpg gets 1.
							imageView.setTag(i - 1);
							imageView.setOnClickListener(new GridVerifyDetailImageClickListener(this, imageView));
							imageLayout.addView(imageView, params);
							imageLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private void showOptionsDialog() {
		CommonUtils.showListDialog(this, getString(R.string.string_common), Arrays.asList(options),
				new GridVerifyDetailTextCallback(this), null).show();
	}

	private void submitVerify(boolean verified) {
		// Sends the decision flag, the trimmed feedback text and imagePaths, with the fixed "2"
		// and "" arguments passed as given.
		BulterHttpUtil.verifyIssue(UserPrefs.getLoggedPhone(getBaseContext()), verifyCase.getId(), verified, feedbackEdit
				.getText().toString().trim(), "2", "", imagePaths, new GridVerifyDetailRequestCallback(this));
	}

	public DisplayImageOptions buildImageOptions(int resId) {
		// The same resId is shown while loading, for an empty URI and on failure. Views are reset
		// before reuse, bitmaps are cached in memory and on disk, and RGB_565 uses two bytes per
		// pixel.
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public void refreshImageGrid() {
		// A new adapter is built on each refresh; the old one is not updated.
		imageAdapter = new GridVerifyDetailAdapter(this, this);
		imageAdapter.setSelectedPosition(0);

		int imgCount = 1;
		// Below six photos, one extra cell is added. onItemClick treats the cell at index
		// imagePaths.size() as the add-photo slot.
		if (imagePaths.size() < 6) {
			imgCount = imagePaths.size() + 1;
		} else {
			imgCount = imagePaths.size();
		}

		// Example: imgLeftMargin of 10 px gives a 94 px column. With two photos imgCount is 3, so
		// the grid is set to 282 px wide.
		final int gridWidth = (int) (imgLeftMargin * 9.4f) * imgCount;
		android.view.ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
		params.width = gridWidth;
		imageGrid.setLayoutParams(params);
		imageGrid.setColumnWidth((int) (imgLeftMargin * 9.4f));
		imageGrid.setStretchMode(GridView.NO_STRETCH);

		// The column count equals the cell count, so all cells sit in one row.
		imageGrid.setNumColumns(imgCount);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);

		// The pre-draw task receives the new grid width, and a new listener is registered on every
		// refresh.
		imageScrollView.getViewTreeObserver().addOnPreDrawListener(new GridVerifyDetailScrollTask(this, gridWidth));

		updateButtons();
	}

	private void updateButtons() {
		// Both decision buttons stay disabled until at least one photo is attached.
		if (imagePaths != null && imagePaths.size() > 0) {
			enableButton(passButton);
			enableButton(noPassButton);
		} else {
			disableButton(passButton);
			disableButton(noPassButton);
		}
	}

	@Override
	public void onPathReady(String path) {
		// Appends the single path, then rebuilds the grid, which also re-evaluates the buttons.
		imagePaths.add(path);
		refreshImageGrid(); // 刷新imageGrid
	}

	@Override
	public void onImagesReady(List<ImageItem> images) {
		if (images != null) {
			// All or nothing: with two photos attached, picking two more gives 4 > 3, so the toast
			// shows and none are added. A null list is ignored.
			if ((imagePaths.size() + images.size()) <= 3) {
				for (ImageItem imageItem : images) {
					imagePaths.add(imageItem.imagePath);
				}
				refreshImageGrid(); // 刷新imageGrid
			} else {
				Toast.makeText(getBaseContext(), "图片不能超过3张", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从其他应用处获取图片路径并保存
		if (cameraPresenter != null) {
			// Every result goes to the presenter, which was given this activity as its callback in
			// onCreate.
			cameraPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.common_text:
			showOptionsDialog();
			break;
		case R.id.check_imgbtn_go:
			// The case's latitude and longitude become the route end point under "endGeolat" and
			// "endGeolng".
			Intent intent = new Intent(this, RouteActivity.class);
			intent.putExtra("endGeolat", verifyCase.getLatitude());
			intent.putExtra("endGeolng", verifyCase.getLongtitude());
			startActivity(intent);
			break;
		case R.id.check_btn_comfirm_nopass:
			// The keyboard is hidden before the decision is sent.
			hideInput(noPassButton);
			submitVerify(false);
			break;
		case R.id.check_btn_comfirm_pass:
			hideInput(passButton);
			submitVerify(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout_wait4check_detail);

		initViews();
		cameraPresenter = new CameraPresenter(this);
		cameraPresenter.setCallback(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Only the last cell acts. With two photos, cells 0 and 1 show photos and cell 2 opens the
		// picker.
		if (position == imagePaths.size()) {
			// Picking photos needs mounted external storage; otherwise a toast says why nothing
			// opens.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// 已有3张图片，不显示选择相片Popupwindow
				if (imagePaths.size() == 3) {
					Toast.makeText(getApplicationContext(), "每次发布最多三张图片", Toast.LENGTH_SHORT).show();
				} else {
					// 显示popwindow
					ReportPopupFactory.showReportPopup(this, cameraPresenter, imageGrid);
				}
			} else {
				Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
