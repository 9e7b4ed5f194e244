// Stand-in for JOGL 1.1's javax.media.opengl.glu.GLU: the calls the scene graph makes, handed on
// to JOGL 2's GLU.
package javax.media.opengl.glu;

/**
 * Holds only these four of JOGL 1.1 GLU's methods, each passed unchanged to a JOGL 2 GLU.
 */
public class GLU
{
	final com.jogamp.opengl.glu.GLU glu = new com.jogamp.opengl.glu.GLU();

	public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
	{
		glu.gluPerspective(fovy, aspect, zNear, zFar);
	}

	public void gluPickMatrix(double x, double y, double width, double height, int[] viewport, int viewportOffset)
	{
		glu.gluPickMatrix(x, y, width, height, viewport, viewportOffset);
	}

	public boolean gluProject(double objX, double objY, double objZ, double[] model, int modelOffset,
			double[] proj, int projOffset, int[] view, int viewOffset, double[] winPos, int winPosOffset)
	{
		return glu.gluProject(objX, objY, objZ, model, modelOffset, proj, projOffset, view, viewOffset,
				winPos, winPosOffset);
	}

	public boolean gluUnProject(double winX, double winY, double winZ, double[] model, int modelOffset,
			double[] proj, int projOffset, int[] view, int viewOffset, double[] objPos, int objPosOffset)
	{
		return glu.gluUnProject(winX, winY, winZ, model, modelOffset, proj, projOffset, view, viewOffset,
				objPos, objPosOffset);
	}
}
