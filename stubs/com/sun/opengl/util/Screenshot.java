// Stand-in for JOGL 1.1's com.sun.opengl.util.Screenshot: reads the current context's pixels
// through JOGL 2's AWTGLReadBufferUtil.
package com.sun.opengl.util;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.util.awt.AWTGLReadBufferUtil;

import java.awt.image.BufferedImage;

public class Screenshot
{
	/**
	 * Returns the lower-left width x height pixels of the current context, top row first.
	 */
	public static BufferedImage readToBufferedImage(int width, int height)
	{
		GL gl = GLContext.getCurrentGL();
		return new AWTGLReadBufferUtil(gl.getGLProfile(), false)
				.readPixelsToBufferedImage(gl, 0, 0, width, height, true);
	}
}
