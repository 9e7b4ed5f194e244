package scenegraph;

/**
 * Parallel projection onto the box x0..x1, y0..y1 between the near and far distances. A NaN x0
 * (or y0) makes that extent follow the other one times the aspect ratio; the default shows -1.5..1.5
 * vertically, so a radius-1 object a few units ahead is seen whole.
 */
public class OrthographicCamera extends Camera
{
	float x0 = Float.NaN, x1 = Float.NaN;
	/**
	 * A height of 3 units; at aspect 4:3 a NaN x extent becomes 4 wide.
	 */
	float y0 = -1.5f, y1 = 1.5f;
	float near = 0.1f, far = 100f;
}
