// Stand-in for JOGL 1.1's javax.media.opengl.GLPbuffer over a JOGL 2 offscreen drawable.
package javax.media.opengl;

public class GLPbuffer extends GLAutoDrawable
{
	GLPbuffer(com.jogamp.opengl.GLOffscreenAutoDrawable drawable)
	{
		super(drawable);
	}

	public void destroy()
	{
		drawable.destroy();
	}
}
