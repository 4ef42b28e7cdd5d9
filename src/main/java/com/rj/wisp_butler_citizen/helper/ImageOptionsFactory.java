package com.rj.wisp_butler_citizen.helper;

import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.rj.wisp_butler_citizen.R;

public class ImageOptionsFactory
{

	public static d_2 getBigImageOptions()
	{
		// Big images decode as RGB_565: two bytes per pixel instead of four, and no alpha.
		return new f_2().a(R.drawable.base_article_bigimage)
				.b(R.drawable.base_article_bigimage).c(R.drawable.base_article_bigimage).a(true)
				.b(true).c(true).a(com.c.a.b.a.e.NONE).a(Bitmap.Config.RGB_565).a();
	}

	public static d_2 getMineOptions()
	{
		return new f_2().a(R.drawable.mine_unlogin)
				.b(R.drawable.mine_unlogin).c(R.drawable.mine_unlogin).b(true).c(true).a(new CircleAvatarDisplayer()).a();
	}

}
