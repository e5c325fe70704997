/*
 * Builds a fixed tree of app folders under external storage and reports the storage state. The
 * folders are video, voice, picture, screenshots, temp and two dot-named ones, below a root named
 * by MyServletUrls.ProjectPageName. Every path is static and resolved when the class loads.
 * initFile creates whichever folders are missing, while getAppFilePath ensures only the root.
 */
package com.belnelia.utils.sdcard;

import android.os.Environment;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.log.MyLog;

import java.io.File;

public class MySDCard {

    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    /**
     * Read once at class load, so the state checks below report the state at that moment, not the
     * current one.
     */
    public static final String FILE_STATE = Environment.getExternalStorageState();

    public static final File FILE_SK23 = new File(FILE_SDCARD, MyServletUrls.ProjectPageName);//学生根目录
    public static final File FILE_CHAT_VIDEO = new File(FILE_SK23, "video"); // video
    public static final File FILE_CHAT_VOICE = new File(FILE_SK23, "voice"); // 语音
    public static final File FILE_PIC_PICTURE = new File(FILE_SK23, "picture");// 图片
    public static final File FILE_PIC_CUT = new File(FILE_SK23, "screenshots");// 剪切图片
    public static final File FILE_Compression = new File(FILE_SK23, ".Compression");// 图片压缩

    public static final File FILE_TEMP = new File(FILE_SK23, "temp");//相机拍照保存临时图片
    public static final File FILE_LOCATION = new File(FILE_SK23, ".Location");//地理位置

    /**
     * mkdirs also creates missing parents, so the order of these checks does not matter.
     */
    public static void initFile() {
        if(!FILE_SK23.exists()){
            MyLog.d("MySDCard","FILE_sk23_mkdir");
            FILE_SK23.mkdirs();
        }
        if (!FILE_CHAT_VIDEO.exists()) {
            MyLog.d("MySDCard","FILE_CHAT_VIDEO_mkdir");
            FILE_CHAT_VIDEO.mkdirs();
        }
        if (!FILE_CHAT_VOICE.exists()) {
            MyLog.d("MySDCard","FILE_CHAT_VOICE_mkdir");
            FILE_CHAT_VOICE.mkdirs();
        }
        if (!FILE_PIC_PICTURE.exists()) {
            MyLog.d("MySDCard","FILE_PIC_PICTURE_mkdir");
            FILE_PIC_PICTURE.mkdirs();
        }
        if (!FILE_PIC_CUT.exists()) {
            MyLog.d("MySDCard","FILE_PIC_CUT_mkdir");
            FILE_PIC_CUT.mkdirs();
        }
        if(!FILE_TEMP.exists()){
            MyLog.d("MySDCard","FILE_TEMP_mkdir");
            FILE_TEMP.mkdirs();
        }
        if(!FILE_Compression.exists()){
            MyLog.d("MySDCard","FILE_Compression_mkdir");
            FILE_Compression.mkdirs();
        }
        if(!FILE_LOCATION.exists()){
            MyLog.d("MySDCard","FILE_LOCATION_mkdir");
            FILE_LOCATION.mkdirs();
        }
    }

    /**
     * 获取sk23路径，如果没有，则会创建该文件夹
     */
    public static String getAppFilePath() {
        // The absolute path is returned whether or not the folder exists afterwards.
        if (!FILE_SK23.exists())
            FILE_SK23.mkdirs();
        return FILE_SK23.getAbsolutePath();
    }


    /**
     * 判断是否SDCard存在？
     *
     * @return true|false
     */
    public static boolean isSDCardExist() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false here and true from
        // isSDCardReadOnly.
        return FILE_STATE.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断SDCard是否可读
     */
    public static boolean isSDCardReadCan() {
        // Unlike the other checks, this queries the directory afresh on each call.
        return FILE_SDCARD.canRead();
    }

    /**
     * 判断SDCard是否只读？
     */
    public static boolean isSDCardReadOnly() {
        return FILE_STATE.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * 判断是否未挂载
     *
     * @return true|false
     */
    public static boolean isSDCardUnMounted() {
        // Compares with MEDIA_UNMOUNTED only, so states such as removed or read-only give false.
        return FILE_STATE.equals(Environment.MEDIA_UNMOUNTED);
    }
}
