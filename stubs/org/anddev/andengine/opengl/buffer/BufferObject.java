// Stand-in for AndEngine's GL buffer object: nothing is uploaded here.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
