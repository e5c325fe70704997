/*
 * Stores and reads JPEG bitmaps under a project temp folder. That folder is on external storage
 * when it is mounted and under the app cache directory otherwise. The constructor creates the
 * external folder and records the cache path in a static field that getBaseDirectory falls back
 * to, so an instance should exist before that fallback is relied on. Save methods build a folder
 * path, create the folder one level deep, then pass the work to the private savaBitmap, which
 * writes at JPEG quality 100. Read methods rebuild the same paths and decode with half-size
 * sampling.
 */
package com.belnelia.utils.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *   文件工具类
 */
public class FileUtilsImage {

    private String TAG = "FileUtils";

    /**
     * Read once, when the class loads, and reused by every instance.
     */
    private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Set by each constructor call to the cache directory of the given context; before that,
     * string concatenation in getBaseDirectory turns null into the text "null".
     */
    private static String mDataRootPath = null;
    private static final String mFolder_Name = "/" + MyServletUrls.ProjectPageName + "/temp";

    private final String PIC = "Pic";
    private final String Other = "Other";

    public FileUtilsImage(Context context){
        makeRootDirectory();
        mDataRootPath = context.getCacheDir().getPath();
        MyLog.d(TAG, "mDataRootPath = " + mDataRootPath);
    }

    /**
     *   生成根目录
     * @return void 返回类型
     */
    private void makeRootDirectory() {
        try {
            // Always uses the external storage path, even when getBaseDirectory would choose the
            // cache fallback, so no cache-side folder is created here.
            File file = new File(Environment.getExternalStorageDirectory().getPath()+mFolder_Name);
            if (!file.exists()) {
                // mkdirs also creates the project folder above "temp" when it is missing.
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *   获取文件根目录
     * @return String 返回类型
     */
    private static String getBaseDirectory() {
        //判断SD卡是否已挂载
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            return mSdRootPath + mFolder_Name;
        } else
            return mDataRootPath + mFolder_Name;
    }

    /**
     *   图片地址
     * @return String 返回类型
     */
    private String getPicPath(){
        return getBaseDirectory() + File.separator + PIC;
    }

    /**
     *   其他图片地址
     * @return String 返回类型
     */
    protected String getOtherPath(){
        return getBaseDirectory() + File.separator + Other;
    }


    /**
     *   保存图片
     * @param filePathName 图片名称
     * @param bitmap 图片
     * @throws IOException
     * @return void 返回类型
     */
    public void savaBitmapToPicJpg(String filePathName,Bitmap bitmap) throws IOException{
        if (bitmap != null) {
            String path = this.getPicPath();
            File folderFile = new File(path);
            if (!folderFile.exists()) {
                // mkdir creates only the last level, so Pic is made only if the base folder
                // already exists; otherwise the stream in savaBitmap fails with
                // FileNotFoundException.
                folderFile.mkdir();
            }
            // Example: name "a" is written to <base>/Pic/a.jpg.
            savaBitmap(path + File.separator + filePathName + MyImageStrings.jpg, bitmap);
        }
    }

    /**
     *   保存文件
     * @param folder 文件夹名称
     * @param filePathName 文件名称
     * @param bitmap 图片内容
     * @throws IOException
     * @return void 返回类型
     */
    @SuppressLint("NewApi")
    public void savaBitmap(String folder,String filePathName,Bitmap bitmap) throws IOException {
        // When MySDCard reports no card, or the bitmap is null, nothing is saved and no error is
        // raised.
        if (MySDCard.isSDCardExist()) {
            if (bitmap != null) {
                String path = getBaseDirectory();
                try {
                    // A null folder makes isEmpty throw; the catch swallows it and the file goes
                    // straight into the base directory, just as with an empty folder name.
                    if (!folder.isEmpty()) {
                        path += File.separator + folder;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mkdirFile(path);
                // filePathName is used as given, so it must carry its own extension; unlike
                // savaBitmapToPicJpg, no .jpg is added.
                savaBitmap(path + File.separator + filePathName, bitmap);
            }
        }
    }

    /**
     *   文件是否存在
     * @return boolean 返回类型
     */
    public static boolean isExists(String path){
        boolean mI = false;
        try {
            // A null path throws when the File is built, and the catch turns that into false.
            File f = new File(path);
            if (f.exists()) {
                mI = true;
            }
        } catch (Exception e) {
        }
        return mI;
    }

    /**
     *   创建文件夹
     * @return void 返回类型
     */
    private void mkdirFile(String path){
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
    }

    /**
     *   保存图片
     * @param filePathName 图片名称
     * @param bitmap 图片
     * @throws IOException
     * @return void 返回类型
     */
    private void savaBitmap(String filePathName,Bitmap bitmap) throws IOException {
        File file = new File(filePathName);
        try {
            // createNewFile returns false without error when the file already exists; the stream
            // below then overwrites it.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();

            try {
                // Recovery only touches the external temp folder: delete succeeds only if the
                // folder is empty, and mkdir then recreates it one level deep; the write continues
                // either way.
                File files = new File(Environment.getExternalStorageDirectory()+mFolder_Name);
                if (files.exists()) {
                    files.delete();
                    files.mkdir();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        // A failure to open here, or an error during compress or flush, reaches the caller as an
        // IOException.
        fos = new FileOutputStream(file);
        // Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        fos.flush();
        fos.close();
    }

    /**
     *   获取图片
     * @return Bitmap 返回类型
     */
    public Bitmap getBitmapPic(String filePathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half width and half height, a quarter of the pixels; for
        // example, 1000x800 on disk becomes 500x400.
        options.inSampleSize = 2;
        // No separator is added between the Pic folder and the name, so the name is appended
        // directly; saved files carry .jpg, which the name must include to match.
        return BitmapFactory.decodeFile(getPicPath() + filePathName,options);
    }

    /**
     *   获取图片
     * @param filePathName 图片名称
     * @return Bitmap 返回类型
     */
    public Bitmap getBitmap(String filePathName){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(getBaseDirectory()+File.separator+filePathName,options);
    }

    /**
     *   判断图片是否存在
     * @param filePathName 文件名称
     * @return boolean 返回类型
     */
    public boolean isFileExists(String filePathName){
        File file = new File(getBaseDirectory()+File.separator+filePathName);
        return file.exists();
    }


    /**
     *   获取文件大小
     * @param filePathName 文件名称
     * @return long 返回类型
     */
    public long getFileSize(String filePathName){
        File file = new File(getBaseDirectory()+File.separator+filePathName);
        // File.length returns 0 for a missing file, so 0 does not tell an empty file from an
        // absent one.
        return file.length();
    }

    /**
     *   删除根目录下的直接子项
     * @return void 返回类型
     */
    public void deleteFile(){
        //数据目录
        File dir = new File(getBaseDirectory());
        if(!dir.exists() || !dir.isDirectory())
            return;
        // Only direct children are removed; subfolders such as Pic and Other go only when already
        // empty, since File.delete does not remove non-empty directories.
        for(String file : dir.list()){
            new File(dir,file).delete();
        }
    }
}
