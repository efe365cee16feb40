package shaman.tasks;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;

/** A ranged boost potion, by the item ids of its four to one doses. */
public enum RangePotion
{
	RANGING_POTION(2444, 169, 171, 173),
	DIVINE_RANGING_POTION(23733, 23736, 23739, 23742),
	BASTION_POTION(22461, 22464, 22467, 22470);

	private final int[] doseIds;

	RangePotion(int... doseIds)
	{
		this.doseIds = doseIds;
	}

	/** The four-dose potion, the one taken from the bank. */
	public int getItemId()
	{
		return doseIds[0];
	}

	/** Matches the potion in any dose. */
	public Predicate<Item> getFilter()
	{
		return item -> Arrays.stream(doseIds).anyMatch(id -> id == item.getId());
	}
}
