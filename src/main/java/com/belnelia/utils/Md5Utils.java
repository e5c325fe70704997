/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters, rethrowing
 * checked exceptions as RuntimeException.
 */
package com.belnelia.utils;

import java.security.MessageDigest;

/**
 * MD5 工具：32位小写十六进制
 */
public class Md5Utils {

	public static String encode(String str) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns a negative byte such as -1 into "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
