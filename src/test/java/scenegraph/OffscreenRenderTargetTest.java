/*
 * Builds a small scene in code and renders it through an offscreen target at 64 x 48, then checks
 * the read-back image. The scene has a blue background, one white directional light, a camera on a
 * vehicle at z = -4 and a red square at the origin. The target is given its camera and size before
 * clearAndRenderOffscreen, and the image is taken before release.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.vecmath.Vector3d;

import org.junit.Test;

public class OffscreenRenderTargetTest
{
	@Test
	public void rendersTheLitSceneFromItsOwnCameraWithoutAWindow()
	{
		Scene scene = new Scene();
		Background background = new Background();
		background.setColor(new Color(0, 0, 1));
		scene.setBackground(background);
		// The light is fetched back as the scene's first child, so it must be attached before any
		// other node.
		new DirectionalLight().setParent(scene);
		((DirectionalLight) scene.children.get(0)).setColor(new Color(1, 1, 1));

		Transformable cameraVehicle = new Transformable();
		cameraVehicle.setParent(scene);
		cameraVehicle.setPosition(new Vector3d(0, 0, -4));
		Camera camera = new PerspectiveCamera();
		camera.setParent(cameraVehicle);

		// a red square facing the camera
		Vertex3d[] vertices = new Vertex3d[4];
		// The corners of a unit square centred on the origin in the z = 0 plane; the indices below
		// split it into triangles 0-1-2 and 0-2-3.
		double[][] corners = { { -.5, -.5 }, { .5, -.5 }, { .5, .5 }, { -.5, .5 } };
		for (int i = 0; i < 4; i++)
		{
			vertices[i] = new Vertex3d();
			vertices[i].position.set(corners[i][0], corners[i][1], 0);
			// Normals point along -z, the side the camera vehicle sits on at z = -4.
			vertices[i].normal.set(0, 0, -1);
		}
		IndexedTriangleArray square = new IndexedTriangleArray();
		square.setVertices(vertices);
		square.setIndices(new int[] { 0, 1, 2, 0, 2, 3 });
		Appearance red = new Appearance();
		red.setDiffuseColor(new Color(1, 0, 0));
		red.setFillingStyle(FillingStyle.SOLID);
		Visual visual = new Visual();
		visual.setGeometry(square);
		visual.setFrontFacingAppearance(red);
		// The same appearance on both sides keeps the colour check independent of which side is
		// treated as front.
		visual.setBackFacingAppearance(red);
		visual.setParent(scene);

		OffscreenRenderTarget target = new Renderer().createOffscreenRenderTarget();
		target.addCamera(camera);
		target.setSize(64, 48);
		target.clearAndRenderOffscreen();
		BufferedImage image = (BufferedImage) target.getOffscreenImage();
		target.release();

		assertEquals(64, image.getWidth());
		assertEquals(48, image.getHeight());
		// Pixel (1, 1) lies outside the square, so it must be exactly the blue background; the
		// mask drops the alpha byte.
		assertEquals(0x0000ff, image.getRGB(1, 1) & 0xffffff);
		java.awt.Color centre = new java.awt.Color(image.getRGB(32, 24));
		// The centre pixel falls on the square; the loose thresholds accept any strongly red shade
		// the lighting produces.
		assertTrue("lit red: " + centre, centre.getRed() > 200 && centre.getGreen() < 80 && centre.getBlue() < 80);
	}
}
