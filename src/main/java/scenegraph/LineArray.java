/*
 * Line geometry over a plain vertex array; setting the array bumps the version counter.
 */
package scenegraph;

public class LineArray extends Geometry
{
	Vertex3d vertices[];

	public void setVertices(Vertex3d[] vertices) 
	{
		this.vertices=vertices;	
		request_update();
	}

	public void release() 
	{
	}

	public Vertex3d[] getVertices() 
	{
		return vertices;	
	}

	public int getVertexCount() 
	{
		// The vertex array starts null, so setVertices has to be called before this.
		return vertices.length;
	}

}
