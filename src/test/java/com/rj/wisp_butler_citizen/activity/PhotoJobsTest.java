package com.rj.wisp_butler_citizen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.FakeMediaStore;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.TestSupport;
import com.zc.photoalbum.SelectImageActivity;
import com.zc.resource.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Photos on the report screen: the "+" cell, the user album (SelectImageActivity) and the camera. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
	private FakeMediaStore mediaStore;

	@Before
	public void setUp() {
		TestSupport.startServer();
		// The host's part: the phone has an SD card and a media store.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaStore = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
	}

	@Test
	public void albumPicksTwoPhotosIntoTheReport() throws Exception {
		Case_ReportActivity report = openReport();
		File a = photo(report, "DCIM", "a.jpg");
		File s = photo(report, "Screenshots", "s.jpg");
		File b = photo(report, "DCIM", "b.jpg");
		returnAlbumPicks(report, "DCIM", 0, 1);
		assertEquals(Arrays.asList(a.getPath(), b.getPath()), report.imagePaths);
		assertEquals(3, grid(report).getAdapter().getCount()); // both photos and the "+" cell
		returnAlbumPicks(report, null, 1); // a third through the "+" drawn after the two
		assertEquals(Arrays.asList(a.getPath(), b.getPath(), s.getPath()), report.imagePaths);
	}

	@Test
	public void cameraPhotoIsAddedToTheReport() throws Exception {
		Case_ReportActivity report = openReport();
		Intent capture = choose(report, R.id.item_popupwindows_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(report).receiveResult(capture, Activity.RESULT_CANCELED, null);
		TestSupport.settle();
		assertTrue(report.imagePaths.isEmpty());

		capture = choose(report, R.id.item_popupwindows_camera);
		// The camera writes its photo into the file behind the output uri the media store gave.
		Cursor file = report.getContentResolver().query(capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT),
				new String[] {Media.DATA}, null, null, null);
		file.moveToFirst();
		FileOutputStream out = new FileOutputStream(file.getString(0));
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(report).receiveResult(capture, Activity.RESULT_OK, null);
		TestSupport.settle();
		assertEquals(1, report.imagePaths.size());
		assertEquals(8, BitmapFactory.decodeFile(report.imagePaths.get(0)).getWidth());
	}

	@Test
	public void photoLimitsOfAlbumAndReport() throws Exception {
		Case_ReportActivity report = openReport();
		for (String name : new String[] {"a", "b", "c", "d"}) {
			photo(report, "DCIM", name + ".jpg");
		}
		returnAlbumPicks(report, null, 0, 1, 2, 3); // the album takes three, refusing the fourth
		assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(3, report.imagePaths.size());
		PopupWindow lastPopup = shadowOf(TestSupport.app()).getLatestPopupWindow();
		tapAddCell(report);
		assertEquals("每次发布最多三张图片", ShadowToast.getTextOfLatestToast());
		assertFalse(lastPopup.isShowing());
		assertEquals(lastPopup, shadowOf(TestSupport.app()).getLatestPopupWindow());

		GridView grid = grid(report);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_bt).performClick();
		assertEquals(2, report.imagePaths.size());
		returnAlbumPicks(report, null, 0, 1); // 2 + 2 is over three: the batch is refused whole
		assertEquals("图片不能超过3张", ShadowToast.getTextOfLatestToast());
		assertEquals(2, report.imagePaths.size());
	}

	@Test
	public void albumOfAPhoneWithoutPhotosListsItsBucketAndClosesItsQueries() {
		Case_ReportActivity report = openReport();
		Intent open = choose(report, R.id.item_popupwindows_Photo);
		SelectImageActivity album = Robolectric.buildActivity(SelectImageActivity.class, open).setup().get();
		album.findViewById(ViewIds.btn_select_bucket).performClick();
		ListView list = (ListView) shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
				.findViewById(ViewIds.lv_photo_album);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("所有图片", ((TextView) row.findViewById(ViewIds.name)).getText().toString());
		assertEquals("0", ((TextView) row.findViewById(ViewIds.count)).getText().toString());
		assertFalse(mediaStore.cursors.isEmpty());
		for (Cursor cursor : mediaStore.cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	/** The citizen logs in and taps "+" on the home screen. */
	private static Case_ReportActivity openReport() {
		TestSupport.logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.settle();
		TestSupport.click(main, R.id.iv_add);
		Intent open = shadowOf(main).getNextStartedActivity();
		Case_ReportActivity report = Robolectric.buildActivity(Case_ReportActivity.class, open).setup().get();
		TestSupport.settle();
		// The host's part: the window gives the first field its focus, as a phone does on opening.
		shadowOf(report).setCurrentFocus(report.findViewById(R.id.editSubject));
		return report;
	}

	/**
	 * "+" cell, album, the bucket of that name from the album list (null: all photos), the given cells of the
	 * album's grid, OK; the album's result goes back to the report.
	 */
	private static void returnAlbumPicks(Case_ReportActivity report, String bucket, int... cells) {
		Intent open = choose(report, R.id.item_popupwindows_Photo);
		SelectImageActivity album = Robolectric.buildActivity(SelectImageActivity.class, open).setup().get();
		if (bucket != null) {
			album.findViewById(ViewIds.btn_select_bucket).performClick();
			ListView list = (ListView) shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
					.findViewById(ViewIds.lv_photo_album);
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				rows.add(((TextView) row.findViewById(ViewIds.name)).getText() + " "
						+ ((TextView) row.findViewById(ViewIds.count)).getText());
			}
			assertEquals("所有图片 3", rows.get(0));
			assertTrue(rows.toString(), rows.containsAll(Arrays.asList("DCIM 2", "Screenshots 1")));
			int row = rows.indexOf(bucket + " 2");
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		}
		GridView grid = (GridView) album.findViewById(ViewIds.gv_bucket_item);
		for (int cell : cells) {
			grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		}
		album.findViewById(ViewIds.btn_select_ok).performClick();
		assertTrue(album.isFinishing());
		// The system carries the result across in a parcel and hands it to the caller's class loader.
		Parcel parcel = Parcel.obtain();
		shadowOf(album).getResultIntent().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent result = Intent.CREATOR.createFromParcel(parcel);
		result.setExtrasClassLoader(report.getClassLoader());
		shadowOf(report).receiveResult(open, shadowOf(album).getResultCode(), result);
		TestSupport.settle();
	}

	/** Taps the "+" cell, then the popup's button; returns the intent that button started. */
	private static Intent choose(Case_ReportActivity report, int button) {
		tapAddCell(report);
		shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		TestSupport.settle();
		Intent started = shadowOf(report).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	/** Taps where the strip draws its "+" cell, the one after the photos. */
	private static void tapAddCell(Case_ReportActivity report) {
		TestSupport.tapWhereDrawn(grid(report), report.imagePaths.size());
	}

	private static GridView grid(Case_ReportActivity report) {
		return (GridView) report.findViewById(R.id.noScrollgridview);
	}

	/** A photo on the SD card, scanned into the media store as the phone does. */
	private static File photo(Activity activity, String bucket, String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ContentValues row = new ContentValues();
		row.put(Media.BUCKET_ID, bucket);
		row.put(Media.BUCKET_DISPLAY_NAME, bucket);
		row.put(Media.DATA, file.getPath());
		activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row);
		return file;
	}
}
