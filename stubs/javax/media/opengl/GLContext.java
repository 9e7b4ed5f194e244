// Stand-in for JOGL 1.1's javax.media.opengl.GLContext over a JOGL 2 GLContext.
package javax.media.opengl;

public class GLContext
{
	final com.jogamp.opengl.GLContext context;

	GLContext(com.jogamp.opengl.GLContext context)
	{
		this.context = context;
	}

	public int makeCurrent()
	{
		return context.makeCurrent();
	}

	public void release()
	{
		context.release();
	}

	public void destroy()
	{
		context.destroy();
	}
}
