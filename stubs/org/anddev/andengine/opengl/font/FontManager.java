// Stand-in for AndEngine's font manager: keeps which fonts are loaded.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mLoaded = new HashSet<Font>();

	public void loadFont(Font pFont) {
		mLoaded.add(pFont);
	}
}
