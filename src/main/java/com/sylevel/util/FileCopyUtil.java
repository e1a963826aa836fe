/*
 * Streams bytes from an input stream into a file in 8 KB chunks, creating missing parent
 * directories first.
 */
package com.sylevel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 文件复制（如把 assets 中的数据库、铃声复制到本地目录） */
public class FileCopyUtil {
	/** 把输入流写入文件，目录不存在时先建目录，完毕后关闭输入流 */
	public static void CopyFileUtil(InputStream is, File file) throws IOException {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
		} finally {
			// Both streams are closed even when writing throws, and the input stream is closed
			// even if the file could not be opened.
			if (os != null)
				os.close();
			is.close();
		}
	}
}
