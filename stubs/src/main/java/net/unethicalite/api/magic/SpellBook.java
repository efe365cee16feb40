// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.magic;

import java.util.Map;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Standard
	{
		HIGH_LEVEL_ALCHEMY(55, Map.of(554, 5, 561, 1));

		private final int level;
		private final Map<Integer, Integer> runes;

		Standard(int level, Map<Integer, Integer> runes)
		{
			this.level = level;
			this.runes = runes;
		}

		/** The magic level is high enough and the inventory holds the runes. */
		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level && runes.entrySet().stream()
				.allMatch(rune -> Inventory.getCount(true, item -> item.getId() == rune.getKey()) >= rune.getValue());
		}
	}
}
