package shaman.tasks;

import gg.normetro.pvm.SquireShamanConfig;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;

/** Chooses the loot: the ground item worth most in the room, the cheap items picked up all the same, and the looting state. */
@Singleton
public class LootFilter
{
	/** The names of the items that HighAlchTask high-alchs. */
	public static final List<String> alchNames = List.of("Rune med helm", "Rune kiteshield", "Rune battleaxe");

	private static final StringIntTable values = new StringIntTable();

	private final SquireShamanConfig config;
	private boolean enabled;

	@Inject
	public LootFilter(SquireShamanConfig config)
	{
		this.config = config;
	}

	/** Of the ground items in the room, the one worth most. */
	public Optional<TileItem> findBestTileItem()
	{
		return TileItems.getAll(item -> config.room().getArea().contains(item)).stream()
			.max(Comparator.comparingLong(LootFilter::worth));
	}

	/** The value the table holds for the item's name, else its price times its quantity. */
	private static long worth(TileItem item)
	{
		Integer value = values.get(item.getName());
		return value != null ? value : (long) Prices.getItemPrice(item.getId()) * item.getQuantity();
	}

	/** A cheap item that is picked up all the same. */
	public boolean isQuickLoot(TileItem item)
	{
		return LootTask.lootNameList.contains(item.getName());
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
