package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.pvm.SquireShamansPlugin;

import host.Game;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import shaman.tasks.ShamanRoom;

/** Plays the game client's part: fills a world in the stand-in client, starts the plug-in, runs a dozen ticks and stops it. */
public final class StartShamans {

    public static void main(String[] args) throws Exception {
        Injector injector = Guice.createInjector();
        EventBus eventBus = injector.getInstance(EventBus.class);
        OverlayManager overlayManager = injector.getInstance(OverlayManager.class);
        PluginManager pluginManager = injector.getInstance(PluginManager.class);

        // The player in the default room, with a weapon, supplies, and health and prayer below full
        Game game = Game.get();
        WorldPoint spot = ShamanRoom.WEST.getWalkTarget();
        game.local.setWorldLocation(spot);
        game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(861, "Magic shortbow", "Wield"));
        game.addInventory(new Item(385, "Shark", "Eat", "Drop"));
        game.addInventory(new Item(2434, "Prayer potion(4)", "Drink", "Drop"));
        game.addInventory(new Item(2444, "Ranging potion(4)", "Drink", "Drop"));
        game.addInventory(new Item(13393, "Xeric's talisman", "Rub", "Drop"));
        game.setSkill(Skill.HITPOINTS, 99, 70);
        game.setSkill(Skill.PRAYER, 70, 12);
        TileItem helm = new TileItem(1147, "Rune med helm", 1, false, new WorldPoint(spot.getX() + 1, spot.getY(), 0));
        game.groundItems.add(helm);
        game.prices.put(1147, 11000);

        SquireShamansPlugin plugin = pluginManager.loadPlugin(SquireShamansPlugin.class);
        pluginManager.startPlugin(plugin);
        System.out.println("started: " + overlayManager.getOverlays().size() + " overlays, weapon " + plugin.getWeaponId());

        for (int tick = 1; tick <= 12; tick++) {
            if (tick == 4) {
                // The helm was picked up
                game.groundItems.remove(helm);
                game.addInventory(new Item(1147, "Rune med helm", "Wear", "Drop"));
            }
            if (tick == 8) {
                // A shaman dies in the room; the code holds its name as "" (hidden string)
                eventBus.post(new NpcDespawned(new NPC("", spot)));
            }
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + game.actions);
            game.actions.clear();
        }

        OverlayPanel infoBox = (OverlayPanel) overlayManager.getOverlays().get(0);
        Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
        infoBox.render(graphics);
        System.out.println("info box: " + infoBox.getLines());

        pluginManager.stopPlugin(plugin);
        System.out.println("stopped: " + overlayManager.getOverlays().size() + " overlays, weapon " + plugin.getWeaponId());
    }
}
