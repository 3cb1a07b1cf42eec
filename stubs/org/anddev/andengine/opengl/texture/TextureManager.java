// Stand-in for AndEngine's texture manager: keeps which textures are loaded.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Texture> mLoaded = new HashSet<Texture>();

	public boolean loadTexture(Texture pTexture) {
		return mLoaded.add(pTexture);
	}

	public boolean unloadTexture(Texture pTexture) {
		return mLoaded.remove(pTexture);
	}
}
