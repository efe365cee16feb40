// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

/** The one game world that the stand-in's static APIs read, and the log of every action the plug-in takes. */
public final class Game
{
	private static Game current = new Game();

	public final Player local = new Player("You", new WorldPoint(0, 0, 0));
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final Item[] inventory = new Item[28];
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public final Map<Skill, int[]> skills = new EnumMap<>(Skill.class);
	public final Set<Prayer> prayers = new HashSet<>();
	public final List<World> worlds = new ArrayList<>();
	public final Map<Integer, Integer> prices = new HashMap<>();
	public final List<String> actions = new ArrayList<>();
	public boolean bankOpen;
	public boolean poisoned;
	public boolean quickPrayer;
	public boolean specEnabled;
	public boolean staminaBoosted;
	public int specEnergy = 100;
	public int runEnergy = 100;
	public int currentWorld = 301;

	public static Game get()
	{
		return current;
	}

	/** Starts from a fresh world. */
	public static Game reset()
	{
		return current = new Game();
	}

	public void act(String action)
	{
		actions.add(action);
	}

	public void setSkill(Skill skill, int level, int boosted)
	{
		skills.put(skill, new int[] {level, boosted});
	}

	/** Level and boosted level; a skill never set is at 99. */
	public int[] skill(Skill skill)
	{
		return skills.getOrDefault(skill, new int[] {99, 99});
	}

	public List<Item> inventoryItems()
	{
		return Arrays.stream(inventory).filter(Objects::nonNull).collect(Collectors.toList());
	}

	/** Puts the item in the first free slot, or on the stack of the same stackable item; false when the inventory is full. */
	public boolean addInventory(Item item)
	{
		for (int i = 0; i < inventory.length; i++)
		{
			if (item.isStackable() && inventory[i] != null && inventory[i].getId() == item.getId())
			{
				inventory[i] = inventory[i].withQuantity(inventory[i].getQuantity() + item.getQuantity());
				return true;
			}
		}
		for (int i = 0; i < inventory.length; i++)
		{
			if (inventory[i] == null)
			{
				inventory[i] = item;
				return true;
			}
		}
		return false;
	}

	public <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(t -> t.distanceTo(local))).orElse(null);
	}
}
