/*
 * Stores material colors, a diffuse texture map and the filling and shading style codes. Each
 * setter ends with request_update, which bumps a version counter, so code reading the material can
 * tell whether anything changed.
 */
package scenegraph;

// Material
public class Appearance 
{
	float diffuseColor[]={0,0,0,0};
	/**
	 * Ambient starts at mid-gray 0.5 on all four channels, while diffuse and emissive start at
	 * zero.
	 */
	float ambientColor[]={0.5f,0.5f,0.5f,0.5f};
	float emissiveColor[]={0,0,0,0};
	int fillingStyle;
	int shadingStyle;
	/**
	 * Only ever incremented, never reset, so comparing it with an earlier read shows whether any
	 * setter ran since.
	 */
	int version=0;
	TextureMap diffuseColorMap;

	void request_update()
	{
		version++;
	}

	public void setDiffuseColor(java.awt.Color color) 
	{
		// AWT channels are integers 0..255, and dividing by 255.0 maps them to 0..1; for example
		// red 128 becomes about 0.502.
		diffuseColor[0]=(float) (color.getRed()/255.0);
		diffuseColor[1]=(float) (color.getGreen()/255.0);
		diffuseColor[2]=(float) (color.getBlue()/255.0);
		diffuseColor[3]=(float) (color.getAlpha()/255.0);

		request_update();
	}

	public void setDiffuseColor(Color color) 
	{
		// Components are copied as given, with no range check.
		diffuseColor[0]=color.r;
		diffuseColor[1]=color.g;
		diffuseColor[2]=color.b;
		diffuseColor[3]=color.a;

		request_update();
	}

	public void setAmbientColor(Color color) 
	{
		ambientColor[0]=color.r;
		ambientColor[1]=color.g;
		ambientColor[2]=color.b;
		ambientColor[3]=color.a;

		request_update();
	}

	public void setEmissiveColor(Color color) 
	{
		emissiveColor[0]=color.r;
		emissiveColor[1]=color.g;
		emissiveColor[2]=color.b;
		emissiveColor[3]=color.a;

		request_update();
	}

	public void setDiffuseColorMap(TextureMap textureMap) 
	{
		diffuseColorMap=textureMap;

		request_update();
	}

	public void setOpacity(double opacity) 
	{
		request_update();
	}

	public void setFillingStyle(int style) 
	{
		fillingStyle=style;
		request_update();
	}

	public void setShadingStyle(int style) 
	{
		shadingStyle=style;
		request_update();
	}

	public int getShadingStyle() 
	{
		return shadingStyle;
	}

	public int getFillingStyle() 
	{
		return fillingStyle;
	}

}
