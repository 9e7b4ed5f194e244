// Stand-in for JOGL 1.1's javax.media.opengl.GLDrawableFactory: makes JOGL 2 offscreen drawables.
package javax.media.opengl;

import com.jogamp.opengl.GLCapabilitiesChooser;
import com.jogamp.opengl.GLProfile;

public class GLDrawableFactory
{
	public static GLDrawableFactory getFactory()
	{
		return new GLDrawableFactory();
	}

	/**
	 * Context sharing is not handed on; the new drawable has a context of its own.
	 */
	public GLPbuffer createGLPbuffer(GLCapabilities capabilities, GLCapabilitiesChooser chooser,
			int width, int height, GLContext shareWith)
	{
		com.jogamp.opengl.GLDrawableFactory factory =
				com.jogamp.opengl.GLDrawableFactory.getFactory(GLProfile.get(GLProfile.GL2));
		return new GLPbuffer(factory.createOffscreenAutoDrawable(factory.getDefaultDevice(),
				capabilities.capabilities, chooser, width, height));
	}
}
