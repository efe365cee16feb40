// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.entities;

import host.Game;

import java.util.Arrays;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(int... ids)
	{
		return Game.get().nearest(Game.get().objects, object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getFirstAt(WorldPoint point, String... names)
	{
		return Game.get().objects.stream()
			.filter(object -> object.getWorldLocation().equals(point) && Arrays.asList(names).contains(object.getName()))
			.findFirst().orElse(null);
	}
}
