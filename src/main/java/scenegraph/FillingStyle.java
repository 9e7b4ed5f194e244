/*
 * Integer codes for Appearance filling style: 0 is wireframe, 1 is solid.
 */
package scenegraph;

public class FillingStyle 
{
	public static final int WIREFRAME=0;
	public static final int SOLID=1;
}
