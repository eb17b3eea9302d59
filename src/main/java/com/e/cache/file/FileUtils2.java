package com.e.cache.file;

import java.io.File;

final class FileUtils2 {
	/** The backup sits beside the file, with ".bak" added to its name. */
	static File getBackupFile(File file) {
		return new File(file.getPath() + ".bak");
	}
}
