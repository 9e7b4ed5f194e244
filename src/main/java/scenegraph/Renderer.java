/*
 * Draws a scene graph with fixed-function OpenGL as the GL listener of a window render target, and
 * finds the visuals under a screen point. display takes the target's camera and calls
 * display_main, which sets the projection, puts the inverse of the camera's ancestor transforms
 * into the modelview, then walks the tree from the Scene twice: once to set lights and once to
 * draw visuals through display lists. display keeps the GL, GLU and drawable, and display_main
 * saves the modelview, projection and viewport, so pick and the coordinate conversions depend on
 * at least one display having run. pick redraws in selection mode and maps hit names back to
 * visuals through index_to_visual.
 */
package scenegraph;

import com.sun.opengl.util.BufferUtil;

import java.awt.Graphics;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.glu.GLU;

public class Renderer implements
		javax.media.opengl.GLEventListener
{
	/**
	 * Set by createRenderTarget; display, pick, repaint and both coordinate conversions read it,
	 * so that method must be called first.
	 */
	RenderTarget renderTarget;
	OffscreenRenderTarget offscreenRenderTarget;
	// The camera of the target being drawn: the window's, or the offscreen target's.
	Camera camera;

	public RenderTarget createRenderTarget()
	{
		renderTarget = new RenderTarget();
		renderTarget.renderer = this;
		// Registering this object as the target's listener is what routes its reshape and display
		// calls here.
		renderTarget.addGLEventListener(this);
		return renderTarget;
	}

	public OffscreenRenderTarget createOffscreenRenderTarget()
	{
		offscreenRenderTarget = new OffscreenRenderTarget();
		offscreenRenderTarget.renderer = this;
		return offscreenRenderTarget;
	}

	/**
	 * Builds the view transform, clears with the Scene's background, then sets lights and draws,
	 * all starting from the Scene that owns the camera.
	 */
	void display_scenegraph(javax.media.opengl.GL gl, javax.media.opengl.glu.GLU glu)
	{
		Node current = camera;
		while(true)
		{
			// Moving to the parent before any test means the camera node's own matrix is never
			// inverted; only its ancestors contribute.
			current = current.parent;
			if (current instanceof Scene)
			{
				break;
			}
			else
			{
				if (current == null)
				{
					break;
				}
				if (current instanceof Transformable)
				{
					Transformable transformable = (Transformable) current;
					// Multiplying the inverse of the nearest ancestor first gives
					// inv(P1)·inv(P2)·…, which is the inverse of the ancestors' combined
					// transform, so world coordinates end up relative to the camera.
					javax.vecmath.Matrix4d m = new javax.vecmath.Matrix4d();
					m.set(transformable.matrix);
					m.invert();
					gl.glMultMatrixd(getOpenGLMatrix(m), 0);
				}
			}

		}
		Scene scene = (Scene) current;
		float[] bc = scene.background.color;
		gl.glClearColor(bc[0], bc[1], bc[2], bc[3]);
		gl.glClear(javax.media.opengl.GL.GL_COLOR_BUFFER_BIT |
		           javax.media.opengl.GL.GL_DEPTH_BUFFER_BIT);
		// Lights are placed before any geometry so their state is already set when the display
		// lists are compiled or replayed.
		set_light(gl, glu, current);
		display_scenegraph(gl, glu, current);
	}

	/**
	 * OpenGL expects column-major order, so column 0 comes first; the translation m03, m13, m23
	 * lands at indices 12, 13 and 14.
	 */
	double[] getOpenGLMatrix(javax.vecmath.Matrix4d matrix)
	{
		return new double[]
		{ matrix.m00, matrix.m10, matrix.m20, matrix.m30,
		        matrix.m01, matrix.m11, matrix.m21, matrix.m31,
		        matrix.m02, matrix.m12, matrix.m22, matrix.m32,
		        matrix.m03, matrix.m13, matrix.m23, matrix.m33, };
	}

	/**
	 * Walks the whole subtree with each transform applied, so a light's direction follows the
	 * transforms of its ancestors; push and pop keep each subtree's transform local.
	 */
	void set_light(javax.media.opengl.GL gl, javax.media.opengl.glu.GLU glu, Node current)
	{
		//to be further studied as to what should be pushed and popped and where
		gl.glPushMatrix();
		if (current instanceof Transformable)
		{
			Transformable transformable = (Transformable) current;
			gl.glMultMatrixd(transformable.getOpenGLMatrix(), 0);
		}

		if (current instanceof Container)
		{
			Container container = (Container) current;
			ArrayList<Node> children =
			        (ArrayList<Node>) container.children.clone();
			for (Node child : children)
			{
				set_light(gl, glu, child);
			}
		}

		if (current instanceof AmbientLight)
		{
			AmbientLight ambientLight = (AmbientLight) current;
			// Every AmbientLight writes the same GL light, so when several are present the last
			// one visited in depth-first order wins; DirectionalLight behaves the same way with
			// LIGHT0.
			gl.glLightfv(javax.media.opengl.GL.GL_LIGHT1,
			             javax.media.opengl.GL.GL_AMBIENT, ambientLight.color, 0);
			gl.glEnable(javax.media.opengl.GL.GL_LIGHT1);
		}

		if (current instanceof DirectionalLight)
		{
			DirectionalLight directionalLight =
			        (DirectionalLight) current;
			gl
			        .glLightfv(javax.media.opengl.GL.GL_LIGHT0,
			                javax.media.opengl.GL.GL_DIFFUSE,
			                directionalLight.color, 0);
			// A w of 0 makes this a direction, not a point; the current modelview transforms it,
			// so the light shines along its node's local -z.
			float xyz[] = { 0f, 0f, -1f, 0f };
			gl.glLightfv(javax.media.opengl.GL.GL_LIGHT0,
			             javax.media.opengl.GL.GL_POSITION, xyz, 0);
			gl.glEnable(javax.media.opengl.GL.GL_LIGHT0);
		}

		gl.glPopMatrix();
	}

	/**
	 * Depth-first draw: a node's transform stays on the stack while its children are drawn, then
	 * is popped so siblings are not affected.
	 */
	void display_scenegraph(javax.media.opengl.GL gl,
	        javax.media.opengl.glu.GLU glu, Node current)
	{
		gl.glPushMatrix();
		if (current instanceof Transformable)
		{
			Transformable transformable = (Transformable) current;
			gl.glMultMatrixd(transformable.getOpenGLMatrix(), 0);
		}

		if (current instanceof Container)
		{
			Container container = (Container) current;
			ArrayList<Node> children = (ArrayList<Node>) container.children.clone();
			for (Node child : children)
			{
				display_scenegraph(gl, glu, child);
			}
		}

		if (current instanceof Visual)
		{
			Visual visual = (Visual) current;
			display_visual(gl, glu, visual);
		}
		gl.glPopMatrix();
	}

	void display_visual(GL gl, GLU glu, Visual visual)
	{
		// The name is the visual's position in index_to_visual; in selection mode it is what comes
		// back in the hit records, and -1 is loaded when the visual is not listed.
		gl.glLoadName(get_index(visual));

		if (update_requested(visual))
		{
			// -1 marks a visual with no display list yet; once allocated the id is reused and
			// recompiled in place.
			if (visual.display_list_id == -1)
			{
				visual.display_list_id = gl.glGenLists(1);
			}

			// GL_COMPILE only records the commands; the glCallList below is what draws them, both
			// right after recompiling and on frames with no update.
			gl.glNewList(visual.display_list_id, javax.media.opengl.GL.GL_COMPILE);
			display_visual_oneside(gl, glu, visual,
					visual.frontFacingAppearance, true);
			display_visual_oneside(gl, glu, visual,
					visual.backFacingAppearance, false);

			gl.glEndList();
		}
		gl.glCallList(visual.display_list_id);
	}

	HashMap<Object, Integer> compiled_version = new HashMap<Object, Integer>();

	/**
	 * Returns -1 for any object not yet recorded, so a first compile always differs from a real
	 * version.
	 */
	int get_compiled_version(Object object)
	{
		Integer version = compiled_version.get(object);
		if (version == null)
			return -1;
		return version;
	}

	/**
	 * Compares the visual and then its front appearance, back appearance and geometry against the
	 * versions stored at the last compile, records the version it is checking and returns true at
	 * the first difference, so one call records at most one entry.
	 */
	boolean update_requested(Visual visual)
	{
		if (compiled_version.get(visual) != null
				|| visual.version != get_compiled_version(visual))
		{
			compiled_version.put(visual, visual.version);
			return true;
		}

		if (visual.frontFacingAppearance != null
				&& visual.frontFacingAppearance.version != get_compiled_version(visual.frontFacingAppearance))
		{
			compiled_version.put(visual.frontFacingAppearance,
					visual.frontFacingAppearance.version);
			return true;
		}

		if (visual.backFacingAppearance != null
				&& visual.backFacingAppearance.version != get_compiled_version(visual.backFacingAppearance))
		{
			compiled_version.put(visual.backFacingAppearance,
					visual.backFacingAppearance.version);
			return true;
		}

		if (visual.geometry != null
				&& visual.geometry.version != get_compiled_version(visual.geometry))
		{
			compiled_version.put(visual.geometry, visual.geometry.version);
			return true;
		}

		return false;
	}

	void display_visual_oneside(GL gl, GLU glu, Visual visual,
	        Appearance appearance, boolean front)
	{
		// A missing appearance draws nothing for that side.
		if (appearance == null)
			return;
		// Shading codes other than FLAT and SMOOTH leave the previous shade model in place.
		if (appearance.shadingStyle == ShadingStyle.SMOOTH)
		{
			gl.glShadeModel(javax.media.opengl.GL.GL_SMOOTH);
		}
		else if (appearance.shadingStyle == ShadingStyle.FLAT)
		{
			gl.glShadeModel(javax.media.opengl.GL.GL_FLAT);
		}

		gl.glMaterialfv(javax.media.opengl.GL.GL_FRONT,
				javax.media.opengl.GL.GL_DIFFUSE, appearance.diffuseColor, 0);
		gl.glMaterialfv(javax.media.opengl.GL.GL_FRONT,
				javax.media.opengl.GL.GL_AMBIENT, appearance.ambientColor, 0);
		if(visual.backFacingAppearance != null)
			gl.glMaterialfv(GL.GL_BACK,
					javax.media.opengl.GL.GL_DIFFUSE, visual.backFacingAppearance.diffuseColor, 0);
		if (appearance.diffuseColorMap != null)
		{
			gl.glEnable(javax.media.opengl.GL.GL_TEXTURE_2D); // Enable Texture Mapping
			// MODULATE multiplies the texel by the lit material colour instead of replacing it.
			gl.glTexEnvf(GL.GL_TEXTURE_ENV,
					GL.GL_TEXTURE_ENV_MODE, GL.GL_MODULATE);

			int textureID = appearance.diffuseColorMap.textureID;
			// Textures are uploaded lazily on first use; the id is cached on the map object, so
			// every appearance that shares the map shares the GL texture.
			if (textureID == -1)
			{
				textureID = Texture.create_texture(
						gl, appearance.diffuseColorMap.image);
				appearance.diffuseColorMap.textureID = textureID;
			}
			gl.glBindTexture(GL.GL_TEXTURE_2D, textureID);
		}
		else
		{
			gl.glDisable(javax.media.opengl.GL.GL_TEXTURE_2D); // Disable
																// Texture
																// Mapping
		}
		if (visual.geometry instanceof IndexedTriangleArray)
		{
			displayIndexedTriangleArray(gl, visual, front);
		}
		else if (visual.geometry instanceof LineArray)
		{
			displayLineArray(gl, visual);
		}
	}

	/**
	 * GL_LINES joins vertices two by two: vertices 0-1 make one segment, 2-3 the next; a trailing
	 * odd vertex is dropped.
	 */
	void displayLineArray(GL gl, Visual visual)
	{
		gl.glColor3d(0, 0, 0);
		gl.glBegin(javax.media.opengl.GL.GL_LINES);
		for (scenegraph.Vertex3d v: ((LineArray) visual.geometry).vertices)
		{
			gl.glVertex3d(v.position.x, v.position.y,
			        v.position.z);
		}
		gl.glEnd();
	}

	void displayIndexedTriangleArray(GL gl, Visual visual, boolean front)
	{
			Appearance appearance = front ? visual.frontFacingAppearance : visual.backFacingAppearance;
			// appearance is non-null here because display_visual_oneside returns early on null.
			if (appearance.fillingStyle == FillingStyle.WIREFRAME)
			{
				gl.glColor3d(0, 0, 0);
				gl.glBegin(javax.media.opengl.GL.GL_LINES);
				// Each triangle gives three segments, j and (j+1)%3: for indices a,b,c that is
				// a-b, b-c, c-a, so shared edges are drawn twice.
				for (int i = 0;
				        i < ((IndexedTriangleArray) visual.geometry).indices.length / 3;
				        i++)
				{
					for (int j = 0; j < 3; j++)
					{
						Vertex3d v = ((IndexedTriangleArray) visual.geometry).vertices[((IndexedTriangleArray) visual.geometry).indices[i*3+j]];

							gl.glVertex3d(v.position.x, v.position.y,
							        v.position.z);

							v = ((IndexedTriangleArray) visual.geometry).vertices[((IndexedTriangleArray) visual.geometry).indices[i*3+(j+1)%3]];

								gl.glVertex3d(v.position.x, v.position.y,
								        v.position.z);
					}
				}
				gl.glEnd();
			}
			else if (appearance.fillingStyle == FillingStyle.SOLID)
			{
				gl.glBegin(javax.media.opengl.GL.GL_TRIANGLES);
				for (int i = 0;
				        i < ((IndexedTriangleArray) visual.geometry).indices.length / 3;
				        i++)
				{
					for (int j = 0; j < 3; j++)
					{
						if (front)
						{
							// The front side is sent in reverse order (for triangle 0: indices 2,
							// 1, 0) and the back side in stored order, so with face culling on,
							// each pass shows the triangle from the opposite side.
							int index = i * 3 + 2 - j;
							Vertex3d v = ((IndexedTriangleArray) visual.geometry).vertices[((IndexedTriangleArray) visual.geometry).indices[index]];
							gl.glTexCoord2f(v.textureCoordinate0.x,
							        v.textureCoordinate0.y);
							gl.glNormal3d(
							                v.normal.x, v.normal.y,
							                v.normal.z);
							gl.glVertex3d(v.position.x,
							        v.position.y, v.position.z);
						}
						else
						{
							int index = i * 3 + j;
							Vertex3d v = ((IndexedTriangleArray) visual.geometry).vertices[((IndexedTriangleArray) visual.geometry).indices[index]];
							gl.glTexCoord2f(v.textureCoordinate0.x,
							        v.textureCoordinate0.y);
							gl.glNormal3d(
							                v.normal.x, v.normal.y,
							                v.normal.z);
							gl.glVertex3d(v.position.x,
							        v.position.y, v.position.z);
						}
					}
				}
				gl.glEnd();
			}
	}

	public void repaint()
	{
		renderTarget.repaint();
	}

	public void init(GLAutoDrawable drawable)
	{
	}

	/**
	 * Width divided by height of the last reshape; the projection uses it to keep the image
	 * undistorted.
	 */
	float aspect_ratio = 1f;

	GLAutoDrawable drawable;

	public void reshape(GLAutoDrawable drawable, int x, int y, int width,
	        int height)
	{
		GL gl = drawable.getGL();

		//print OpenGL Context info
		System.err.println("GL_VENDOR: " + gl.glGetString(GL.GL_VENDOR));
		System.err.println("GL_RENDERER: " + gl.glGetString(GL.GL_RENDERER));
		System.err.println("GL_VERSION: " + gl.glGetString(GL.GL_VERSION));

		// For example 800 by 600 gives 1.333.
		aspect_ratio = (float) width / height;
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged,
	        boolean deviceChanged)
	{
	}

	public float d = 1f;

	/**
	 * Draws a white square of side d centred in a -1..1 view; nothing in this class calls it.
	 */
	public void __display(GLAutoDrawable drawable)
	{
		GL gl = drawable.getGL();
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT);
		gl.glColor3f(1, 1, 1);
		gl.glOrtho(-1, 1, -1, 1, -1, 1);
		gl.glBegin(gl.GL_POLYGON);
		gl.glVertex2f(-0.5f * d, -0.5f * d);
		gl.glVertex2f(-0.5f * d, 0.5f * d);
		gl.glVertex2f(0.5f * d, 0.5f * d);
		gl.glVertex2f(0.5f * d, -0.5f * d);
		gl.glEnd();
		gl.glFlush();
	}

	/**
	 * Drawing runs with the context made current here and released at the end, so later pick calls
	 * can make it current again on their own.
	 */
	public void display(GLAutoDrawable drawable)
	{
		if(renderTarget.renderedListener != null)
		{
			// The listener gets the target's AWT Graphics before any GL drawing for this frame.
			Graphics g = renderTarget.getGraphics();
			renderTarget.renderedListener.rendered(g);
			g.dispose();
		}
		this.drawable = drawable;
		drawable.getContext().makeCurrent();

		GL gl = drawable.getGL();
		GLU glu = new GLU();

		camera = renderTarget.camera;
		display_main(gl, glu, false);

		// Kept so pick and the coordinate conversions can issue GL and GLU calls outside a display
		// callback.
		stored_gl = gl;
		stored_glu = glu;

		drawable.getContext().release();
	}

	public void display_main(GL gl, GLU glu, boolean selection_mode)
	{
		gl.glEnable(GL.GL_CULL_FACE);
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_NORMALIZE);

		gl.glPushMatrix();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		if (selection_mode)
		{
			int[] viewport = new int[4];
			gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
			// The pick matrix limits the projection to one pixel around the point; the y is
			// flipped because AWT counts from the top and OpenGL from the bottom of the viewport.
			glu.gluPickMatrix(pick_x, viewport[3] - pick_y, 1, 1, viewport, 0);
		}

		if (camera instanceof OrthographicCamera)
		{
			OrthographicCamera c = (OrthographicCamera) camera;
			// A NaN bound means that axis follows the other through the aspect ratio: with y0=-1,
			// y1=1 and aspect 1.5 the x range is -1.5..1.5; with x0=-2, x1=2 and aspect 2 the y
			// range is -1..1.
			if (Float.isNaN(c.x0))
			{
				gl.glOrtho(c.y0 * aspect_ratio, c.y1 * aspect_ratio, c.y0, c.y1,
				        c.near, c.far);
			}
			else if (Float.isNaN(c.y0))
			{
				gl.glOrtho(c.x0, c.x1, c.x0 / aspect_ratio, c.x1 / aspect_ratio,
				        c.near, c.far);
			}
			else
			{
				gl.glOrtho(c.x0, c.x1, c.y0, c.y1, c.near, c.far);
			}

		}
		else
		{
			PerspectiveCamera c = (PerspectiveCamera) camera;
			// The angle is stored in radians and gluPerspective takes degrees: π/4 becomes 45.
			glu.gluPerspective((float) (180f * c.verticalViewingAngle / Math.PI),
			        aspect_ratio, c.nearClippingPlaneDistance,
			        c.farClippingPlaneDistance);
		}
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Flipping z makes the scene's +z point away from the viewer, since OpenGL's eye looks
		// down -z.
		gl.glScalef(1, 1, -1);

		// Only normal frames save the matrices, so the conversions never use the one-pixel pick
		// projection.
		if (!selection_mode)
		{
			gl.glGetDoublev(GL.GL_MODELVIEW_MATRIX, modelview, 0);
			gl.glGetDoublev(GL.GL_PROJECTION_MATRIX, projection, 0);
			gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		}

		display_scenegraph(gl, glu);

		gl.glPopMatrix();
		gl.glFlush();

	}

	/**
	 * Capacity of the selection buffer in ints; each hit record takes three ints plus one per
	 * name.
	 */
	int BUFSIZE = 256;

	int pick_x, pick_y;

	/**
	 * Returns the hit visuals ordered nearest first, or null when nothing is under the point.
	 */
	PickInfo pick(int x, int y)
	{
		// Numbers every Visual under the camera's Scene depth-first so the names loaded during
		// drawing map back to visuals.
		set_index(get_scene(renderTarget.camera), 0);
		int[] selectBuf = new int[BUFSIZE];
		IntBuffer selectBuffer = BufferUtil.newIntBuffer(BUFSIZE);
		drawable.getContext().makeCurrent();

		pick_x = x;
		pick_y = y;
		camera = renderTarget.camera;

		stored_gl.glSelectBuffer(BUFSIZE, selectBuffer);
		stored_gl.glRenderMode(GL.GL_SELECT);
		stored_gl.glInitNames();
		stored_gl.glPushName(0);
		display_main(stored_gl, stored_glu, true);
		// Switching back to render mode returns the hit count and completes the buffer.
		int hits = stored_gl.glRenderMode(GL.GL_RENDER);
		if (hits == 0)
		{
			drawable.getContext().release();
			return null;
		}

		selectBuffer.get(selectBuf);

		PickInfo pickInfo = processHits(hits, selectBuf);

		drawable.getContext().release();
		return pickInfo;
	}

	/**
	 * Unlike the walk in display_scenegraph, this one tests the camera itself first, and returns
	 * null if no Scene is found above it.
	 */
	Scene get_scene(Camera camera)
	{
		Node node = camera;
		while (true)
		{
			if (node instanceof Scene)
			{
				break;
			}
			else
			{
				if (node == null)
				{
					return null;
				}
			}
			node = node.parent;

		}
		return (Scene) node;
	}

	ArrayList<Visual> index_to_visual = new ArrayList<Visual>();

	GL stored_gl;

	GLU stored_glu;

	/**
	 * Linear search by identity, returning the first matching slot.
	 */
	int get_index(Visual visual)
	{

		for (int i = 0; i < index_to_visual.size(); i++)
		{
			if (index_to_visual.get(i) == visual)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Pre-order numbering: a Visual is added before its children and the next free index is
	 * returned to the caller.
	 */
	int set_index(Node node, int index)
	{
		if (node instanceof Visual)
		{
			index_to_visual.add((Visual) node);
			index++;
		}
		if (!(node instanceof Container))
		{
			return index;
		}
		Container container = (Container) node;
		for (Node child : container.children)
		{
			index = set_index(child, index);

		}

		return index;
	}

	PickInfo processHits(int hits, int buffer[])
	{
		int names;
		int ptr = 0;

		VisualDepth[] visualdepths = new VisualDepth[hits];

		for (int i = 0; i < hits; i++)
		{
			int depth;
			Visual visual = null;
			// Each record holds the name count, the minimum depth, the maximum depth (skipped
			// here) and then the names.
			names = buffer[ptr];
			ptr++;
			depth = buffer[ptr];
			ptr++;
			ptr++;

			// Only the last name is kept; glPushName(0) followed by glLoadName leaves one name per
			// hit.
			for (int j = 0; j < names; j++)
			{
				visual = index_to_visual.get(buffer[ptr]);
				ptr++;
			}
			visualdepths[i] = new VisualDepth(visual, depth);
		}

		// Sorts by minimum depth ascending; depth 0x80000000 compared signed would wrongly sort
		// before 0x10000000.
		Arrays.sort(visualdepths, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				int d0 = ((VisualDepth) a).depth;
				int d1 = ((VisualDepth) b).depth;
				// Depths are unsigned: 2^32-1 is the far plane.
				return Integer.compareUnsigned(d0, d1);
			}
		});

		PickInfo pickInfo = new PickInfo();
		pickInfo.visuals = new Visual[hits];
		for (int i = 0; i < hits; i++)
		{
			pickInfo.visuals[i] = visualdepths[i].visual;
		}
		return pickInfo;
	}

	/**
	 * Pairs a hit visual with its depth for sorting.
	 */
	class VisualDepth
	{
		Visual visual;

		int depth;

		VisualDepth(Visual _visual, int _depth)
		{
			visual = _visual;
			depth = _depth;
		}
	}

	double modelview[] = new double[16];

	double projection[] = new double[16];

	int viewport[] = new int[4];

	//	returns position of x,y,z from world coords to screen coordinates
	public double[] world_coords_to_screen_coords(double x, double y, double z)
	{
		double[] v = new double[3];
		stored_glu.gluProject(x, y, z, modelview, 0, projection, 0, viewport, 0,
		        v, 0);
		// Flips y so the result counts from the top of the target, as AWT does.
		v[1] = renderTarget.getHeight() - v[1];
		return v;
	}

	//	returns position of x,y,z from screen coordinates to world coords
	public double[] screen_coords_to_world_coords(double x, double y, double z)
	{
		// The incoming y counts from the top and is flipped to OpenGL's bottom-origin; z is window
		// depth, 0 at the near plane and 1 at the far plane.
		y = renderTarget.getHeight() - y;
		double[] v = new double[3];
		stored_glu.gluUnProject(x, y, z, modelview, 0, projection, 0, viewport,
		        0, v, 0);
		return v;
	}

}
