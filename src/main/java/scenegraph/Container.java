/*
 * Node that owns a children list, which Node.setParent keeps updated.
 */
package scenegraph;

import java.util.ArrayList;

public class Container extends Node
{
	ArrayList<Node> children=new ArrayList<Node>();

}
