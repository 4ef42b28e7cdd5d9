/*
 * Shows one reported case passed in as a serialized "case" extra and lets the user praise it, read
 * or post comments, and, for their own cases in handling, submit a rating with a result text.
 * onCreate fills the views from the case and wires the listeners and tabs. It then starts a
 * comment load and a browse report through RequestLauncher, and each reply goes to a callback
 * object built around this activity. Several fields are package-visible, and every callback and
 * listener object here receives the activity itself. On leaving, finishWithResult reports to the
 * caller only if the praise state differs from the one seen at start or after a result code 1
 * return.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.adapter.CommentAdapter;
import com.rj.wisp_butler_citizen.adapter.ProcessListAdapter;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;
import com.rj.wisp_butler_citizen.view.MyListView;

import java.util.ArrayList;

public class HomePageDetailActivity extends Activity implements
		View.OnClickListener {
	private int mode = 0;
	/**
	 * Filled by showCasePictures with every URL from flagged normal-picture entries; this class
	 * only appends to it and never clears it.
	 */
	ArrayList<String> normalPicList = new ArrayList<String>();

	private LinearLayout resultLayout, commentLayout;
	private Button backButton;
	private CheckedTextView handleResultToggle, commentToggle;
	TextView praiseNumText;
	private TextView resultText;
	private MyListView commentListView;
	private LinearLayout imageLayout;
	private RatingBar ratingBar;
	TextView ratingText;
	/**
	 * Read from the "resultType" extra with a default of 0, and only passed back unchanged in the
	 * result intent.
	 */
	private int resultType = 0;
	/**
	 * Position from the "position" extra (-1 if absent), echoed back as "callPosition" when the
	 * praise state has changed.
	 */
	int callPosition;
	private String userId = "";
	EditText commentEdit;
	Button commentSendButton;
	CommentAdapter commentAdapter;
	EditText resultEdit;
	private Button resultSendButton;
	LoadingDialog loadingDialog;
	private LinearLayout backReasonLayout;
	private MarqueeTextView backReasonText;
	private MyListView processListView;
	private ProcessListAdapter feedbackAdapter;
	private TextView draftText;
	private RatingBar finishRatingBar;
	private TextView finishRateText;
	private LinearLayout finishRatingLayout;
	private LinearLayout zanLayout;
	private CheckBox praiseCheck;
	TextView detailCountText;

	Case caseInfo;
	/**
	 * Baseline for finishWithResult, set from the praiser data in initViews and again in
	 * onActivityResult.
	 */
	private boolean praisedBefore = false;// 是否已经点过赞
	/**
	 * Becomes true after any onActivityResult with result code 1 and is reported back as
	 * "isFromLogin".
	 */
	private boolean fromLogin = false;

	/**
	 * Reports a view of this case for the logged-in phone; onCreate calls it last, after the
	 * comment load has started.
	 */
	private void submitBrowse() {
		RequestLauncher.startSubmit(this, new HomePageBrowseCallback(this),
				UserPrefs.getLoggedPhone(this), caseInfo.getId());
	}

	/**
	 * Sends a praise request for the given case id; unlike the other requests it goes through
	 * startQuery with the base context.
	 */
	final void submitPraise(Case cas) {
		RequestLauncher.startQuery(getBaseContext(),
				new HomePagePraiseCallback(this),
				UserPrefs.getLoggedPhone(getBaseContext()), cas.getId());

	}

	/**
	 * Clears the typed comment and the shown list before reloading, so old and new comments never
	 * mix. The loading dialog is created once and shared with submitComment and submitResult. The
	 * trailing -1 is passed to the request as is.
	 */
	final void loadComments() {
		commentEdit.setText("");
		commentAdapter.clearComments();
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
		RequestLauncher.startSubmit(this, new HomePageCommentsCallback(this),
				UserPrefs.getLoggedPhone(this), caseInfo.getId(), -1);
	}

	/**
	 * Needs initViews to have run, since it uses the views found there. The toggle click listeners
	 * are set first because the in-handling branch below calls performClick, which reaches onClick
	 * only once a listener is attached.
	 */
	private void bindData() {
		handleResultToggle.setOnClickListener(this);
		commentToggle.setOnClickListener(this);
		backButton.setOnClickListener(this);
		commentAdapter = new CommentAdapter(this);

		commentListView.setAdapter(commentAdapter);
		ratingBar.setOnRatingBarChangeListener(new HomePageRatingListener(this));
		ratingText.setText("5分");

		// Process history is shown only when the feedback string is non-empty; it is parsed into a
		// key-value map and passed along with both picture lists and the status.
		if (!TextUtils.isEmpty(caseInfo.getCaseFeedback())) {
			feedbackAdapter = new ProcessListAdapter(this);
			processListView.setAdapter(feedbackAdapter);
			feedbackAdapter.setProcesses(
					CommonUtils.parseKeyValueMap(caseInfo.getCaseFeedback()),
					caseInfo.getCasePic(), caseInfo.getCaseNormalPic(),
					caseInfo.getStatus());
		}
		if (!TextUtils.isEmpty(caseInfo.getCaseResolveSituation())) {
			resultText.setText(caseInfo.getCaseResolveSituation());
		}
		// Evaluate is the whole-number rating: 4 gives rating 4.0 and text "4分".
		if (caseInfo.getStatus().equals(getString(R.string.has_value))
				|| caseInfo.getStatus().equals(getString(R.string.has_finish))) {
			finishRatingLayout.setVisibility(View.VISIBLE);
			finishRatingBar.setIsIndicator(true);
			finishRatingBar.setRating(Float.valueOf(caseInfo.getEvaluate()));
			finishRateText.setText(String.format("%d分",
					Integer.valueOf(caseInfo.getEvaluate())));
		}

		// For a case in handling opened with isFromMine true, both tabs become usable and the
		// handle-result tab is selected through onClick, which hides the comment list and the
		// comment input.
		if (caseInfo.getStatus().equals(getString(R.string.handle))
				&& getIntent().getBooleanExtra("isFromMine", false)) {
			commentToggle.setVisibility(View.VISIBLE);
			commentToggle.setEnabled(true);
			handleResultToggle.setVisibility(View.VISIBLE);
			handleResultToggle.setEnabled(true);
			handleResultToggle.performClick();
		}

		// Returned cases hide the praise row; the back reason row appears only if a reason is
		// present.
		if (caseInfo.getStatus().equals(getString(R.string.has_back))) {
			zanLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(caseInfo.getBackReason())) {
				backReasonLayout.setVisibility(View.VISIBLE);
				backReasonText.setText(caseInfo.getBackReason());
			}
		}

		showCasePictures();

		// Comment field listeners come last, and requestFocus puts the cursor in the comment
		// input.
		bindCommentListeners();
	}

	private void bindCommentListeners() {
		commentEdit.setOnClickListener(new CommentEditClickListener(this));
		commentEdit.addTextChangedListener(new CommentWatcher(this));
		commentEdit.requestFocus();
		resultEdit.setOnClickListener(new ResultEditClickListener(this));
	}

	/**
	 * Each picture entry is a '|'-separated string whose first field is a flag and whose remaining
	 * fields are URLs; only entries with flag 1 and at least one URL count. For "1|a.jpg|b.jpg"
	 * two images tagged 0 and 1 are added, while "0|c.jpg" adds nothing. A non-numeric first field
	 * makes Integer.valueOf throw NumberFormatException. The layout stays hidden unless an image
	 * is added.
	 */
	private void showCasePictures() {
		ArrayList<String> casePic = caseInfo.getCasePic();

		imageLayout.removeAllViews();
		imageLayout.setVisibility(View.GONE);

		if (caseInfo.getCaseNormalPic() != null) {
			for (String pic : caseInfo.getCaseNormalPic()) {
				String[] picStrings = pic.split("\\|");
				if (picStrings.length > 1) {
					for (int i = 1; i < picStrings.length; i++) {
						if (1 == Integer.valueOf(picStrings[0])) {
							normalPicList.add(picStrings[i]);
						}

					}
				}
			}
		}
		if (casePic != null) {
			for (String pic : casePic) {
				String[] picStrings = pic.split("\\|");
				if (picStrings.length > 1) {
					for (int i = 1; i < picStrings.length; i++) {
						if (1 == Integer.valueOf(picStrings[0])) {
							ImageView image = new ImageView(this);
							image.setScaleType(ImageView.ScaleType.CENTER_CROP);
							ImageLoader.getInstance().displayImage(picStrings[i],
									image, ImageOptionsFactory.getBigImageOptions());
							// Each image is list_img_size square with a right margin of
							// list_img_margin_left.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									getResources()
											.getDimensionPixelSize(
													R.dimen.list_img_size),
									getResources().getDimensionPixelSize(
											R.dimen.list_img_size));
							params.gravity = Gravity.LEFT;
							params.setMargins(
									0,
									0,
									getResources().getDimensionPixelSize(
											R.dimen.list_img_margin_left), 0);

							// The tag is the URL's index within its own entry, so tags restart at
							// 0 for each entry.
							image.setTag(i - 1);
							image.setOnClickListener(new CaseImageClickListener(this, image));

							imageLayout.addView(image, params);
							imageLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Requires caseInfo, which it reads to fill the header, the counts and the praise state.
	 */
	private void initViews() {
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingText = (TextView) findViewById(R.id.tv_rate);// 打分结果
		resultLayout = (LinearLayout) findViewById(R.id.layout_result);// 处理结果布局
		commentLayout = (LinearLayout) findViewById(R.id.layout_comment);// 评论输入布局
		backButton = (Button) findViewById(R.id.btn_back);

		TextView caserNameText = (TextView) findViewById(R.id.list_item_name);
		ImageView caserIconImg = (ImageView) findViewById(R.id.list_item_icon);
		MarqueeTextView reportTimeText = (MarqueeTextView) findViewById(R.id.list_item_time);
		TextView stateText = (TextView) findViewById(R.id.list_item_state_tv);
		TextView titleText = (TextView) findViewById(R.id.list_item_title);
		TextView caseDesText = (TextView) findViewById(R.id.list_item_content);
		TextView caseReportLocCity = (TextView) findViewById(R.id.list_item_place);
		TextView caseBrowseText = (TextView) findViewById(R.id.list_item_skim);
		TextView caseCommentText = (TextView) findViewById(R.id.list_item_feedback);
		handleResultToggle = (CheckedTextView) findViewById(R.id.ctv_handle_result);
		commentToggle = (CheckedTextView) findViewById(R.id.ctv_comment);
		praiseNumText = (TextView) findViewById(R.id.list_item_praise_num);
		resultText = (TextView) findViewById(R.id.list_item_text_result);
		commentListView = (MyListView) findViewById(R.id.detail_comment_listview);
		imageLayout = (LinearLayout) findViewById(R.id.detail_image_layout);
		commentEdit = (EditText) findViewById(R.id.comment_et);
		commentSendButton = (Button) findViewById(R.id.commetn_send);
		resultEdit = (EditText) findViewById(R.id.result_et);
		resultSendButton = (Button) findViewById(R.id.result_send);
		backReasonText = (MarqueeTextView) findViewById(R.id.list_item_back_reason);
		backReasonLayout = (LinearLayout) findViewById(R.id.back_reasonlayout);
		processListView = (MyListView) findViewById(R.id.process_listview);
		draftText = (TextView) findViewById(R.id.draft_tx);
		finishRatingBar = (RatingBar) findViewById(R.id.finish_ratingBar);
		finishRateText = (TextView) findViewById(R.id.finish_tv_rate);
		finishRatingLayout = (LinearLayout) findViewById(R.id.finish_rating_layout);
		detailCountText = (TextView) findViewById(R.id.detail_count);
		// bindCommentListeners adds a second CommentWatcher to the same field, so both receive
		// every change; CommentWatcher only reads the text.
		commentEdit.addTextChangedListener(commentWatcher);
		commentSendButton.setOnClickListener(this);
		resultSendButton.setOnClickListener(this);
		draftText.setOnClickListener(this);

		caserNameText.setText(caseInfo.getCaserName());
		ImageLoader.getInstance().displayImage(caseInfo.getCaserImgUrl(),
				caserIconImg, ImageOptionsFactory.getMineOptions());
		reportTimeText.setText(caseInfo.getCaseReportTime());
		stateText.setText(caseInfo.getStatus());
		titleText.setText(caseInfo.getCaseTitle());
		caseDesText.setText(caseInfo.getCaseDes());
		caseReportLocCity.setText(caseInfo.getCaseLocation());
		// skim_count and feedback_count are format strings that take the browse and comment
		// counts.
		caseBrowseText.setText(String.format(
				getString(R.string.skim_count), caseInfo.getCaseBrowse()));
		caseCommentText.setText(String.format(
				getString(R.string.feedback_count), caseInfo.getCaseComment()));

		praiseNumText.setText(caseInfo.getCasePraise());

		praiseCheck = (CheckBox) findViewById(R.id.list_item_praise);
		zanLayout = (LinearLayout) findViewById(R.id.zan_layout);
		// The praise box starts checked only if a phone is logged in and the praiser data contains
		// it; praisedBefore copies that starting state.
		userId = UserPrefs.getLoggedPhone(getBaseContext());
		if (!TextUtils.isEmpty(userId)
				&& caseInfo.getPraiser().contains(userId)) {
			praiseCheck.setChecked(true);
			praisedBefore = true;
		} else {
			praiseCheck.setChecked(false);
			praisedBefore = false;
		}
		praiseCheck.setOnClickListener(new VoteCheckBoxListener(this));
	}

	/**
	 * Created when the activity object is constructed, before onCreate, and attached to
	 * commentEdit in initViews.
	 */
	TextWatcher commentWatcher = new CommentWatcher(this);

	private void submitComment() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
		// Posts the comment text as typed, with no emptiness check; the reply goes to
		// HomePageCommentSendCallback.
		RequestLauncher.startUpdate(this,
				new HomePageCommentSendCallback(this),
				UserPrefs.getLoggedPhone(getBaseContext()), caseInfo.getId(),
				commentEdit.getText().toString());
	}

	private void submitResult() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
		// The rating is rounded to a whole number and sent as text: 3.5 becomes "4" and 2.4
		// becomes "2".
		RequestLauncher.startSubmit(this,
				new HomePageSubmitCallback(this),
				UserPrefs.getLoggedPhone(getBaseContext()), caseInfo.getId(),
				String.valueOf(Math.round(ratingBar.getRating())), resultEdit
						.getText().toString());

	}

	/**
	 * Only a changed praise state returns RESULT_OK. The extras are added to the intent that
	 * started this activity, so its original extras go back too. Otherwise result code 1 is set
	 * with no data.
	 */
	private void finishWithResult() {
		if (praiseCheck.isChecked() != praisedBefore) {
			Intent intent = getIntent();
			intent.putExtra("callPosition", callPosition);
			intent.putExtra("isPraise", praiseCheck.isChecked());
			intent.putExtra("praisenum", praiseNumText.getText().toString());
			intent.putExtra("resultType", resultType);
			intent.putExtra("isFromLogin", fromLogin);
			setResult(Activity.RESULT_OK, intent);

		} else {
			setResult(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from any launched activity re-reads the logged phone and resets the praise
		// box and its baseline as initViews does, so finishWithResult compares against the
		// refreshed state.
		if (resultCode == 1) {
			userId = UserPrefs.getLoggedPhone(getBaseContext());
			if (!TextUtils.isEmpty(userId)
					&& caseInfo.getPraiser().contains(userId)) {
				praiseCheck.setChecked(true);
				praisedBefore = true;
			} else {
				praiseCheck.setChecked(false);
				praisedBefore = false;
			}
			fromLogin = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Sets the result before finishing so the caller receives it.
		finishWithResult();
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The two tabs are exclusive: each case checks one toggle and shows only its own content
		// and input layout.
		switch (v.getId()) {
		case R.id.btn_back:
			finishWithResult();
			finish();
			break;
		case R.id.ctv_comment:// 评论单选
			commentToggle.setChecked(true);
			handleResultToggle.setChecked(false);
			resultText.setVisibility(View.GONE);
			commentListView.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);

			break;
		case R.id.ctv_handle_result:// 处理结果单选
			commentToggle.setChecked(false);
			handleResultToggle.setChecked(true);
			resultText.setVisibility(View.VISIBLE);
			commentListView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			break;
		case R.id.commetn_send:
			submitComment();
			break;
		case R.id.result_send:
			submitResult();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_homepage_detail);
		// caseInfo must be a Case stored under "case"; the null check guards only the log line.
		caseInfo = (Case) getIntent().getSerializableExtra("case");
		if (null != caseInfo) {
			Log.i("wanan", "caseid=" + caseInfo.getId());
		}
		callPosition = getIntent().getIntExtra("position", -1);
		resultType = getIntent().getIntExtra("resultType", 0);
		// Order matters: views and caseInfo text come first, then bindData, then the comment load,
		// which needs the commentAdapter created in bindData.
		initViews();
		bindData();
		loadComments();
		submitBrowse();

	}
}
