// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.game;

import host.Game;

import java.util.function.Predicate;

import net.runelite.api.World;

public final class Worlds
{
	private Worlds()
	{
	}

	public static int getCurrentId()
	{
		return Game.get().currentWorld;
	}

	public static World getFirst(int id)
	{
		return getFirst(world -> world.getId() == id);
	}

	public static World getFirst(Predicate<World> filter)
	{
		return Game.get().worlds.stream().filter(filter).findFirst().orElse(null);
	}

	public static void hopTo(World world)
	{
		Game.get().act("hop " + world.getId());
	}
}
