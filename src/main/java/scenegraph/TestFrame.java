/*
 * An AWT window that builds a small scene graph (an orthographic camera on a movable vehicle,
 * ambient and directional lights, and a textured 26-vertex ball under world and model frames) and
 * shows it through a renderer component placed in the frame's center. The constructor only shows
 * the window; windowOpened then builds the graph and afterwards the renderer, which needs the
 * returned camera. Dragging the mouse rotates the camera vehicle by pixel deltas kept in prev_x
 * and prev_y. Clicking maps the viewport point through camera space into the model frame and
 * prints it.
 */
package scenegraph;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class TestFrame extends Frame implements RendererListener, WindowListener, ComponentListener, MouseListener, MouseMotionListener
{
	/**
	 * Showing the frame fires windowOpened, so until that callback runs camera, renderer and
	 * renderTarget are still null.
	 */
	public TestFrame()
	{
		addWindowListener(this);
		addComponentListener(this);
		setLayout(new BorderLayout());

		setSize(new Dimension(600, 600));
		setVisible(true);
	}

	public void windowActivated(WindowEvent windowEvent)
	{
	}

	public void windowClosed(WindowEvent windowEvent)
	{
	}

	public void windowClosing(WindowEvent windowEvent)
	{
		// Closing the window ends the whole JVM rather than just disposing the frame.
		System.exit(0);
	}

	public void windowDeactivated(WindowEvent windowEvent)
	{
	}

	public void windowDeiconified(WindowEvent windowEvent)
	{
	}

	public void windowIconified(WindowEvent windowEvent)
	{
	}

	public void windowOpened(WindowEvent windowEvent)
	{
		// The scene graph must exist first because initRenderer attaches the camera that
		// initSceneGraph returns.
		camera = initSceneGraph();
		initRenderer(camera);
		System.out.println("hello");
	}

	// ComponentListener methods
	public void componentHidden(ComponentEvent e)
	{
	}
	
	public void componentMoved(ComponentEvent e)
	{
	}
	
	public void componentShown(ComponentEvent e)
	{
	}

	public void componentResized(ComponentEvent e)
	{
		// A resize can arrive before windowOpened has created the camera, so set_camera_parameters
		// has to cope with a null camera.
		set_camera_parameters();
	}
	
	public double scale=0.05;

	// -----------------------------
	// 3D graphics specific

	Scene scene;
	Transformable cameraVehicle;
	Camera camera;
	Renderer renderer;
	RenderTarget renderTarget;
	Transformable modelVehicle;	
	Transformable worldVehicle;	
	
	public void set_camera_parameters()
	{
		// Returns at once while the scene graph is not built yet.
		if (camera == null)
			return;
	}


	// the scene graph is initialized here; returns the camera
	public Camera initSceneGraph()
	{
		// Create scene
		scene = new Scene();

		// Create camera vehicle
		cameraVehicle = new Transformable();
		cameraVehicle.setParent(scene);
		cameraVehicle.setPosition(new Vector3d(0, 0, -4));		
		// Create orthographic camera and add it to the vehicle
		OrthographicCamera orthographicCamera = new OrthographicCamera();
		camera = orthographicCamera;
		camera.setParent(cameraVehicle);
		// The vehicle sits at z = -4 with its z axis set along scene +z, and getCameraDirection
		// reads that z axis as the view direction, so the camera faces the origin where the ball
		// is.
		cameraVehicle.setOrientation(new Vector3d(0, 0, 1), new Vector3d(0, 1, 0), scene);

		// Create the ambient light with ambient light color	
		AmbientLight ambientLight = new AmbientLight();
		ambientLight.setParent(scene);
		ambientLight.setColor(new Color(0.2901960784313726, 0.2901960784313726, 0.2901960784313726));

		// Create the sunVehicle
		Transformable sunVehicle = new Transformable();
		sunVehicle.setParent(scene);
		
		// Create a directional sun light and add it to the sun vehicle
		DirectionalLight sunLight = new DirectionalLight();
		sunLight.setColor(new Color(0.7843137254901961, 0.7843137254901961, 0.7843137254901961));
		sunLight.setParent(sunVehicle);
		sunVehicle.setOrientation(new Vector3d(-1,-1,3), new Vector3d(0, 1, 0), null);
		
		createSceneGraph();

		return camera;
	}
	
	// find the direction in which the camera is looking in the coordinate system of input reference frame
	public Vector3 getCameraDirection(ReferenceFrame reference)
	{
		Matrix3d axes = cameraVehicle.getAxes(reference);
		// The third column of the axes matrix is the camera vehicle's z axis expressed in the
		// given frame.
		return new Vector3(axes.m02, axes.m12, axes.m22);
	}
	
	
	// initialize renderer, add camera & set up callbacks
	public void initRenderer(Camera camera)
	{
		renderer = new Renderer();
		renderTarget = renderer.createRenderTarget();
		
		Component awtComponent = renderTarget.getAWTComponent();
		add("Center", awtComponent);
		// Laying out now sizes the render component to the center region before the camera and
		// listeners are attached.
		invalidate();
		doLayout();
		renderTarget.addCamera(camera);
		renderTarget.addRendererListener(this);
		// Listeners sit on the render component, so event coordinates are pixels relative to the
		// viewport, which is what screen_coords_to_local_coords expects.
		awtComponent.addMouseListener(this);
		awtComponent.addMouseMotionListener(this);
	}

	//RendererListener listener
	public void rendered(Graphics g)
	{
	}

	
	public void createSceneGraph()
	{
		// World coordinate frame
		worldVehicle = new Transformable();
		worldVehicle.setParent(scene);
		
		// Model coordinate frame
		modelVehicle = new Transformable();
		// Nesting the model under the world frame lets the ball be placed relative to the world
		// frame rather than directly in the scene.
		modelVehicle.setParent(worldVehicle);


		
		//---------------------------------------------------------------------------------------------------------------------------------------------
		//Ball
		Visual modelVisual = new Visual();
		modelVisual.setParent(modelVehicle);

		// Create model triangled-based geometry (indexed triangle array)
		// Each triangle consists of three vertices that are given as an array of indices of the vertex array

		IndexedTriangleArray modelITA = createBallITA(1.0);
		
		// Assign the indexed triangle array to the visual object
		modelVisual.setGeometry(modelITA);

		// Create a grey textured material for the model 
		Appearance modelAppearance = new Appearance();
		modelVisual.setFrontFacingAppearance(modelAppearance);
		modelAppearance.setDiffuseColor(new Color(0.5, 0.5, 0.5));
		modelAppearance.setFillingStyle(FillingStyle.SOLID);
		modelAppearance.setShadingStyle(ShadingStyle.SMOOTH);
		// If the image cannot be loaded, the trace is printed and the ball keeps the plain grey
		// diffuse color, since the appearance is already attached.
		try {
			TextureMap textureMap = new TextureMap();
			textureMap.setImage(TextureMap.loadImage("texture.gif"));
			modelAppearance.setDiffuseColorMap(textureMap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	
	public IndexedTriangleArray createBallITA(double radius)
	{
		IndexedTriangleArray ballITA = new IndexedTriangleArray();
		Vector3d center = new Vector3d(0,0,0);
		Vector3d nv = new Vector3d(0,0,0);
		// 26 vertices: index 0 is the top pole, 1 to 24 are three rings of 8, and 25 is the bottom
		// pole.
		Vertex3d[] ballVertices = new Vertex3d[26];
		int n = 0;
		for (int y = 0; y < 5; y++)
		{
			// Steps of a quarter turn over a half circle; for y = 1 the angle is pi/4, so the ring
			// sits at height 0.707 * radius with ring radius 0.707 * radius, and its x = 2 vertex
			// lands at (0, 0.707r, 0.707r).
			double yangle = 2 * Math.PI * y / 8;
			double yradius = radius * Math.cos(yangle);
			double xradius = radius * Math.sin(yangle);
			if (y == 0 || y == 4)
			{
				// pole: a single vertex
				int i = n++;
				ballVertices[i] = new Vertex3d();
				Vector3d v = new Vector3d(0, yradius, 0);
				ballVertices[i].position.set(v);
				// The ball is centered at the origin, so the normalized position is the outward
				// normal.
				nv.sub(v,center);
				nv.normalize();
				ballVertices[i].normal.set(nv);
				// Texture coordinates are the raw x and y of the position, so they span -radius to
				// radius.
				ballVertices[i].textureCoordinate0.set((float)v.x,(float)v.y);
			}
			else
			for (int x = 0; x < 8; x++)
			{
				double xangle = 2 * Math.PI * x / 8;
				int i = n++;
				ballVertices[i] = new Vertex3d();
				Vector3d v = new Vector3d(xradius * Math.cos(xangle), yradius, xradius * Math.sin(xangle));
                ballVertices[i].position.set(v);
				nv.sub(v,center);
				nv.normalize();
				ballVertices[i].normal.set(nv);
				ballVertices[i].textureCoordinate0.set((float)v.x,(float)v.y);
			}
		}

		// 144 indices = 48 triangles: 16 in the two pole fans and 32 in the two bands between
		// rings.
		int[] ballIndices = new int[144];
		n = 0;
		// triangle fans around both poles
		for (int x = 0; x < 8; x++)
		{
			// The first triangle joins ring 3 (indices 17 to 24) to the bottom pole 25, the second
			// joins ring 1 (1 to 8) to the top pole 0; the modulo wraps x = 7 back to the first
			// vertex of the ring.
			ballIndices[n++] = 1 + 8 * 2 + x;
			ballIndices[n++] = 1 + 8 * 2 + (x + 1) % 8;
			ballIndices[n++] = 1 + 8 * 2 + 8;
			ballIndices[n++] = 1 + 8 * 0 + x;
			ballIndices[n++] = 0;
			ballIndices[n++] = 1 + 8 * 0 + (x + 1) % 8;
		}
		
		// two triangles per quad between neighbouring rings
		for (int y = 0; y < 2; y++)
			for (int x = 0; x < 8; x++)
			{
				// y = 0 joins ring 1 to ring 2 and y = 1 joins ring 2 to ring 3; adding 8 reaches
				// the same longitude on the next ring.
				ballIndices[n++] = 1 + 8 * y + x;
				ballIndices[n++] = 1 + 8 * y + (x + 1) % 8;
				ballIndices[n++] = 1 + 8 * y + x + 8;
				ballIndices[n++] = 1 + 8 * y + x + 8;
				ballIndices[n++] = 1 + 8 * y + (x + 1) % 8;
				ballIndices[n++] = 1 + 8 * y + (x + 1) % 8 + 8;
			}

		ballITA.setVertices(ballVertices);
		ballITA.setIndices(ballIndices);
		return ballITA;
	}
	
	
	public void rotate_camera(Point p)
	{
		// A temporary frame with the camera's orientation but placed at the scene origin serves as
		// the reference for both rotations below.
		Transformable tmpVehicle = new Transformable();
		tmpVehicle.setParent(scene);
		tmpVehicle.setAbsoluteTransformation(cameraVehicle.getAbsoluteTransformation());
		tmpVehicle.setPosition(new Vector3d(0,0,0),scene);
		// The angle is pixels divided by 100 in radians, so a 50-pixel horizontal drag turns 0.5
		// about the vertical axis.
		cameraVehicle.rotate(new Vector3d(0,1,0),(p.x-prev_x)/100.,tmpVehicle);
		cameraVehicle.rotate(new Vector3d(1,0,0),(p.y-prev_y)/100.,tmpVehicle);
		// Detaching keeps the temporary frames from piling up in the scene on every drag event.
		tmpVehicle.setParent(null);
		// Storing the point makes the next drag use only the movement since this event.
		prev_x=p.x;
		prev_y=p.y;
		renderer.repaint();
	}

	int prev_x;
	int prev_y;
	
	// MouseListener methods
	public void mousePressed(MouseEvent mouseEvent)
	{
		// Sets the baseline so the first drag after a press rotates by the movement from the press
		// point, not from an old position.
		prev_x = mouseEvent.getX();
		prev_y = mouseEvent.getY();
	}
	public void mouseDragged(MouseEvent mouseEvent)
	{
		rotate_camera(mouseEvent.getPoint());
	}
	public void mouseReleased(MouseEvent mouseEvent)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
	public void mouseClicked(MouseEvent e)
	{
		// The click is taken at viewport depth 0 and converted into the model frame.
		Vector3d local = screen_coords_to_local_coords(new Vector3d(e.getX(),e.getY(),0), modelVehicle);
		System.out.println("local coords = "+local.x+" "+local.y+" "+local.z);
		renderTarget.repaint();		
	}
	public void mouseMoved(MouseEvent e)
	{
	}


	public Vector3d screen_coords_to_local_coords(Vector3d viewportPt, ReferenceFrame reference)
	{
		// A null frame means scene coordinates.
		if (reference == null) reference = scene;
		Vector3d cameraPt = new Vector3d(renderTarget.transformFromViewportToCamera(viewportPt, camera));
		// The camera has no transform of its own set in initSceneGraph, so the camera-space point
		// is converted as a point in the camera vehicle's frame.
		return cameraVehicle.transformTo(cameraPt,reference);
	}
	
	
	public Vector3 local_coords_to_screen_coords(Vector3d localPt, ReferenceFrame targetVehicle)
	{
		// The reverse of screen_coords_to_local_coords: to the camera vehicle's frame first, then
		// to the viewport.
		Vector3d cameraPt = targetVehicle.transformTo(localPt, cameraVehicle);
		return new Vector3(renderTarget.transformFromCameraToViewport(cameraPt, camera));
	}

	 
	public static void main(String[] args)
	{	
		new TestFrame();
    }	
}
