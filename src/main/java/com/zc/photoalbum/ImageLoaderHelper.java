package com.zc.photoalbum;

import android.content.Context;
import android.widget.ImageView;

import com.c.a.a.a.b.c;
import com.c.a.a.b.a.b;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.c.a.b.h;
import com.c.a.b.j;
import com.c.a.b.d.d;
import com.zc.resource.DrawableIds;

public class ImageLoaderHelper {

	public static int getLoadingImageRes() {
		return DrawableIds.bg_img;
	}

	/**
	 * A resource ID of 0 means use the default image.
	 */
	private static d_2 buildOptions(int failRes, int loadingRes) {
		f_2 builder = new f_2()
				.a(loadingRes == 0 ? getLoadingImageRes() : loadingRes)
				.b(failRes == 0 ? getFailImageRes() : failRes)
				.c(failRes == 0 ? getFailImageRes() : failRes)
				.b(true).c(true).d(true);
		return builder.a();
	}

	/**
	 * 50 * 1024 * 1024 is 52,428,800. maxMemory() / 8 with a 256 MB heap is 32 MB.
	 */
	public static h createConfig(Context context) {
		h imagePoolConfig = new j(
				context)
				.b(3)
				.a()
				.a(new c())
				.d(50 * 1024 * 1024)
				.a(new b(
						((int) (Runtime.getRuntime().maxMemory() / 8)))).a(com.c.a.b.a.h.LIFO)
				.b().c();
		return imagePoolConfig;
	}

	public static void display(Context context, ImageView view, String uri,
			int defaultRes) {
		display(context, view, uri, defaultRes, defaultRes);
	}

	public static void display(Context context, ImageView view, String uri,
			int failRes, int loadingRes) {
		d_2 options = buildOptions(failRes, loadingRes);
		getImageLoader(context).a(uri, view, options);
	}

	public static void displayFile(ImageView view, String filePath) {
		display(view.getContext(), view, d.FILE.b(filePath), 0);
	}

	public static int getFailImageRes() {
		return DrawableIds.bg_img;
	}

	/**
	 * createConfig is passed only when b() returns false.
	 */
	private static g_2 getImageLoader(Context context) {
		g_2 loader = g_2.a();
		if (!loader.b()) {
			loader.a(createConfig(context));
		}
		return loader;
	}

}
