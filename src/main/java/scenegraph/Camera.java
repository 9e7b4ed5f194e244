/*
 * Node subtype that only marks camera nodes; PerspectiveCamera adds projection parameters.
 */
package scenegraph;

public class Camera extends Node
{
}
