/*
 * Base scene-graph node that keeps a Container parent and computes transforms by walking up the
 * parent chain. setParent keeps the parent's children list in step with the parent field.
 * getAbsoluteTransformation multiplies the matrices of Transformable ancestors up to the Scene.
 * transformTo combines two such results to map a point from this node's frame into another frame.
 */
package scenegraph;

import java.util.ArrayList;

import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public class Node implements ReferenceFrame 
{
	// Only Containers can be the parent of scenegraph.Node.
	Container parent;

	public Container getParent() 
	{
		return parent;
	}

	public void setParent(Container new_parent) 
	{
		// Returning early for the same parent stops the node from being added to the children list
		// twice.
		if(new_parent==parent) return;
		if(new_parent!=parent && parent!=null) 
		{	parent.children.remove(this);
		}

		parent=new_parent;

		if(new_parent!=null) 
		{	parent.children.add(this);
		}
	}

	public Matrix4d getAbsoluteTransformation() 
	{
		ArrayList<Matrix4d> chain=new ArrayList<Matrix4d>();
		Node current=this;

		// Matrices are collected from this node upward, so the first entry is the innermost
		// transform.
		if(current instanceof Transformable) 
		{   Transformable t=(Transformable)current;
			chain.add(t.matrix);
		}

		for(;;) 
		{   
			current=current.parent;

			if(current==null) break;

			// The walk stops at the Scene without taking its matrix, so the Scene adds no
			// transform even if it is Transformable.
			if(current instanceof Scene) break;

			if(current instanceof Transformable) 
			{   Transformable t=(Transformable)current;
				chain.add(t.matrix);
			}
		}

		Matrix4d absolute_matrix=new Matrix4d();
		absolute_matrix.setIdentity();

		for(Matrix4d m : chain) 
		{	absolute_matrix.mul(m, absolute_matrix);
		}

		return absolute_matrix;
	}

	public Vector3 transformTo(Vector3d localPt, ReferenceFrame reference) 
	{
		Vector3 p=new Vector3();

		// With a null reference the point comes back unchanged, in a new Vector3.
		if(reference==null) 
		{	p.set(localPt);
			return p;
		}

		Matrix4d local_to_absolute=this.getAbsoluteTransformation();
		Matrix4d reference_to_absolute=reference.getAbsoluteTransformation();
		// The reference's absolute matrix is inverted and multiplied on the left, giving inv(R)*L,
		// which takes local coordinates to reference coordinates.
		reference_to_absolute.invert();

		Matrix4d local_to_reference=new Matrix4d();

		local_to_reference.mul(reference_to_absolute, local_to_absolute);	

		return transform(local_to_reference, localPt);
	}

	Vector3 transform(Matrix4d m, Vector3d v) 
	{
		// Uses only the top three rows and treats v as a point with w=1, so translation applies
		// and there is no perspective divide.
		return new Vector3(m.m00*v.x+m.m01*v.y+m.m02*v.z+m.m03,
				m.m10*v.x+m.m11*v.y+m.m12*v.z+m.m13,
				m.m20*v.x+m.m21*v.y+m.m22*v.z+m.m23);		
	}

}
