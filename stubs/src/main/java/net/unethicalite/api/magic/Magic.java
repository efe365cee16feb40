// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.magic;

import host.Game;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(SpellBook.Standard spell)
	{
		Game.get().act("cast " + spell);
	}
}
