// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public NPC(String name, WorldPoint location)
	{
		super(name, location);
	}

	/**
	 * Always one tile here; the client sizes the area by the NPC's size.
	 */
	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), 1, 1);
	}
}
