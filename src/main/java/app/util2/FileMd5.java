/*
 * Computes a file's MD5 as 32 lowercase hex characters and compares it with an expected digest.
 * computeMd5 maps the whole file read-only into memory and feeds it to MessageDigest. isMd5Match
 * calls it and lowercases the expected value first, so "ABCD..." and "abcd..." match.
 */
package app.util2;

import android.text.TextUtils;

import app.api.download.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 计算文件的md5
 */
public class FileMd5 {
    public static boolean isMd5Match(File file, String md5Compare) {
        String md5 = computeMd5(file);
        if (!TextUtils.isEmpty(md5) && md5.equals(md5Compare.toLowerCase())) {
            return true;
        }
        return false;
    }

    public static String computeMd5(File mFile) {
        // A missing file gives an empty string, which isMd5Match treats as no match; any later
        // failure leaves the result null.
        if (!mFile.exists()) {
            return "";
        }
        String _md5 = null;
        // read the data from file as ByteBuffer and update MessageDigest
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(mFile);
            FileChannel ch = fis.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
                    mFile.length());
            java.security.MessageDigest md = MessageDigest
                    .getInstance("MD5");
            md.update(byteBuffer);
            // Get the md5 in hex
            String hexString = new BigInteger(1, md.digest()).toString(16);
            try {
                // BigInteger drops leading zeros, so pad the hex to 32 characters
                while (hexString.length() < 32) {
                    hexString = "0" + hexString;
                }
            } catch (Exception e) {
            }
            _md5 = hexString;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            // Reached on success and on every caught failure, so the stream opened above is passed
            // to closeQuietly either way.
            IoUtils.closeQuietly(fis);
        }
        return _md5;
    }
}
