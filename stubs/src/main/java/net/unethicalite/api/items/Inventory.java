// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.items;

import host.Game;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;

public final class Inventory
{
	private Inventory()
	{
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Game.get().inventoryItems().stream().filter(filter).findFirst().orElse(null);
	}

	public static boolean isFull()
	{
		return Game.get().inventoryItems().size() == Game.get().inventory.length;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())) != null;
	}

	/** With stacks, a stack counts by its quantity; else each slot counts one. */
	public static int getCount(boolean stacks, Predicate<Item> filter)
	{
		return Game.get().inventoryItems().stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}
}
