/*
 * Supplies other tasks with fixed coordinates, animation ids and a wave count that the static
 * block sets up, along with queries on the local player and nearby NPCs and a builder that turns
 * the injected config into an inventory loadout. The static block must fill the constants table
 * before initStrings runs and before any public field is assigned, because both read that table.
 * The NPC filters look up names in decodedStrings by constant index. getNpcAreas feeds
 * isPointOffNpcArea, and getNpcWorldPoints feeds getNearestNpcPoint. Instance methods read live
 * game state through Players and NPCs on every call and cache nothing.
 */
package shaman.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@Singleton
public class ShamanHelper
{
	public static final int attackAnimation;
	public static final int jumpAnimation;
	public static final int maxWaves;

	public static final WorldArea roomAreaA;
	public static final WorldArea roomAreaB;
	public static final WorldArea roomAreaC;
	public static final WorldPoint shamanSpawnD;
	public static final WorldPoint shamanSpawnE;
	public static final WorldPoint shamanSpawnF;
	public static final WorldPoint shamanSpawnG;
	public static final WorldPoint shamanSpawnH;
	public static final WorldPoint shamanSpawnI;

	/**
	 * Holds three entries (constants[1] is 3). Index 0 is the substring matched against item
	 * names, index 1 is the NPC name for getNearestInteractingNpc, and index 2 is the NPC name for
	 * getNpcAreas.
	 */
	private static String[] decodedStrings;
	/**
	 * constants[0] is 1 and constants[2] is 0, so the recurring pattern isNonZero(cond ?
	 * constants[0] : constants[2]) is simply cond, and constants[2] != 0 is false.
	 */
	private static int[] constants;



	@Inject
	private SquireShamanConfig config;


	/**
	 * Returns null for a null NPC, so that getNearestNpcPoint can return null instead of
	 * streaming.
	 */
	public List<WorldPoint> getNpcWorldPoints(NPC npc)
	{
		if (isNull(npc))
			return null;
		return npc.getWorldArea().toWorldPointList();
	}

	private static boolean isLessThan(int c, int c2) {
		return c < c2;
	}



	private static boolean isNull(Object arg) {
		return arg == null;
	}

	/**
	 * The offset is 1 and the size is 3, so a player at (3200, 3200) gets a 3x3 block from (3199,
	 * 3199) to (3201, 3201), always on plane 0.
	 */
	public WorldArea getPlayerArea()
	{
		WorldPoint p = Players.getLocal().getWorldLocation();
		return new WorldArea(p.getX() - constants[0], p.getY() - constants[0], constants[1], constants[1], constants[2]);
	}

	public boolean isInRoom()
	{
		return config.room().getArea().contains(Players.getLocal());
	}

	/**
	 * Keeps NPCs whose name equals decodedStrings[2] and whose animation equals constants[13], the
	 * same value as jumpAnimation. Each one becomes the same 3x3 block used in getPlayerArea,
	 * centred on the NPC. Two NPCs on one tile give equal lists, and the set keeps only one of
	 * them.
	 */
	public Set<List<WorldPoint>> getNpcAreas()
	{
		Set<List<WorldPoint>> npcAreas = new HashSet<>();
		for (NPC npc : NPCs.getAll(npc -> isNonZero(npc.getName().equals(decodedStrings[constants[12]]) ? constants[0] : constants[2]) && isEqual(npc.getAnimation(), constants[13])))
		{
			WorldArea area = new WorldArea(npc.getWorldLocation().getX() - constants[0], npc.getWorldLocation().getY() - constants[0], constants[1], constants[1], constants[2]);
			npcAreas.add(area.toWorldPointList());
		}
		return npcAreas;
	}

	public boolean isNearestNpcAttacking()
	{
		// With no NPC targeting the player this returns false. Otherwise it checks the NPC's
		// animation against attackAnimation.
		NPC n = getNearestInteractingNpc();
		if (isNull(n))
			return constants[2] != 0;
		return isEqual(n.getAnimation(), constants[3]);
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	/**
	 * The hashed key is cut to constants[17] (8) bytes because DES needs an 8-byte key. Any
	 * exception is printed, and null is returned.
	 */
	private static String decryptDes(String data, String key)
	{
		try
		{
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Compares getInteracting to the local player by reference, so only NPCs currently targeting
	 * this player count. Returns null when there is none.
	 */
	public NPC getNearestInteractingNpc()
	{
		return NPCs.getNearest(npc -> isNonZero(npc.getName().equals(decodedStrings[constants[0]]) ? constants[0] : constants[2]) && isSameReference(npc.getInteracting(), Players.getLocal()));
	}

	private static boolean isEqual(int arg, int arg2) {
		return arg == arg2;
	}

	private static boolean isGreaterOrEqual(int arg, int arg2) {
		return arg >= arg2;
	}

	/**
	 * The key index starts at constants[2] (0) and wraps by modulo. With a 3-character key, the
	 * fourth data character is XORed with key character 0 again.
	 */
	private static String decodeBase64AndXor(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder sb = new StringBuilder();

		// repeat key if necessary
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[2];
		for (char c : data.toCharArray()) {
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(sb);
	}

	private static boolean isLessOrEqual(int arg, int arg2) {
		return arg <= arg2;
	}

	private static boolean isNotEqual(int arg, int arg2) {
		return arg != arg2;
	}

	/**
	 * Rebuilds the areas on every call. With no matching NPCs every point counts as off an area.
	 */
	public boolean isPointOffNpcArea(WorldPoint p)
	{
		return getNpcAreas().stream().noneMatch(area -> area.contains(p));
	}

	private static boolean isSameReference(Object arg, Object arg2) {
		return arg == arg2;
	}

	public ShamanRoom getRoom()
	{
		return config.room();
	}

	/**
	 * Always adds five entries: food, remedies, one teleport item, range potions, and item
	 * constants[4] in the prayer potion amount.
	 */
	public InventorySetup buildInventorySetup()
	{
		InventorySetup setup = new InventorySetup()
				.add(config.food().getFoodId(), config.foodAmount())
				.add(config.cure().getItemId(), config.amountOfRemedies())
				.add(config.teleportItem().getItemId(), constants[0])
				.add(config.rangePotion().getItemId(), config.rangePotionAmount())
				.add(constants[4], config.prayerPotionAmount());
		// The optional entries below each take one item, except the two alch runes, which are
		// added without a count.
		if (isNonZero(config.boneCrusher() ? constants[0] : constants[2]))
			setup.add(constants[5], constants[0]);
		if (isNonZero(config.stamina() ? constants[0] : constants[2]))
			setup.add(item -> isGreaterOrEqual(item.getId(), constants[10]) && isLessOrEqual(item.getId(), constants[11]), constants[0]);
		if (isNonZero(config.teleportItem().requiresStaff() ? constants[0] : constants[2]))
			setup.add(item -> !isNotEqual(item.getId(), constants[8]) || isEqual(item.getId(), constants[9]), constants[0]);
		if (isNonZero(config.alch() ? constants[0] : constants[2]))
		{
			if (isNonZero(config.runePouch() ? constants[0] : constants[2]))
				setup.add(item -> item.getName().toLowerCase().contains(decodedStrings[constants[2]]), constants[0]);
			else
			{
				setup.add(constants[6]);
				setup.add(constants[7]);
			}
		}

		return setup;
	}

	static
    {
        // initConstants must come first, because initStrings and every assignment below index the
        // constants table.
        initConstants();
        initStrings();
        maxWaves = constants[14];
        attackAnimation = constants[3];
        jumpAnimation = constants[13];
        // The three room areas are 8x8 (constants[17]) on plane 0 and share the y value
        // constants[16], so they differ only in x.
        roomAreaA = new WorldArea(constants[15], constants[16], constants[17], constants[17], constants[2]);
        roomAreaB = new WorldArea(constants[18], constants[16], constants[17], constants[17], constants[2]);
        roomAreaC = new WorldArea(constants[19], constants[16], constants[17], constants[17], constants[2]);
        shamanSpawnD = new WorldPoint(constants[15], constants[20], constants[2]);
        shamanSpawnE = new WorldPoint(constants[18], constants[20], constants[2]);
        shamanSpawnF = new WorldPoint(constants[19], constants[21], constants[2]);
        shamanSpawnG = new WorldPoint(constants[22], constants[23], constants[2]);
        shamanSpawnH = new WorldPoint(constants[24], constants[25], constants[2]);
        shamanSpawnI = new WorldPoint(constants[19], constants[23], constants[2]);
    }

    private static void initConstants() {
		constants = new int[26];
		// The values come from string lengths or bit arithmetic. For example, (0x99 ^ 0xa7) is
		// 0x3e, and masking it with ~(0x84 ^ 0xba), which is ~0x3e, gives 0 for constants[2].
		constants[0] = " ".length();
		constants[1] = "   ".length();
		constants[2] = (0x99 ^ 0xa7) & ~(0x84 ^ 0xba);
		constants[3] = ~0x600f & 0x7bff;
		constants[4] = -(~0x292 & 0x62fb) & (~0x1610 & 0x7ffa);
		constants[5] = ~0x48c2 & 0x7bfe;
		constants[6] = ~0x4411 & 0x463b;
		constants[7] = ~0x3d46 & 0x3f77;
		constants[8] = ~0x5463 & 0x5767;
		constants[9] = -(~0x4328 & 0x5b2b) & (~0x481 & 0x3fff);
		constants[10] = -(~0x1200 & 0x5687) & (~8 & 0x75df);
		constants[11] = -(~0xc2 & 0x4ccb) & (~0x2a0 & 0x7fff);
		constants[12] = "  ".length();
		constants[13] = -(~0x7352 & 0x7753) & (~0x2000 & 0x3ff7);
		constants[14] = ~0x4002 & 0x5bf7;
		constants[15] = ~0x276 & 0x77f;
		constants[16] = -(~0x264c & 0x76df) & (~0 & 0x77ff);
		constants[17] = 0xcf ^ 0xc7;
		constants[18] = -(~0x45a0 & 0x77e3) & (~0x880 & 0x3fdf);
		constants[19] = -(~0x4114 & 0x4316) & (~0x70d0 & 0x77ff);
		constants[20] = ~0x4800 & 0x6f6e;
		constants[21] = -(~0x154a & 0x55cb) & (~0x1010 & 0x77ff);
		constants[22] = ~0x6ae2 & 0x6fee;
		constants[23] = -(~0x4666 & 0x4ee7) & (~5 & 0x2ff5);
		constants[24] = ~0x124c & 0x176d;
        constants[25] = ~0x5882 & 0x7ff3;
	}

	public WorldPoint getNearestNpcPoint(WorldPoint pos, NPC npc)
	{
		if (isNull(getNpcWorldPoints(npc)))
			return null;
		// Returns the NPC tile with the smallest distanceTo(pos). Ties keep the first tile in list
		// order.
		return getNpcWorldPoints(npc)
			.stream()
			.min(Comparator.comparingInt(p -> p.distanceTo(pos)))
			.orElse(null);
	}

	private static void initStrings()
	{
		// Sized by constants[1] (3), so only indexes 0 to 2 are valid.
		decodedStrings = new String[constants[1]];
		decodedStrings[constants[2]] = decryptDes("", "");
		decodedStrings[constants[0]] = decodeBase64AndXor("", "");
		decodedStrings[constants[12]] = decodeBase64AndXor("", "");
	}
}
