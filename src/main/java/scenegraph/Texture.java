package scenegraph;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import javax.media.opengl.GL;

public class Texture
{
	/**
	 * Uploads the image as an RGBA 2D texture, bottom row first so that the image's top lies at
	 * t = 1, and returns the new texture's id.
	 */
	static int create_texture(GL gl, Image image)
	{
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		BufferedImage argb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		// Copying into TYPE_INT_ARGB gives getRGB one known layout, whatever the source image
		// type.
		argb.getGraphics().drawImage(image, 0, 0, null);

		// Four bytes per pixel; a 64 x 48 image takes 12288 bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		// Rows go bottom up, since GL puts row 0 at t = 0.
		for (int y = height - 1; y >= 0; y--)
		{
			for (int x = 0; x < width; x++)
			{
				int p = argb.getRGB(x, y);
				// The ARGB int is reordered to R, G, B, A bytes; each cast keeps the low eight
				// bits.
				pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >> 24));
			}
		}
		// Sets the position back to 0 so GL reads from the first byte.
		pixels.flip();

		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL.GL_TEXTURE_2D, id[0]);
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
		gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA, width, height, 0, GL.GL_RGBA,
				GL.GL_UNSIGNED_BYTE, pixels);
		return id[0];
	}
}
