// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/** A flat top-down projection, 8 pixels a tile, north up: the client's 3D renderer is not rebuilt. */
public final class Perspective
{
	public static final int LOCAL_TILE_SIZE = 128;
	private static final int PIXELS = 8;

	private Perspective()
	{
	}

	/**
	 * Never null here; the client gives null for a tile it cannot project onto the canvas.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = point.getX() / LOCAL_TILE_SIZE * PIXELS;
		int y = (Client.SCENE_SIZE - 1 - point.getY() / LOCAL_TILE_SIZE) * PIXELS;
		return new Polygon(new int[] {x, x + PIXELS, x + PIXELS, x}, new int[] {y, y, y + PIXELS, y + PIXELS}, 4);
	}
}
