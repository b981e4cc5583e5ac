/*
 * File cache keyed by string. get makes an ACache folder in the app cache dir, and each put writes
 * the expiry and the value as UTF-8 to the key's own file. getAsString reads that file back, and
 * deletes it and returns null once the expiry has passed.
 */
package com.evbetro.magicmall.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 文件缓存：每个key一个文件，首行为过期时间(毫秒，0表示不过期)，其后为内容
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        write(key, 0, value);
    }

    /**
     * @param saveTime 保存时间，单位：秒
     */
    public void put(String key, String value, int saveTime) {
        // Seconds become an absolute expiry in milliseconds: saving for 60 s at time t stores t +
        // 60000.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    /**
     * 没有缓存或已过期时返回null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString("UTF-8");
            int end = text.indexOf('\n');
            // Only the first newline ends the header, so a value may itself contain newlines.
            long expiry = Long.parseLong(text.substring(0, end));
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            return text.substring(end + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void write(String key, long expiry, String value) {
        // Opening the stream truncates the file, so each put replaces any earlier value for the
        // key.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File file(String key) {
        try {
            // URL-encoding turns any key into a legal file name; for example, "a/b" becomes
            // "a%2Fb".
            return new File(mDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
