// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.entities;

import host.Game;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;

public final class TileItems
{
	private TileItems()
	{
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Game.get().groundItems.stream().filter(filter).collect(Collectors.toList());
	}

	public static TileItem getNearest(int... ids)
	{
		return Game.get().nearest(Game.get().groundItems, item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
