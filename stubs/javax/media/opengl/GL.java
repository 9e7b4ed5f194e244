// Stand-in for JOGL 1.1's javax.media.opengl.GL: the GL calls and constants the scene graph uses,
// each handed on to a JOGL 2 GL2.
package javax.media.opengl;

import com.jogamp.opengl.GL2;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * In JOGL 1.1, GL is an interface covering the whole OpenGL API. Here it is a class with only
 * these constants and calls, each passed unchanged to a JOGL 2 GL2, so no other GL call is
 * available.
 */
public class GL
{
	public static final int GL_AMBIENT = GL2.GL_AMBIENT;
	public static final int GL_BACK = GL2.GL_BACK;
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_COMPILE = GL2.GL_COMPILE;
	public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
	public static final int GL_FLAT = GL2.GL_FLAT;
	public static final int GL_FRONT = GL2.GL_FRONT;
	public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
	public static final int GL_LIGHT1 = GL2.GL_LIGHT1;
	public static final int GL_LIGHTING = GL2.GL_LIGHTING;
	public static final int GL_LINEAR = GL2.GL_LINEAR;
	public static final int GL_LINES = GL2.GL_LINES;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_MODELVIEW_MATRIX = GL2.GL_MODELVIEW_MATRIX;
	public static final int GL_MODULATE = GL2.GL_MODULATE;
	public static final int GL_NORMALIZE = GL2.GL_NORMALIZE;
	public static final int GL_POLYGON = GL2.GL_POLYGON;
	public static final int GL_POSITION = GL2.GL_POSITION;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_PROJECTION_MATRIX = GL2.GL_PROJECTION_MATRIX;
	public static final int GL_RENDER = GL2.GL_RENDER;
	public static final int GL_RENDERER = GL2.GL_RENDERER;
	public static final int GL_RGBA = GL2.GL_RGBA;
	public static final int GL_SELECT = GL2.GL_SELECT;
	public static final int GL_SMOOTH = GL2.GL_SMOOTH;
	public static final int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
	public static final int GL_TEXTURE_ENV = GL2.GL_TEXTURE_ENV;
	public static final int GL_TEXTURE_ENV_MODE = GL2.GL_TEXTURE_ENV_MODE;
	public static final int GL_TEXTURE_MAG_FILTER = GL2.GL_TEXTURE_MAG_FILTER;
	public static final int GL_TEXTURE_MIN_FILTER = GL2.GL_TEXTURE_MIN_FILTER;
	public static final int GL_TRIANGLES = GL2.GL_TRIANGLES;
	public static final int GL_UNSIGNED_BYTE = GL2.GL_UNSIGNED_BYTE;
	public static final int GL_VENDOR = GL2.GL_VENDOR;
	public static final int GL_VERSION = GL2.GL_VERSION;
	public static final int GL_VIEWPORT = GL2.GL_VIEWPORT;

	final GL2 gl;

	GL(GL2 gl)
	{
		this.gl = gl;
	}

	public void glBegin(int mode) { gl.glBegin(mode); }
	public void glBindTexture(int target, int texture) { gl.glBindTexture(target, texture); }
	public void glCallList(int list) { gl.glCallList(list); }
	public void glClear(int mask) { gl.glClear(mask); }
	public void glClearColor(float red, float green, float blue, float alpha) { gl.glClearColor(red, green, blue, alpha); }
	public void glColor3d(double red, double green, double blue) { gl.glColor3d(red, green, blue); }
	public void glColor3f(float red, float green, float blue) { gl.glColor3f(red, green, blue); }
	public void glDisable(int cap) { gl.glDisable(cap); }
	public void glEnable(int cap) { gl.glEnable(cap); }
	public void glEnd() { gl.glEnd(); }
	public void glEndList() { gl.glEndList(); }
	public void glFlush() { gl.glFlush(); }
	public int glGenLists(int range) { return gl.glGenLists(range); }
	public void glGenTextures(int n, int[] textures, int offset) { gl.glGenTextures(n, textures, offset); }
	public void glGetDoublev(int pname, double[] params, int offset) { gl.glGetDoublev(pname, params, offset); }
	public void glGetIntegerv(int pname, int[] params, int offset) { gl.glGetIntegerv(pname, params, offset); }
	public String glGetString(int name) { return gl.glGetString(name); }
	public void glInitNames() { gl.glInitNames(); }
	public void glLightfv(int light, int pname, float[] params, int offset) { gl.glLightfv(light, pname, params, offset); }
	public void glLoadIdentity() { gl.glLoadIdentity(); }
	public void glLoadName(int name) { gl.glLoadName(name); }
	public void glMaterialfv(int face, int pname, float[] params, int offset) { gl.glMaterialfv(face, pname, params, offset); }
	public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
	public void glMultMatrixd(double[] m, int offset) { gl.glMultMatrixd(m, offset); }
	public void glNewList(int list, int mode) { gl.glNewList(list, mode); }
	public void glNormal3d(double x, double y, double z) { gl.glNormal3d(x, y, z); }
	public void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) { gl.glOrtho(left, right, bottom, top, zNear, zFar); }
	public void glPopMatrix() { gl.glPopMatrix(); }
	public void glPushMatrix() { gl.glPushMatrix(); }
	public void glPushName(int name) { gl.glPushName(name); }
	public int glRenderMode(int mode) { return gl.glRenderMode(mode); }
	public void glScalef(float x, float y, float z) { gl.glScalef(x, y, z); }
	public void glSelectBuffer(int size, IntBuffer buffer) { gl.glSelectBuffer(size, buffer); }
	public void glShadeModel(int mode) { gl.glShadeModel(mode); }
	public void glTexCoord2f(float s, float t) { gl.glTexCoord2f(s, t); }
	public void glTexEnvf(int target, int pname, float param) { gl.glTexEnvf(target, pname, param); }
	public void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, Buffer pixels) { gl.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels); }
	public void glTexParameteri(int target, int pname, int param) { gl.glTexParameteri(target, pname, param); }
	public void glVertex2f(float x, float y) { gl.glVertex2f(x, y); }
	public void glVertex3d(double x, double y, double z) { gl.glVertex3d(x, y, z); }
}
