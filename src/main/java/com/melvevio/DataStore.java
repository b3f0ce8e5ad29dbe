/*
 * Wraps one Preferences file, opened by name in the constructor; getters return the caller's
 * default for keys never stored.
 */
package com.melvevio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Named key-value store over libGDX Preferences; every write is flushed at once.
 */
public class DataStore {

	private final Preferences prefs;

	public DataStore(String name) {
		prefs = Gdx.app.getPreferences(name);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInteger(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.putInteger(key, value);
		// Flushing after each put writes the value to storage immediately, rather than waiting for
		// a later flush.
		prefs.flush();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
}
