// Stand-in for JOGL 1.1's javax.media.opengl.GLDrawableFactory: makes JOGL 2 offscreen drawables.
package javax.media.opengl;

import com.jogamp.opengl.GLCapabilitiesChooser;
import com.jogamp.opengl.GLOffscreenAutoDrawable;

public class GLDrawableFactory
{
	public static GLDrawableFactory getFactory()
	{
		// A new factory on each call, where JOGL 1.1 keeps a single one.
		return new GLDrawableFactory();
	}

	public GLPbuffer createGLPbuffer(GLCapabilities capabilities, GLCapabilitiesChooser chooser,
			int width, int height, GLContext shareWith)
	{
		capabilities.capabilities.setPBuffer(true);
		com.jogamp.opengl.GLDrawableFactory factory =
				com.jogamp.opengl.GLDrawableFactory.getFactory(capabilities.capabilities.getGLProfile());
		GLOffscreenAutoDrawable drawable = factory.createOffscreenAutoDrawable(factory.getDefaultDevice(),
				capabilities.capabilities, chooser, width, height);
		// JOGL 2 makes the context lazily; JOGL 1.1 callers ask for it at once.
		drawable.setContext(drawable.createContext(shareWith == null ? null : shareWith.context), true);
		return new GLPbuffer(drawable);
	}
}
