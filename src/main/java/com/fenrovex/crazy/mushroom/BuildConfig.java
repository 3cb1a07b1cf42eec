package com.fenrovex.crazy.mushroom;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
