package com.e.cache.file;

/**
 * Write side of a KeyValueStore.
 */
public interface PreferencesEditor {
}
