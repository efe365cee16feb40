/*
 * Decides each run whether to leave the room, and it also tracks combat and shutdown from chat
 * messages. run returns false and unpauses the plugin when the decoded NPC is absent. It returns
 * false without acting while a required supply item and a second item are both held, combat has
 * not started and prayer points remain. Otherwise it pauses the plugin and either walks to a fixed
 * tile or uses the configured teleport item. A game-state LOADING event unpauses it again.
 * onChatMessage sets the combat flag and force-stops the plugin on two decoded message texts.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

@Slf4j
@TaskDesc(name = "Teleporting out", priority = 8, register = true)
public class TeleportOutTask extends Task
{
	private final SquireShamanConfig config;
	private final SquireShamansPlugin plugin;
	private final ShamanHelper helper;
	private static int[] constants;
	private static String[] decodedStrings;
	/**
	 * A fixed destination built in the static block from constants[7] and constants[8], on plane
	 * constants[1] (0).
	 */
	private static final WorldPoint WALK_TARGET;

	@Inject
	public TeleportOutTask(SquireShamansPlugin plugin, SquireShamanConfig config, ShamanHelper helper)
	{
		this.plugin = plugin;
		this.config = config;
		this.helper = helper;
	}

	@Override
	public boolean run()
	{
		// constants[0] is 1, so this is a one-name array holding decodedStrings[0] (constants[1]
		// is 0).
		String[] npcNames = new String[constants[0]];
		npcNames[constants[1]] = decodedStrings[constants[1]];
		// With no such NPC nearby there is nothing to leave from, so the plugin is unpaused and
		// run returns false.
		if (isNull(NPCs.getNearest(npcNames)))
		{
			plugin.setPaused(constants[1] != 0);
			return constants[1] != 0;
		}

		// An item matches only when its lower-cased name contains decodedStrings[5] and it also
		// has the action decodedStrings[6]; a name miss skips the action check.
		Item matchingItem = Inventory.getFirst(item ->
		{
			boolean matches;
			if (!isNonZero(item.getName().toLowerCase().contains(decodedStrings[constants[5]]) ? 1 : 0))
			{
				matches = constants[1] != 0;
			}
			else
			{
				String[] actions = new String[constants[0]];
				actions[constants[1]] = decodedStrings[constants[6]];
				matches = isNonZero(item.hasAction(actions) ? 1 : 0);
			}
			return matches;
		});

		// All four must hold to stay, so losing either item, the combat flag becoming true, or
		// prayer points reaching 0 lets the code go on to leaving.
		if (isNotNull(Inventory.getFirst(item -> item.hasAction(action -> decodedStrings[constants[4]].equals(action))))
				&& isNotNull(matchingItem)
				&& isZero(plugin.isCombatStarted() ? 1 : 0)
				&& isPositive(Prayers.getPoints()))
		{
			return constants[1] != 0;
		}

		// Without the configured teleport item, run returns false and leaves the pause state
		// unchanged.
		Item teleport = Inventory.getFirst(config.teleportItem().getItemMatcher());
		if (isNull(teleport))
		{
			return constants[1] != 0;
		}

		// constants[0] is 1, so this pauses the plugin before moving; onGameStateChanged clears it
		// on the next LOADING state.
		plugin.setPaused(constants[0] != 0);
		// walk to the fixed tile instead of using the teleport
		if (isNonZero(helper.isInRoom() ? 1 : 0) && isNonZero(config.teleportItem().mustWalkOut() ? 1 : 0))
		{
			// Both branches return true after issuing a single action this call.
			Movement.walkTo(WALK_TARGET);
			return constants[0] != 0;
		}
		config.teleportItem().getTeleportAction().accept(teleport);
		return constants[0] != 0;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isPositive(int n)
	{
		return n > 0;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		// Only GAMEMESSAGE chat is examined; every other type returns at once.
		if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE))
		{
			return;
		}
		// The two checks are independent, so one message containing both texts sets the combat
		// flag and also stops the plugin.
		if (isNonZero(event.getMessage().contains(decodedStrings[constants[0]]) ? 1 : 0))
		{
			plugin.setCombatStarted(constants[0] != 0);
		}
		if (isNonZero(event.getMessage().contains(decodedStrings[constants[2]]) ? 1 : 0))
		{
			Log.info(decodedStrings[constants[3]]);
			plugin.forceStop();
		}
	}

	private static boolean isSame(Object object, Object object2)
	{
		// Reference comparison, which is correct for enum constants such as ChatMessageType and
		// GameState.
		return object == object2;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static void initDecodedStrings()
	{
		// constants[9] = (0x19 ^ 0x7c) ^ (0x95 ^ 0xf7) = 0x65 ^ 0x62 = 7 slots, and every index 0
		// to 6 is written below.
		decodedStrings = new String[constants[9]];
		decodedStrings[constants[1]] = decryptDesKey("", "");
		decodedStrings[constants[0]] = decryptDigestKey("", "");
		decodedStrings[constants[2]] = decodeXor("", "");
		decodedStrings[constants[3]] = decodeXor("", "");
		decodedStrings[constants[4]] = decodeXor("", "");
		decodedStrings[constants[5]] = decryptDesKey("", "");
		decodedStrings[constants[6]] = decryptDesKey("", "");
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		if (isSame(event.getGameState(), GameState.LOADING))
		{
			plugin.setPaused(constants[1] != 0);
		}
	}

	private static void initConstants()
	{
		constants = new int[11];
		constants[0] = " ".length();
		// 2 ^ 0x29 and 0x60 ^ 0x4b are both 0x2b, and x & ~x is 0, so constants[1] is 0.
		constants[1] = (2 ^ 0x29) & ~(0x60 ^ 0x4b);
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0x24 ^ 0x20;
		constants[5] = 0x17 ^ 0x12;
		constants[6] = 0x5 ^ 0x28 ^ (0x5e ^ 0x75);
		constants[7] = 0xe0 ^ 0x5ec;
		constants[8] = 0xa8 ^ 0x27c2;
		constants[9] = 0x19 ^ 0x7c ^ (0x95 ^ 0xf7);
		// + binds tighter than ^, so this is 145 ^ 153 = 8, the DES key length used in
		// decryptDesKey.
		constants[10] = 87 + 31 - 50 + 77 ^ 105 + 164 - 214 + 98;
	}

	private static String decodeXor(String string, String string2)
	{
		// Base64-decodes the text, then XORs each char with the key char at position j % key
		// length, starting both counters at constants[1] (0).
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] cs = string2.toCharArray();
		int j = constants[1];
		char[] cs2 = string.toCharArray();
		int l = cs2.length;
		int m = constants[1];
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

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static String decryptDesKey(String string, String string2)
	{
		try
		{
			// The digest is truncated to constants[10] = 8 bytes, and constants[2] (2) is
			// Cipher.DECRYPT_MODE; errors print a stack trace and return null.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	private static String decryptDigestKey(String string, String string2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	private static boolean isNotSame(Object object, Object object2)
	{
		return object != object2;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	static
	{
		TeleportOutTask.initConstants();
		TeleportOutTask.initDecodedStrings();
		// Built after both init calls, since its coordinates come from constants.
		WALK_TARGET = new WorldPoint(constants[7], constants[8], constants[1]);
	}
}
