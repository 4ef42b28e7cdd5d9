/*
 * Shows device images in a grid, lets the user select up to maxSelect of them, and returns the
 * selection to the caller. onCreate reads the limit, wires the views, loads the buckets and builds
 * the popup, in that order. Loading sets the grid's adapter, and the popup's adapter needs the
 * bucket list. Small listener classes call the package-level methods to toggle selection, switch
 * buckets, show or hide the popup, and finish.
 */
package com.zc.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zc.adapter.AlbumBucketAdapter;
import com.zc.adapter.ImageGridAdapter;
import com.zc.resource.LayoutIds;
import com.zc.resource.StringIds;
import com.zc.resource.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends Activity{
	protected static final String TAG = SelectImageActivity.class.getSimpleName();
	private GridView bucketGrid;
	private PopupWindow bucketPopup;
	private ListView albumList;
	ImageGridAdapter imageAdapter;
	private AlbumBucketAdapter bucketAdapter;
	private PhotoAlbumManager albumManager;
	private List<ImageBucket> buckets;
	private List<ImageItem> displayedImages;
	List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	int maxSelect=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_image);
		setTitle(StringIds.appName);
		if(getIntent()!=null){
			// A missing extra leaves the limit at 0, which blocks every selection in
			// ImageItemClickListener.
			maxSelect = getIntent().getIntExtra("com.zc.photoablume.MAX_SELECT_ACTION", 0);
		}
		initViews();
		loadBuckets();
		initBucketPopup();
	}
	
	private void initViews(){
		bucketGrid = (GridView) findViewById(ViewIds.gv_bucket_item);
		bucketGrid.setOnItemClickListener(new ImageItemClickListener(this));
		findViewById(ViewIds.btn_select_bucket).setOnClickListener(new SelectBucketClickListener(this));
		findViewById(ViewIds.btn_select_ok).setOnClickListener(new SelectOkClickListener(this));
	}
	
	/**
	 * The displayedImages list that was given to ImageGridAdapter is refilled from the chosen
	 * bucket, and the adapter is then notified of the change.
	 */
	final void selectBucket(int position) {
		ImageBucket bucket = buckets.get(position);
		displayedImages.clear();
		displayedImages.addAll(bucket.images);
		imageAdapter.notifyDataSetChanged();
	}

	private void initBucketPopup(){
		if(bucketPopup==null){
			View bucketView = getLayoutInflater().inflate(LayoutIds.pop_list_bucket, null);
			bucketPopup = PopupWindowFactory.create(bucketView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
			albumList = (ListView) bucketView.findViewById(ViewIds.lv_photo_album);
			bucketAdapter = new AlbumBucketAdapter(this, buckets);
			albumList.setAdapter(bucketAdapter);
			albumList.setOnItemClickListener(new BucketItemClickListener(this));
			bucketView.setOnClickListener(new PopupDismissListener(this));
		}
	}
	
	final void dismissBucketPopup(){
		if(bucketPopup!=null&&bucketPopup.isShowing()){
			bucketPopup.dismiss();
		}
	}
	
	final void showBucketPopup(){
		if(bucketPopup!=null&&bucketPopup.isShowing()){
			// An open popup is dismissed before being shown again at the top of the main view.
			dismissBucketPopup();
		}
		if(bucketPopup!=null){
			bucketPopup.showAtLocation((View) findViewById(ViewIds.main), Gravity.TOP, 0, 0);
		}
	}
	
	private void loadBuckets(){
		albumManager = PhotoAlbumManager.getInstance();
		albumManager.setContext(this);
		// Passing true queries MediaStore again each time the activity is created.
		buckets = albumManager.getBuckets(true);
		
		displayedImages = new ArrayList<ImageItem>();
		// Index 0 is the all-photos bucket, because getBuckets places it first.
		displayedImages.addAll(buckets.get(0).images);
		imageAdapter = new ImageGridAdapter(this, displayedImages);
		bucketGrid.setAdapter(imageAdapter);
	}
	
	final void finishWithSelection(){
		Intent intent = getIntent();
		// The selection is returned under the same extra key that supplied the limit. The cast
		// holds because selectedImages is created as an ArrayList.
		intent.putParcelableArrayListExtra("com.zc.photoablume.MAX_SELECT_ACTION", (ArrayList<? extends Parcelable>) selectedImages);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
