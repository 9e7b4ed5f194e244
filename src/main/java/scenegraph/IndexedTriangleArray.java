/*
 * Triangle geometry given by a vertex array and an index array into it; replacing either array
 * bumps the inherited version counter.
 */
package scenegraph;

public class IndexedTriangleArray extends Geometry
{	
	/**
	 * Starts as empty arrays, so getVertexCount returns 0 before anything is set.
	 */
	Vertex3d vertices[]=new Vertex3d[0];
	int indices[]=new int[0];

	public void setVertices(Vertex3d[] vertices) 
	{
		this.vertices=vertices;
		request_update();
	}

	public void setIndices(int[] indices)
	{
		this.indices=indices;
		request_update();
	}

	public void release() 
	{
	}

	public Vertex3d[] getVertices() 
	{
		return vertices;
	}

	public int[] getIndices() 
	{
		return indices;
	}

	public int getVertexCount() 
	{
		return vertices.length;
	}

}
