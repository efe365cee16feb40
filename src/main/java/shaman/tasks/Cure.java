package shaman.tasks;

/** What cures poison, by its four-dose item. */
public enum Cure
{
	ANTIPOISON(2446),
	SUPERANTIPOISON(2448),
	ANTIDOTE_PLUS_PLUS(5952);

	private final int itemId;

	Cure(int itemId)
	{
		this.itemId = itemId;
	}

	public int getItemId()
	{
		return itemId;
	}
}
