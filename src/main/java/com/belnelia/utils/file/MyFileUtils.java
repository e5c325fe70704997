/*
 * Deletes a path recursively: a folder's children are always removed, and the folder itself only
 * when deleteThisPath is true.
 */
package com.belnelia.utils.file;

import java.io.File;

/**
 * 文件操作
 */
public class MyFileUtils {

	/**
	 * 删除文件夹下的所有文件，路径为空或不存在时什么也不做
	 * 
	 * @param filePath
	 *            文件或文件夹路径
	 * @param deleteThisPath
	 *            是否连同该文件夹本身一起删除
	 */
	public void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (filePath == null || filePath.length() == 0) {
			return;
		}
		File file = new File(filePath);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				// Children are deleted with true, so subfolders go entirely even when the top
				// folder is kept.
				deleteFolderFile(files[i].getAbsolutePath(), true);
			}
		}
		if (deleteThisPath && file.exists()) {
			file.delete();
		}
	}
}
