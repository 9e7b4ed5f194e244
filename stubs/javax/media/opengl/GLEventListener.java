// Stand-in for JOGL 1.1's javax.media.opengl.GLEventListener: the callbacks a GLCanvas hands on.
package javax.media.opengl;

public interface GLEventListener
{
	public void init(GLAutoDrawable drawable);

	public void display(GLAutoDrawable drawable);

	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
