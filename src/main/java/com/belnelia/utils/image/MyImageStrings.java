/*
 * Constants for image file names: the .jpg extension that FileUtilsImage appends when saving, and
 * two size suffixes.
 */
package com.belnelia.utils.image;

/**
 * 文件名称： MyImageStrings.java
 * 类描述： 本地图片地址
 */


public class MyImageStrings {
    public static final String mMyImageAddressUrl = "http://192.168.1.5:8080/belneLiaTemp3/file";

    /**
     *   图片后缀名
     */
    public static final String appIcon = "!appIcon";
    public static final String smallIcon = "!smallIcon";
    public static final String jpg = ".jpg";


}
