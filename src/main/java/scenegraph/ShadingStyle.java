/*
 * Shading codes; the renderer maps FLAT and SMOOTH to GL shade models.
 */
package scenegraph;

public class ShadingStyle
{
	public static final int NONE = 0, FLAT = 1, SMOOTH = 2;
}
