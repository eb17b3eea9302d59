package com.e.cache.file;

import java.util.Map;

/**
 * Read side of a key-value store kept in a file.
 */
public interface KeyValueStore {
	long getLong(String key, long defValue);

	String getString(String key, String defValue);

	boolean exists();

	Map<String, ?> getAll();

	PreferencesEditor edit();
}
