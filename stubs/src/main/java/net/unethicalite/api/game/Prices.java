// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.game;

import host.Game;

public final class Prices
{
	private Prices()
	{
	}

	/** The price of one item; 0 for an item with no price. */
	public static int getItemPrice(int id)
	{
		return Game.get().prices.getOrDefault(id, 0);
	}
}
