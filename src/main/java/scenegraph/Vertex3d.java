/*
 * Holds one mesh vertex, a position, a normal and a 2D texture coordinate, all allocated up front,
 * plus bit flags naming those three attributes.
 */
package scenegraph;

import javax.vecmath.TexCoord2f;
import javax.vecmath.Vector3d;

public class Vertex3d {
	public static final int FORMAT_POSITION              = 0x01;
	public static final int FORMAT_NORMAL                = 0x02;
	public static final int FORMAT_TEXTURE_COORDINATE_0  = 0x04;
	
	public Vector3d position = new Vector3d();
	public Vector3d normal   = new Vector3d();
	public TexCoord2f textureCoordinate0 = new TexCoord2f();
	
	public Vertex3d() {
	}
	
	public Vertex3d(int format) {
		
	}
}
