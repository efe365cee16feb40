// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.game;

import host.Game;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static boolean isPoisoned()
	{
		return Game.get().poisoned;
	}

	public static boolean isSpecEnabled()
	{
		return Game.get().specEnabled;
	}

	/** Special attack energy, in percent. */
	public static int getSpecEnergy()
	{
		return Game.get().specEnergy;
	}

	public static void toggleSpec()
	{
		Game.get().act("toggle special attack");
	}

	/** The nearest NPC that the filter takes. */
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(filter);
	}
}
