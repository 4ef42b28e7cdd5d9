package com.rj.wisp_butler_citizen;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.c.a.a.a.a.c;
import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.c.h;
import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.bean.Location;
import com.rj.wisp_butler_citizen.database.ButlerProvider;
import com.rj.wisp_butler_citizen.database.TableRegistry;
import com.rj.wisp_butler_citizen.manager.AppManager;

import java.io.File;

public class ButlerApplication extends Application implements OnGetGeoCoderResultListener {
	private static ButlerApplication instance;
	public static ButlerApplication getInstance() {
		return instance;
	}
	private LocationClient locationClient;
	private LocationListener locationListener = new LocationListener(this);
	GeoCoder geoCoder;
	Double latitude=0.0;
	Double longitude=0.0;
	private String currentAddress = "";
	String city = "";
	/**
	 * 初始化图片加载工具
	 * */
	public static void initImageLoader(Context context) {
		// Example path: <external storage>/Android/data/<package name>/cache/. The resolved
		// directory is logged below.
		File cacheDir = h.a(context, Environment.getExternalStorageDirectory()+"/Android/data/"+context.getPackageName()+"/cache/");
		Log.i("wanan",cacheDir.getAbsolutePath());
		com.c.a.b.h config = new j(context).a(3).b(3).a().a(new com.c.a.a.b.a.c()).c(2097152).a(new com.c.a.a.a.b.c()).a(com.c.a.b.a.h.LIFO).a(new c(cacheDir)).a(com.c.a.b.d_2.t()).a(
		        new com.c.a.b.d.a_2(context, 5 * 1000, 30 * 1000)).b()
		        .c();
		g_2.a().a(config);
	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A fix arrives every 30000 ms (30 s) in bd09ll, Baidu's latitude/longitude coordinates,
		// so a reverse geocode follows about every 30 s.
		option.setScanSpan(30000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	/**
	 * Before the first fix this reports 0.0, 0.0 with an empty address and city. The address can
	 * lag the coordinates by one reverse-geocode round trip.
	 */
	public Location getLocation(){
		return new Location(latitude, longitude, currentAddress, city);
	}
	
	/**
	 * 停止定位
	 */
   public void stopLocation() {
        // Once the client is cleared, further calls do nothing.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }
   @Override
public void onCreate() {
	super.onCreate();
	JPushInterface.setDebugMode(false); 
	JPushInterface.init(this); 
	 AppManager.getInstance().init(this);
	 //初始化百度地图
	 SDKInitializer.initialize(this);
		// The SDK must be initialized before GeoCoder is created. geoCoder must also exist before
		// startLocation, because every fix calls its reverseGeoCode.
		geoCoder = GeoCoder.newInstance();  
	    geoCoder.setOnGetGeoCodeResultListener(this); 
	//启动地址定位
	startLocation();
	// getInstance returns null until this assignment.
	instance=this;
	//初始化图片加载工具
	initImageLoader(getApplicationContext());
	TableRegistry.getInstance().initialize(ButlerProvider.getDatabase(getApplicationContext()));
	Config.init();
}
   @Override
public void onTerminate() {
	super.onTerminate();
	// Android calls onTerminate only in emulated processes.
	stopLocation();
}
	// 地元编码
	@Override
	 public void onGetGeoCodeResult(GeoCodeResult result) {  
	    }  
	    // 逆地元编码  
	    @Override  
	    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {  
	        // 取得当前位置  
	        if(result.getAddress()!=null){
	        	// A null address keeps the previous one, so currentAddress holds the last non-null
	        	// result.
	        	currentAddress=result.getAddress();
	        }
	        Log.e("ButlerApplication", "currentLocation:" + currentAddress);  
	    } 
	
}
