/*
 * Root node; the renderer's upward walks stop here and clear to its background.
 */
package scenegraph;

public class Scene extends Container
{
	Background background = new Background();

	public void setBackground(Background background)
	{
		this.background = background;
	}

}
