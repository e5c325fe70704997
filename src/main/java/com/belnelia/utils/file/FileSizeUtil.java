/*
 * Measures a file, or a folder by summing every file below it, and converts the byte count to the
 * requested unit in powers of 1024.
 */
package com.belnelia.utils.file;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

	/**
	 * 获取文件或文件夹的大小，不存在时为0
	 * 
	 * @param filePath
	 *            路径
	 * @param sizeType
	 *            单位：1 B，2 KB，3 MB，4 GB
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		File file = new File(filePath);
		long size = file.isDirectory() ? getFilesSize(file) : file.length();
		switch (sizeType) {
		case 2:
			// For example, 3,072 bytes with sizeType 2 gives 3.0; any type other than 2, 3 or 4
			// returns plain bytes.
			return size / 1024.0;
		case 3:
			return size / 1048576.0;
		case 4:
			return size / 1073741824.0;
		default:
			return size;
		}
	}

	/** 文件夹下所有文件的字节数 */
	private static long getFilesSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles() can return null, for example for an unreadable folder, and that counts as 0
		// bytes.
		for (int i = 0; files != null && i < files.length; i++) {
			size += files[i].isDirectory() ? getFilesSize(files[i]) : files[i].length();
		}
		return size;
	}
}
