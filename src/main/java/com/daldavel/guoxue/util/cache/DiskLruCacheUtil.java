/*
 * Stores values as UTF-8 text files, one per key, in the directory Configuration.getLruCacheDir
 * returns, so entries outlive the process. put and the String get are synchronized on the class,
 * so within one process a read never overlaps a write. The typed get and getList call the String
 * get and then parse with fastjson outside that lock. Every failure ends as a printed stack trace
 * and a null result or a no-op; no exception reaches the caller.
 */
package com.daldavel.guoxue.util.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * JSON 磁盘缓存。Each key, usually a request URL, is one UTF-8 file named by the key's md5 in
 * Configuration.getLruCacheDir. Values are stored as JSON, a String as it is. Nothing expires;
 * an entry lasts until it is overwritten or removed by putting null.
 */
public class DiskLruCacheUtil {

    /**
     * Stores JSON.toJSONString(value), or the String itself. A null value removes the entry.
     * Write failures are only printed.
     */
    public static synchronized void put(Context context, String key, Object value) {
        File file = getFile(context, key);
        if (value == null) {
            // delete's boolean result is ignored, so removing a key that has no entry does nothing
            // and reports nothing.
            file.delete();
            return;
        }
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        // The directory is made on the first write only; a read before that simply finds no file.
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            // Opening a FileOutputStream truncates the old file, so a new value fully replaces the
            // previous entry rather than being appended to it.
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The stored text, or null when there is no entry or it cannot be read.
     */
    public static synchronized String get(Context context, String key) {
        File file = getFile(context, key);
        // isFile is false both for a missing entry and for a directory at that path, and both read
        // as absent.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1; a 10000-byte entry takes reads of
            // 4096, 4096 and 1808 bytes.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // Decoding only after every chunk is joined keeps a multi-byte UTF-8 character intact
            // when it straddles a chunk boundary.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The stored JSON object read as clazz; null when absent or not parseable as one.
     */
    public static <T> T get(Context context, String key, Class<T> clazz) {
        String text = get(context, key);
        if (text == null) {
            return null;
        }
        try {
            // RuntimeException is caught because fastjson reports malformed text with an unchecked
            // JSONException.
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The stored JSON array read as a list of clazz; null when absent or not parseable as one.
     */
    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        String text = get(context, key);
        if (text == null) {
            return null;
        }
        try {
            return JSON.parseArray(text, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File getFile(Context context, String key) {
        // put and both reads resolve keys here, so they always agree on the file that belongs to a
        // key.
        return new File(Configuration.getLruCacheDir(context), StringUtil.md5(key));
    }

    private static void close(Closeable closeable) {
        // out or in is still null when its stream constructor threw, hence the null check.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
