package scenegraph;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TextureMap
{
	Image image;
	/**
	 * -1 until the renderer has uploaded the image as a GL texture.
	 */
	int textureID = -1;

	public static Image loadImage(String fileName) throws IOException
	{
		Image image = ImageIO.read(new File(fileName));
		// ImageIO.read gives null, not an exception, when no reader accepts the file.
		if (image == null)
			throw new IOException("not an image: " + fileName);
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;
		// Makes the renderer upload the new image.
		textureID = -1;
	}
}
