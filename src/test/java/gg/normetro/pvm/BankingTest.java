package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.InventorySetup;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import shaman.tasks.ShamanHelper;

/** Out of the room, at the open bank, with bones in the inventory. */
class BankingTest extends PluginHarness {

    @BeforeEach
    void atTheOpenBank() {
        game.local.setWorldLocation(OUTSIDE);
        game.quickPrayer = false;
        game.objects.add(new TileObject(26711, "Bank chest", new WorldPoint(OUTSIDE.getX() + 3, OUTSIDE.getY(), 0)));
        game.bankOpen = true;
        game.bank.addAll(List.of(new Item(385, "Shark", 50, false), new Item(5952, "Antidote++(4)", 5, false),
                new Item(13393, "Xeric's talisman", 1, false), new Item(2444, "Ranging potion(4)", 5, false),
                new Item(2434, "Prayer potion(4)", 20, false), new Item(12625, "Stamina potion(4)", 5, false)));
        carry(526, "Bones");
    }

    boolean setupHeld() {
        return get(ShamanHelper.class).buildInventorySetup().matchesInventory();
    }

    @Test
    void bankingWithdrawsTheSetupAndThenNeitherBanksNorWalksAgain() {
        assertEquals(List.of("deposit Bones#526x1", "withdraw Shark#385x10", "withdraw Antidote++(4)#5952x1",
                "withdraw Xeric's talisman#13393x1", "withdraw Ranging potion(4)#2444x1", "withdraw Prayer potion(4)#2434x8",
                "withdraw Stamina potion(4)#12625x1"), tick());
        assertTrue(setupHeld());
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of(), tick());
        }
    }

    @Test
    void anEntryTheBankLacksLeavesTheSetupUnheldAndBankingSleepsTwoTicks() {
        game.bank.removeIf(item -> item.getId() == 12625);
        tick();
        assertFalse(setupHeld());
        set("weapon", 4151);
        Item whip = carry(4151, "Abyssal whip");
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of("interact null " + whip), tick());
    }

    @Test
    void setupCountsStacksWithdrawsWhatIsLackingAndTheWholeStackForAnEntryWithNoAmount() {
        InventorySetup setup = new InventorySetup().add(554, 5).add(561);
        game.addInventory(new Item(554, "Fire rune", 4, true));
        game.bank.add(new Item(554, "Fire rune", 100, true));
        game.bank.add(new Item(561, "Nature rune", 50, true));
        assertFalse(setup.matchesInventory());
        setup.withdraw();
        assertEquals(5, Inventory.getCount(true, item -> item.getId() == 554));
        assertEquals(50, Inventory.getCount(true, item -> item.getId() == 561));
        assertEquals(0, Inventory.getCount(true, item -> item.getId() == 526));
        assertTrue(setup.matchesInventory());
    }
}
