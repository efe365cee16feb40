// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	INVENTORY(149, 0),
	MINIMAP_QUICK_PRAYER_ORB(160, 19),
	PRAYER_PROTECT_FROM_MAGIC(541, 21);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	/** Group and child packed in one id. */
	public int getId()
	{
		return groupId << 16 | childId;
	}
}
