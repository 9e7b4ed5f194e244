/*
 * A javax.vecmath Vector3d whose three constructors pass straight to the superclass.
 */
package scenegraph;

import javax.vecmath.Vector3d;

public class Vector3 extends Vector3d
{
	public Vector3()
	{
	}

	public Vector3(double x, double y, double z)
	{
		super(x, y, z);
	}

	public Vector3(Vector3d v)
	{
		super(v);
	}
}
