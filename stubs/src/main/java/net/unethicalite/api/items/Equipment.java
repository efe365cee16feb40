// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.items;

import host.Game;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

public final class Equipment
{
	private Equipment()
	{
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Game.get().equipment.get(slot);
	}

	public static boolean contains(int... ids)
	{
		return Game.get().equipment.values().stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
