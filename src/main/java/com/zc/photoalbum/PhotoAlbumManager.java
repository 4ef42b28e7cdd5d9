/*
 * A lazily created singleton that reads the device's MediaStore into photo buckets. setContext
 * must run first, because it supplies the ContentResolver that every query uses. loadBuckets first
 * maps image IDs to thumbnail paths. It then walks every image row, groups the items by bucket ID
 * and adds each one to an extra "all photos" bucket. getBuckets loads on demand and returns the
 * buckets as a list with the all-photos bucket first.
 */
package com.zc.photoalbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.Log;

import com.zc.resource.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class PhotoAlbumManager {

	final String TAG = getClass().getSimpleName();

	Context context;
	ContentResolver resolver;

	/**
	 * Maps an image ID, as a string, to its thumbnail file path. Entries are only added or
	 * overwritten, never removed.
	 */
	HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	List<HashMap<String, String>> imageMaps = new ArrayList<HashMap<String, String>>();
	/**
	 * Maps a MediaStore bucket ID to its bucket. After a load it also holds the all-photos bucket
	 * under allPhotoBucketId.
	 */
	HashMap<String, ImageBucket> bucketsById = new HashMap<String, ImageBucket>();

	boolean loaded = false;

	private static PhotoAlbumManager instance;

	final String allPhotoBucketId = "ALL_PHOTO";

	private PhotoAlbumManager() {
	}

	/**
	 * The instance is created on the first call and shared by every later caller.
	 */
	public static PhotoAlbumManager getInstance() {
		if (instance == null) {
			instance = new PhotoAlbumManager();
		}
		return instance;
	}

	private void readThumbnails(Cursor cursor) {
		if (cursor.moveToFirst()) {
			int image_id_column_index = cursor
					.getColumnIndex(Thumbnails.IMAGE_ID);
			int data_column_index = cursor.getColumnIndex(Thumbnails.DATA);

			do {
				int image_id = cursor.getInt(image_id_column_index);
				String data = cursor.getString(data_column_index);
				// The key is built as a string, so image 42 becomes "42". This matches the
				// Media._ID string that loadBuckets uses for lookups.
				this.thumbnailPaths.put("" + image_id, data);
			} while (cursor.moveToNext());
		}
	}

	private void queryThumbnails() {
		String[] projection = { Thumbnails._ID, Thumbnails.IMAGE_ID,
				Thumbnails.DATA };
		Cursor thumbnailsCursor = resolver.query(
				Thumbnails.EXTERNAL_CONTENT_URI, projection, /* 所选列 */
				null, /* 返回记录的条件 */
				null,
				null);
		readThumbnails(thumbnailsCursor);
		thumbnailsCursor.close();
	}

	public List<ImageBucket> getBuckets(boolean refresh) {
		// The condition reduces to refresh || !loaded. Without refresh, the data is reloaded only
		// before the first successful load.
		if (refresh || (!refresh && !loaded))
			loadBuckets();
		List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
		Iterator<Entry<String, ImageBucket>> iterator = bucketsById.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Entry<String, ImageBucket> next = iterator.next();
			// HashMap order is unspecified, so only the all-photos bucket has a fixed place: it is
			// inserted at index 0.
			if (allPhotoBucketId.equals(next.getKey())) {
				bucketList.add(0, next.getValue());
			} else {
				bucketList.add(next.getValue());
			}
		}
		return bucketList;
	}

	public void setContext(Context context) {
		// Only the first context is kept. Later calls, even from a different activity, reuse the
		// first resolver.
		if (this.context == null) {
			this.context = context;
			this.resolver = this.context.getContentResolver();
		}
	}

	void loadBuckets() {
		long startTime = System.currentTimeMillis();
		bucketsById.clear();
		// Thumbnails are read before images so that the thumbnailPath lookup below can find them.
		queryThumbnails();

		String columns[] = new String[] { Media._ID, Media.BUCKET_ID,
				Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE,
				Media.SIZE, Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns,
				null, null, null);
		ImageBucket allPhotoBucket = new ImageBucket();
		// The all-photos count is the cursor's row count. Other buckets are counted one by one
		// inside the loop.
		allPhotoBucket.count = cursor.getCount();
		allPhotoBucket.name = context.getResources().getString(
				StringIds.all_photo);
		allPhotoBucket.images = new ArrayList<ImageItem>();
		if (cursor.moveToFirst()) {
			int photoIDIndex = cursor.getColumnIndexOrThrow(Media._ID); // 获取图片ID
			int photoPathIndex = cursor.getColumnIndexOrThrow(Media.DATA); // 获取图片路径
			int photoNameIndex = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
			int photoTitleIndex = cursor.getColumnIndexOrThrow(Media.TITLE);
			int photoSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
			int bucketDisplayNameIndex = cursor
					.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
			int picasaIdIndex = cursor.getColumnIndexOrThrow(Media.PICASA_ID);

			do {
				String _id = cursor.getString(photoIDIndex);
				String name = cursor.getString(photoNameIndex);
				String path = cursor.getString(photoPathIndex);
				String title = cursor.getString(photoTitleIndex);
				String size = cursor.getString(photoSizeIndex);
				String bucketName = cursor.getString(bucketDisplayNameIndex);
				String bucketId = cursor.getString(bucketIdIndex);
				String picasaId = cursor.getString(picasaIdIndex);
				Log.i(TAG, _id + ", bucketId: " + bucketId + ", picasaId: "
						+ picasaId + " name:" + name + " path:" + path
						+ " title: " + title + " size: " + size + " bucket: "
						+ bucketName + "---");

				// A bucket is created the first time its ID appears. It takes its name from that
				// first row.
				ImageBucket group = bucketsById.get(bucketId);
				if (null == group) {
					group = new ImageBucket();
					bucketsById.put(bucketId, group);
					group.images = new ArrayList<ImageItem>();
					group.name = bucketName;
				}
				group.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = _id;
				imageItem.imagePath = path;
				// This is null when MediaStore has no thumbnail row for the image.
				imageItem.thumbnailPath = thumbnailPaths.get(_id);
				group.images.add(imageItem);

				// The same ImageItem object goes into both its own bucket and the all-photos
				// bucket, so a change made through one list is seen in the other. For example,
				// rows in buckets A, B, A give A a count of 2, B a count of 1 and all-photos a
				// count of 3.
				allPhotoBucket.images.add(imageItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The all-photos bucket is stored even when no image rows exist, so getBuckets always
		// returns at least one bucket after a load.
		bucketsById.put(allPhotoBucketId, allPhotoBucket);
		Iterator<Entry<String, ImageBucket>> iterator = bucketsById.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Entry<String, ImageBucket> next = iterator.next();
			ImageBucket value = next.getValue();
			Log.d(TAG, next.getKey() + ", " + value.name + ", " + value.count
					+ " ---------- ");
			for (int i = 0; i < value.images.size(); i++) {
				ImageItem imageItem = value.images.get(i);
				Log.d(TAG, "----- " + imageItem.imageId + ", " + imageItem.imagePath + ", "
						+ imageItem.thumbnailPath);
			}
		}
		loaded = true;
		long endTime = System.currentTimeMillis();
		Log.d(TAG, "use time: " + (endTime - startTime) + " ms");
	}
}
