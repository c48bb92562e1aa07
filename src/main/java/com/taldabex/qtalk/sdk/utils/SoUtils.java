/*
 * Copies native libraries from the app's assets into a "libs" directory beside the cache directory
 * and returns the copied file's absolute path. copySo compares the MD5 of the asset with that of
 * any file already there, so an unchanged library is reused and a changed one is rewritten.
 * clearOldSo deletes copies of two specific libraries from the same directory.
 */
package com.taldabex.qtalk.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SoUtils {

	private static final String TAG = "SoUtils";

	private static final boolean TEST = false;

	private SoUtils() {
	}

	public static void clearOldSo(Context context) {
		File cacheDir = context.getCacheDir();
		File libDir = new File(cacheDir.getParentFile(), "libs");
		if (libDir.exists()) {
			File[] files = libDir.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// startsWith also matches files whose names carry extra characters after these
				// names.
				if (file.getName().startsWith("libNativeQdmsg.so") || file.getName().startsWith("libengine.so")) {
					file.delete();
				}
			}
		}
	}

	public static String copySo(Context context, String soName) throws IOException {
		AssetManager am = context.getAssets();
		File cacheDir = context.getCacheDir();
		File libDir = new File(cacheDir.getParentFile(), "libs");
		if (!libDir.exists()) {
			if (!libDir.isDirectory()) {
				libDir.mkdirs();
			}
		}
		InputStream ins = null;
		ins = am.open(soName);
		// The digest is taken from one asset stream, and the asset is opened again below for the
		// copy itself.
		String md5 = MD5Util.getMd5(ins);
		File localSoFile = new File(libDir.getAbsolutePath(), soName);
		if (localSoFile.exists()) {
			String curMd5 = MD5Util.getFileMD5String(localSoFile);
			LogDeal.D(TAG, "md5 == " + md5 + " curMd5 == " + curMd5);
			if (md5.equals(curMd5)) {
				return localSoFile.getAbsolutePath();
			} else {
				localSoFile.delete();
			}
		}
		OutputStream fos = null;
		try {
			ins = am.open(soName);
			fos = new FileOutputStream(localSoFile);
			final byte[] buffer = new byte[1024];
			int length = 0;
			// Copies in 1 KB chunks; read returns -1 at the end of the asset.
			while ((length = ins.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			fos.flush();
			localSoFile.setExecutable(true);
			localSoFile.setReadable(true);
			localSoFile.setWritable(true);
		} finally {
			if (ins != null) {
				ins.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return localSoFile.getAbsolutePath();
	}

}
