/*
 * Holds the background's RGBA color as four floats, set either from an AWT color (each channel
 * divided by 255) or copied from a scenegraph Color.
 */
package scenegraph;

public class Background extends Node
{
	float color[]={0,0,0,0};

	public void setColor(java.awt.Color awtcolor)
	{
		color[0]=(float)(awtcolor.getRed()/255.0);
		color[1]=(float)(awtcolor.getGreen()/255.0);
		color[2]=(float)(awtcolor.getBlue()/255.0);
		color[3]=(float)(awtcolor.getAlpha()/255.0);
	}

	public void setColor(scenegraph.Color _color)
	{
		color[0]=_color.r;
		color[1]=_color.g;
		color[2]=_color.b;
		color[3]=_color.a;
	}

}
