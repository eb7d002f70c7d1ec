/*
 * Holds string values in one in-memory Properties object that mirrors a Properties XML file on
 * external storage. getInstance creates the singleton and loads the file once. getString reads
 * only memory, while putString updates memory and then rewrites the whole file. Calling init again
 * drops memory and reloads from disk, which is how a deleted or changed file gets picked up.
 */
package com.lannoria.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 外部存储上的配置文件365you/365you_sdk.xml（Properties XML），卸载后仍保留账号
 */
public class ExternalPrefsUtils {

    private static ExternalPrefsUtils sInstance;

    private final Properties mProperties = new Properties();

    public synchronized static ExternalPrefsUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ExternalPrefsUtils();
            sInstance.init();
        }
        return sInstance;
    }

    public File getSharedPrefsFile() {
        return new File(Environment.getExternalStorageDirectory(), "365you/365you_sdk.xml");
    }

    public boolean isSharedPrefsFileExists() {
        return getSharedPrefsFile().exists();
    }

    /**
     * Clearing first means a missing file leaves an empty store, not the old values; a read error
     * is only printed, and getString then answers from whatever was loaded.
     */
    public synchronized void init() {
        mProperties.clear();
        if (isSharedPrefsFileExists()) {
            try (InputStream in = new FileInputStream(getSharedPrefsFile())) {
                mProperties.loadFromXML(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized String getString(String key) {
        return mProperties.getProperty(key);
    }

    public synchronized void putString(String key, String value) {
        mProperties.setProperty(key, value);
        File file = getSharedPrefsFile();
        // The folder is created on the first write; the result of mkdirs is not checked, so a
        // failure appears only as the IOException printed below.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Every put writes the full property set, replacing the file; on a write error the new
            // value stays in memory only.
            mProperties.storeToXML(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
