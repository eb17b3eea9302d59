package com.e.cache.file;

/**
 * Told of changes to a KeyValueStore.
 */
public interface PreferencesListener {
}
