/*
 * Holds the settings for one photo request: open mode, crop settings, the capture output and a
 * maximum count. Missing values are filled lazily: the mode from CameraDefaults, crop settings
 * from a fixed default, and the output from prepareOutput. Only the mode, crop settings and output
 * go into the parcel. The context set by attachContext is needed before getOutputUri reads
 * preferences.
 */
package com.zc.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.zc.action.OpenMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraOptions implements Parcelable {

    private Context context;

    private OpenMode openType;

    private CropOptions cropOptions;

    private CaptureOutput output;
    
    private int maxCount;

    public int getMaxCount() {
        // Zero, the unset value, means 5; any other value, negative included, is returned as set.
        return maxCount == 0 ? 5 : maxCount;
    }

    public CameraOptions setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }
    
	public CameraOptions(OpenMode openType) {
    	this(openType,null,null);
    }

    /**
     * Reads in the order writeToParcel writes; maxCount then reads as 5 and context stays null
     * until attachContext.
     */
    CameraOptions (Parcel parcel){
        openType = (OpenMode) parcel.readSerializable();
        cropOptions = (CropOptions) parcel.readSerializable();
        output = (CaptureOutput) parcel.readSerializable();
    }

    /**
     * @param openType 开启方式
     */
    public CameraOptions(OpenMode openType, CropOptions cropOptions, CaptureOutput output) {
        this.openType = openType;
        this.cropOptions = cropOptions;
        this.output = output;
    }

    public static CameraOptions of(OpenMode openType) {
        return new CameraOptions(openType);
    }

    void attachContext(Context context) {
        this.context = context;
    }

    /**
     * 获取输出uri
     */
    public Uri getOutputUri() {
        if (output == null) {
            prepareOutput();
        }else{
            // uri 为空时从保存的路径恢复
            Uri uri = output.getUri();
            if (uri == null) {
                // Reads the private "setting" preferences under PHOTO_URI, which fails unless
                // attachContext ran first.
                String path = getPreferences().getString("PHOTO_URI", "");
                uri = Uri.fromFile(FileHelper.getFile(path));
                output.setUri(uri);
            }
        }
        return output.getUri();
    }

    public CaptureOutput prepareOutput() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The stamp is the 14-digit yyyyMMddHHmmss form followed by the millisecond clock, giving
        // <external>/tem/<stamp>.jpg for the file and <stamp>_.jpg for the uri.
        String timeStamp = dateFormat.format(new Date()) + System.currentTimeMillis();
        String fileImageName = Environment.getExternalStorageDirectory() + File
                .separator + "tem" + File.separator + timeStamp + ".jpg";
        String fileCropName = Environment.getExternalStorageDirectory() + File
                .separator + "tem" + File.separator + timeStamp + "_.jpg";
       
        // Only the first call builds the output; later calls return the same object, so
        // SaveImageTask reports the file made here.
        return output == null ? (output = new CaptureOutput(FileHelper.getFile(fileImageName),Uri.fromFile(FileHelper.getFile(fileCropName)))) : output;
    }

    /**
     * 获取开启方式
     */
    public OpenMode getOpenType() {
        return openType != null ? openType : CameraDefaults.DEFAULT_OPEN_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CropOptions getCropOptions() {
        // Built once with the values 1, 1, 300, 300, then cached.
        return cropOptions != null ? cropOptions : (cropOptions = new CropOptions( 1,1, 300, 300));
    }
    
    public void deleteOutputFile() {
		try {
			// Removes the file behind the uri, which prepareOutput points at the _.jpg name; any
			// error is only printed.
			if (output.getUri() != null) {
				String filePath = output.getUri().getEncodedPath();
				File file = new File(filePath);
				if (file != null && file.exists()) {
                    file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.openType);
        dest.writeSerializable(this.cropOptions);
        dest.writeSerializable(this.output);
    }


    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static final Creator<CameraOptions> CREATOR = new CameraOptionsCreator();
}
