// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.entities;

import host.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Player;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Game.get().local;
	}

	/** The nearest of all players, the local one among them, that the filter takes. */
	public static Player getNearest(Predicate<Player> filter)
	{
		List<Player> all = new ArrayList<>(Game.get().players);
		all.add(getLocal());
		return Game.get().nearest(all, filter);
	}
}
