// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public final class OverlayUtil
{
	private OverlayUtil()
	{
	}

	/** Outlines the shape in the colour. */
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color)
	{
		graphics.setColor(color);
		graphics.setStroke(new BasicStroke(1));
		graphics.draw(shape);
	}
}
