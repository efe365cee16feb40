/*
 * Renders the plug-in's shaman overlay onto a canvas the size of the loaded scene, first with no
 * NPCs and expecting nothing drawn, then with one NPC playing the jumping animation and expecting
 * red on every tile of the three-by-three square around it.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

import shaman.tasks.ShamanOverlay;

class ShamanOverlayTest extends PluginHarness {

    @Test
    void outlinesEachTileAroundAJumpingShamanAndNothingWithoutOne() {
        Overlay overlay = overlayManager.getOverlays().stream().filter(o -> o instanceof ShamanOverlay).findFirst().orElseThrow();
        // 832 is 104 scene tiles at Perspective's 8 pixels a tile; a new ARGB image starts with
        // every pixel 0.
        BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        assertTrue(Arrays.stream(image.getRGB(0, 0, 832, 832, null, 0, 832)).allMatch(pixel -> pixel == 0));

        WorldPoint spot = new WorldPoint(IN_ROOM.getX() + 3, IN_ROOM.getY() + 3, 0);
        NPC shaman = new NPC("", spot);
        shaman.setAnimation(7159);
        game.npcs.add(shaman);
        overlay.render(image.createGraphics());
        Client client = new Client();
        for (WorldPoint point : new WorldArea(spot.getX() - 1, spot.getY() - 1, 3, 3, 0).toWorldPointList()) {
            Rectangle tile = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, point)).getBounds();
            // For the shaman's own tile, IN_ROOM plus three each way, this gives scene tile 55,55,
            // local point 7104,7104 and a polygon from 440,384, so the sampled top-edge pixel is
            // 444,384.
            assertEquals(Color.RED.getRGB(), image.getRGB(tile.x + tile.width / 2, tile.y));
        }
    }
}
