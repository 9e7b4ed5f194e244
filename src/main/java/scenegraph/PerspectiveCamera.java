/*
 * Perspective camera settings stored as floats. By default the near plane is 0.1, the far plane
 * 40, and the vertical viewing angle pi/8 radians (22.5 degrees).
 */
package scenegraph;

public class PerspectiveCamera extends Camera
{
	float nearClippingPlaneDistance=(float)0.1;
	float farClippingPlaneDistance=(float)40.0;
	float verticalViewingAngle=(float)(Math.PI/8.0);

	public void setFarClippingPlaneDistance(double distance) 
	{
		farClippingPlaneDistance=(float)distance;
	}

	public void setNearClippingPlaneDistance(double distance) 
	{
		nearClippingPlaneDistance=(float)distance;
	}

	public void setVerticalViewingAngle(double angle) 
	{
		verticalViewingAngle=(float)angle;
	}

}
