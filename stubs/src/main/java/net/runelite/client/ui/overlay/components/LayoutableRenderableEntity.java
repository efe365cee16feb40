// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.ui.overlay.components;

/** A part of a panel, drawn as one line of text. */
public interface LayoutableRenderableEntity
{
	String getText();
}
