package com.ixmedex.commonutils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File utilities for implementing file management functions. */
public final class FileUtils {

	/** Deletes a file, or a directory and its contents recursively. */
	public static void deleteRecursively(File f) {
		// A missing file is a no-op. Results of delete() are ignored throughout.
		if (!f.exists()) {
			// Nothing to do for a non-existent file
			return;
		}
		if (f.isFile()) {
			f.delete();
		} else if (f.isDirectory()) {
			// listFiles returns null on an I/O error. In that case, deleting the directory
			// directly fails if it still has contents.
			File[] files = f.listFiles();
			if (files == null || files.length == 0) {
				f.delete();
			} else {
				// Children go first because File.delete fails on a non-empty directory.
				for (File child : files) {
					deleteRecursively(child);
				}
				f.delete();
			}
		}
	}


	/** Copies a file to the specified path. */
	public static boolean copyFileToPath(String source, String target) {
		InputStream is;
		try {
			is = new FileInputStream(source);
		} catch (FileNotFoundException e) {
			// A missing source throws rather than returning false.
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		}
		return writeStreamToPath(target, is);
	}

	/** Deletes a path. Deletes whole file hierarchy recursively if specified path is a directory. */
	public static boolean deletePath(String pathToDelete) {
		// A null or empty path, or a path that no longer exists, counts as success.
		if (TextUtils.isEmpty(pathToDelete)) {
			return true;
		}
		File target = new File(pathToDelete);
		if (!target.exists()) {
			return true;
		}
		if (target.isFile()) {
			return target.delete();
		} else if (target.isDirectory()) {
			File[] files = target.listFiles();
			if (files == null) {
				return false;
			}
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					deletePath(file.getAbsolutePath());
				}
			}
			// Child delete results are ignored, so any leftover child makes this return false.
			return target.delete();
		}
		// Reached only when the path is neither a file nor a directory.
		return false;
	}

	/**
	 * Returns the parent path of the given path. An empty String is returned if the path has no
	 * separator.
	 */
	public static String getParentPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return path;
		}
		int i = path.lastIndexOf(File.separator);
		// For example, "/a/b/c.txt" gives "/a/b", "c.txt" gives "", and "/c.txt" gives "" (index
		// 0).
		return (i == -1) ? "" : path.substring(0, i);

	}

	/** Ensures all the parent directories of a path exist. */
	public static boolean createParentDirs(String filePath) {
		String parentPath = getParentPath(filePath);
		// An empty parent, including for a top-level path like "/c.txt", gives false without
		// creating anything.
		if (TextUtils.isEmpty(parentPath)) {
			return false;
		}
		File parentDir = new File(parentPath);
		return (parentDir.exists() && parentDir.isDirectory()) || parentDir.mkdirs();
	}

	/**
	 * Writes {@code sourceStream} to {@code file}, appending if {@code isAppend} is true. Any
	 * failure is rethrown as a {@link RuntimeException}.
	 */
	public static boolean writeStreamToFile(File file, InputStream sourceStream, boolean isAppend) {
		// The result is ignored; a missing parent surfaces as FileNotFoundException when the file
		// is opened.
		createParentDirs(file.getAbsolutePath());

		OutputStream dstStream = null;
		try {
			dstStream = new FileOutputStream(file, isAppend);
			// Copies in 1024-byte chunks and writes only bytesRead, because the last read is
			// usually partial.
			final byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = sourceStream.read(buffer)) != -1) {
				dstStream.write(buffer, 0, bytesRead);
			}
			dstStream.flush();
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		}
		catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			try {
				if (dstStream != null) {
					dstStream.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				try {
					sourceStream.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
		// Always true; every failure throws a RuntimeException instead.
		return true;
	}

	/** Writes file represented by {@code fromStream} InputStream to {@code toPath}. */
	public static boolean writeStreamToPath(String toPath, InputStream fromStream) {
		return writeStreamToPathAppend(toPath, fromStream, false);
	}

	/** Writes file represented by {@code fromStream} InputStream to {@code toPath}. */
	public static boolean writeStreamToPathAppend(String toPath, InputStream fromStream,
												   boolean isAppend) {
		return writeStreamToFile(toPath != null ? new File(toPath) : null, fromStream, isAppend);
	}

	/**
	 * Copies what a content or file URI points at (a picked image, for instance) into the app's
	 * cache directory, under the name the provider gives it, and returns that copy; null when the
	 * URI cannot be opened.
	 */
	public static File getFileFromUri(Uri uri, Context context) {
		if (uri == null || context == null) {
			return null;
		}
		String name = null;
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			try (Cursor cursor = context.getContentResolver().query(uri,
					new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					name = cursor.getString(0);
				}
			} catch (RuntimeException e) {
				// no display name: the last path segment is used below
			}
		}
		if (TextUtils.isEmpty(name)) {
			name = uri.getLastPathSegment();
		}
		if (TextUtils.isEmpty(name)) {
			name = "picked_" + System.currentTimeMillis();
		}
		File copy = new File(new File(context.getCacheDir(), "picked"), new File(name).getName());
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			writeStreamToFile(copy, in, false);
			return copy;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/**
	 * The file system path of a URI: the path itself for a file URI, otherwise the path of a copy
	 * made by getFileFromUri; null when neither can be had.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		File copy = getFileFromUri(uri, context);
		return copy == null ? null : copy.getAbsolutePath();
	}
}
