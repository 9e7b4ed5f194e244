/*
 * Draws the scene through a Renderer into an offscreen OpenGL pbuffer and keeps the result as a
 * BufferedImage. setSize must come before the first clearAndRenderOffscreen, because the pbuffer
 * is created then at that size and is not resized later. release destroys the context and pbuffer,
 * so the next render creates new ones. The captured image can be passed to a TextureMap.
 */
package scenegraph;

import com.sun.opengl.util.Screenshot;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.media.opengl.GL;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLPbuffer;
import javax.media.opengl.glu.GLU;

public class OffscreenRenderTarget 
{
	Renderer renderer;
	Camera camera;
	int width, height;
	GLPbuffer pbuffer;
	GLContext context;

	BufferedImage image;

	OffscreenRenderTarget() 
	{
	}

	public void addCamera(Camera camera) 
	{
		this.camera=camera;
	}

	public void setSize(int width, int height) 
	{
		this.width=width;
		this.height=height;
	}

	public void clearAndRenderOffscreen() 
	{
		if(pbuffer==null) 
		{
			GLDrawableFactory factory=GLDrawableFactory.getFactory();
			GLCapabilities glcap=new GLCapabilities();
			// Single buffering makes drawing go to the buffer that Screenshot reads back.
			glcap.setDoubleBuffered(false);
			glcap.setPbufferRenderToTexture(false);

			pbuffer=factory.createGLPbuffer(glcap, null, width, height, null);
		}

		if(context==null) 
		{	context=pbuffer.getContext();
		}

		// The context has to be current for both display_main's GL calls and the pixel readback;
		// it is released only after both.
		context.makeCurrent();

		GL gl=pbuffer.getGL();
		GLU glu=new GLU();

		// The shared renderer's camera is overwritten with this target's camera before drawing.
		renderer.camera = camera;
		renderer.display_main(gl, glu, false);

		image=Screenshot.readToBufferedImage(width, height);
		context.release();
	}

	public Image getOffscreenImage() 
	{
		return image;
	}

	public void release() 
	{
		if(context!=null) 
		{
			context.destroy();
			context=null;
		}

		if(pbuffer!=null) 
		{
			pbuffer.destroy();
			pbuffer=null;
		}
	}

	public void copyOffscreenImageToTextureMap(TextureMap textureMap) 
	{
		// Passes on the last captured image, which is null until clearAndRenderOffscreen has run.
		textureMap.setImage(image);
	}

}
