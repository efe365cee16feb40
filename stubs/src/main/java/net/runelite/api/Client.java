// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

import host.Game;

/** The loaded scene: 104 by 104 tiles around the local player. */
public class Client
{
	public static final int SCENE_SIZE = 104;

	/**
	 * Here the scene is centred on the player and moves with each step; the client moves it only
	 * when a new scene loads.
	 */
	public int getBaseX()
	{
		return Game.get().local.getWorldLocation().getX() - SCENE_SIZE / 2;
	}

	public int getBaseY()
	{
		return Game.get().local.getWorldLocation().getY() - SCENE_SIZE / 2;
	}

	public int getPlane()
	{
		return Game.get().local.getWorldLocation().getPlane();
	}
}
