/*
 * Application subclass that starts process-wide services and keeps the device's last known
 * position. onCreate sets up the push SDK, AppManager and the Baidu map SDK, creates the geocoder,
 * starts location updates, then sets up the image loader, database tables and Config.
 * LocationListener writes latitude, longitude and city straight into this object's package-private
 * fields and asks geoCoder for a reverse lookup. The answer comes back to
 * onGetReverseGeoCodeResult, which stores the address, and getLocation packs all four values into
 * a new Location.
 */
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
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.bean.Location;
import com.rj.wisp_butler_citizen.database.ButlerProvider;
import com.rj.wisp_butler_citizen.database.TableRegistry;
import com.rj.wisp_butler_citizen.manager.AppManager;

import java.io.File;

public class ButlerApplication extends Application implements OnGetGeoCoderResultListener {
	/**
	 * Assigned in onCreate only after location has started, so getInstance returns null before
	 * that point.
	 */
	private static ButlerApplication instance;
	public static ButlerApplication getInstance() {
		return instance;
	}
	private LocationClient locationClient;
	/**
	 * Built with this instance so its callbacks can write the location fields below.
	 */
	private LocationListener locationListener = new LocationListener(this);
	GeoCoder geoCoder;
	/**
	 * Both stay 0.0 until the first fix arrives, so an early getLocation reports (0.0, 0.0) with
	 * an empty address and city.
	 */
	Double latitude=0.0;
	Double longitude=0.0;
	/**
	 * Replaced only by non-null reverse-geocode addresses, so it keeps the last address found.
	 */
	private String currentAddress = "";
	String city = "";
	/**
	 * 初始化图片加载工具
	 * */
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getIndividualCacheDirectory(context, Environment.getExternalStorageDirectory()+"/Android/data/"+context.getPackageName()+"/cache/");
		Log.i("wanan",cacheDir.getAbsolutePath());
		// Three loader threads at priority 3, one cached size per image, a weak memory cache
		// capped at 2097152 bytes (2 × 1024 × 1024, so 2 MB), MD5-named files in an unbounded disk
		// cache, newest requests first (LIFO), and timeouts of 5 s to connect and 30 s to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).memoryCacheSize(2097152).diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(
		        new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs()
		        .build();
		ImageLoader.getInstance().init(config);

	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		// Each call makes a new client; stopLocation stops it and clears the reference.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 30000 ms, so a fix is requested every 30 seconds.
		option.setScanSpan(30000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	public Location getLocation(){
		return new Location(latitude, longitude, currentAddress, city);
	}
	
	/**
	 * 停止定位
	 */
   public void stopLocation() {
        // Once the first call has cleared the client, later calls do nothing.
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
		// The geocoder has to exist before startLocation runs, because every fix calls
		// geoCoder.reverseGeoCode.
		geoCoder = GeoCoder.newInstance();  
	    geoCoder.setOnGetGeoCodeResultListener(this); 
	//启动地址定位
	startLocation();
	instance=this;
	//初始化图片加载工具
	initImageLoader(getApplicationContext());
	TableRegistry.getInstance().initialize(ButlerProvider.getDatabase(getApplicationContext()));
	Config.init();
}
   @Override
public void onTerminate() {
	super.onTerminate();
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
	        	currentAddress=result.getAddress();
	        }
	        Log.e("ButlerApplication", "currentLocation:" + currentAddress);  
	    } 
	
}
