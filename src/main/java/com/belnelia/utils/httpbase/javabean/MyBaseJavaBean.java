/*
 * Serializable holder for a reply's numeric code and message text; code starts at -1 until
 * something assigns it.
 */
package com.belnelia.utils.httpbase.javabean;

import java.io.Serializable;

/**
 * 返回对接数据的数据封装实现类
 */
public class MyBaseJavaBean implements Serializable {

    private static final long serialVersionUID = -7060210544600464482L;
    /**
     * 错误代码
     */
    public int code = -1;

    /**
     * 错误信息
     */
    public String message;

}
