// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

/**
 * Four skills only; the client's enum lists every skill.
 */
public enum Skill
{
	HITPOINTS,
	MAGIC,
	PRAYER,
	RANGED
}
