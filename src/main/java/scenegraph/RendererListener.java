/*
 * Callback that display hands the render target's AWT Graphics each frame.
 */
package scenegraph;

import java.awt.Graphics;

public interface RendererListener
{
	public void rendered(Graphics g);
}
