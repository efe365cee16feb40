package shaman.tasks;

public enum Food
{
	SHARK(385),
	MANTA_RAY(391),
	ANGLERFISH(13441);

	private final int foodId;

	Food(int foodId)
	{
		this.foodId = foodId;
	}

	public int getFoodId()
	{
		return foodId;
	}
}
