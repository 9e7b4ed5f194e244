/*
 * Drives a TestFrame through its on-screen window. A BeforeClass hook builds the frame once and
 * waits for its GL context, after which the tests read pixels with a Robot, map between screen and
 * local coordinates, pick, or drag. Every test shares that one frame, so the tests that add nodes
 * or move the camera undo it in a finally block.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts TestFrame as its main does and works it through the window, under Xvfb.
 */
public class TestFrameTest
{
	static TestFrame app;
	static Robot robot;

	@BeforeClass
	public static void start() throws Exception
	{
		app = new TestFrame();
		robot = new Robot();
		// Each Robot action then waits until the event queue is idle.
		robot.setAutoWaitForIdle(true);
		// Polls every 50 ms, at most 200 times (10 s), until the renderer exists and has stored
		// its GL; setup carries on even if it never does.
		for (int i = 0; i < 200 && (app.renderer == null || app.renderer.stored_gl == null); i++)
			Thread.sleep(50);
		settle();
	}

	static void settle() throws Exception
	{
		robot.waitForIdle();
		// An extra 300 ms after the queue drains gives the canvas time to repaint.
		robot.delay(300);
	}

	static Point centre()
	{
		// The centre in the canvas's own pixel coordinates; for example, a 400 x 300 canvas gives
		// (200, 150).
		return new Point(app.renderTarget.getWidth() / 2, app.renderTarget.getHeight() / 2);
	}

	static java.awt.Color screenPixel(int x, int y)
	{
		Point origin = app.renderTarget.getLocationOnScreen();
		// Robot reads screen coordinates, so the canvas's on-screen origin is added to the
		// canvas-relative point.
		return robot.getPixelColor(origin.x + x, origin.y + y);
	}

	static PickInfo pick(int x, int y) throws Exception
	{
		PickInfo[] info = new PickInfo[1];
		// Pick runs on the event dispatch thread; the one-element array carries the result out of
		// the lambda, which may capture only effectively final locals.
		EventQueue.invokeAndWait(() -> info[0] = app.renderTarget.pick(x, y));
		return info[0];
	}

	@Test
	public void drawsTheLitTexturedBallAtTheCentre()
	{
		java.awt.Color middle = screenPixel(centre().x, centre().y);
		assertTrue("ball at the centre: " + middle, middle.getRed() > 100);
		// the placeholder texture is warmer than the ball's grey diffuse colour
		assertTrue("texture: " + middle, middle.getRed() > middle.getBlue() + 40);
		// Corner (3, 3) lies outside the ball and must show the black background.
		assertEquals(java.awt.Color.BLACK, screenPixel(3, 3));
	}

	@Test
	public void clickAtTheCentreIsOnTheBallsAxis()
	{
		Vector3d local = app.screen_coords_to_local_coords(new Vector3d(centre().x, centre().y, 0),
				app.modelVehicle);
		// Unprojecting the centre pixel lands on the ball vehicle's local z axis, and projecting
		// that point back must give the same pixel.
		assertEquals(0, local.x, 1e-3);
		assertEquals(0, local.y, 1e-3);
		Vector3d screen = app.local_coords_to_screen_coords(local, app.modelVehicle);
		assertEquals(centre().x, screen.x, 1e-3);
		assertEquals(centre().y, screen.y, 1e-3);
	}

	@Test
	public void pickFindsTheBallNearestFirstAndNothingInTheCorner() throws Exception
	{
		Visual ball = (Visual) app.modelVehicle.children.get(0);
		// With only the big ball present, a corner pick gives null rather than an empty result.
		assertNull(pick(3, 3));

		// a small ball in front of the big one, later in the tree
		Transformable frontVehicle = new Transformable();
		frontVehicle.setParent(app.scene);
		frontVehicle.setPosition(new Vector3d(0, 0, -2));
		Visual front = new Visual();
		front.setParent(frontVehicle);
		front.setGeometry(app.createBallITA(0.2));
		Appearance appearance = new Appearance();
		appearance.setFillingStyle(FillingStyle.SOLID);
		front.setFrontFacingAppearance(appearance);
		// and one in the far half of the depth range, where depths pass 2^31
		Transformable farVehicle = new Transformable();
		farVehicle.setParent(app.scene);
		farVehicle.setPosition(new Vector3d(0, 0, 60));
		Visual far = new Visual();
		far.setParent(farVehicle);
		far.setGeometry(app.createBallITA(0.2));
		far.setFrontFacingAppearance(appearance);
		try
		{
			Visual[] hits = pick(centre().x, centre().y).getVisuals();
			// All three balls lie on the line through the centre pixel; the order checks nearest
			// first, whatever their order in the tree.
			assertEquals(3, hits.length);
			assertSame(front, hits[0]);
			assertSame(ball, hits[1]);
			assertSame(far, hits[2]);
		}
		finally
		{
			// Detaching both vehicles restores the shared scene for later tests.
			frontVehicle.setParent(null);
			farVehicle.setParent(null);
		}
	}

	@Test
	public void dragTurnsTheCamera() throws Exception
	{
		Matrix4d before = new Matrix4d(app.cameraVehicle.getTransformation(null));
		Matrix3d axes = app.cameraVehicle.getAxes(app.scene);
		// The drag must neither add nor remove scene nodes.
		int nodes = app.scene.children.size();
		Point origin = app.renderTarget.getLocationOnScreen();
		// Presses at (300, 300) in the canvas and moves by (60, 20) in two steps before releasing.
		robot.mouseMove(origin.x + 300, origin.y + 300);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(origin.x + 330, origin.y + 300);
		robot.mouseMove(origin.x + 360, origin.y + 320);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		settle();
		try
		{
			assertNotEquals(axes, app.cameraVehicle.getAxes(app.scene));
			assertEquals(nodes, app.scene.children.size());
			// turned around the ball: still looking at its centre
			Vector3d toBall = new Vector3d(app.cameraVehicle.getPosition(app.scene));
			toBall.negate();
			toBall.normalize();
			Vector3 direction = app.getCameraDirection(app.scene);
			// toBall points from the camera to the scene origin, where the test takes the ball to
			// be; a dot product of 1 means the camera looks straight at it.
			assertEquals(1, direction.dot(toBall), 1e-6);
		}
		finally
		{
			// Puts the camera back so that other tests see the starting view.
			app.cameraVehicle.setLocalTransformation(before);
		}
	}
}
