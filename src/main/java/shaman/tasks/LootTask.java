/*
 * Decides, on each run, whether to act on a ground item inside the configured room, and issues at
 * most one item interaction per call. Loading the class runs initInts, then initStrings, then
 * builds the public name list. initStrings needs the integer table because it sizes and indexes
 * the string table with it. run() checks in order: the player's position, the plugin's room flag,
 * the best item from LootFilter, the item's position, any NPC standing over it, and its value. It
 * then returns early, quick-loots, frees a slot, or interacts with the item. Most paths also
 * switch the shared LootFilter on or off.
 */
package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
		name = "Looting",
		priority = 20,
		blocking = true
)
public class LootTask extends Task {
	/**
	 * Supplies the room area that run() tests against the player and the item, and the value
	 * threshold for the cheap-item branch.
	 */
	private final SquireShamanConfig config;
	/**
	 * Only its room-entered flag is read; when that flag is set, run() returns before consulting
	 * the filter.
	 */
	private final SquireShamansPlugin plugin;
	/**
	 * Filled once by initStrings and sized by lootInts[140]. Every read goes through a lootInts
	 * slot, not a literal index.
	 */
	private static String[] lootStrings;
	/**
	 * Fixed-size list from Arrays.asList: set works, but add and remove throw. Its 135 elements
	 * follow the order written in the static block, not slot order.
	 */
	public static final List<String> lootNameList;
	private final ShamanHelper helper;
	/**
	 * Picks the best ground item and answers whether an item is quick-loot. run() also switches it
	 * on or off on most paths, so its enabled state follows the outcome of the last call.
	 */
	private final LootFilter lootFilter;
	/**
	 * 141 entries holding every index and boolean source in this class. Slot 140 sizes
	 * lootStrings, so each other slot used as a string index must stay below it.
	 */
	private static int[] lootInts;
	private static final Logger log;

	static {
		// Order matters: initStrings reads lootInts for the array size and every index, so
		// swapping these two calls would throw a NullPointerException during class loading.
		initInts();
		initStrings();
		log = LoggerFactory.getLogger(LootTask.class);
		// The element order is slots 6 through 135, then slot 5, then 136 through 139. A slot
		// whose decoder failed holds null, and that null passes into the list.
		lootNameList = Arrays.asList(lootStrings[lootInts[6]], lootStrings[lootInts[7]], lootStrings[lootInts[8]], lootStrings[lootInts[9]], lootStrings[lootInts[10]], lootStrings[lootInts[11]], lootStrings[lootInts[12]], lootStrings[lootInts[13]], lootStrings[lootInts[14]], lootStrings[lootInts[15]], lootStrings[lootInts[16]], lootStrings[lootInts[17]], lootStrings[lootInts[18]], lootStrings[lootInts[19]], lootStrings[lootInts[20]], lootStrings[lootInts[21]], lootStrings[lootInts[22]], lootStrings[lootInts[23]], lootStrings[lootInts[24]], lootStrings[lootInts[25]], lootStrings[lootInts[26]], lootStrings[lootInts[27]], lootStrings[lootInts[28]], lootStrings[lootInts[29]], lootStrings[lootInts[30]], lootStrings[lootInts[31]], lootStrings[lootInts[32]], lootStrings[lootInts[33]], lootStrings[lootInts[34]], lootStrings[lootInts[35]], lootStrings[lootInts[36]], lootStrings[lootInts[37]], lootStrings[lootInts[38]], lootStrings[lootInts[39]], lootStrings[lootInts[40]], lootStrings[lootInts[41]], lootStrings[lootInts[42]], lootStrings[lootInts[43]], lootStrings[lootInts[44]], lootStrings[lootInts[45]], lootStrings[lootInts[46]], lootStrings[lootInts[47]], lootStrings[lootInts[48]], lootStrings[lootInts[49]], lootStrings[lootInts[50]], lootStrings[lootInts[51]], lootStrings[lootInts[52]], lootStrings[lootInts[53]], lootStrings[lootInts[54]], lootStrings[lootInts[55]], lootStrings[lootInts[56]], lootStrings[lootInts[57]], lootStrings[lootInts[58]], lootStrings[lootInts[59]], lootStrings[lootInts[60]], lootStrings[lootInts[61]], lootStrings[lootInts[62]], lootStrings[lootInts[63]], lootStrings[lootInts[64]], lootStrings[lootInts[65]], lootStrings[lootInts[66]], lootStrings[lootInts[67]], lootStrings[lootInts[68]], lootStrings[lootInts[69]], lootStrings[lootInts[70]], lootStrings[lootInts[71]], lootStrings[lootInts[72]], lootStrings[lootInts[73]], lootStrings[lootInts[74]], lootStrings[lootInts[75]], lootStrings[lootInts[76]], lootStrings[lootInts[77]], lootStrings[lootInts[78]], lootStrings[lootInts[79]], lootStrings[lootInts[80]], lootStrings[lootInts[81]], lootStrings[lootInts[82]], lootStrings[lootInts[83]], lootStrings[lootInts[84]], lootStrings[lootInts[85]], lootStrings[lootInts[86]], lootStrings[lootInts[87]], lootStrings[lootInts[88]], lootStrings[lootInts[89]], lootStrings[lootInts[90]], lootStrings[lootInts[91]], lootStrings[lootInts[92]], lootStrings[lootInts[93]], lootStrings[lootInts[94]], lootStrings[lootInts[95]], lootStrings[lootInts[96]], lootStrings[lootInts[97]], lootStrings[lootInts[98]], lootStrings[lootInts[99]], lootStrings[lootInts[100]], lootStrings[lootInts[101]], lootStrings[lootInts[102]], lootStrings[lootInts[103]], lootStrings[lootInts[104]], lootStrings[lootInts[105]], lootStrings[lootInts[106]], lootStrings[lootInts[107]], lootStrings[lootInts[108]], lootStrings[lootInts[109]], lootStrings[lootInts[110]], lootStrings[lootInts[111]], lootStrings[lootInts[112]], lootStrings[lootInts[113]], lootStrings[lootInts[114]], lootStrings[lootInts[115]], lootStrings[lootInts[116]], lootStrings[lootInts[117]], lootStrings[lootInts[118]], lootStrings[lootInts[119]], lootStrings[lootInts[120]], lootStrings[lootInts[121]], lootStrings[lootInts[122]], lootStrings[lootInts[123]], lootStrings[lootInts[124]], lootStrings[lootInts[125]], lootStrings[lootInts[126]], lootStrings[lootInts[127]], lootStrings[lootInts[128]], lootStrings[lootInts[129]], lootStrings[lootInts[130]], lootStrings[lootInts[131]], lootStrings[lootInts[132]], lootStrings[lootInts[133]], lootStrings[lootInts[134]], lootStrings[lootInts[135]], lootStrings[lootInts[5]], lootStrings[lootInts[136]], lootStrings[lootInts[137]], lootStrings[lootInts[138]], lootStrings[lootInts[139]]);
	}

	/**
	 * Loop condition for xorDecode.
	 */
	private static boolean isLess(int left, int right) {
		return left < right;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		// The decoded bytes are read as UTF-8 text, and the XOR below works on those chars, so a
		// multi-byte character is XORed as one char, not byte by byte.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// keyIndex and i start from the same slot and advance together. The key therefore repeats
		// cyclically: with a three-character key, the fourth character reuses the key char used
		// for the first.
		int keyIndex = lootInts[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;

		for(int i = lootInts[0]; isLess(i, length); ++i) {
			char c = chars[i];
			// Both operands are chars, so the XOR fits in 16 bits and the cast loses nothing.
			decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(decoded);
	}

	// Index table used for every array lookup in this class
	private static void initInts() {
		// Indexes 0 to 140. Slots 5 to 139 are read as string-table indexes and slot 140 as the
		// table length, so editing any value here shifts which string each later lookup reads.
		lootInts = new int[141];
		lootInts[0] = (118 ^ 55 ^ (220 ^ 185)) & (58 ^ 1 ^ (223 ^ 192) ^ -" ".length());
		// The lengths of one-, two- and three-space strings give 1, 2 and 3. Slot 1 feeds the
		// "true" returns and the NPC filter flag in run(); slot 2 is also the cipher mode.
		lootInts[1] = " ".length();
		lootInts[2] = "  ".length();
		lootInts[3] = "   ".length();
		lootInts[4] = 81 ^ 85;
		lootInts[5] = 106 + 67 - 117 + 79;
		lootInts[6] = 33 ^ 105 ^ (81 ^ 28);
		lootInts[7] = 78 ^ 72;
		lootInts[8] = 32 ^ 39;
		lootInts[9] = 119 ^ 127;
		lootInts[10] = 129 ^ 136;
		lootInts[11] = 67 ^ 73;
		lootInts[12] = 53 ^ 62;
		lootInts[13] = 158 + 36 - 96 + 105 ^ 161 + 24 - 164 + 178;
		lootInts[14] = 97 ^ 108;
		lootInts[15] = 126 + 119 - 177 + 63 ^ 43 + 92 - 126 + 132;
		lootInts[16] = 27 ^ 20;
		lootInts[17] = 123 ^ 43 ^ (36 ^ 100);
		lootInts[18] = 22 + 40 - 36 + 134 ^ 71 + 67 - -18 + 21;
		lootInts[19] = 18 + 16 - -48 + 49 ^ 50 + 43 - -29 + 23;
		lootInts[20] = 87 ^ 68;
		lootInts[21] = 66 ^ 86;
		lootInts[22] = 33 ^ 73 ^ (101 ^ 24);
		lootInts[23] = 21 + 69 - -29 + 54 ^ 100 + 100 - 66 + 53;
		lootInts[24] = 113 ^ 38 ^ (122 ^ 58);
		lootInts[25] = 28 ^ 4;
		lootInts[26] = 20 + 94 - -34 + 33 ^ 88 + 85 - 120 + 119;
		lootInts[27] = 114 + 131 - 67 + 41 ^ 67 + 32 - 90 + 184;
		lootInts[28] = 145 + 121 - 261 + 166 ^ 13 + 26 - -85 + 52;
		lootInts[29] = 79 ^ 83;
		lootInts[30] = 90 + 164 - 96 + 26 ^ 116 + 60 - 58 + 47;
		lootInts[31] = 25 ^ 7;
		lootInts[32] = 12 + 3 - -71 + 41 ^ (125 ^ 29);
		lootInts[33] = 86 ^ 78 ^ (19 ^ 43);
		lootInts[34] = 76 ^ 109;
		lootInts[35] = 5 ^ 82 ^ (231 ^ 146);
		lootInts[36] = 92 + 128 - 158 + 111 ^ 79 + 106 - 134 + 91;
		lootInts[37] = 172 ^ 136;
		lootInts[38] = 23 ^ 100 ^ (238 ^ 184);
		lootInts[39] = 244 ^ 193 ^ (51 ^ 32);
		lootInts[40] = 80 ^ 101 ^ (3 ^ 17);
		lootInts[41] = 69 ^ 109;
		lootInts[42] = 54 ^ 121 ^ (202 ^ 172);
		lootInts[43] = 70 ^ 108;
		lootInts[44] = 101 ^ 78;
		lootInts[45] = 33 ^ 13;
		lootInts[46] = 112 ^ 93;
		lootInts[47] = 82 ^ 124;
		lootInts[48] = 191 ^ 144;
		lootInts[49] = 78 ^ 114 ^ (77 ^ 65);
		lootInts[50] = 136 ^ 185;
		lootInts[51] = 125 ^ 79;
		lootInts[52] = 170 + 87 - 205 + 120 ^ 17 + 74 - -21 + 47;
		lootInts[53] = 93 ^ 123 ^ (70 ^ 84);
		lootInts[54] = 165 ^ 144;
		lootInts[55] = 159 ^ 189 ^ (138 ^ 158);
		lootInts[56] = 126 + 52 - 63 + 32 ^ 64 + 132 - 93 + 61;
		lootInts[57] = 41 ^ 17;
		lootInts[58] = 150 ^ 190 ^ (33 ^ 48);
		lootInts[59] = 73 ^ 115;
		lootInts[60] = 50 ^ 112 ^ (107 ^ 18);
		lootInts[61] = 24 ^ 115 ^ (252 ^ 171);
		lootInts[62] = 100 + 35 - -4 + 51 ^ 71 + 78 - 61 + 43;
		lootInts[63] = 17 ^ 61 ^ (28 ^ 14);
		lootInts[64] = 95 ^ 96;
		lootInts[65] = 233 ^ 143 ^ (30 ^ 56);
		lootInts[66] = 125 ^ 60;
		lootInts[67] = 131 ^ 193;
		lootInts[68] = 121 ^ 108 ^ (202 ^ 156);
		lootInts[69] = 251 ^ 191;
		lootInts[70] = 193 ^ 132;
		lootInts[71] = 82 ^ 20;
		lootInts[72] = 13 + 146 - 40 + 108 ^ 59 + 14 - -38 + 53;
		lootInts[73] = 180 + 30 - 177 + 178 ^ 133 + 32 - 83 + 73;
		lootInts[74] = 157 + 145 - 178 + 113 ^ 131 + 23 - 35 + 45;
		lootInts[75] = 16 ^ 78 ^ (96 ^ 116);
		lootInts[76] = 109 ^ 38;
		lootInts[77] = 148 ^ 163 ^ (32 ^ 91);
		lootInts[78] = 254 ^ 179;
		lootInts[79] = 139 ^ 197;
		lootInts[80] = 211 ^ 156;
		lootInts[81] = 147 ^ 195;
		lootInts[82] = 235 ^ 186;
		lootInts[83] = 171 + 32 - 99 + 116 ^ 119 + 17 - 47 + 53;
		lootInts[84] = 87 + 138 - 155 + 143 ^ 119 + 63 - 111 + 63;
		lootInts[85] = 98 ^ 93 ^ (169 ^ 194);
		lootInts[86] = 127 ^ 118 ^ (72 ^ 20);
		lootInts[87] = 163 ^ 144 ^ (1 ^ 100);
		lootInts[88] = 124 + 48 - 40 + 13 ^ 145 + 162 - 166 + 57;
		lootInts[89] = 78 ^ 22;
		lootInts[90] = 219 ^ 130;
		lootInts[91] = 46 + 175 - 180 + 154 ^ 62 + 106 - 123 + 108;
		lootInts[92] = 111 ^ 52;
		lootInts[93] = 119 + 85 - 50 + 40 ^ 41 + 155 - 120 + 82;
		lootInts[94] = 29 + 32 - 46 + 141 ^ 93 + 131 - 111 + 80;
		lootInts[95] = 11 ^ 85;
		lootInts[96] = 104 + 144 - 188 + 173 ^ 106 + 7 - 43 + 112;
		lootInts[97] = 114 ^ 18;
		lootInts[98] = 112 ^ 44 ^ (5 ^ 56);
		lootInts[99] = 9 ^ 107;
		lootInts[100] = 55 ^ 84;
		lootInts[101] = 82 ^ 54;
		lootInts[102] = 224 ^ 133;
		lootInts[103] = 11 + 154 - 128 + 162 ^ 104 + 51 - 130 + 136;
		lootInts[104] = 17 ^ 62 ^ (49 ^ 121);
		lootInts[105] = 184 ^ 194 ^ (182 ^ 164);
		lootInts[106] = 184 ^ 159 ^ (240 ^ 190);
		lootInts[107] = 89 ^ 51;
		lootInts[108] = 145 ^ 162 ^ (236 ^ 180);
		lootInts[109] = 47 ^ 67;
		lootInts[110] = 74 ^ 39;
		lootInts[111] = 134 ^ 149 ^ (11 ^ 118);
		lootInts[112] = 78 ^ 33;
		lootInts[113] = 131 ^ 160 ^ (126 ^ 45);
		lootInts[114] = 201 ^ 145 ^ (44 ^ 5);
		lootInts[115] = 95 ^ 45;
		lootInts[116] = 232 ^ 182 ^ (238 ^ 195);
		lootInts[117] = 115 ^ 116 ^ (86 ^ 37);
		lootInts[118] = 119 ^ 41 ^ (20 ^ 63);
		lootInts[119] = 58 ^ 76;
		lootInts[120] = 8 ^ 18 ^ (69 ^ 40);
		lootInts[121] = 45 ^ 85;
		lootInts[122] = 224 ^ 177 ^ (97 ^ 73);
		lootInts[123] = 212 ^ 174;
		lootInts[124] = 126 ^ 5;
		lootInts[125] = 2 + 8 - -61 + 113 ^ 162 + 112 - 143 + 65;
		lootInts[126] = 184 ^ 197;
		lootInts[127] = 104 ^ 126 ^ (195 ^ 171);
		lootInts[128] = 79 + 83 - 48 + 13;
		lootInts[129] = (213 ^ 165) + "  ".length() - (122 ^ 114) + (209 ^ 199);
		lootInts[130] = (49 ^ 46) + (54 ^ 77) - (61 ^ 96) + (253 ^ 185);
		lootInts[131] = 86 + 57 - 124 + 111;
		lootInts[132] = 52 + 32 - 63 + 110;
		lootInts[133] = 123 + 79 - 107 + 37;
		lootInts[134] = (40 ^ 76) + (28 ^ 74) - (198 ^ 146) + (36 ^ 59);
		lootInts[135] = (65 ^ 96) + (149 ^ 190) - -(37 ^ 1) + (5 ^ 19);
		lootInts[136] = 109 + 126 - 112 + 13;
		lootInts[137] = (44 ^ 114) + (146 ^ 157) - (127 ^ 43) + (207 ^ 191);
		lootInts[138] = 31 + 97 - 18 + 20 + " ".length() - (76 ^ 62) + (234 ^ 147);
		lootInts[139] = 127 + 38 - 163 + 137;
		lootInts[140] = 90 + 132 - 138 + 56;
	}

	/**
	 * run() converts booleans with a ternary, so isZero(x ? 1 : 0) reads as !x. For example, a
	 * player outside the area gives contains false, then 0, then true here.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * The inverse pattern: isNonZero(x ? 1 : 0) is simply x.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Null test used after Combat.getAttackableNPC, which yields no attacker as null.
	 */
	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * Compares the stack's total value with config.lootValue(); equality counts as cheap.
	 */
	private static boolean isLessOrEqual(int left, int right) {
		return left <= right;
	}

	/**
	 * Guards the Optional unwrapped with orElse(null), and the inventory search that can also
	 * return null.
	 */
	private static boolean isNull(Object value) {
		return value == null;
	}

	/**
	 * Guice constructor injection; only stores the dependencies, because the static tables are
	 * already built once the class is loaded.
	 */
	@Inject
	public LootTask(SquireShamansPlugin plugin, ShamanHelper helper, SquireShamanConfig config, LootFilter lootFilter) {
		this.plugin = plugin;
		this.helper = helper;
		this.config = config;
		this.lootFilter = lootFilter;
	}

	/**
	 * Identity comparison: an NPC counts as targeting the player only if getInteracting returns
	 * the very Player object fetched at the start of run(); an equal but distinct object fails.
	 */
	private static boolean isSameRef(Object left, Object right) {
		return left == right;
	}

	// Decodes the string table once when the class is loaded
	private static void initStrings() {
		// The slots written are 0 to 4, 6 to 135, then 5, then 136 to 139, each exactly once. The
		// three decoders are chosen per slot, and a decoder that throws leaves null in its slot.
		lootStrings = new String[lootInts[140]];
		lootStrings[lootInts[0]] = decryptDes("", "");
		lootStrings[lootInts[1]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[2]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[3]] = xorDecode("", "");
		lootStrings[lootInts[4]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[6]] = decryptDes("", "");
		lootStrings[lootInts[7]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[8]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[9]] = xorDecode("", "");
		lootStrings[lootInts[10]] = decryptDes("", "");
		lootStrings[lootInts[11]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[12]] = decryptDes("", "");
		lootStrings[lootInts[13]] = decryptDes("", "");
		lootStrings[lootInts[14]] = decryptDes("", "");
		lootStrings[lootInts[15]] = xorDecode("", "");
		lootStrings[lootInts[16]] = xorDecode("", "");
		lootStrings[lootInts[17]] = decryptDes("", "");
		lootStrings[lootInts[18]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[19]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[20]] = xorDecode("", "");
		lootStrings[lootInts[21]] = xorDecode("", "");
		lootStrings[lootInts[22]] = decryptDes("", "");
		lootStrings[lootInts[23]] = decryptDes("", "");
		lootStrings[lootInts[24]] = decryptDes("", "");
		lootStrings[lootInts[25]] = decryptDes("", "");
		lootStrings[lootInts[26]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[27]] = decryptDes("", "");
		lootStrings[lootInts[28]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[29]] = xorDecode("", "");
		lootStrings[lootInts[30]] = xorDecode("", "");
		lootStrings[lootInts[31]] = decryptDes("", "");
		lootStrings[lootInts[32]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[33]] = decryptDes("", "");
		lootStrings[lootInts[34]] = xorDecode("", "");
		lootStrings[lootInts[35]] = decryptDes("", "");
		lootStrings[lootInts[36]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[37]] = xorDecode("", "");
		lootStrings[lootInts[38]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[39]] = xorDecode("", "");
		lootStrings[lootInts[40]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[41]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[42]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[43]] = xorDecode("", "");
		lootStrings[lootInts[44]] = decryptDes("", "");
		lootStrings[lootInts[45]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[46]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[47]] = xorDecode("", "");
		lootStrings[lootInts[48]] = xorDecode("", "");
		lootStrings[lootInts[49]] = xorDecode("", "");
		lootStrings[lootInts[50]] = xorDecode("", "");
		lootStrings[lootInts[51]] = xorDecode("", "");
		lootStrings[lootInts[52]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[53]] = decryptDes("", "");
		lootStrings[lootInts[54]] = decryptDes("", "");
		lootStrings[lootInts[55]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[56]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[57]] = xorDecode("", "");
		lootStrings[lootInts[58]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[59]] = decryptDes("", "");
		lootStrings[lootInts[60]] = decryptDes("", "");
		lootStrings[lootInts[61]] = xorDecode("", "");
		lootStrings[lootInts[62]] = xorDecode("", "");
		lootStrings[lootInts[63]] = decryptDes("", "");
		lootStrings[lootInts[64]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[65]] = decryptDes("", "");
		lootStrings[lootInts[66]] = xorDecode("", "");
		lootStrings[lootInts[67]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[68]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[69]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[70]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[71]] = decryptDes("", "");
		lootStrings[lootInts[72]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[73]] = xorDecode("", "");
		lootStrings[lootInts[74]] = xorDecode("", "");
		lootStrings[lootInts[75]] = xorDecode("", "");
		lootStrings[lootInts[76]] = xorDecode("", "");
		lootStrings[lootInts[77]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[78]] = decryptDes("", "");
		lootStrings[lootInts[79]] = decryptDes("", "");
		lootStrings[lootInts[80]] = decryptDes("", "");
		lootStrings[lootInts[81]] = decryptDes("", "");
		lootStrings[lootInts[82]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[83]] = xorDecode("", "");
		lootStrings[lootInts[84]] = decryptDes("", "");
		lootStrings[lootInts[85]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[86]] = decryptDes("", "");
		lootStrings[lootInts[87]] = xorDecode("", "");
		lootStrings[lootInts[88]] = xorDecode("", "");
		lootStrings[lootInts[89]] = decryptDes("", "");
		lootStrings[lootInts[90]] = xorDecode("", "");
		lootStrings[lootInts[91]] = xorDecode("", "");
		lootStrings[lootInts[92]] = decryptDes("", "");
		lootStrings[lootInts[93]] = xorDecode("", "");
		lootStrings[lootInts[94]] = decryptDes("", "");
		lootStrings[lootInts[95]] = xorDecode("", "");
		lootStrings[lootInts[96]] = xorDecode("", "");
		lootStrings[lootInts[97]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[98]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[99]] = decryptDes("", "");
		lootStrings[lootInts[100]] = xorDecode("", "");
		lootStrings[lootInts[101]] = xorDecode("", "");
		lootStrings[lootInts[102]] = xorDecode("", "");
		lootStrings[lootInts[103]] = xorDecode("", "");
		lootStrings[lootInts[104]] = xorDecode("", "");
		lootStrings[lootInts[105]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[106]] = xorDecode("", "");
		lootStrings[lootInts[107]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[108]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[109]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[110]] = xorDecode("", "");
		lootStrings[lootInts[111]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[112]] = decryptDes("", "");
		lootStrings[lootInts[113]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[114]] = decryptDes("", "");
		lootStrings[lootInts[115]] = decryptDes("", "");
		lootStrings[lootInts[116]] = xorDecode("", "");
		lootStrings[lootInts[117]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[118]] = decryptDes("", "");
		lootStrings[lootInts[119]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[120]] = decryptDes("", "");
		lootStrings[lootInts[121]] = decryptDes("", "");
		lootStrings[lootInts[122]] = decryptDes("", "");
		lootStrings[lootInts[123]] = decryptDes("", "");
		lootStrings[lootInts[124]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[125]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[126]] = decryptDes("", "");
		lootStrings[lootInts[127]] = decryptDes("", "");
		lootStrings[lootInts[128]] = decryptDes("", "");
		lootStrings[lootInts[129]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[130]] = xorDecode("", "");
		lootStrings[lootInts[131]] = decryptDes("", "");
		lootStrings[lootInts[132]] = decryptDes("", "");
		lootStrings[lootInts[133]] = decryptDes("", "");
		lootStrings[lootInts[134]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[135]] = decryptDes("", "");
		lootStrings[lootInts[5]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[136]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[137]] = decryptWithDigestKey("", "");
		lootStrings[lootInts[138]] = decryptDes("", "");
		lootStrings[lootInts[139]] = decryptDes("", "");
	}

	// Decrypts a Base64 string with a key taken from a digest of the password
	private static String decryptWithDigestKey(String encoded, String password) {
		try {
			// The whole digest becomes the key, and the algorithm names come from the literals
			// passed here. Any exception is printed and turned into a null result rather than
			// stopping class loading.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// lootInts[2] is the length of a two-space string, 2, which is the value of
			// Cipher.DECRYPT_MODE.
			cipher.init(lootInts[2], key);
			// The ciphertext arrives Base64-encoded, and the plaintext bytes are read back as
			// UTF-8.
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// DES variant: the password digest is cut down to an 8-byte key
	private static String decryptDes(String encoded, String password) {
		try {
			// Arrays.copyOf cuts the digest to the slot-9 length, or zero-pads it if the digest is
			// shorter. This matches the fixed key size DES requires.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), lootInts[9]), "DES");
			// With only "DES" given, the provider chooses the mode and padding; the standard JDK
			// provider uses ECB with PKCS5 padding.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(lootInts[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// A failure is printed and returned as null, same as the digest-key decoder, so
			// callers get null instead of an exception.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Paths that issue an interaction return lootInts[1] != 0, which is true. Other paths return
	 * lootInts[0] != 0, and most of them first pass that same value to setEnabled. The
	 * room-entered path returns without touching the filter.
	 */
	public boolean run() {
		// Fetched once and reused for the room check and for the identity test inside the NPC
		// filter.
		Player local = Players.getLocal();
		// When the player is outside the configured room, looting stops here and the filter is
		// switched off.
		if (isZero(this.config.room().getArea().contains(local) ? 1 : 0)) {
			lootFilter.setEnabled(lootInts[0] != 0);
			return lootInts[0] != 0;
		} else if (isNonZero(this.plugin.isRoomEntered() ? 1 : 0)) {
			// When the plugin reports the room entered, run() returns early and leaves the
			// filter's enabled state unchanged.
			return lootInts[0] != 0;
		} else {
			// Turns the Optional into a nullable value so the null check below covers an empty
			// search.
			TileItem item = lootFilter.findBestTileItem().orElse(null);
			if (isNull(item)) {
				lootFilter.setEnabled(lootInts[0] != 0);
				return lootInts[0] != 0;
			} else if (isZero(this.config.room().getArea().contains(item) ? 1 : 0)) {
				lootFilter.setEnabled(lootInts[0] != 0);
				return lootInts[0] != 0;
			} else {
				// Looks for an attackable NPC whose name contains the slot-4 string and that is
				// targeting the local player.
				NPC attacker = Combat.getAttackableNPC((npc) -> {
					int flag;
					if (isNonZero(npc.getName().contains(lootStrings[lootInts[4]]) ? 1 : 0) && isSameRef(npc.getInteracting(), local)) {
						// The low bit of the slot-1 value is set, so the predicate is true only
						// for a matching NPC; otherwise the slot-0 value is tested the same way.
						flag = lootInts[1];
					} else {
						flag = lootInts[0];
					}

					return (flag & 1) != 0;
				});
				// When such an NPC's world area covers the item's tile, the item is skipped and
				// the filter is switched off.
				if (isNotNull(attacker) && isNonZero(attacker.getWorldArea().contains(item) ? 1 : 0)) {
					lootFilter.setEnabled(lootInts[0] != 0);
					return lootInts[0] != 0;
				} else if (isLessOrEqual(Prices.getItemPrice(item.getId()) * item.getQuantity(), this.config.lootValue())
						// cheap stackables are still picked up while they fit in the inventory
						&& !((isZero(Inventory.isFull() ? 1 : 0) || isNonZero(Inventory.contains(new int[]{item.getId()}) ? 1 : 0))
						&& isNonZero(item.isStackable() ? 1 : 0))) {
					// Reached when price × quantity is at or below lootValue and the item is not a
					// stackable that fits, meaning the inventory has room or already holds that
					// id. For example, price 50 × 10 = 500 against a threshold of 1000 is cheap.
					// If the item is stackable and already carried, though, it goes to the pick-up
					// branch instead. A cheap item is only quick-looted when the inventory is not
					// full.
					if (isNonZero(lootFilter.isQuickLoot(item) ? 1 : 0) && isZero(Inventory.isFull() ? 1 : 0)) {
						// The filter is switched on before the slot-2 interaction, so its state
						// already reflects the action when the call returns true.
						lootFilter.setEnabled(lootInts[1] != 0);
						item.interact(lootStrings[lootInts[2]]);
						return lootInts[1] != 0;
					} else {
						// A cheap item that is not quick-loot, or a full inventory, ends the
						// attempt with the filter off.
						lootFilter.setEnabled(lootInts[0] != 0);
						return lootInts[0] != 0;
					}
				} else {
					// Valuable items, and stackables that fit, switch the filter on before either
					// freeing space or interacting.
					lootFilter.setEnabled(lootInts[1] != 0);
					if (isNonZero(Inventory.isFull() ? 1 : 0)) {
						// Finds the first inventory item offering the slot-3 action. The lambda
						// reads lootStrings each time it tests an item.
						Item droppable = Inventory.getFirst((inventoryItem) -> {
							return inventoryItem.hasAction(new String[]{lootStrings[lootInts[3]]});
						});
						// With a full inventory and no item offering that action, nothing can be
						// done, so the filter is switched off again.
						if (isNull(droppable)) {
							lootFilter.setEnabled(lootInts[0] != 0);
							return lootInts[0] != 0;
						}
						// Only one inventory interaction is made per call. The ground item itself
						// is handled on a later run once a slot is free.
						droppable.interact(lootStrings[lootInts[0]]);
						return lootInts[1] != 0;
					} else {
						// There is room, so the slot-1 action is sent to the ground item directly.
						item.interact(lootStrings[lootInts[1]]);
						return lootInts[1] != 0;
					}
				}
			}
		}
	}
}
