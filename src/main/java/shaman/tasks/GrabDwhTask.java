/*
 * Picks up the nearest ground item matching either of two item ids, but only while the player
 * stands inside the configured room's area. If the inventory is full, it first makes room by using
 * the first inventory item that offers one of three decoded actions, checked in a fixed order. If
 * no such item exists, it stops. All option texts come from decodedStrings and all indices and ids
 * come from constants, and the static block fills both once before any call to run.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing DWH", priority = 100, blocking = true)
public class GrabDwhTask extends Task
{
	private final SquireShamanConfig config;
	/**
	 * Seven option texts, filled once by initDecodedStrings and only read by run.
	 */
	private static String[] decodedStrings;
	/**
	 * Eleven masked ints: most are array indexes (constants[0] is 0, constants[3] is 1,
	 * constants[1] is 2, up to constants[10] = 0x2f9ca ^ 0x2f9c2 = 8), while constants[2] and
	 * constants[4] are the two item ids.
	 */
	private static int[] constants;

	@Override
	public boolean run()
	{
		ShamanRoom room = config.room();
		Player local = Players.getLocal();

        // The ternary turns the area test into 1 or 0, so outside the room the task returns false
        // (constants[0] is 0) without looking at ground items.
        if (isZero(room.getArea().contains(local) ? 1 : 0))
        {
        	return constants[0] != 0;
        }

		// ground item ids to look for
		int[] dwhIds = new int[constants[1]];
		// constants[1] is 0x62fd ^ 0x62ff = 2, so exactly two ids go in, at indexes 0 and 1.
		dwhIds[constants[0]] = constants[2];
		dwhIds[constants[3]] = constants[4];

		TileItem tileItem = TileItems.getNearest(dwhIds);

		if (isNull(tileItem))
		{
			return constants[0] != 0;
		}

		// With a full inventory the pickup needs a slot, so three searches run in order, each for
		// a different decoded action, and only the first match is used; if none matches, run
		// returns false and nothing is picked up.
		if (isNonZero(Inventory.isFull() ? 1 : 0))
		{
			Item item = Inventory.getFirst(item1 -> item1.hasAction(action -> decodedStrings[constants[8]].equals(action)));
			if (isNotNull(item))
            {
                item.interact(decodedStrings[constants[0]]);
            }
            else
            {
				Item item2 = Inventory.getFirst(item1 -> item1.hasAction(action -> decodedStrings[constants[7]].equals(action)));
				if (isNotNull(item2))
                {
                    item2.interact(decodedStrings[constants[3]]);
                }
                else
                {
					Item item3 = Inventory.getFirst(item1 -> item1.hasAction(decodedStrings[constants[6]]));
					if (isNotNull(item3))
                    {
                        item3.interact(decodedStrings[constants[1]]);
                    }
                    else
                    {
                        return constants[0] != 0;
                    }
                }
            }
		}

		// Reached with a free slot or right after one slot-freeing interaction in the same call,
		// and it returns true (constants[3] is 1).
		tileItem.interact(decodedStrings[constants[5]]);
		return constants[3] != 0;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static void initDecodedStrings()
	{
		// constants[9] = 0x16e3b ^ 0x16e3c = 7 slots, one for each index 0 to 6 written below;
		// this must run after initConstants.
		decodedStrings = new String[constants[9]];
		decodedStrings[constants[0]] = decodeXor("", "");
		decodedStrings[constants[3]] = decryptDesKey("", "");
		decodedStrings[constants[1]] = decodeXor("", "");
        decodedStrings[constants[5]] = decryptDigestKey("", "");
		decodedStrings[constants[6]] = decryptDesKey("", "");
		decodedStrings[constants[7]] = decryptDigestKey("", "");
        decodedStrings[constants[8]] = decryptDigestKey("", "");
	}

	private static void initConstants()
	{
		constants = new int[11];
		constants[0] = 0x0 ^ 0x2cdb ^ 0x2cdb;
		constants[1] = 0x62fd ^ 0x62ff;
		constants[2] = 0xec0c ^ 0xd904;
		constants[3] = 0x6bba ^ 0x6bbb;
		constants[4] = 0x44f1 ^ 0x15c0;
		constants[5] = 0x3177 ^ 0x3174;
		constants[6] = 0xc83a ^ 0xc83e;
		constants[7] = 0xc84d ^ 0xc848;
		constants[8] = 0xd9fb ^ 0xd9fd;
		constants[9] = 0x16e3b ^ 0x16e3c;
		constants[10] = 0x2f9ca ^ 0x2f9c2;
	}

	private static String decodeXor(String string, String string2)
	{
		// Base64-decodes the first argument, then XORs each char with the key char at j % key
		// length, so a short key repeats across the text.
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] cs = string2.toCharArray();
		int j = constants[0];
		char[] cs2 = string.toCharArray();
		int l = cs2.length;
		int m = constants[0];
		while (isLess(m, l))
		{
			char c = cs2[m];
			builder.append((char)(c ^ cs[j % cs.length]));
			++j;
			++m;
		}
		return String.valueOf(builder);
	}

	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}

	private static String decryptDigestKey(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// constants[1] is 2, the value of Cipher.DECRYPT_MODE; any failure prints the stack
			// trace and yields null.
			cipher.init(constants[1], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static String decryptDesKey(String string, String string2)
	{
		try
		{
			// The digest is cut to constants[10] = 8 bytes, the key length DES takes.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[1], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	@Inject
	public GrabDwhTask(SquireShamanConfig config)
	{
		this.config = config;
	}

	static
	{
		// initConstants must come first, since initDecodedStrings and every decoder index into
		// constants.
		GrabDwhTask.initConstants();
		GrabDwhTask.initDecodedStrings();
	}
}
