/*
 * Static helpers for the file layer: creating a single missing directory, checking that external
 * storage is usable for writing, and moving a file into MySDCard.FILE_CHAT_VOICE. The copy and
 * directory helpers catch their own exceptions and only log them, so callers get no error signal.
 */
package com.belnelia.utils.file;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * FileUtils<BR>
 * [功能简述]文件类<BR>
 * [功能详细描述]文件类<BR>
 *
 */
public class FileUtils {

    /**
     * makeRootDirectory<BR>
     * [功能简述]目录不存在时创建<BR>
     * [功能详细描述]<BR>
     *
     * @param filePath
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            // Uses mkdir, so only the last path element is created; the parent must already exist.
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isExternalStorageMounted<BR>
     * [功能简述]外部存储是否可用<BR>
     * [功能详细描述]<BR>
     *
     * @return<BR>
     */
    public static boolean isExternalStorageMounted() {
        boolean boCanRead = MySDCard.isSDCardReadCan();
        boolean boOnlyRead = MySDCard.isSDCardReadOnly();
        boolean boUnMounted = MySDCard.isSDCardUnMounted();

        // True only when the card is readable, not read-only and not unmounted.
        return boCanRead && !boOnlyRead && !boUnMounted;
    }

    /**
     * 复制单个文件到语音目录，并删除原文件
     *
     * @param oldPath String 原文件路径
     * @param fileName String 目标文件名（取最后一个"/"之后的部分）
     */
    public static void copyFile(String oldPath, String fileName) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);

            // mkdirs creates the target folder and any missing parents before the copy starts.
            if (!MySDCard.FILE_CHAT_VOICE
                    .exists()) {
                MySDCard.FILE_CHAT_VOICE
                        .mkdirs();
            }

            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件

                // The destination keeps only what follows the last "/" of fileName, so "rec/a.amr"
                // becomes "a.amr"; with no slash, lastIndexOf gives -1 and the whole name is kept.
                oldPath = MySDCard.FILE_CHAT_VOICE
                        .getAbsolutePath()
                        + File.separator
                        + fileName.substring(
                        fileName.lastIndexOf("/") + 1,
                        fileName.length());

                FileOutputStream fs = new FileOutputStream(oldPath);
                byte[] buffer = new byte[2048];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }

                MyLog.i("FileUtils", "文件复制成功。地址：" + oldPath);

                fs.close();

                inStream.close();

                // The source is deleted only after the copy finished and both streams were closed;
                // an exception earlier leaves it in place, and a missing source does nothing at
                // all.
                oldfile.delete();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

}
