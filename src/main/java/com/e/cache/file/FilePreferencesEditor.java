package com.e.cache.file;

/**
 * Editor of a FilePreferences.
 */
final class FilePreferencesEditor implements PreferencesEditor {
	private final FilePreferences prefs;

	FilePreferencesEditor(FilePreferences prefs) {
		this.prefs = prefs;
	}
}
