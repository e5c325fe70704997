package com.belnelia.utils.image;

import android.widget.ImageView;

public class MyImageViewPath {
    /**
     * 本地加载
     * @param item 显示图片的控件
     * @param mPath 本地图片路径
     * @param default_pic 默认图片资源
     *
     */
    public static void setImageLoaderPath(ImageView item,String mPath,int default_pic) {
        // The default is shown first so it stays visible if decoding the local file throws.
        item.setImageResource(default_pic);
        try {
            item.setImageBitmap(PictureUtil.getSmallBitmap2(mPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
