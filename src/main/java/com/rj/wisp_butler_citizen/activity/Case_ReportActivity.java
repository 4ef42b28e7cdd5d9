/*
 * Screen for writing a case report with a subject, content, a location and up to three photos; the
 * report can be saved as a draft or submitted. onCreate binds the views, then reads any case
 * passed in the intent to prefill the fields and photos. It takes the coordinates from the
 * application's current location, or from that case when opened from drafts. Photos arrive through
 * the PhotoCallback methods and are appended to imagePaths, and every change rebuilds the grid
 * through refreshImages. Listener classes bound to this activity call buildCase, uploadCase and
 * the progress methods.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.bean.Location;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ReportPopupFactory;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.zc.camera.CameraPresenter;
import com.zc.camera.PhotoCallback;
import com.zc.photoalbum.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class Case_ReportActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PhotoCallback {

    /**
     * Shows how many weighted characters of the 140 allowed remain in the content.
     */
    private TextView countView;
    /**
     * 当前地区
     */
    private TextView locationView;
    private TextView cancelView;
    private TextView saveView;
    private EditText subjectEdit;
    EditText contentEdit;
    private Button sendButton;
    private GridView imageGrid;
    HorizontalScrollView imageScrollView;
    LinearLayout picAddLayout;
    private ReportPhotoAdapter imageAdapter;
    /**
     * Base size unit read from resources; each photo cell in the grid is 9.4 times this value
     * wide.
     */
    private float imgLeftMargin;
    /**
     * Local file paths or http URLs of the attached photos, in display order; the grid shows one
     * cell for each entry.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    List<String> pickedPaths = new ArrayList<String>();
    /**
     * Case passed in under "case"; null for a fresh report.
     */
    Case draftCase;
    private CameraPresenter cameraHelper;
    private LoadingDialog progressDialog = null;
    boolean fromDraft = false;
    /**
     * When set, photos are loaded from the case filtered by its status code, instead of taking its
     * whole photo list.
     */
    private boolean fromHasBack = false;
    /**
     * Together with longitude, a pair of 0.0 values is treated by buildCase as having no location.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * List position passed in as "pos", or -1 when the extra is missing.
     */
    int position = -1;

    /**
     * ReportTextWatcher bound to this activity; initViews attaches it to the content field.
     */
    TextWatcher textWatcher = new ReportTextWatcher(this);

    /**
     * Weights ASCII codes 1 to 126 as half a character and every other char (Chinese included) as
     * one, then rounds half up. For example "ab中" gives 0.5+0.5+1 = 2, "abc" gives 1.5 which
     * rounds to 2, and "a" gives 0.5 which rounds to 1.
     */
    long countWeightedLength(final CharSequence cs){
        double count = 0.0;
        for(int i = 0, len = cs.length(); i < len; i++){
            char c = cs.charAt(i);
            if( c > 0 && c < 127){
                count += 0.5;
            }else{
                count ++;
            }
        }
        return Math.round(count);
    }

    /**
     * Validates the input in a fixed order and returns null after showing a toast for the first
     * failure. Subject length counts raw chars and must be 3 to 10. Content length is weighted and
     * must be 5 to 140, so 8 ASCII letters (weight 4) fail while 9 letters (4.5, rounding to 5)
     * pass. A draft (submit false) gets the draft status string and flag. Only a submission reuses
     * the draft's id.
     */
    Case buildCase(boolean submit){
        Case reportCase = new Case();
        String subject = subjectEdit.getText().toString();
        String content = contentEdit.getText().toString();
        PersonInfo userInfo = UserPrefs.loadPerson(getBaseContext());
        String phone = userInfo.getPhoneNum();
        String location = locationView.getText().toString();
        if (TextUtils.isEmpty(subject)) {
            ToastUtil.showToastWithDuration(getBaseContext(),"主题不能为空",Toast.LENGTH_LONG);
            return null;
        }
        if (subject.length() <=2 || subject.length() > 10) {
            ToastUtil.showToastWithDuration(getBaseContext(),"主题长度控制在3-10个文字" , Toast.LENGTH_LONG);
            return null;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastWithDuration(getBaseContext(),"内容不能为空" , Toast.LENGTH_LONG);
            return null;
        }
        long len = getContentLength();
        if (len <= 4 || len > 140) {
            ToastUtil.showToastWithDuration(getBaseContext(),"内容长度控制在5-140个文字" , Toast.LENGTH_LONG);
            return null;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastWithDuration(getBaseContext(),"手机号码不能为空" , Toast.LENGTH_LONG);
            return null;
        }
        // Rejects the report only when both coordinates are exactly 0.0; a null latitude skips
        // this check.
        if(latitude != null && latitude.equals(longitude) && longitude.doubleValue() == 0.0){
            ToastUtil.showToastWithDuration(getBaseContext(),"没有定位到所在位置,请手动定位" , Toast.LENGTH_LONG);
            return null;
        }
        reportCase.setCaseTitle(subject);
        reportCase.setCaseDes(content);
        reportCase.setCasePhone(phone);
        reportCase.setCaseLocation(location);
        reportCase.setCaseLongitude(longitude);
        reportCase.setCaseLatitude(latitude);
        reportCase.setCaseNormalPic(imagePaths);
        if(!submit){
            reportCase.setStatus(getString(R.string.draft));
            reportCase.setDraft(true);
        }
        reportCase.setCaseReportTime(CommonUtils.getCurrentTime());
        reportCase.setCaserName(userInfo.getUserName());
        reportCase.setCaserImgUrl(userInfo.getUserImage());
        if(draftCase != null && submit && !TextUtils.isEmpty(draftCase.getId())){
            reportCase.setId(draftCase.getId());
        }
        return reportCase;
    }

    /**
     * Restores the fields from the case in the activity's intent and records the launch flags.
     */
    private void readIntent(Intent intent){
        draftCase = (Case) getIntent().getSerializableExtra("case");
        fromDraft = getIntent().getBooleanExtra("isFromDraft", false);
        fromHasBack = getIntent().getBooleanExtra("isFromHasBack", false);
        position = getIntent().getIntExtra("pos", -1);
        if(draftCase != null){
            subjectEdit.setText(draftCase.getCaseTitle());
            contentEdit.setText(draftCase.getCaseDes());
            updateCountView();
            locationView.setText(draftCase.getCaseLocation());
            if(fromHasBack){
                ArrayList<String> statusUrls = draftCase.getCaseNormalPic();
                if(draftCase.getCaseNormalPic() != null){
                    for(String picUrl : statusUrls){
                        // Each entry has the form "code|url1|url2…". Its urls are kept only when
                        // the leading code equals the status code of the case, so "2|a.jpg|b.jpg"
                        // adds both files when the status maps to 2. An entry with no '|' is
                        // skipped. A non-numeric leading part makes Integer.valueOf throw.
                        String[] urls = picUrl.split("\\|");
                        if (urls.length > 1){
                            for (int i = 1; i < urls.length; i++){
                                if (CommonUtils.getStatusCode(draftCase.getStatus()) == Integer.valueOf(urls[0])){
                                    imagePaths.add(urls[i]);
                                }
                            }

                        }
                    }
                }
            }else{
                // Uses the case's own photo list as imagePaths.
                imagePaths = draftCase.getCaseNormalPic();
            }
            refreshImages();
        }

    }


    /**
     * Splits the photos before submitting. An entry containing "http" is already remote, so only
     * the text after its last '/' is sent, with a '~' after each one. Every other entry is a local
     * file to upload. For example, an http entry ending in /p/x.jpg plus a local /sd/y.jpg send
     * "x.jpg~" and upload [/sd/y.jpg]. ReportUploadCallback, bound to this activity, receives the
     * outcome.
     */
    void uploadCase(Case reportCase){
        ArrayList<String> upLoadFiles = new ArrayList<String>();
        StringBuffer httpImageUrls = new StringBuffer();
        for(String localPath : imagePaths){
            String strUrl;
            if (localPath.contains("http")){
                strUrl = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
                httpImageUrls.append(strUrl).append("~");
            }else{
                upLoadFiles.add(localPath);
            }
        }
        BulterHttpUtil.submitIssue(reportCase.getCasePhone(), reportCase.getCaseTitle(), reportCase.getCaseDes(),
                reportCase.getCaseLocation(), reportCase.getCaseLongitude() + "", reportCase.getCaseLatitude() + "",  reportCase.getId(), "1", httpImageUrls.toString(), upLoadFiles, new ReportUploadCallback(this));
    }

    /**
     * 提交之前的准备
     */
    final void showProgress() {
        // Builds the dialog only once and reuses it until hideProgress drops it.
        if(progressDialog == null){
            progressDialog = LoadingDialog.create(this);
            progressDialog.setMessage("正在上传中...");
        }
        progressDialog.show();
    }

    /**
     * 提交结束之后
     */
    final void hideProgress() {
        if(progressDialog != null){
            progressDialog.dismiss();
            // Dropping the reference makes the next showProgress build a new dialog.
            progressDialog = null;
        }
    }

    /**
     * Binds the content field, the buttons and the photo grid, and attaches their listeners. It
     * also watches the root view's layout for keyboard changes.
     */
    private void initViews(){
        imgLeftMargin = getResources().getDimension(R.dimen.img_left);
        contentEdit = (EditText) findViewById(R.id.editContent);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.addTextChangedListener(textWatcher);
        cancelView = (TextView) findViewById(R.id.btnCancle);
        cancelView.setOnClickListener(new ReportDropClickListener(this));
        saveView = (TextView) findViewById(R.id.btnSave);
        saveView.setOnClickListener(new ReportDraftSaveListener(this));
        imageScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
        imageGrid = (GridView) findViewById(R.id.noScrollgridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Must come after imageGrid and imageScrollView are bound, because refreshImages uses
        // both.
        refreshImages();
        // A second watcher on the content field, alongside textWatcher.
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        sendButton = (Button) findViewById(R.id.btnSend);
        sendButton.setOnClickListener(new ReportSubmitListener(this));

        picAddLayout = (LinearLayout) findViewById(R.id.pic_add);

        final View activityRootView = getWindow().getDecorView();
        final WindowManager windowManager = getWindowManager();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ReportKeyboardLayoutListener(this, windowManager, activityRootView));
    }

    /**
     * The remaining count goes negative once the content is over the limit: a weighted length of
     * 150 shows "-10".
     */
    final void updateCountView(){
        countView.setText(String.valueOf(140 - getContentLength()));
    }

    private long getContentLength(){
        return countWeightedLength(contentEdit.getText().toString());
    }

    /**
     * Uses the same placeholder resource while loading, for an empty URI and on failure. Images
     * are cached in memory and on disk, and RGB_565 uses half the bytes per pixel of ARGB_8888.
     */
    public DisplayImageOptions buildDisplayOptions(int defaultResId){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    /**
     * Builds a new adapter on every call and sizes the grid so that all cells sit in one
     * scrollable row. Below 6 photos there is one extra cell; otherwise there is one cell per
     * photo. For example, a unit of 10px with 2 photos gives 3 columns of 94px and a width of 282.
     * The (int) cast truncates, so a unit of 10.5 gives cells of 98px.
     */
    public void refreshImages(){
        imageAdapter = new ReportPhotoAdapter(this, this);
        imageAdapter.setSelected(0);
        //根据图片的数量计算GridView宽度
        int size = 0;
        if (imagePaths.size() < 6) {
            size = imagePaths.size() + 1;
        } else {
            size = imagePaths.size();
        }
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        int width = (int) (imgLeftMargin * 9.4f) * size;
        params.width = width;
        imageGrid.setLayoutParams(params);
        //计算每个Item宽
        imageGrid.setColumnWidth((int) (imgLeftMargin * 9.4f));

        imageGrid.setStretchMode(GridView.NO_STRETCH);
        imageGrid.setNumColumns(size);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
        //使图片滚动条停留在最末尾
        imageScrollView.getViewTreeObserver().addOnPreDrawListener(new PhotoStripScrollListener(this, width));
    }

    @Override
    public void onPathReady(String path){
        Log.i("wanan", "imgPath=" + path);
        // Camera photos are appended without a count check here; onItemClick only opens the popup
        // while fewer than three photos are attached.
        imagePaths.add(path);
        refreshImages();
    }

    @Override
    public void onImagesReady(List<ImageItem> items){
        if (items != null) {
            // Accepts a picked batch only as a whole: with 2 photos attached, picking 2 more makes
            // 4, so the toast appears and none are added. A null list is ignored.
            if(imagePaths.size() + items.size() <= 3){
                for (ImageItem imageItem : items) {
                    Log.i("wanan", "imageItem.imgPath=" + imageItem.imagePath);
                    imagePaths.add(imageItem.imagePath);
                }
                refreshImages();
            }else{
                ToastUtil.showToastWithDuration(getBaseContext(), "图片不能超过3张" , Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the LocationActivity pick started in onClick. Result code 1 carries
        // the place name and coordinates. Missing coordinates default to 0.0, which buildCase then
        // rejects.
        if(requestCode == 4){
            if(resultCode == 1){
                String location = data.getStringExtra("location");
                latitude =  data.getDoubleExtra("latitude", 0.0);
                longitude =  data.getDoubleExtra("longitude", 0.0);
                Log.e("Case_ReportActivity", "loc:"+location);
                // An empty name keeps the old label, even though the coordinates have already been
                // replaced.
                if(!TextUtils.isEmpty(location)){
                    locationView.setText(location);
                }
            }
        }else if (cameraHelper != null){
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.caseLocation: {
                Intent currentLocationIntent = new Intent(this, LocationActivity.class);
                // Passes the current label so the location screen can start from it.
                currentLocationIntent.putExtra("currentLocation", locationView.getText());
                startActivityForResult(currentLocationIntent, 4);
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initViews();
        countView = (TextView) findViewById(R.id.count);
        locationView = (TextView) findViewById(R.id.txtLocation);
        subjectEdit = (EditText) findViewById(R.id.editSubject);
        contentEdit = (EditText) findViewById(R.id.editContent);
        readIntent(getIntent());
        // A fresh report takes the application's current location, while a report opened from a
        // draft or a returned case keeps the coordinates stored in that case.
        if(!(fromDraft||fromHasBack)){
            Location location = ButlerApplication.getInstance().getLocation();
            latitude = location.getGeoLat();
            longitude = location.getGeoLng();
            locationView.setText(location.getLocation());
        }else{
            latitude = draftCase.getCaseLatitude();
            longitude = draftCase.getCaseLongitude();
            locationView.setText(draftCase.getCaseLocation());
        }
        cameraHelper = new CameraPresenter(this);
        cameraHelper.setCallback(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        InputMethodManager imm = (InputMethodManager) Case_ReportActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        //如果用户点击的事+按钮
        if (position == imagePaths.size()) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (imagePaths.size() == 3) {
                    ToastUtil.showToastWithDuration(
                            getApplicationContext(),
                            "每次发布最多三张图片", Toast.LENGTH_SHORT);
                } else{
                    ReportPopupFactory.showReportPopup(this,  cameraHelper, imageGrid);
                }
            } else {
                ToastUtil.showToastWithDuration(
                        getApplicationContext(),
                        "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT);
            }
        }
    }
}
