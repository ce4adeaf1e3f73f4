/*
 * Reads and writes single keys in properties files, reloading the whole file on every call and
 * rewriting it on every put. Both public methods are synchronized on the class, so a put's
 * read-modify-write is not interleaved with another call in this process.
 */
package com.jalrovan.fujiparking.utils;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 应用的 properties 文件（如 /storage/emulated/0/fujica/kkk.pro）
 */
public class PropertiesUtils {

    private static final String SDCARD = "/storage/emulated/0/";

    /**
     * /storage/emulated/0/ 下的路径落在应用私有目录下，其他应用读写不到（手机号、验证码、锁车状态）
     */
    private static File getFile(String filePath) {
        if (filePath.startsWith(SDCARD)) {
            // For example, SDCARD + "a/b.pro" becomes filesDir/a/b.pro, and any subfolders in the
            // rest of the path are kept.
            return new File(Utils.getContext().getFilesDir(), filePath.substring(SDCARD.length()));
        }
        return new File(filePath);
    }

    private static Properties load(File file) {
        Properties properties = new Properties();
        // A missing file or a read error leaves an empty Properties, so getValue falls back to its
        // default.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return properties;
    }

    /**
     * 文件或键不存在时返回默认值
     */
    public static synchronized String getValue(String filePath, String key, String def) {
        return load(getFile(filePath)).getProperty(key, def);
    }

    /**
     * 值为 null 时删除该键
     */
    public static synchronized void putValue(String filePath, String key, String value) {
        File file = getFile(filePath);
        Properties properties = load(file);
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        // Creates the parent folders on the first write, since FileOutputStream fails when they
        // are missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The whole key set is written back, replacing the file's contents.
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
