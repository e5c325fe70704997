/*
 * Keeps downloaded content as files in a temp cache directory and tracks a second image directory.
 * It uses external-storage folders when MySDCard reports a card, and the app cache directory
 * otherwise. Callers map a key to a file with getFromFileCache, fill it through addToFileCache
 * (which streams the input through copyStream), and later measure or wipe both directories with
 * getCacheSize and clearCache. Both directory fields are set once in the constructor and read by
 * the later methods, so the constructor's directory creation comes first.
 */
package com.belnelia.utils.file;

import android.content.Context;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件缓存管理
 *
 */
public class FileCache {
    private File mCacheDir_sk23temp = null;
    private File mCacheDir_sk23Image = null;

    /**
     * Without a card both fields point at the same app cache directory; mkdirs also creates any
     * missing parent folders.
     */
    public FileCache(Context context) {
        if (MySDCard.isSDCardExist()) {
            mCacheDir_sk23temp = MySDCard.FILE_TEMP;
            mCacheDir_sk23Image = MySDCard.FILE_PIC_CUT;
        } else {
            mCacheDir_sk23temp = context.getCacheDir();
            mCacheDir_sk23Image = context.getCacheDir();
        }

        if (!mCacheDir_sk23temp.exists()) {
            mCacheDir_sk23temp.mkdirs();
        }

        if (!mCacheDir_sk23Image.exists()) {
            mCacheDir_sk23Image.mkdirs();
        }
    }

    // 增加文件到缓存系统
    public void addToFileCache(String url, InputStream is) {
        OutputStream os = null;
        try {
            // The target file comes from the same key mapping that readers use, so a later
            // getFromFileCache(url) with the same url finds this content.
            os = new FileOutputStream(getFromFileCache(url));
            // copyStream passes read and write errors on as a RuntimeException, and the partly
            // written file is then removed so it is not served later.
            copyStream(is, os);
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, nothing is written and os stays null.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            getFromFileCache(url).delete();
        } finally {
            // Only the output stream is closed here; the input stream is not closed by this
            // method, so the caller keeps it.
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getFromFileCache<BR>
     * [功能简述] 从文件缓存中获取文件对象<BR>
     * [功能详细描述]<BR>
     *
     * @param url 文件名称<BR>
     * @return 缓存文件
     */
    public File getFromFileCache(String url) {
        // Slashes become underscores and a trailing underscore is added, so "img/a/b.png" maps to
        // the file "img_a_b.png_" in the temp directory.
        String strEncodedUrl = url.replace("/", "_");
        String strFileName = strEncodedUrl+"_";
        // Recreates the temp directory if it is missing; makeRootDirectory uses mkdir, so only the
        // last level is created.
        FileUtils.makeRootDirectory(mCacheDir_sk23temp.getPath());
        return new File(mCacheDir_sk23temp, strFileName);
    }

    // 清除缓存
    public void clearCache() {
        // Only the contents are removed; the two cache directories themselves remain.
        File[] aflFiles = mCacheDir_sk23temp.listFiles();
        if (aflFiles != null) {
            for (File fTemp : aflFiles) {
                deleteFile(fTemp, false);
            }

            File[] aflImage = mCacheDir_sk23Image.listFiles();
            if (aflImage != null) {
                for (File fTemp : aflImage) {
                    deleteFile(fTemp, false);
                }
            }
        }
    }

    public long getCacheSize() {
        long currentSize = 0;
        try {
            currentSize = getFolderSize(mCacheDir_sk23temp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyLog.d("allSize", "allSize1 = " + currentSize + ";");

        try {
            currentSize += getFolderSize(mCacheDir_sk23Image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyLog.d("allSize", "allSize2 = " + currentSize + ";");
        return currentSize;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count actually read so a
     * short last chunk is not padded.
     */
    private void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Deletes a file, or a directory after recursively deleting everything inside it, because
     * File.delete only removes empty directories; a missing path is only logged when isShowLog is
     * set.
     */
    public void deleteFile(File file, boolean isShowLog) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i], isShowLog);
                }
            }
            file.delete();
        } else {
            if (isShowLog) {
                MyLog.d(this, "文件不存在！\n");
            }
        }
    }

    // 文件夹大小，单位MB
    public static long getFolderSize(File file) throws Exception {
        // Integer division by 1048576 truncates, so 3,000,000 bytes reports as 2 and anything
        // under one megabyte reports 0.
        return getFolderBytes(file) / 1048576;
    }

    // 文件夹大小，单位字节
    private static long getFolderBytes(File file) {
        // Sums plain file lengths and recurses into subdirectories, so nested content counts
        // towards the total.
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size += getFolderBytes(fileList[i]);

            } else {
                size += fileList[i].length();

            }
        }
        return size;
    }
}
