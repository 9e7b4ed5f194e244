package scenegraph;

/**
 * A colour as RGBA floats in the range 0 to 1; alpha is opaque unless set.
 */
public class Color
{
	/**
	 * Alpha starts at 1, opaque; the constructor never sets it.
	 */
	public float r, g, b, a = 1;

	public Color(double r, double g, double b)
	{
		this.r = (float) r;
		this.g = (float) g;
		this.b = (float) b;
	}
}
