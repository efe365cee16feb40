// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Perspective;

/** A point in the loaded scene, in local units (128 a tile, centred on the tile). */
public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/** Null when the point is not in the loaded scene. */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		int sceneX = point.getX() - client.getBaseX();
		int sceneY = point.getY() - client.getBaseY();
		if (point.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= Client.SCENE_SIZE || sceneY >= Client.SCENE_SIZE)
		{
			return null;
		}
		int half = Perspective.LOCAL_TILE_SIZE / 2;
		return new LocalPoint(sceneX * Perspective.LOCAL_TILE_SIZE + half, sceneY * Perspective.LOCAL_TILE_SIZE + half);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
