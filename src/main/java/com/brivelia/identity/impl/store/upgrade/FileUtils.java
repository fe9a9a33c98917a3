/*
 * File helpers: renaming inside the app's private files directory, where an existing target is
 * deleted first, and copying one stream into another before closing both.
 */
package com.brivelia.identity.impl.store.upgrade;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	public static void renameFile(Context context, String oldFileName, String newFileName) {
		File oldFile = context.getFileStreamPath(oldFileName);
		File newFile = new File(oldFile.getParent(), newFileName);
		if (newFile.exists()) {
			context.deleteFile(newFileName);
		}
		oldFile.renameTo(newFile);
	}

	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		try {
			byte[] buf = new byte[1024];
			int len;
			// Stops at end of stream; the finally block closes both streams even if a read or
			// write throws.
			while ((len = inputStream.read(buf)) > 0) {
				outputStream.write(buf, 0, len);
			}
		}  finally {
			inputStream.close();
			outputStream.close();
		}
	}
}
