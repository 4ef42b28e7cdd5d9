/*
 * Shows one case passed in the "HandleCase" intent extra and lets the user submit a handling
 * result for it. onCreate binds the views, and bindViews fills them from the case, including its
 * progress history and the thumbnails whose entries carry prefix 1. When the case is not yet
 * handled, the user can pick a canned phrase, type feedback and attach up to three photos. Photos
 * come from the camera or album through CameraPresenter, whose PhotoCallback methods add to
 * selectedImagePaths and rebuild the grid. Submit is enabled only while that list is non-empty,
 * and submitHandle sends the list with the trimmed feedback text.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.StepProcessListAdapter;
import com.rj.wisp_butler_citizen.bean.HandleCase;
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

public class HandleCheckDetailActivity extends Activity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, PhotoCallback {
    HorizontalScrollView imageScrollView;
    private TextView currentProcessText;
    private TextView situationText;
    private boolean isHandled;
    LoadingDialog loadingDialog;
    private TextView titleText;
    private LinearLayout feedbackLayout;
    private ImageView caseImage;
    private TextView nameText;
    private MarqueeTextView timeText;
    private TextView caseTitleText;
    private TextView contentText;
    private LinearLayout imageLayout;
    private TextView placeText;
    private TextView skimText;
    EditText feedbackEdit;
    private TextView commonText;
    private ImageButton goButton;
    private LinearLayout containerLayout;
    private HandleCase handleCase = null;
    private DisplayImageOptions imageOptions;
    private Button submitButton;
    private Button backButton;
    private CameraPresenter cameraHelper;
    /**
     * URLs from getCaseNormalPic entries whose prefix is 1; loadCasePictures appends to this list
     * each time it runs and never clears it.
     */
    ArrayList<String> normalPicPaths = new ArrayList<String>();
    private int[] processSteps;
    private StepProcessListAdapter processAdapter;
    private LinearLayout processLayout;
    private MyListView processListView;
    private GridView imageGrid;
    private HandleCheckDetailAdapter imageGridAdapter;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Local paths of photos picked for submission; its size sets the grid's column count and
     * decides whether submit is enabled, and the whole list goes to submitHandle.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<String>();

    /**
     * Read from a dimension resource in bindViews before the first refreshImageGrid, which
     * multiplies it by 9.4 to get each cell's width.
     */
    private float imageLeftMargin;

    /**
     * Row index from the "pos" extra, or -1 when the caller did not pass one.
     */
    int itemPosition = -1;

    /**
     * Canned feedback phrases listed by showConfirmDialog.
     */
    private String[] processOptions = new String[]{
            "已妥善处理。",
            "处理该问题存在困难。",
    };

    /**
     * Keys are timestamps, and LinkedHashMap keeps the verification entry ahead of the handling
     * entry; if both times are equal, the second put replaces the value and only one entry is
     * left. As a side effect it sets processSteps to {2, 3} for a handled case or {2} otherwise.
     */
    private LinkedHashMap<String, String> buildProcessMap(HandleCase caseInfo) {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        result.put(caseInfo.getVerifyTime(), "核实结果:" + caseInfo.getCaseVerifySituation());
        if (Boolean.parseBoolean(caseInfo.getIsHandled())) {
            result.put(caseInfo.getHandleTime(), "处理结果:" + caseInfo.getCaseResolveSituation());
            processSteps = new int[]{2, 3};
        } else {
            processSteps = new int[]{2};
        }
        return result;
    }

    private void disableButton(Button button) {

        button.setBackgroundResource(R.drawable.common_btn_selector_disable);
        button.setEnabled(false);
        button.setTextColor(Color.parseColor("#dddddd"));
    }

    /**
     * Sends the logged-in phone, the case id, the "handle" action, the pass flag, the trimmed
     * feedback and the selected photo paths; HandleCheckDetailRequestCallback receives the reply.
     * The only caller passes true.
     */
    private void submitHandle(boolean isPass) {
        BulterHttpUtil.checkAndHandleIssue(UserPrefs.getLoggedPhone(getBaseContext()), handleCase.getId(), "handle", isPass, feedbackEdit.getText().toString().trim(),
                "3", "", selectedImagePaths, new HandleCheckDetailRequestCallback(this));
    }

    private void enableButton(Button button) {
        button.setBackgroundResource(R.drawable.common_btn_selector_enable);
        button.setEnabled(true);
        button.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Order matters: bindCaseData needs the views found above and imageOptions, and
     * refreshImageGrid needs imageLeftMargin, imageScrollView and imageGrid to be set before it
     * runs.
     */
    private void bindViews() {

        backButton = (Button) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title);
        //详情
        caseImage = (ImageView) findViewById(R.id.check_img_icon);
        nameText = (TextView) findViewById(R.id.check_txt_name);
        timeText = (MarqueeTextView) findViewById(R.id.check_txt_time);
        caseTitleText = (TextView) findViewById(R.id.check_txt_title);
        contentText = (TextView) findViewById(R.id.check_txt_content);
        imageLayout = (LinearLayout) findViewById(R.id.check_image_layout);
        placeText = (TextView) findViewById(R.id.check_txt_place);
        skimText = (TextView) findViewById(R.id.check_txt_skim);

        feedbackEdit = (EditText) findViewById(R.id.check_edt_feedback);
        goButton = (ImageButton) findViewById(R.id.check_imgbtn_go);
        containerLayout = (LinearLayout) findViewById(R.id.checkContainer);
        submitButton = (Button) findViewById(R.id.check_btn_comfirm_pass);
        Button noPassButton = (Button) findViewById(R.id.check_btn_comfirm_nopass);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        currentProcessText = (TextView) findViewById(R.id.detail_current_process);
        situationText = (TextView) findViewById(R.id.situation_tv);
        processLayout = (LinearLayout) findViewById(R.id.detail_process_layout);
        processListView = (MyListView) findViewById(R.id.detail_process_listview);
        commonText = (TextView) findViewById(R.id.common_text);
        commonText.setOnClickListener(this);

        // The not-pass button is hidden, so submissions from this screen are always passes.
        noPassButton.setVisibility(View.GONE);
        imageOptions = ImageOptionsFactory.getMineOptions();
        backButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(this);
        feedbackEdit.setOnClickListener(new HandleCheckDetailClickListener(this));

        bindCaseData();
        imageLeftMargin = getResources().getDimension(R.dimen.img_left);
        imageScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
        imageGrid = (GridView) findViewById(R.id.noScrollgridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        refreshImageGrid();
    }

    private void bindCaseData() {
        handleCase = (HandleCase) getIntent().getSerializableExtra("HandleCase");
        itemPosition = getIntent().getIntExtra("pos", -1);
        // Without a case extra this whole block is skipped, and the views keep their layout
        // defaults.
        if (handleCase != null) {

            ImageLoader.getInstance().displayImage(handleCase.getCaserImgUrl(), caseImage, imageOptions);
            nameText.setText(handleCase.getCaserName());
            timeText.setText(handleCase.getCaseReportTime());
            caseTitleText.setText(handleCase.getCaseTitle());
            contentText.setText(handleCase.getCaseDes());
            placeText.setText(handleCase.getCaseLocation());
            skimText.setText(String.format(getString(R.string.skim_count), handleCase.getCaseBrowse()));
            isHandled = Boolean.parseBoolean(handleCase.getIsHandled());
            loadCasePictures();

            feedbackEdit.setHint(getString(R.string.unhandle_detail_input));
            submitButton.setText(getString(R.string.handle_detail_submit));
            titleText.setText(getResources().getString(R.string.title_handle));
            if (!TextUtils.isEmpty(handleCase.getCaseResolveSituation()))
                currentProcessText.setText(handleCase.getCaseResolveSituation());
            processLayout.setVisibility(View.VISIBLE);
            processAdapter = new StepProcessListAdapter(this);
            processListView.setAdapter(processAdapter);
            // Java evaluates arguments left to right, so buildProcessMap assigns processSteps
            // before the fourth argument reads it.
            processAdapter.setData(buildProcessMap(handleCase), handleCase.getCasePic(), handleCase.getCaseNormalPic(), processSteps);

            if (isHandled) {
                containerLayout.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(handleCase.getCaseResolveSituation())) {
                    situationText.setVisibility(View.VISIBLE);
                    String text = "处理结果: " + handleCase.getCaseResolveSituation();
                    SpannableString spannableString = new SpannableString(text);
                    // The span covers characters 0 to 5, which is the four-character label plus
                    // the colon; the space and the result text keep the default color.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.list_item_time_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    situationText.setText(spannableString);
                }
            } else {
                // For an unhandled case the canned-phrase entry is shown, and the feedback and
                // photo sections stay visible.
                commonText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each entry has the form prefix|url|url…, and only prefix 1 counts. For example,
     * "1|a.jpg|b.jpg" yields a.jpg and b.jpg, "2|c.jpg" is ignored, and an entry with no "|" is
     * skipped. A prefix that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    private void loadCasePictures() {
        ArrayList<String> imagePicsBefore = handleCase.getCasePic();
        imageLayout.removeAllViews();
        // The strip stays hidden unless at least one thumbnail is added below.
        imageLayout.setVisibility(View.GONE);
        if (handleCase.getCaseNormalPic() != null) {
            for (String pic : handleCase.getCaseNormalPic()) {
                String[] urls = pic.split("\\|");
                if (urls.length > 1) {
                    for (int i = 1; i < urls.length; i++) {
                        if (1 == Integer.valueOf(urls[0])) {
                            normalPicPaths.add(urls[i]);
                        }
                    }
                }
            }
        }
        if (imagePicsBefore != null) {
            for (String pic : imagePicsBefore) {
                String[] urls = pic.split("\\|");
                if (urls.length > 1) {
                    for (int i = 1; i < urls.length; i++) {

                        if (1 == Integer.valueOf(urls[0])) {
                            ImageView imageView = new ImageView(this);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.getInstance().displayImage(urls[i], imageView, ImageOptionsFactory.getBigImageOptions());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.list_img_size), getResources().getDimensionPixelSize(R.dimen.list_img_size));
                            layoutParams.gravity = Gravity.LEFT;
                            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
                            // The tag is the URL's index within its own entry, starting at 0, so
                            // it restarts for every entry.
                            imageView.setTag(i - 1);
                            imageView.setOnClickListener(new HandleCheckDetailImageClickListener(this, imageView));
                            imageLayout.addView(imageView, layoutParams);
                            imageLayout.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        }
    }

    /**
     * Only an attached photo enables submit; feedback text on its own does not.
     */
    private void updateSubmitButton() {
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            enableButton(submitButton);
        } else {
            disableButton(submitButton);
        }
    }

    /**
     * One drawable serves the loading, empty-URI and failure states; RGB_565 stores two bytes per
     * pixel and has no alpha.
     */
    public DisplayImageOptions buildDisplayOptions(int resId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        return options;
    }

    /**
     * Builds a new adapter on every call. Below six paths there is one extra column, which
     * onItemClick treats as the add cell. For example, with 2 paths and imageLeftMargin of 10px
     * the grid gets 3 columns of 94px and a width of 282px. The width is set explicitly with
     * NO_STRETCH so the horizontal scroll view can scroll it. The same width goes to a new
     * pre-draw scroll task, and each call registers one more such listener.
     */
    public void refreshImageGrid() {

        imageGridAdapter = new HandleCheckDetailAdapter(this, this);
        imageGridAdapter.setSelectedPosition(0);
        int columns;
        columns = selectedImagePaths.size() < 6 ? selectedImagePaths.size() + 1 : selectedImagePaths.size();
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();

        int itemWidth = (int) (imageLeftMargin * 9.4f);
        params.width = itemWidth * columns;
        imageGrid.setLayoutParams(params);
        imageGrid.setColumnWidth((int) (imageLeftMargin * 9.4f));
        imageGrid.setStretchMode(GridView.NO_STRETCH);
        imageGrid.setNumColumns(columns);
        imageGrid.setAdapter(imageGridAdapter);
        imageGrid.setOnItemClickListener(this);
        imageScrollView.getViewTreeObserver().addOnPreDrawListener(new HandleCheckDetailScrollTask(this, params.width));
        updateSubmitButton();
    }

    @Override
    public void onPathReady(String path) {
        // Adds with no count check of its own; the three-photo limit is checked in onItemClick
        // before the picker popup opens.
        selectedImagePaths.add(path);
        refreshImageGrid();
    }

    @Override
    public void onImagesReady(List<ImageItem> items) {
        if (items != null) {
            // A batch is all or nothing: with 2 already selected and 2 chosen, the total is 4,
            // which is over 3, so none are added.
            if (selectedImagePaths.size() + items.size() <= 3) {
                for (ImageItem item : items) {
                    selectedImagePaths.add(item.imagePath);
                }
                refreshImageGrid();
            } else {
                Toast.makeText(getBaseContext(), "图片不能超过3张", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void hideInput(View view) {
        CommonUtils.hideInput(view, getBaseContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is created in onCreate after bindViews, so the null check covers results
        // that arrive before it exists.
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showConfirmDialog() {
        CommonUtils.showListDialog(this, getString(R.string.string_common), Arrays.asList(processOptions),
                new HandleCheckDetailTextCallback(this), null).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.common_text:
                showConfirmDialog();
                break;
            case R.id.check_imgbtn_go:
                Intent intent = new Intent(this, RouteActivity.class);
                // The case's coordinates become the route destination.
                intent.putExtra("endGeolat", handleCase.getLatitude());
                intent.putExtra("endGeolng", handleCase.getLongtitude());
                startActivity(intent);
                break;
            case R.id.check_btn_comfirm_pass:
                hideInput(submitButton);
                submitHandle(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout_wait4check_detail);
        bindViews();
        // Registering this activity as the callback routes camera and album results to onPathReady
        // and onImagesReady.
        cameraHelper = new CameraPresenter(this);
        cameraHelper.setCallback(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Only the trailing add cell reacts; taps on existing thumbnails do nothing here.
        if (position == selectedImagePaths.size()) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//存在SD卡
                if (selectedImagePaths.size() == 3) {
                    Toast.makeText(getApplicationContext(), "每次发布最多三张图片", Toast.LENGTH_SHORT).show();
                } else {
                    ReportPopupFactory.showReportPopup(this, cameraHelper, imageGrid);
                }
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
