// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.widgets;

import host.Game;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return Game.get().prayers.contains(prayer);
	}

	public static boolean isQuickPrayerEnabled()
	{
		return Game.get().quickPrayer;
	}

	public static void toggleQuickPrayer(boolean enabled)
	{
		Game.get().act("quick prayer " + (enabled ? "on" : "off"));
	}
}
