// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.movement;

import host.Game;

import net.runelite.api.coords.WorldPoint;

public final class Movement
{
	private Movement()
	{
	}

	public static boolean walkTo(WorldPoint destination)
	{
		Game.get().act("walk " + destination);
		return true;
	}

	/** A new walk step may be taken: the local player is not moving. */
	public static boolean shouldWalk()
	{
		return !Game.get().local.isMoving();
	}

	public static boolean isStaminaBoosted()
	{
		return Game.get().staminaBoosted;
	}

	public static int getRunEnergy()
	{
		return Game.get().runEnergy;
	}
}
