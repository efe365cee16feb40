package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.client.plugins.SquirePlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

/** The plug-in's start and stop, its task loop, its own handlers and its info box. */
class FrameworkTest extends PluginHarness {

    static final String ORB = "click MINIMAP_QUICK_PRAYER_ORB";

    @Test
    void startKeepsTheWeaponAndAddsOverlaysAndStopUndoesIt() {
        assertEquals(2, overlayManager.getOverlays().size());
        assertEquals(WEAPON, plugin.getWeaponId());
        assertNotNull(plugin.getStarted());
        eventBus.post(new NpcDespawned(new NPC("", IN_ROOM)));

        pluginManager.stopPlugin(plugin);
        assertEquals(List.of(), overlayManager.getOverlays());
        assertEquals(0, plugin.getKillCount());
        assertEquals(-1, plugin.getWeaponId());
        game.quickPrayer = false;
        assertEquals(List.of(), tick());
    }

    @Test
    void tasksRunHighestPriorityFirstAndATaskThatThrowsDoesNotStopTheOthers() {
        game.quickPrayer = false;
        game.setSkill(Skill.PRAYER, 70, 10);
        // Eating, which runs between the two, fails on its hidden action string for any item with actions
        Item potion = new Item(2434, "Prayer potion(4)", "Drink");
        game.addInventory(potion);
        assertEquals(List.of(ORB, "interact null " + potion), tick());
        assertEquals("Drinking Prayer Potion", plugin.getManager().getCurrentTask());
    }

    @Test
    void aBlockingTaskThatRanEndsTheTick() {
        game.quickPrayer = false;
        game.setSkill(Skill.PRAYER, 70, 10);
        carry(2434, "Prayer potion(4)");
        TileItem helm = new TileItem(1147, "Rune med helm", 1, false, IN_ROOM);
        game.groundItems.add(helm);
        game.prices.put(1147, 11000);
        assertEquals(List.of(ORB, "interact null " + helm), tick());
        assertEquals("Looting", plugin.getManager().getCurrentTask());
    }

    @Test
    void nothingRunsWhilePausedAndLoadingUnpauses() {
        game.quickPrayer = false;
        plugin.setPaused(true);
        assertEquals(List.of(), tick());
        eventBus.post(new GameStateChanged(GameState.LOADING));
        assertEquals(List.of(ORB), tick());
    }

    @Test
    void stopPluginTaskStopsAfterTheSetRunTimeInTheRoomOnly() throws ReflectiveOperationException {
        startedMinutesAgo(SquirePlugin.class, 2);
        configManager.setConfiguration("squire", "stopAfter", 3);
        tick();
        configManager.setConfiguration("squire", "stopAfter", 2);
        game.local.setWorldLocation(OUTSIDE);
        tick();
        assertEquals(2, overlayManager.getOverlays().size());
        game.local.setWorldLocation(IN_ROOM);
        tick();
        assertEquals(List.of(), overlayManager.getOverlays());
    }

    @Test
    void aShamanIsCountedWhenItDespawnsInTheRoomWhileThePlayerIsInIt() {
        eventBus.post(new NpcDespawned(new NPC("", OUTSIDE)));
        eventBus.post(new NpcDespawned(new NPC("Goblin", IN_ROOM)));
        game.local.setWorldLocation(OUTSIDE);
        eventBus.post(new NpcDespawned(new NPC("", IN_ROOM)));
        assertEquals(0, plugin.getKillCount());
        game.local.setWorldLocation(IN_ROOM);
        eventBus.post(new NpcDespawned(new NPC("", IN_ROOM)));
        assertEquals(1, plugin.getKillCount());
    }

    @Test
    void theInterruptingChatMessageStopsThePluginUntilItIsStartedAgain() {
        // The message looked for is a hidden string held as "", which every message contains
        eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "Welcome"));
        assertEquals(List.of(), overlayManager.getOverlays());
        // Started again, the run is not stopped by the first shaman that despawns
        pluginManager.startPlugin(plugin);
        eventBus.post(new NpcDespawned(new NPC("", IN_ROOM)));
        assertEquals(2, overlayManager.getOverlays().size());
    }

    @Test
    void infoBoxShowsRunTimeTaskLootingKillsAndKillsPerHourUnlessPaintIsDisabled() throws ReflectiveOperationException {
        game.quickPrayer = false;
        tick();
        eventBus.post(new NpcDespawned(new NPC("", IN_ROOM)));
        startedMinutesAgo(SquireShamansPlugin.class, 29);
        OverlayPanel infoBox = (OverlayPanel) overlayManager.getOverlays().get(0);
        assertNotNull(infoBox.render(graphics()));
        // The labels are hidden strings, held as "" or null
        assertEquals(List.of("", " ", " 00:29:00", " Pray Flicking", " false", " 1", " 2"), infoBox.getLines());
        configManager.setConfiguration("squire", "disablePaint", true);
        assertNull(infoBox.render(graphics()));
    }

    static Graphics2D graphics() {
        return new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
    }
}
