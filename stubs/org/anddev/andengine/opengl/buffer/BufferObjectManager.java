// Stand-in for AndEngine's buffer object manager: nothing is uploaded, so unloading is a no-op.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE;
	}

	public void unloadBufferObject(BufferObject pBufferObject) {
	}
}
