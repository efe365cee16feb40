/*
 * Starts a new Game world and the plug-in before each test, primed so the tasks stay idle, then
 * lets a test set configuration, change the world and post ticks one at a time, reading back the
 * actions each tick logged.
 */
package gg.normetro.pvm;

import com.google.inject.Guice;
import com.google.inject.Injector;

import host.Game;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.BeforeEach;

import shaman.tasks.ShamanRoom;

/** Starts the plug-in in the client's stand-in as the example does, in a world where no task acts until a test fills it. */
abstract class PluginHarness {

    static final WorldPoint IN_ROOM = ShamanRoom.WEST.getWalkTarget();
    static final WorldPoint OUTSIDE = new WorldPoint(1300, 10094, 0);
    static final int WEAPON = 861;

    final Injector injector = Guice.createInjector();
    final EventBus eventBus = injector.getInstance(EventBus.class);
    final ConfigManager configManager = injector.getInstance(ConfigManager.class);
    final PluginManager pluginManager = injector.getInstance(PluginManager.class);
    final OverlayManager overlayManager = injector.getInstance(OverlayManager.class);
    Game game;
    SquireShamansPlugin plugin;

    @BeforeEach
    void startPlugin() throws ReflectiveOperationException {
        // Swaps in a new static world that every client API here reads, so no NPC, item or logged
        // action carries over between tests.
        game = Game.reset();
        game.local.setWorldLocation(IN_ROOM);
        game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(WEAPON, "Magic shortbow"));
        // Quick prayer and special attack start on so the tasks that react to them being off stay
        // idle on the first tick.
        game.quickPrayer = true;
        game.specEnabled = true;
        plugin = pluginManager.loadPlugin(SquireShamansPlugin.class);
        pluginManager.startPlugin(plugin);
    }

    /** Posts one game tick; the actions the plug-in took in it. */
    List<String> tick() {
        // Cleared first so the result holds only this tick's actions; copied so the next tick's
        // clear leaves it intact.
        game.actions.clear();
        eventBus.post(new GameTick());
        return new ArrayList<>(game.actions);
    }

    void set(String key, Object value) {
        configManager.setConfiguration("squireshamans", key, value);
    }

    <T> T get(Class<T> type) {
        return plugin.getInjector().getInstance(type);
    }

    Item carry(int id, String name) {
        Item item = new Item(id, name);
        // A full inventory makes addInventory return false, which is ignored; the returned item is
        // the stored instance, so getSlot finds it by identity.
        game.addInventory(item);
        return item;
    }

    /** Moves the start time that the owner class keeps back by the given minutes. */
    void startedMinutesAgo(Class<?> owner, long minutes) throws ReflectiveOperationException {
        // The field must be declared on owner; passing 30 stores now minus thirty minutes.
        Field field = owner.getDeclaredField("startedAt");
        field.setAccessible(true);
        field.set(plugin, Instant.now().minus(Duration.ofMinutes(minutes)));
    }
}
