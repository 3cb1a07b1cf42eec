/*
 * Static helpers, with no state of their own, read and write one private SharedPreferences file
 * named by PREFERENT_NAME. Each setter opens the file, puts one value and calls commit; each
 * getter opens the file again and returns a fixed default when the key is missing. The named
 * wrappers use this same file alongside the typed helpers.
 */
package com.fenrovex.crazy.mushroom.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class ManagePreferences {
	public final static String PREFERENT_NAME = "mush_room";
	public final static String SOUND = "sound";
	public final static String FIRST = "first";
	/**
	 * STATE holds the same text as PREFERENT_NAME and serves as a key prefix: index 3 gives the
	 * key "mush_room3", so each state's score is stored as its own int entry.
	 */
	public final static String STATE = "mush_room";
	public final static String OPENED = "opened";

	public static void setSound(Context context, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENT_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(SOUND, value);
		// commit writes synchronously and returns whether the write succeeded; that result is not
		// checked.
		editor.commit();
	}

	/**
	 * The default is false, so sound reads as off until setSound(true) has been committed.
	 */
	public static boolean getSound(Context context) {
		return context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE).getBoolean(SOUND, false);
	}

	public static boolean getFirst(Context context) {
		return context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE).getBoolean(FIRST, false);
	}

	public static void setFirst(Context context, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENT_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(FIRST, value);
		editor.commit();
	}

	public static void setScoreOfState(Context context, int index, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENT_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(STATE + (index), value);
		editor.commit();
	}

	/**
	 * A result of -1 means no score was ever stored for this index, which keeps it distinct from a
	 * stored score of 0.
	 */
	public static int getScoreOfState(Context context, int index) {
		return context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE).getInt(STATE + (index), -1);
	}

	public static void setNumberStateOpened(Context context, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENT_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(OPENED, value);
		editor.commit();
	}

	/**
	 * Returns 4 until a value has been stored with setNumberStateOpened.
	 */
	public static int getNumberStateOpened(Context context, int value) {
		return context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE).getInt(OPENED, 4);
	}

	/**
	 * Stores the flag under a fixed key through putBooleanValue, so it reads back as false until
	 * it has been set.
	 */
	public static void setLoginedSuccess(Context c, boolean value) {
		putBooleanValue("FACEBOOK_LOGIN", value, c);
	}

	public static boolean getLoginedSuccess(Context c) {
		return getBooleanValue("FACEBOOK_LOGIN", c);
	}

	public static void setFBName(Context c, String value) {
		putStringValue("FACEBOOK_NAME", value, c);
	}

	public static String getFBName(Context c) {
		return getStringValue("FACEBOOK_NAME", c);
	}

	/**
	 * put value to SharedPreferences and commit it
	 * 
	 * @param key
	 *            - key to set
	 * @param s
	 *            - value to store
	 * @param context
	 */
	public static void putStringValue(String key, String s, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString(key, s);
		editor.commit();
	}

	/**
	 * s is unboxed for putFloat, so a null Float throws NullPointerException; putBooleanValue
	 * behaves the same way for a null Boolean.
	 */
	public static void putFloatValue(String key, Float s, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putFloat(key, s);
		editor.commit();
	}

	public static void putLongValue(String key, long l, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putLong(key, l);
		editor.commit();
	}

	/**
	 * A key must be read with the getter for the type it was stored as; SharedPreferences throws
	 * ClassCastException otherwise, for example when getIntValue reads a key written by
	 * putLongValue.
	 */
	public static Long getLongValue(String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		return pref.getLong(key, 0l);
	}

	public static void putIntValue(String key, int s, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt(key, s);
		editor.commit();
	}

	public static void putBooleanValue(String key, Boolean s, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean(key, s);
		editor.commit();
	}

	/**
	 * A missing key returns an empty string, not null.
	 */
	public static String getStringValue(String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}

	public static Float getFloatValue(String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		return pref.getFloat(key, 0f);
	}

	public static int getIntValue(String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);

		return pref.getInt(key, -1);
	}

	public static boolean getBooleanValue(String key, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENT_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(key, false);
	}
}
