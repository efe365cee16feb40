package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/** What to bring: items with the amount of each; whether the inventory holds them; withdrawing them at the bank. */
public class InventorySetup {

    /** The amount of an entry that wants the whole stack the bank holds. */
    private static final int ALL = -1;

    private final List<Entry> entries = new ArrayList<>();

    public InventorySetup add(int itemId, int amount) {
        return add(item -> item.getId() == itemId, amount);
    }

    public InventorySetup add(Predicate<Item> filter, int amount) {
        entries.add(new Entry(filter, amount));
        return this;
    }

    /** Wants the item in the whole stack the bank holds. */
    public InventorySetup add(int itemId) {
        return add(itemId, ALL);
    }

    /** The inventory holds every entry in at least its amount, an entry with no amount at least once. */
    public boolean matchesInventory() {
        return entries.stream().allMatch(entry -> Inventory.getCount(true, entry.filter) >= (entry.amount == ALL ? 1 : entry.amount));
    }

    /** At the open bank: deposits what no entry wants, then withdraws what each entry lacks. */
    public void withdraw() {
        Bank.depositAllExcept(item -> entries.stream().anyMatch(entry -> entry.filter.test(item)));
        for (Entry entry : entries) {
            if (entry.amount == ALL) {
                Bank.withdrawAll(entry.filter, Bank.WithdrawMode.ITEM);
            } else {
                Bank.withdraw(entry.filter, entry.amount - Inventory.getCount(true, entry.filter), Bank.WithdrawMode.ITEM);
            }
        }
    }

    private static final class Entry {
        private final Predicate<Item> filter;
        private final int amount;

        private Entry(Predicate<Item> filter, int amount) {
            this.filter = filter;
            this.amount = amount;
        }
    }
}
