// Stand-in for JOGL 1.1's javax.media.opengl.GLAutoDrawable over a JOGL 2 GLAutoDrawable.
package javax.media.opengl;

public class GLAutoDrawable
{
	final com.jogamp.opengl.GLAutoDrawable drawable;

	GLAutoDrawable(com.jogamp.opengl.GLAutoDrawable drawable)
	{
		this.drawable = drawable;
	}

	public GL getGL()
	{
		return new GL(drawable.getGL().getGL2());
	}

	public GLContext getContext()
	{
		return new GLContext(drawable.getContext());
	}
}
