// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.api.widgets;

public class Widget
{
	private final WidgetInfo info;

	public Widget(WidgetInfo info)
	{
		this.info = info;
	}

	@Override
	public String toString()
	{
		return info.name();
	}
}
