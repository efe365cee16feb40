package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to shamans", priority = 10, blocking = true)
public class WalkToShamans extends Task
{
    private final ShamanHelper helper;
    private final SquireShamansPlugin plugin;
    // Table of integer constants used by this task
    private static int[] constants;
    // Decoded item name prefix and interaction action
    private static String[] labels;
    static
    {
        initConstants();
        initLabels();
    }

    @Inject
    public WalkToShamans(ShamanHelper helper, SquireShamansPlugin plugin)
    {
        this.helper = helper;
        this.plugin = plugin;
    }

    private static boolean notEqualInts(int value, int other) {
        return value != other;
    }

    private static boolean isAtMost(int value, int other) {
        return value <= other;
    }

    // Hops to the stored world, or else to a members world above the current one (any members world as a last resort)
    private void hopWorld()
    {
        final int selectedWorld = plugin.getSelectedWorld();
        if (areEqual(Worlds.getCurrentId(), selectedWorld))
        {
            plugin.setSelectedWorld(constants[3]);
        }
        else
        {
            final World world;
            if (notEqualInts(selectedWorld, constants[3]))
            {
                world = Worlds.getFirst(selectedWorld);
            }
            else
            {
                world = Worlds.getFirst(world2 -> (isNonZero(world2.isNormal() ? 1 : 0) && isNonZero(world2.isMembers() ? 1 : 0) && isGreater(world2.getId(), Worlds.getCurrentId()) ? constants[2] : constants[0]) != 0);
            }
            if (isNull(world))
            {
                final World world2 = Worlds.getFirst(wd -> (isNonZero(wd.isNormal() ? 1 : 0) && isNonZero(wd.isMembers() ? 1 : 0) ? constants[2] : constants[0]) != 0);
                if (isNull(world2))
                {
                    return;
                }
                Worlds.hopTo(world2);
            }
            else
            {
                Worlds.hopTo(world);
            }
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public boolean run()
    {
        if (isNonZero(helper.isInRoom() ? 1 : 0))
        {
            return constants[0] != 0;
        }

        final Item stamina = Inventory.getFirst(i -> i.getName().startsWith(labels[constants[2]]));
        if (isNotNull(stamina) && isZero(Movement.isStaminaBoosted() ? 1 : 0) && isAtMost(Movement.getRunEnergy(), constants[1]))
        {
            stamina.interact(labels[constants[0]]);
            return constants[2] != 0;
        }
        if (isZero(helper.buildInventorySetup().matchesInventory() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        final ShamanRoom room = helper.getRoom();
        final Player player = Players.getNearest(p -> (isNonZero(room.getArea().contains(p) ? 1 : 0) && notSame(p, Players.getLocal()) ? constants[2] : constants[0]) != 0);

        if (isNotNull(player))
        {
            hopWorld();
            return constants[0] != 0;
        }
        else if (isNonZero(Movement.shouldWalk() ? 1 : 0))
        {
            Movement.walkTo(room.getWalkTarget());
            return constants[2] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean areEqual(int value, int other) {
        return value == other;
    }


    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean notSame(Object obj1, Object obj2) {
        return obj1 != obj2;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }


    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x9e ^ 0xaf ^ (0xae ^ 0x8a)) & (0x11 ^ 0x7d ^ (0x31 ^ 0x48) ^ -" ".length());
        constants[1] = 125 + 187 - 165 + 43 ^ 92 + 121 - 94 + 51;
        constants[2] = " ".length();
        constants[3] = -" ".length();
        constants[4] = "  ".length();
    }
    private static void initLabels() {
        labels = new String[constants[4]];
        labels[constants[0]] = decodeXor("", "");
        labels[constants[2]] = decryptAes("", "");
    }

    private static String decodeXor(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyArr = key.toCharArray();

        int x = constants[0];
        char[] chars;
        int length = (chars = encodedString.toCharArray()).length;

        for(int i = constants[0]; i < length; ++i) {
            char c = chars[i];
            builder.append((char)(c ^ keyArr[x % keyArr.length]));
            ++x;
        }

        return String.valueOf(builder);
    }
    private static String decryptAes(String encodedString, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
