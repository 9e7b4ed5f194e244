/*
 * Result of a pick, holding the visuals that were hit.
 */
package scenegraph;

public class PickInfo 
{
	public scenegraph.Visual[] visuals;

	public scenegraph.Visual[] getVisuals() 
	{
		return visuals;
	}

}
