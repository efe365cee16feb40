// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

import host.Game;

/** Every interaction is only recorded in the world's action log. */
public interface Interactable
{
	default void interact(String... actions)
	{
		Game.get().act("interact " + String.join("/", actions) + " " + this);
	}
}
