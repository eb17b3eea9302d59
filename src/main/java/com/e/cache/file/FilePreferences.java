/*
 * Keeps a map of settings in memory and saves it to one file as XML. Reads lock on this instance
 * and return either a stored value or the caller's default. getAll hands out a copy. commit writes
 * the whole map through XmlMapWriter and keeps a backup file while it writes. edit creates a
 * FilePreferencesEditor over this same instance, and setMap and setCommitted let outside code
 * replace the map and mark the saved state.
 */
package com.e.cache.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

final class FilePreferences implements KeyValueStore {

	private static final Object sLock = new Object();

	private final File mFile;
	/**
	 * Path comes from FileUtils2.getBackupFile; during commit it holds the earlier contents until
	 * the new file is fully written.
	 */
	private final File mBackupFile;
	private final int mVersion;

	
	private boolean mCommitted = false;
	/**
	 * Live map, read and replaced under the lock on this; a null map passed to the constructor
	 * becomes an empty HashMap.
	 */
	Map mMap; 
	/**
	 * Keys are held weakly by WeakHashMap, so an entry here does not by itself keep a listener
	 * reachable.
	 */
	WeakHashMap<PreferencesListener,Object> mListeners;

	FilePreferences(File file,int version, Map map) {
	    mFile = file;
	    mBackupFile = FileUtils2.getBackupFile(file);
	    mVersion = version;
	    mMap = map == null ? new HashMap() : map;
	    mListeners = new WeakHashMap<PreferencesListener, Object>();
	}	
	

    /**
     * Returns null instead of throwing: if the first open fails, it creates the parent directory
     * (one level, via mkdir) and retries once.
     */
    private FileOutputStream createOutputStream(File file) {
        FileOutputStream str = null;
        try {
            str = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            File parent = file.getParentFile();
            if (!parent.mkdir()) {
                return null;
            }
            try {
                str = new FileOutputStream(file);
            } catch (FileNotFoundException e2) {
                return null;
            }
        }
        return str;
    }
	

    /**
     * Moves the current file aside to the backup before writing, deletes the backup only after a
     * complete write, and deletes a partly written file on failure so the backup stays. Returns
     * false when the rename fails, the stream cannot be opened, or writing throws.
     */
    final boolean commit() {
        boolean success = false;
        if (mFile.exists()) {
            if (!mBackupFile.exists()) {
                if (!mFile.renameTo(mBackupFile)) {
                    return success;
                }
            } else {
                // A backup left by an earlier commit is kept as the fallback, so the current file
                // is dropped instead of overwriting it.
                mFile.delete();
            }
        }
        FileOutputStream str = null;
        try {
            str = createOutputStream(mFile);
            if (str == null) {
            	return success;
            }
            XmlMapWriter.write(mMap, str);
            str.close();
            // Runs only after close succeeds, so the backup survives any failed write.
            mBackupFile.delete();
            success = true;
        } catch (XmlPullParserException e) {
            closeQuietly(str);
            if (mFile.exists()) {
                if (!mFile.delete()) {
                	
                }
            }
        } catch (IOException e) {
            closeQuietly(str);
            if (mFile.exists()) {
                if (!mFile.delete()) {
                	
                }
            }
        }
        return success;
    }	

    private static void closeQuietly(FileOutputStream str) {
        if (str != null) {
            try {
                str.close();
            } catch (IOException ignored) {
            }
        }
    }

	/**
	 * A value stored under this key with another type makes the cast throw ClassCastException; a
	 * missing key gives defValue.
	 */
	@Override
	public long getLong(String key, long defValue) {
		synchronized (this) {
			Long v = (Long)mMap.get(key);
			return v != null ? v : defValue;
		}
	}

	/**
	 * Same casting rule as getLong: a non-String value under the key throws, and a missing key
	 * gives defValue.
	 */
	@Override
	public String getString(String key, String defValue) {
		synchronized (this) {
			String v = (String)mMap.get(key);
			return v != null ? v : defValue;
		}
	}

    /**
     * A null map is ignored and the old one kept; otherwise the given map itself becomes the live
     * map.
     */
    public void setMap(Map map) {
    	if (map != null) {
            synchronized (this) {
                mMap = map;
            }		
    	}
    }

    public void setCommitted(boolean committed) {
        synchronized (this) {
            mCommitted = committed;
        }
    }
    
    /**
     * False when no file was given; otherwise checks the absolute path on disk.
     */
    @Override
    public boolean exists(){
    	return mFile == null ? false : new File(mFile.getAbsolutePath()).exists();
    }

	/**
	 * Shallow copy, so callers can change the returned map without touching the stored one.
	 */
	@Override
	public Map<String, ?> getAll() {
		synchronized (this) {
			return new HashMap(mMap);
		}
	}

	/**
	 * Each call makes a new editor bound to this instance.
	 */
	@Override
	public PreferencesEditor edit() {
		return new FilePreferencesEditor(this);
	}		
	
    public boolean isCommitted() {
        synchronized (this) {
            return mCommitted;
        }
    }	
	

}
