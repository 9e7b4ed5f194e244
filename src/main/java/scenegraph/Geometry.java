/*
 * Base geometry with a version counter that subclasses bump whenever their data changes.
 */
package scenegraph;

public class Geometry 
{
	int version=0;

	void request_update()
	{	version++;
	}

}
