// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.unethicalite.api.items;

import host.Game;

import java.util.function.Predicate;

import net.runelite.api.Item;

/** Withdrawing and depositing move items between the world's bank and its inventory. */
public final class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return Game.get().bankOpen;
	}

	public static void depositAllExcept(Predicate<Item> keep)
	{
		Game game = Game.get();
		for (int slot = 0; slot < game.inventory.length; slot++)
		{
			Item item = game.inventory[slot];
			if (item == null || keep.test(item))
			{
				continue;
			}
			game.inventory[slot] = null;
			Item banked = game.bank.stream().filter(b -> b.getId() == item.getId()).findFirst().orElse(null);
			game.bank.remove(banked);
			game.bank.add(banked == null ? item : banked.withQuantity(banked.getQuantity() + item.getQuantity()));
			game.act("deposit " + item);
		}
	}

	/**
	 * This stub ignores the mode and just moves the items into the inventory, unlike the library,
	 * which uses the mode to choose how withdrawn items arrive.
	 */
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Game game = Game.get();
		Item banked = game.bank.stream().filter(filter).findFirst().orElse(null);
		if (banked == null || amount <= 0)
		{
			return;
		}
		int taken = 0;
		while (taken < Math.min(amount, banked.getQuantity()))
		{
			int step = banked.isStackable() ? Math.min(amount, banked.getQuantity()) : 1;
			if (!game.addInventory(banked.withQuantity(step)))
			{
				break;
			}
			taken += step;
		}
		game.bank.remove(banked);
		if (taken < banked.getQuantity())
		{
			game.bank.add(banked.withQuantity(banked.getQuantity() - taken));
		}
		game.act("withdraw " + banked.withQuantity(taken));
	}

	public static void withdrawAll(Predicate<Item> filter, WithdrawMode mode)
	{
		Game.get().bank.stream().filter(filter).findFirst().ifPresent(banked -> withdraw(filter, banked.getQuantity(), mode));
	}
}
