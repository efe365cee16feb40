package shaman.tasks;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.runelite.api.Item;

/**
 * How to leave the shamans: the item used, whether the way back needs a dramen or lunar staff
 * (a fairy ring), and whether it cannot be used in the room, so that the player walks out first.
 */
public enum TeleportItem
{
	XERICS_TALISMAN(13393, "Rub", false, false),
	TELEPORT_TO_HOUSE(8013, "Break", true, false),
	ROYAL_SEED_POD(19564, "Commune", false, true);

	private final int itemId;
	private final String action;
	private final boolean requiresStaff;
	private final boolean mustWalkOut;

	TeleportItem(int itemId, String action, boolean requiresStaff, boolean mustWalkOut)
	{
		this.itemId = itemId;
		this.action = action;
		this.requiresStaff = requiresStaff;
		this.mustWalkOut = mustWalkOut;
	}

	public int getItemId()
	{
		return itemId;
	}

	public Predicate<Item> getItemMatcher()
	{
		return item -> item.getId() == itemId;
	}

	public boolean requiresStaff()
	{
		return requiresStaff;
	}

	public boolean mustWalkOut()
	{
		return mustWalkOut;
	}

	/** Uses the item to teleport. */
	public Consumer<Item> getTeleportAction()
	{
		return item -> item.interact(action);
	}
}
