/*
 * Streams a file through an MD5 digest and returns the 16-byte result as 32 lowercase hex
 * characters.
 */
package com.rj.wisp_butler_citizen.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @ClassName Md5Util
 * @Description 计算文件的MD5值（小写十六进制，与服务器的md5key格式一致）
 */
public class Md5Util {

    public static String getFileMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Rewrapped so callers need to handle only one checked exception type.
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            // Fixed 8192-byte chunks keep memory use flat for any file size. len limits each
            // update to the bytes actually read.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // The 0xff mask maps a negative byte into 0..255, and %02x pads it: byte -16 gives
            // "f0", and 5 gives "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
