/*
 * Checks Transformable's frame arithmetic in one scene with three nodes. A parent is turned 90
 * degrees about z and moved, a reference frame sits at (0, 0, -4) turned about x, and a child is
 * moved under the parent. Each step sets the child in one frame and reads it back in that frame,
 * the scene's or the reference's. The expected numbers therefore follow from the frames alone.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

/**
 * The frame rules under a parent that is turned and moved, read in a third frame.
 */
public class TransformableTest
{
	static void assertNear(Tuple3d expected, Tuple3d actual)
	{
		// A componentwise tolerance of 1e-9 absorbs rounding from the sines and cosines of the
		// turns.
		assertTrue(expected + " but was " + actual, expected.epsilonEquals(actual, 1e-9));
	}

	@Test
	public void framesGiveTheNumbersTheirReferenceImplies()
	{
		Scene scene = new Scene();
		Transformable parent = new Transformable();
		parent.setParent(scene);
		parent.rotate(new Vector3d(0, 0, 1), Math.PI / 2);
		// The expected (1, 3, 3) below is the turned (0, 1, 0) plus (1, 2, 3), so the test expects
		// this translation to be taken along scene axes, not the turned ones.
		parent.translate(new Vector3d(1, 2, 3));
		Transformable reference = new Transformable();
		reference.setParent(scene);
		reference.setPosition(new Vector3d(0, 0, -4));
		reference.rotate(new Vector3d(1, 0, 0), Math.PI / 2);
		Transformable child = new Transformable();
		child.setParent(scene);

		child.setParent(parent);
		// setParent moves the child: it leaves the scene's children and joins the parent's.
		assertFalse(scene.children.contains(child));
		assertTrue(parent.children.contains(child));

		// parent turned 90 degrees about z: its local (1, 0, 0) is the scene's (0, 1, 0)
		child.setPosition(new Vector3d(1, 0, 0));
		assertNear(new Vector3d(1, 3, 3), child.getPosition(scene));

		Matrix4d absolute = new Matrix4d();
		absolute.setIdentity();
		absolute.setTranslation(new Vector3d(5, 0, 0));
		// The absolute matrix is read in the scene frame, so a pure translation of (5, 0, 0) puts
		// the child at scene position (5, 0, 0).
		child.setAbsoluteTransformation(absolute);
		assertTrue(absolute.epsilonEquals(child.getAbsoluteTransformation(), 1e-9));
		assertNear(new Vector3d(5, 0, 0), child.getPosition(scene));

		child.setPosition(new Vector3d(1, 2, 3), reference);
		assertNear(new Vector3d(1, 2, 3), child.getPosition(reference));
		// A move of (0, 1, 0) along reference axes adds to the position set in the same frame: (1,
		// 2, 3) becomes (1, 3, 3).
		child.translate(new Vector3d(0, 1, 0), reference);
		assertNear(new Vector3d(1, 3, 3), child.getPosition(reference));
		// transformTo maps the reference-frame point into scene coordinates, which must match the
		// child's scene position.
		assertNear(reference.transformTo(new Vector3d(1, 3, 3), scene), child.getPosition(scene));

		// The forward vector (0, 0, 2) has length 2, yet the axes come out as the identity, so the
		// direction is normalized and local z and y line up with the reference's.
		child.setOrientation(new Vector3d(0, 0, 2), new Vector3d(0, 1, 0), reference);
		Matrix3d identity = new Matrix3d();
		identity.setIdentity();
		assertTrue(identity.epsilonEquals(child.getAxes(reference), 1e-9));

		// a turn about the reference's z axis through its origin
		child.rotate(new Vector3d(0, 0, 1), Math.PI / 2, reference);
		// Turning (x, y) by 90 degrees gives (-y, x), so (1, 3, 3) goes to (-3, 1, 3) with z
		// unchanged.
		assertNear(new Vector3d(-3, 1, 3), child.getPosition(reference));
		Matrix3d turned = new Matrix3d();
		turned.set(new AxisAngle4d(0, 0, 1, Math.PI / 2));
		assertTrue(turned.epsilonEquals(child.getAxes(reference), 1e-9));

		Matrix4d m = new Matrix4d();
		m.set(new AxisAngle4d(1, 1, 0, 0.5));
		m.setTranslation(new Vector3d(4, 5, 6));
		// Copied before the call, so the check also fails if setTransformation alters m.
		Matrix4d expected = new Matrix4d(m);
		child.setTransformation(m, reference);
		assertTrue(expected.epsilonEquals(child.getTransformation(reference), 1e-9));

		// aims local z from the child at the parent's origin plus an offset
		child.pointAt(parent, new Vector3d(0, 0, 1), new Vector3d(0, 1, 0), reference);
		Vector3d aim = new Vector3d(parent.getPosition(reference));
		aim.add(new Vector3d(0, 0, 1));
		aim.sub(child.getPosition(reference));
		aim.normalize();
		Matrix3d axes = child.getAxes(reference);
		// Column 2 of the axes matrix is the child's local z in reference coordinates, which must
		// equal the unit aim.
		assertNear(aim, new Vector3d(axes.m02, axes.m12, axes.m22));
	}
}
