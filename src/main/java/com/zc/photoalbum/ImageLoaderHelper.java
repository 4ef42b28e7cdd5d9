/*
 * Wraps the shared Universal Image Loader instance so that images can be shown in views. Each
 * display call builds its options from the resource IDs it is given. A resource value of 0 selects
 * the default drawable. The loader is initialised with createConfig on first use, so callers never
 * have to set it up.
 */
package com.zc.photoalbum;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.zc.resource.DrawableIds;

public class ImageLoaderHelper {

	public static int getLoadingImageRes() {
		return DrawableIds.bg_img;
	}

	/**
	 * If failRes is 0, the default image is used for both the empty-URI case and the failure case.
	 * If loadingRes is 0, the default placeholder is used while loading.
	 */
	private static DisplayImageOptions buildOptions(int failRes, int loadingRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes == 0 ? getLoadingImageRes() : loadingRes)
				.showImageForEmptyUri(failRes == 0 ? getFailImageRes() : failRes)
				.showImageOnFail(failRes == 0 ? getFailImageRes() : failRes)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	public static ImageLoaderConfiguration createConfig(Context context) {
		// The disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes. The memory LRU gets one eighth
		// of the maximum heap, so a 256 MB heap gives 32 MB. LIFO order loads the most recently
		// requested images first.
		return new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.memoryCache(new LruMemoryCache(
						((int) (Runtime.getRuntime().maxMemory() / 8)))).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
	}

	public static void display(Context context, ImageView view, String uri,
			int defaultRes) {
		display(context, view, uri, defaultRes, defaultRes);
	}

	public static void display(Context context, ImageView view, String uri,
			int failRes, int loadingRes) {
		DisplayImageOptions options = buildOptions(failRes, loadingRes);
		getImageLoader(context).displayImage(uri, view, options);
	}

	public static void displayFile(ImageView view, String filePath) {
		display(view.getContext(), view, ImageDownloader.Scheme.FILE.wrap(filePath), 0);
	}

	public static int getFailImageRes() {
		return DrawableIds.bg_img;
	}

	/**
	 * createConfig is passed only when isInited() returns false.
	 */
	private static ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// A loader that is already initialised keeps its configuration, so a later context is
		// ignored here.
		if (!loader.isInited()) {
			loader.init(createConfig(context));

		}
		return loader;
	}

}
