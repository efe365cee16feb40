package gg.normetro.pvm;

import shaman.tasks.Cure;
import shaman.tasks.Food;
import shaman.tasks.RangePotion;
import shaman.tasks.ShamanRoom;
import shaman.tasks.TeleportItem;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireshamans")
public interface SquireShamanConfig extends Config {

    @ConfigItem(keyName = "room", name = "Room", description = "The shaman room to fight in")
    default ShamanRoom room() {
        return ShamanRoom.WEST;
    }

    @ConfigItem(keyName = "weapon", name = "Weapon id", description = "A weapon to put back on when it is in the inventory; -1 for none")
    default int weapon() {
        return -1;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this health")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "The food to bring")
    default Food food() {
        return Food.SHARK;
    }

    @ConfigItem(keyName = "foodAmount", name = "Food amount", description = "How much food to bring")
    default int foodAmount() {
        return 10;
    }

    @ConfigItem(keyName = "cure", name = "Cure", description = "What cures poison")
    default Cure cure() {
        return Cure.ANTIDOTE_PLUS_PLUS;
    }

    @ConfigItem(keyName = "amountOfRemedies", name = "Cure amount", description = "How many cures to bring")
    default int amountOfRemedies() {
        return 1;
    }

    @ConfigItem(keyName = "teleportItem", name = "Teleport", description = "How to leave when supplies run out")
    default TeleportItem teleportItem() {
        return TeleportItem.XERICS_TALISMAN;
    }

    @ConfigItem(keyName = "rangePotion", name = "Range potion", description = "The ranged boost potion to bring")
    default RangePotion rangePotion() {
        return RangePotion.RANGING_POTION;
    }

    @ConfigItem(keyName = "rangePotionAmount", name = "Range potions", description = "How many range potions to bring")
    default int rangePotionAmount() {
        return 1;
    }

    @ConfigItem(keyName = "prayerPotionAmount", name = "Prayer potions", description = "How many prayer potions to bring")
    default int prayerPotionAmount() {
        return 8;
    }

    @ConfigItem(keyName = "boneCrusher", name = "Bonecrusher", description = "Bring a bonecrusher")
    default boolean boneCrusher() {
        return false;
    }

    @ConfigItem(keyName = "stamina", name = "Stamina", description = "Bring a stamina potion")
    default boolean stamina() {
        return true;
    }

    @ConfigItem(keyName = "alch", name = "High alch", description = "High-alch the loot worth alching; brings the runes")
    default boolean alch() {
        return false;
    }

    @ConfigItem(keyName = "runePouch", name = "Rune pouch", description = "Take the alching runes in a rune pouch")
    default boolean runePouch() {
        return false;
    }

    @ConfigItem(keyName = "lootValue", name = "Loot value", description = "Pick up loot worth more than this")
    default int lootValue() {
        return 5000;
    }

    @ConfigItem(keyName = "prayFlick", name = "Pray flick", description = "Flick quick prayer every tick in the room")
    default boolean prayFlick() {
        return false;
    }
}
