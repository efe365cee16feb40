package shaman.tasks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

/** Outlines, over the game scene, the tiles around each shaman in its jump animation. */
public class ShamanOverlay extends Overlay
{
	private final Client client;
	private final ShamanHelper helper;

	@Inject
	public ShamanOverlay(Client client, ShamanHelper helper)
	{
		this.client = client;
		this.helper = helper;
		setPosition(OverlayPosition.DYNAMIC);
		setLayer(OverlayLayer.ABOVE_SCENE);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		for (List<WorldPoint> area : helper.getNpcAreas())
		{
			for (WorldPoint point : area)
			{
				LocalPoint local = LocalPoint.fromWorld(client, point);
				if (local != null)
				{
					Polygon tile = Perspective.getCanvasTilePoly(client, local);
					OverlayUtil.renderPolygon(graphics, tile, Color.RED);
				}
			}
		}
		return null;
	}
}
