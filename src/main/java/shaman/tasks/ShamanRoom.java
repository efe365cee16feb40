package shaman.tasks;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** The three shaman rooms, west to east, each with a tile inside it to walk to. */
public enum ShamanRoom
{
	WEST(ShamanHelper.roomAreaA, ShamanHelper.shamanSpawnD),
	MIDDLE(ShamanHelper.roomAreaB, ShamanHelper.shamanSpawnE),
	EAST(ShamanHelper.roomAreaC, ShamanHelper.shamanSpawnF);

	private final WorldArea area;
	private final WorldPoint walkTarget;

	ShamanRoom(WorldArea area, WorldPoint walkTarget)
	{
		this.area = area;
		this.walkTarget = walkTarget;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public WorldPoint getWalkTarget()
	{
		return walkTarget;
	}
}
