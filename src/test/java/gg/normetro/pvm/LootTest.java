package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

import shaman.tasks.LootFilter;

class LootTest extends PluginHarness {

    TileItem ground(int id, String name, int price, WorldPoint at) {
        TileItem item = new TileItem(id, name, 1, false, at);
        game.groundItems.add(item);
        game.prices.put(id, price);
        return item;
    }

    @Test
    void lootTakesTheDearestItemInTheRoomAndTheInfoBoxShowsLooting() {
        ground(1147, "Rune med helm", 11000, IN_ROOM);
        TileItem shield = ground(1201, "Rune kiteshield", 32000, IN_ROOM);
        ground(1079, "Rune platelegs", 64000, OUTSIDE);
        assertEquals(List.of("interact null " + shield), tick());
        OverlayPanel infoBox = (OverlayPanel) overlayManager.getOverlays().get(0);
        infoBox.render(FrameworkTest.graphics());
        assertEquals(" true", infoBox.getLines().get(4));
    }

    @Test
    void aFullInventoryWithNothingToDropLeavesTheItem() {
        for (int slot = 0; slot < 28; slot++) {
            carry(1147, "Rune med helm");
        }
        ground(1201, "Rune kiteshield", 32000, IN_ROOM);
        assertEquals(List.of(), tick());
        assertFalse(get(LootFilter.class).getEnabled());
    }

    @Test
    void lootValueSettingLeavesItemsWorthNoMore() {
        TileItem helm = ground(1147, "Rune med helm", 3000, IN_ROOM);
        set("lootValue", 3000);
        assertEquals(List.of(), tick());
        set("lootValue", 2999);
        assertEquals(List.of("interact null " + helm), tick());
    }

    @Test
    void aCheapItemIsLeftUnlessItIsQuickLootWhichTheTableValuesAboveItsPrice() {
        ground(526, "Bones", 500, IN_ROOM);
        assertEquals(List.of(), tick());
        assertFalse(get(LootFilter.class).getEnabled());
        // "" is how the code holds the hidden names: on the quick-loot list, and worth 800 in the table
        TileItem quick = ground(592, "", 0, IN_ROOM);
        assertEquals(List.of("interact null " + quick), tick());
        assertTrue(get(LootFilter.class).getEnabled());
    }

    @Test
    void highAlchCastsOnAnItemNamedForAlchingOnlyWhenAlchingIsOn() {
        Item helm = carry(1147, "Rune med helm");
        game.addInventory(new Item(554, "Fire rune", 5, true));
        game.addInventory(new Item(561, "Nature rune", 1, true));
        assertEquals(List.of(), tick());
        set("alch", true);
        assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "interact 0,58,0," + WidgetInfo.INVENTORY.getId() + " " + helm), tick());
    }
}
