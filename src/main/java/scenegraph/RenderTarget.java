/*
 * AWT OpenGL canvas that shows the scene through a Renderer and holds one camera and one listener.
 * After each paint it tells the listener that rendering has happened. Projection, unprojection and
 * picking are passed on to the renderer, which must be set before they are called.
 */
package scenegraph;

import java.awt.Component;
import java.awt.Graphics;

import javax.media.opengl.GLCanvas;
import javax.vecmath.Vector3d;

public class RenderTarget extends GLCanvas 
{
	Renderer renderer;
	Camera camera;

	/**
	 * Holds at most one listener; null means paint sends no notification.
	 */
	RendererListener renderedListener;

	RenderTarget() 
	{
		super();
	}

	public void setDisplayDevice() 
	{
	}

	public Component getAWTComponent() 
	{
		return this;
	}

	public void addCamera(Camera camera) 
	{
		this.camera=camera;
	}

	public void addRendererListener(RendererListener listener) 
	{
		// Replaces any earlier listener instead of adding another one.
		renderedListener=listener;
	}

	public Vector3d transformFromViewportToCamera(Vector3d p, Camera camera) 
	{
		// unproject it
		double[] q=renderer.screen_coords_to_world_coords(p.x,p.y, p.z);

		return new Vector3d(q[0], q[1], q[2]);
	}

	public Vector3d transformFromCameraToViewport(Vector3d p, Camera camera) 
	{
		// project it
		double[] q=renderer.world_coords_to_screen_coords(p.x,p.y, p.z);

		// The three values the renderer returns become the x, y and z of a new vector.
		return new Vector3d(q[0], q[1], q[2]);
	}

	public void paint(Graphics g) 
	{
		super.paint(g);

		// the above forces rendering, so
		// now we can send event that the rendering happened
		if(renderedListener!=null) 
		{	renderedListener.rendered(g); 
		}
	}

	public PickInfo pick(int x, int y, boolean last_intersection_only, boolean for_analysis_impl) 
	{
		return renderer.pick(x, y);
	}

	public PickInfo pick(int x, int y) 
	{
		// Picking goes to the renderer using only the pixel coordinates.
		return renderer.pick(x, y);
	}

}
