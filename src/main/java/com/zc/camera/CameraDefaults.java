/*
 * Holds the fallback open mode, camera capture, used when options give none.
 */
package com.zc.camera;

import com.zc.action.OpenMode;

public class CameraDefaults {

    public static final OpenMode DEFAULT_OPEN_TYPE = OpenMode.OPEN_CAMERA;

}
