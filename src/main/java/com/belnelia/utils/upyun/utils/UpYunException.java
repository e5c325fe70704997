package com.belnelia.utils.upyun.utils;

/**
 * 又拍云上传失败
 */
public class UpYunException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public UpYunException(String message)
	{
		super(message);
	}

	public UpYunException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
