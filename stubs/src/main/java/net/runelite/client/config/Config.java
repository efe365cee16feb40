// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.config;

/** A settings interface: each method a setting, its default body the default value. */
public interface Config
{
}
