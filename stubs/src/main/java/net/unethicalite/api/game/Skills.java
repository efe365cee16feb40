// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.game;

import host.Game;

import net.runelite.api.Skill;

public final class Skills
{
	private Skills()
	{
	}

	public static int getLevel(Skill skill)
	{
		return Game.get().skill(skill)[0];
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Game.get().skill(skill)[1];
	}
}
