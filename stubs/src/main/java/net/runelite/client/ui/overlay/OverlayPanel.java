// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/** Draws its panel's title and lines as text, one under the other, then empties the panel for the next frame. */
public abstract class OverlayPanel extends Overlay
{
	private static final int LINE_HEIGHT = 16;

	protected final PanelComponent panelComponent = new PanelComponent();

	private List<String> lines = new ArrayList<>();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Rectangle border = panelComponent.getBorder();
		lines = new ArrayList<>();
		int y = border.y;
		for (LayoutableRenderableEntity child : panelComponent.getChildren())
		{
			String text = child.getText();
			y += LINE_HEIGHT;
			graphics.drawString(text, border.x, y);
			lines.add(text);
		}
		panelComponent.getChildren().clear();
		return new Dimension(panelComponent.getPreferredSize().width, y + border.height);
	}

	/** What the last render drew, line by line. */
	public List<String> getLines()
	{
		return lines;
	}
}
