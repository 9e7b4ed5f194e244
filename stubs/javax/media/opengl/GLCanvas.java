// Stand-in for JOGL 1.1's javax.media.opengl.GLCanvas: a JOGL 2 AWT GLCanvas with a GL2 profile
// that takes JOGL 1.1 event listeners.
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas
{
	public GLCanvas()
	{
		super(new GLCapabilities().capabilities);
	}

	public void addGLEventListener(final GLEventListener listener)
	{
		addGLEventListener(new com.jogamp.opengl.GLEventListener()
		{
			public void init(com.jogamp.opengl.GLAutoDrawable drawable)
			{
				listener.init(new GLAutoDrawable(drawable));
			}

			public void dispose(com.jogamp.opengl.GLAutoDrawable drawable)
			{
			}

			public void display(com.jogamp.opengl.GLAutoDrawable drawable)
			{
				listener.display(new GLAutoDrawable(drawable));
			}

			public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height)
			{
				listener.reshape(new GLAutoDrawable(drawable), x, y, width, height);
			}
		});
	}
}
