/*
 * Drives each task through ticks in the Game world and compares the logged action strings,
 * checking the thresholds and settings each task reads. Logging an action never changes the world,
 * so tests change state by hand, such as turning quick prayer off or emptying a slot, before the
 * next tick. In expected strings each null, joined by a slash, is one action argument passed as
 * null.
 */
package gg.normetro.pvm;

import static gg.normetro.pvm.FrameworkTest.ORB;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import shaman.tasks.Cure;
import shaman.tasks.ShamanHelper;
import shaman.tasks.ShamanRoom;
import shaman.tasks.TeleportItem;
import shaman.tasks.WalkToBank;

/** Each task's work, and the settings it reads. */
class TasksTest extends PluginHarness {

    WorldPoint east(int tiles) {
        return new WorldPoint(IN_ROOM.getX() + tiles, IN_ROOM.getY(), 0);
    }

    @Test
    void prayFlickTurnsQuickPrayerOnInTheRoomFlicksItWhenSetAndTurnsItOffOutside() {
        game.quickPrayer = false;
        // Quick prayer off in the room gives one orb press; with prayFlick set, one tick gives
        // two.
        assertEquals(List.of(ORB), tick());
        game.quickPrayer = true;
        assertEquals(List.of(), tick());
        set("prayFlick", true);
        assertEquals(List.of(ORB, ORB), tick());
        game.local.setWorldLocation(OUTSIDE);
        assertEquals("quick prayer off", tick().get(0));
    }

    @Test
    void anotherRoomMovesIsInRoom() {
        game.local.setWorldLocation(ShamanRoom.MIDDLE.getWalkTarget());
        ShamanHelper helper = get(ShamanHelper.class);
        assertFalse(helper.isInRoom());
        set("room", ShamanRoom.MIDDLE);
        assertTrue(helper.isInRoom());
    }

    @Test
    void inventorySetupHoldsTheChosenSuppliesAndWhatTheSettingsAdd() {
        ShamanHelper helper = get(ShamanHelper.class);
        for (int i = 0; i < 10; i++) {
            carry(385, "Shark");
        }
        for (int i = 0; i < 8; i++) {
            carry(2434, "Prayer potion(4)");
        }
        carry(2444, "Ranging potion(4)");
        carry(13393, "Xeric's talisman");
        // Twenty-one single items so far; the test ends at 25 single slots plus two rune stacks,
        // within the 28 slots, which matters because carry ignores a full inventory.
        carry(12629, "Stamina potion(2)");
        set("cure", Cure.SUPERANTIPOISON);
        assertFalse(helper.buildInventorySetup().matchesInventory());
        carry(2448, "Superantipoison(4)");
        assertTrue(helper.buildInventorySetup().matchesInventory());

        set("teleportItem", TeleportItem.TELEPORT_TO_HOUSE);
        carry(8013, "Teleport to house");
        // The tablet alone does not meet the house teleport setting; the dramen staff carried next
        // is also needed.
        assertFalse(helper.buildInventorySetup().matchesInventory());
        carry(772, "Dramen staff");
        set("boneCrusher", true);
        assertFalse(helper.buildInventorySetup().matchesInventory());
        carry(13116, "Bonecrusher");
        set("alch", true);
        assertFalse(helper.buildInventorySetup().matchesInventory());
        game.addInventory(new Item(554, "Fire rune", 500, true));
        game.addInventory(new Item(561, "Nature rune", 100, true));
        assertTrue(helper.buildInventorySetup().matchesInventory());
    }

    @Test
    void grabDwhPicksUpAWarhammerInTheRoom() {
        TileItem warhammer = new TileItem(13576, "Dragon warhammer", 1, false, east(2));
        game.groundItems.add(warhammer);
        assertEquals(List.of("interact null " + warhammer), tick());
    }

    @Test
    void prayerRestoreTurnsQuickPrayerOffThenUsesTheAltar() {
        game.setSkill(Skill.PRAYER, 70, 50);
        TileObject altar = new TileObject(29240, "Altar", east(2));
        game.objects.add(altar);
        assertEquals(List.of("quick prayer off"), tick());
        game.quickPrayer = false;
        assertEquals(List.of(ORB, "interact null/null " + altar), tick());
    }

    @Test
    void specialAttackTurnsOnAtHalfEnergyWithOverTenHealthMissing() {
        game.specEnabled = false;
        game.specEnergy = 50;
        // Hitpoints 88 of 99 leave 11 missing, one over the limit in the test name, with energy
        // exactly at half.
        game.setSkill(Skill.HITPOINTS, 99, 88);
        assertEquals(List.of("toggle special attack"), tick());
    }

    @Test
    void walkToBankWalksOutsideTheRoomWithoutTheSetupAndNoBankNearOnceThePlayerStops() {
        // Kept off so the task that turns quick prayer off outside the room stays idle and only
        // walking is logged.
        game.quickPrayer = false;
        game.local.setWorldLocation(OUTSIDE);
        game.local.setMoving(true);
        // Nothing is logged while the player moves; once stopped, the walk targets WalkToBank's
        // bank point.
        assertEquals(List.of(), tick());
        game.local.setMoving(false);
        assertEquals(List.of("walk " + WalkToBank.bankPoint), tick());
    }

    @Test
    void fightPutsTheWeaponBackOnThenAttacksTheShamanTargetingThePlayerWhenOffItsJumpArea() {
        set("weapon", 4151);
        Item whip = carry(4151, "Abyssal whip");
        NPC shaman = new NPC("", east(3));
        shaman.setInteracting(game.local);
        game.npcs.add(shaman);
        // The harness equips item 861, so a configured 4151 makes the first tick interact with the
        // carried whip using three null action arguments.
        assertEquals(List.of("interact null/null/null " + whip), tick());
        game.inventory[whip.getSlot()] = null;
        assertEquals(List.of("interact null " + shaman), tick());
        NPC jumping = new NPC("", east(1));
        jumping.setAnimation(7159);
        game.npcs.add(jumping);
        // An NPC playing the jumping animation one tile east stops the attack on that tick.
        assertEquals(List.of(), tick());
    }

    @Test
    void drinkPrayerPotionAtFifteenPrayerOrLessInTheRoom() {
        Item potion = carry(2434, "Prayer potion(4)");
        game.setSkill(Skill.PRAYER, 70, 16);
        assertEquals(List.of(), tick());
        // Prayer 16 leaves the potion untouched and 15 drinks it, so the threshold is inclusive.
        game.setSkill(Skill.PRAYER, 70, 15);
        assertEquals(List.of("interact null " + potion), tick());
        game.local.setWorldLocation(OUTSIDE);
        assertFalse(tick().contains("interact null " + potion));
    }

    @Test
    void drinkRangePotionAtABoostOfSixOrLessInTheRoom() {
        Item potion = carry(169, "Ranging potion(3)");
        game.setSkill(Skill.RANGED, 99, 106);
        assertEquals(List.of(), tick());
        // Base 99 boosted to 106 is a boost of 7 and is left alone; 105 is a boost of 6 and
        // drinks.
        game.setSkill(Skill.RANGED, 99, 105);
        assertEquals(List.of("interact null " + potion), tick());
        game.local.setWorldLocation(OUTSIDE);
        assertFalse(tick().contains("interact null " + potion));
    }
}
