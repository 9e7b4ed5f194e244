/*
 * Keeps one 4x4 local matrix that places an object relative to its parent, and edits or reads its
 * translation, rotation, scale and axes either directly or relative to another reference frame.
 * The reference-frame paths share one pattern: build a parent-to-reference matrix from the
 * parent's and the reference's absolute transformations, left-multiply the local matrix by it,
 * change the entries, then left-multiply by its inverse to return to parent space. A null
 * reference selects the direct local edit. Those paths read parent, and only setPosition, scale
 * and setScale check it for null.
 */
package scenegraph;

import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

/**
 * An object placed in 3D world.
 * A Transformable defines a local coordinate system at a specific position and orientation.
 * A user can specify a reference frame when moving around a Transformable (set position etc).
 * */
public class Transformable extends Container {
	/**
	 * Column-vector layout: translation sits in m03, m13, m23 and the upper-left 3x3 holds
	 * rotation and scale; identity means the object sits at its parent's origin.
	 */
	Matrix4d matrix = new Matrix4d();
	
	public Transformable() {
		matrix.setIdentity();
	}
	
	/**
	 * Emits the matrix column by column, the column-major order OpenGL matrix calls expect; the
	 * first four values are the first column m00, m10, m20, m30.
	 */
	double[] getOpenGLMatrix() {
		return new double [] {
				matrix.m00, matrix.m10, matrix.m20, matrix.m30,
				matrix.m01, matrix.m11, matrix.m21, matrix.m31,
				matrix.m02, matrix.m12, matrix.m22, matrix.m32,
				matrix.m03, matrix.m13, matrix.m23, matrix.m33
		};
	}
	
	/**
	 * Overwrites only the translation column, leaving rotation and scale as they are.
	 */
	public void setPosition(Vector3d p) {
		matrix.m03 = p.x;
		matrix.m13 = p.y;
		matrix.m23 = p.z;
	}
	
	/**
	 * Post-multiplies, so the object turns about its own origin and axes; the angle is in radians,
	 * as AxisAngle4d takes it.
	 */
	public void rotate(Vector3d axis, double angle) {
		AxisAngle4d axis_angle = new AxisAngle4d(axis.x, axis.y, axis.z, angle); 
		
		Matrix4d m = new Matrix4d();
		m.set(axis_angle);
		matrix.mul(matrix, m);
	}
	/**
	 * Adds v in parent coordinates, ignoring the object's own rotation.
	 */
	public void translate(Vector3d v) {
		matrix.m03 += v.x;
		matrix.m13 += v.y;
		matrix.m23 += v.z;
	}
	
	public void setPosition(Vector3d p, ReferenceFrame reference) {
		if (reference == null) {
			setPosition(p);
			return;
		}
		
		// With no parent the reference is ignored and p becomes the local translation.
		if (parent == null) {
			setPosition(p);
			return;
		}
		
		// Despite its name this holds the parent's absolute matrix, so local_to_reference maps
		// parent space into the reference frame.
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation(); 
		reference_to_absolute.invert();
		
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		matrix.mul(local_to_reference, matrix);
		
		// Example: parent at absolute (1,0,0), reference at the world origin, p = (5,0,0): the
		// translation reads 5 here, and after the inverse below the local translation is 4,
		// placing the object at world x = 5.
		matrix.m03 = p.x;
		matrix.m13 = p.y;
		matrix.m23 = p.z;
		
		local_to_reference.invert();
		matrix.mul(local_to_reference, matrix);
	}
	
	public void translate(Vector3d v, ReferenceFrame reference) {
		if (reference == null) {
			translate(v);
			return;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation(); 
		reference_to_absolute.invert();
		
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		matrix.mul(local_to_reference, matrix);
		// The offset is added in reference coordinates, so v moves along the reference frame's
		// axes.
		matrix.m03 += v.x;
		matrix.m13 += v.y;
		matrix.m23 += v.z;
		local_to_reference.invert();
		matrix.mul(local_to_reference, matrix);
		
	}
	
	public void scale(Vector3d v, ReferenceFrame reference) {
		if (reference == null) {
			// Multiplies only the diagonal entries m00, m11, m22; other entries, translation
			// included, stay unchanged.
			matrix.m00 *= v.x;
			matrix.m11 *= v.y;
			matrix.m22 *= v.z;
			
			return;
		}
		
		// With a reference but no parent the call changes nothing.
		if (parent == null) {
			return;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation(); 
		reference_to_absolute.invert();
		
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		matrix.mul(local_to_reference, matrix);
		
		matrix.m00 *= v.x;
		matrix.m11 *= v.y;
		matrix.m22 *= v.z;
		
		local_to_reference.invert();
		matrix.mul(local_to_reference, matrix);
	}
	
	public void setScale(Vector3d v, ReferenceFrame reference) {
		if (reference == null || parent == null) {
			// Assigns rather than multiplies, so (1,1,1) resets those diagonal entries to one.
			matrix.m00 = v.x;
			matrix.m11 = v.y;
			matrix.m22 = v.z;
			
			return;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		matrix.mul(local_to_reference, matrix);
		
		matrix.m00 = v.x;
		matrix.m11 = v.y;
		matrix.m22 = v.z;
		
		local_to_reference.invert();
		matrix.mul(local_to_reference, matrix);
	}
	
	public void rotate(Vector3d axis, double angle, ReferenceFrame reference) {
		if (reference == null) {
			rotate(axis, angle);
			return;
		}
		
		AxisAngle4d axis_angle = new AxisAngle4d(axis.x, axis.y, axis.z, angle);
		Matrix4d am = new Matrix4d();
		am.set(axis_angle);
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		// With L as local_to_reference this builds inverse(L)·R·L, the rotation R about the
		// reference frame's origin and axes rewritten in parent space; left-multiplying applies it
		// after the existing placement.
		am.mul(am, local_to_reference);
		
		local_to_reference.invert();
		am.mul(local_to_reference, am);
		
		matrix.mul(am, matrix);
	}
	
	/**
	 * Local = inverse(parent absolute) times new absolute, since absolute = parent absolute * local.
	 */
	public void setAbsoluteTransformation(Matrix4d new_absolute_matrix) {
		Matrix4d absolute_matrix_parent = parent.getAbsoluteTransformation();
		absolute_matrix_parent.invert();
		matrix.mul(absolute_matrix_parent, new_absolute_matrix);
	}
	
	public Matrix3d getAxes(ReferenceFrame reference) {
		Matrix4d _matrix = new Matrix4d();
		if (reference == null) {
			// Aliases the field; this method only reads it.
			_matrix = matrix;
		} else {
			Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
			Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
			reference_to_absolute.invert();
			Matrix4d local_to_reference = new Matrix4d();
			local_to_reference.mul(reference_to_absolute, local_to_absolute);
			_matrix.mul(local_to_reference, matrix);
		}
		
		// Copies the upper-left 3x3, whose columns are the local axes in the chosen frame, scale
		// included.
		Matrix3d m = new Matrix3d();
		m.m00 = _matrix.m00;
		m.m01 = _matrix.m01;
		m.m02 = _matrix.m02;
		
		m.m10 = _matrix.m10;
		m.m11 = _matrix.m11;
		m.m12 = _matrix.m12;
		
		m.m20 = _matrix.m20;
		m.m21 = _matrix.m21;
		m.m22 = _matrix.m22;
		
		return m;
	}
	
	public Vector3 getPosition(ReferenceFrame reference) {
		Vector3d p = new Vector3d();
		// Passes the zero vector, the local origin, to transformTo with the reference.
		return transformTo(p, reference);
	}
	
	public Vector3d[] getOrientation(ReferenceFrame reference) {
		Matrix4d _matrix = new Matrix4d();
		if (reference == null) {
			_matrix = matrix;
		} else {
			Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
			Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
			reference_to_absolute.invert();
			Matrix4d local_to_reference = new Matrix4d();
			local_to_reference.mul(reference_to_absolute, local_to_absolute);
			_matrix.mul(local_to_reference, matrix);
		}
		
		Vector3d x = new Vector3d(_matrix.m00, _matrix.m10, _matrix.m20);
		Vector3d y = new Vector3d(_matrix.m01, _matrix.m11, _matrix.m21);
		Vector3d z = new Vector3d(_matrix.m02, _matrix.m12, _matrix.m22);
		// Columns 0, 1, 2 are returned in the order z, x, y.
		return new Vector3d [] { z,x,y };
	}
	
	/**
	 * Writes x, y, z as columns 0, 1, 2, replacing rotation and any scale but not translation.
	 */
	static void setOrientation(Matrix4d _matrix, Vector3d x, Vector3d y, Vector3d z) {
		_matrix.m00 = x.x;
		_matrix.m10 = x.y;
		_matrix.m20 = x.z;
		
		_matrix.m01 = y.x;
		_matrix.m11 = y.y;
		_matrix.m21 = y.z;
		
		_matrix.m02 = z.x;
		_matrix.m12 = z.y;
		_matrix.m22 = z.z;
	}
	
	public void setTransformation(Matrix4d m, ReferenceFrame reference) {
		if (reference == null) {
			// Stores m itself, not a copy, so later edits here also change the caller's matrix.
			matrix = m;
			return;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		local_to_reference.invert();
		
		matrix = m;
		// m is the placement relative to reference; multiplying by the inverted
		// parent-to-reference matrix turns it into a local matrix, writing into m as well.
		matrix.mul(local_to_reference, matrix);
	}
	
	public void setLocalTransformation(Matrix4d m) {
		matrix = m;
	}
	
	public Matrix4d getTransformation(ReferenceFrame reference) {
		if (reference == null) {
			return matrix;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		Matrix4d m = new Matrix4d();
		m.mul(local_to_reference, matrix);
		
		return m;
	}
	
	public void setOrientation(Vector3d z, Vector3d y, ReferenceFrame reference) {
		
		// Copies so normalizing leaves the caller's vectors unchanged.
		z = new Vector3d(z);
		z.normalize();
		
		y = new Vector3d(y);
		y.normalize();
		
		Vector3d x = new Vector3d();
		// x = y × z, then y = z × x makes y exactly perpendicular, giving a right-handed
		// orthonormal basis. Example: z = (0,0,2) and y = (0,1,1) normalize to (0,0,1) and
		// (0,0.707,0.707); x = (0.707,0,0) normalizes to (1,0,0) and y becomes (0,1,0). If y is
		// parallel to z, x has zero length and the basis is not valid.
		x.cross(y, z);
		x.normalize();
		
		y.cross(z, x);
		
		if (reference == null) {
			setOrientation(matrix, x, y, z);
			return;
		}
		
		Matrix4d local_to_absolute = parent.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		
		matrix.mul(local_to_reference, matrix);
		
		setOrientation(matrix, x, y, z);
		local_to_reference.invert();
		matrix.mul(local_to_reference, matrix);
	}
	
	public void pointAt(ReferenceFrame target, Vector3d offset, Vector3d up_vec, ReferenceFrame reference) {
		// Both origins are moved into the reference frame and the offset is added to the target
		// point; their difference becomes the new z axis while up_vec steers y.
		Matrix4d target_to_reference = getRelativeTransformation(target, reference);
		Vector3d target_p = new Vector3d();
		target_p = transform (target_to_reference, target_p);
		target_p.add(offset);
		
		Matrix4d local_to_reference = getRelativeTransformation(this, reference);
		Vector3d local_p = new Vector3d();
		local_p = transform(local_to_reference, local_p);
		
		Vector3d z = new Vector3d();
		z.sub(target_p, local_p);
		
		setOrientation(z, up_vec, reference);
	}
	/**
	 * Returns inverse(reference absolute)·local absolute, mapping points in local coordinates into
	 * reference coordinates; reference must not be null.
	 */
	public Matrix4d getRelativeTransformation(ReferenceFrame local, ReferenceFrame reference) {
		Matrix4d local_to_absolute = local.getAbsoluteTransformation();
		Matrix4d reference_to_absolute = reference.getAbsoluteTransformation();
		reference_to_absolute.invert();
		Matrix4d local_to_reference = new Matrix4d();
		local_to_reference.mul(reference_to_absolute, local_to_absolute);
		return local_to_reference;
	}
	
}
