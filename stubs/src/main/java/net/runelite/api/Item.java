// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api;

import host.Game;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Item implements Interactable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final boolean stackable;
	private final List<String> actions;

	public Item(int id, String name, int quantity, boolean stackable, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.stackable = stackable;
		this.actions = Arrays.asList(actions);
	}

	public Item(int id, String name, String... actions)
	{
		this(id, name, 1, false, actions);
	}

	public Item withQuantity(int quantity)
	{
		return new Item(id, name, quantity, stackable, actions.toArray(new String[0]));
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	/** The inventory slot that holds this item, -1 when it is not in the inventory. */
	public int getSlot()
	{
		return Arrays.asList(Game.get().inventory).indexOf(this);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Game.get().act("interact " + identifier + "," + opcode + "," + param0 + "," + param1 + " " + this);
	}

	@Override
	public String toString()
	{
		return name + "#" + id + "x" + quantity;
	}
}
