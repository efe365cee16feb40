package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task {
  private final SquireShamanConfig config;
  private final ShamanHelper helper;

  private static boolean isZero(int value) { return (value == 0); }

  private static boolean isNull(Object object) { return (object == null); }

  @Inject
  public HighAlchTask(ShamanHelper helper, SquireShamanConfig config) {
    this.helper = helper;
    this.config = config;
  }

  public boolean run() {
    if (isZero(this.config.alch() ? intConstants[1] : intConstants[0]))
      return (intConstants[0] != 0);
    Item item = Inventory.getFirst(inventoryItem -> LootFilter.alchNames.contains(inventoryItem.getName()));
    if (isNull(item))
      return (intConstants[0] != 0);
    SpellBook.Standard standard = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
    if (isZero(standard.canCast() ? intConstants[1] : intConstants[0]))
      return (intConstants[0] != 0);
    Magic.cast(standard);
    // Target the inventory item with the selected spell
    item.interact(intConstants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
    return (intConstants[1] != 0);
  }

  private static void initIntConstants() {
    intConstants = new int[2];
    intConstants[0] = (0x84 ^ 0x92 ^ (0x4c ^ 0x69)) & (0xe2 ^ 0xb5 ^ (0xa ^ 0x6e) ^ -" ".length());
    intConstants[1] = " ".length();
  }

  static  { initIntConstants(); }

  private static int[] intConstants;
}
