/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed getters that supply
 * defaults and putters that each open an editor, write one key and commit it before returning.
 * Doubles are stored as floats, so they come back with float precision. Set reads return a fresh
 * HashSet rather than the stored object.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefStore {

	/**
	 * Opened once in the constructor; every getter and putter goes through it.
	 */
	public SharedPreferences prefs;
	public Context context;
	
	public PrefStore(Context context, String name){
		this.context = context;
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

    /**
     * Reads the key as a float and widens it, so a double saved through putDouble comes back
     * rounded to float precision, e.g. 0.1 reads back as 0.10000000149011612.
     */
    public double getDouble(String key, double defValue) {
        return prefs.getFloat(key, (float)defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

    /**
     * Absent keys yield the empty string, not null.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

	/**
	 * Returns a copy (empty when the key is absent), so callers may change it and put it back.
	 */
	public Set<String> getStringSet(String key)
	{
		Set<String> defValue = new HashSet<>();

		return new HashSet<>(prefs.getStringSet(key, defValue));
	}
	
	public void putDouble(String key, double value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, (float) value);
		// commit writes synchronously, so a read right after this returns sees the new value; each
		// putter below repeats this edit-put-commit pattern.
		editor.commit();
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putStringSet(String key, Set<String> set)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putStringSet(key, set);
		editor.commit();
	}
	
	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
