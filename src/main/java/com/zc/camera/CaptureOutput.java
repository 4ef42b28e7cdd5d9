/*
 * Pairs the capture file with a uri; prepareOutput builds them from sibling names, the file ending
 * in .jpg and the uri in _.jpg.
 */
package com.zc.camera;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * 输出文件与uri数据.
 */
public class CaptureOutput implements Serializable {

    private File file = null;

    private Uri uri = null;

    public CaptureOutput(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
