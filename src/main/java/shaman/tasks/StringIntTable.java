/*
 * Builds a fixed lookup from strings to integers: a static initializer first fills an int array,
 * then recovers each string key from a Base64 argument through one of three decoders, and the
 * constructor inserts 29 key-value pairs into the inherited HashMap. Both arrays are static and
 * shared by every instance, and the int array supplies slot numbers, map values, an array size and
 * cipher settings alike, so it must be filled before anything else runs.
 */
package shaman.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Fixed table mapping encoded string keys to integer values
class StringIntTable extends HashMap<String, Integer> {

	/**
	 * Mixes roles: small entries serve as slot numbers 0 to 28, large ones such as 118000 are map
	 * values, entry 47 (29) sizes stringConstants, entry 10 (8) is the DES key length and entry 3
	 * (2) is the cipher mode.
	 */
	private static int[] intConstants;

	/**
	 * Holds the recovered keys, one per slot 0 to 28; a slot whose decoder fails holds null.
	 */
	private static String[] stringConstants;

	static {
		// Order matters: initStringConstants reads intConstants[47] for its size and the decoders
		// read intConstants, so swapping these calls would hit a null array.
		initIntConstants();
		initStringConstants();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[47]];
		// Each of the 29 slots is written exactly once, with the slot number taken through
		// intConstants, e.g. intConstants[4] yields slot 3.
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[2]] = desDecrypt("", "");
		stringConstants[intConstants[3]] = cipherDecrypt("", "");
		stringConstants[intConstants[4]] = xorDecode("", "");
		stringConstants[intConstants[5]] = cipherDecrypt("", "");
		stringConstants[intConstants[7]] = cipherDecrypt("", "");
		stringConstants[intConstants[8]] = xorDecode("", "");
		stringConstants[intConstants[9]] = desDecrypt("", "");
		stringConstants[intConstants[10]] = cipherDecrypt("", "");
		stringConstants[intConstants[12]] = cipherDecrypt("", "");
		stringConstants[intConstants[14]] = xorDecode("", "");
		stringConstants[intConstants[16]] = desDecrypt("", "");
		stringConstants[intConstants[18]] = desDecrypt("", "");
		stringConstants[intConstants[20]] = xorDecode("", "");
		stringConstants[intConstants[22]] = cipherDecrypt("", "");
		stringConstants[intConstants[24]] = desDecrypt("", "");
		stringConstants[intConstants[25]] = desDecrypt("", "");
		stringConstants[intConstants[26]] = desDecrypt("", "");
		stringConstants[intConstants[27]] = cipherDecrypt("", "");
		stringConstants[intConstants[28]] = cipherDecrypt("", "");
		stringConstants[intConstants[30]] = xorDecode("", "");
		stringConstants[intConstants[32]] = cipherDecrypt("", "");
		stringConstants[intConstants[34]] = desDecrypt("", "");
		stringConstants[intConstants[36]] = cipherDecrypt("", "");
		stringConstants[intConstants[38]] = xorDecode("", "");
		stringConstants[intConstants[39]] = desDecrypt("", "");
		stringConstants[intConstants[41]] = cipherDecrypt("", "");
		stringConstants[intConstants[43]] = desDecrypt("", "");
		stringConstants[intConstants[45]] = xorDecode("", "");
	}

	private static void initIntConstants() {
		intConstants = new int[48];
		intConstants[0] = 0;
		intConstants[1] = 0x7FFFFFFF;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 3;
		intConstants[5] = 4;
		intConstants[6] = 0x7FFFFFFE;
		intConstants[7] = 5;
		intConstants[8] = 6;
		intConstants[9] = 7;
		intConstants[10] = 8;
		intConstants[11] = 118000;
		intConstants[12] = 9;
		intConstants[13] = 99000;
		intConstants[14] = 10;
		intConstants[15] = 9999999;
		intConstants[16] = 11;
		intConstants[17] = 9999998;
		intConstants[18] = 12;
		intConstants[19] = 9999997;
		intConstants[20] = 13;
		intConstants[21] = 9999996;
		intConstants[22] = 14;
		intConstants[23] = 100000;
		intConstants[24] = 15;
		intConstants[25] = 16;
		intConstants[26] = 17;
		intConstants[27] = 18;
		intConstants[28] = 19;
		intConstants[29] = 117000;
		intConstants[30] = 20;
		intConstants[31] = 97000;
		intConstants[32] = 21;
		intConstants[33] = 96000;
		intConstants[34] = 22;
		intConstants[35] = 94000;
		intConstants[36] = 23;
		intConstants[37] = 93000;
		intConstants[38] = 24;
		intConstants[39] = 25;
		intConstants[40] = 8000;
		intConstants[41] = 26;
		intConstants[42] = 1000;
		intConstants[43] = 27;
		intConstants[44] = 1200;
		intConstants[45] = 28;
		intConstants[46] = 800;
		intConstants[47] = 29;
	}

	StringIntTable() {
		super();
		// Each put pairs slot n with a value from intConstants, e.g. intConstants[10] gives slot 8
		// and intConstants[11] gives 118000; slots 0 to 3 get Integer.MAX_VALUE and 4 to 6 get one
		// less. If two slots hold equal strings the later put replaces the earlier value, and null
		// slots all collapse into HashMap's single null key.
		put(stringConstants[intConstants[0]], intConstants[1]);
		put(stringConstants[intConstants[2]], intConstants[1]);
		put(stringConstants[intConstants[3]], intConstants[1]);
		put(stringConstants[intConstants[4]], intConstants[1]);
		put(stringConstants[intConstants[5]], intConstants[6]);
		put(stringConstants[intConstants[7]], intConstants[6]);
		put(stringConstants[intConstants[8]], intConstants[6]);
		put(stringConstants[intConstants[9]], intConstants[2]);
		put(stringConstants[intConstants[10]], intConstants[11]);
		put(stringConstants[intConstants[12]], intConstants[13]);
		put(stringConstants[intConstants[14]], intConstants[15]);
		put(stringConstants[intConstants[16]], intConstants[17]);
		put(stringConstants[intConstants[18]], intConstants[19]);
		put(stringConstants[intConstants[20]], intConstants[21]);
		put(stringConstants[intConstants[22]], intConstants[23]);
		put(stringConstants[intConstants[24]], intConstants[23]);
		put(stringConstants[intConstants[25]], intConstants[23]);
		put(stringConstants[intConstants[26]], intConstants[23]);
		put(stringConstants[intConstants[27]], intConstants[23]);
		put(stringConstants[intConstants[28]], intConstants[29]);
		put(stringConstants[intConstants[30]], intConstants[31]);
		put(stringConstants[intConstants[32]], intConstants[33]);
		put(stringConstants[intConstants[34]], intConstants[35]);
		put(stringConstants[intConstants[36]], intConstants[37]);
		put(stringConstants[intConstants[38]], intConstants[37]);
		put(stringConstants[intConstants[39]], intConstants[40]);
		put(stringConstants[intConstants[41]], intConstants[42]);
		put(stringConstants[intConstants[43]], intConstants[44]);
		put(stringConstants[intConstants[45]], intConstants[46]);
	}

	/**
	 * Base64-decodes the input, reads the bytes as UTF-8, then XORs each character with the key
	 * character at position k modulo key length, so a three-character key repeats as key[0],
	 * key[1], key[2], key[0] and so on.
	 */
	private static String xorDecode(String in, String key) {
		var edbytes = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
		in = new String(edbytes, StandardCharsets.UTF_8);
		var out = new StringBuilder();
		var c = key.toCharArray();
		int k = intConstants[0];
		for (char i : in.toCharArray()) {
			out.append((char) (i ^ c[k % c.length]));
			k++;
		}
		return String.valueOf(out);
	}

	private static String desDecrypt(String in, String key) {
		try {
			// Hashes the key text and keeps only the first eight bytes, the length a DES key
			// needs; a shorter digest would be padded with zero bytes by Arrays.copyOf.
			var keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			var zkey = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[10]), "DES");
			var cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(intConstants[3], zkey);
			var edbytes = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
			var pbytes = cipher.doFinal(edbytes);
			return new String(pbytes, StandardCharsets.UTF_8);
		}
		catch(Exception e) {
			// Any failure in digest lookup, cipher setup, Base64 decoding or padding is printed
			// and turned into null, so class loading continues with a null slot instead of
			// failing.
			e.printStackTrace();
			return null;
		}
	}

	private static String cipherDecrypt(String in, String key) {
		try {
			var keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			// Unlike desDecrypt, the whole digest becomes the key, so its length must suit
			// whichever algorithm the cipher is asked for.
			var zkey = new SecretKeySpec(keyBytes, "");
			var cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], zkey);
			var edbytes = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
			var pbytes = cipher.doFinal(edbytes);
			return new String(pbytes, StandardCharsets.UTF_8);
		}
		catch(Exception e) {
			// As in desDecrypt, a failure yields null for this slot rather than an exception.
			e.printStackTrace();
			return null;
		}
	}
}
