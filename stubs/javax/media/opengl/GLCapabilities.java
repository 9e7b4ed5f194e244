// Stand-in for JOGL 1.1's javax.media.opengl.GLCapabilities over JOGL 2 capabilities with a GL2 profile.
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

public class GLCapabilities
{
	final com.jogamp.opengl.GLCapabilities capabilities =
			new com.jogamp.opengl.GLCapabilities(GLProfile.get(GLProfile.GL2));

	public void setDoubleBuffered(boolean enable)
	{
		capabilities.setDoubleBuffered(enable);
	}

	/**
	 * JOGL 2 offscreen drawables are always read back with glReadPixels and cannot be bound as a
	 * texture, so there is nothing to switch on.
	 */
	public void setPbufferRenderToTexture(boolean enable)
	{
	}
}
