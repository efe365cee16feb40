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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Fighting")
public class FightTask extends Task {

    private static int[] intConstants;

    static {
        initIntConstants();
        initDecodedStrings();
    }

    private static final Logger logger = LoggerFactory.getLogger(FightTask.class);
    private static String[] decodedStrings;
    private final ShamanHelper helper;
    private final SquireShamanConfig config;
    private final SquireShamansPlugin plugin;

    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[5]];
        decodedStrings[intConstants[0]] = decryptDes("", "");
        decodedStrings[intConstants[2]] = decryptBlowfish("", "");
        decodedStrings[intConstants[3]] = decryptDes("", "");
        decodedStrings[intConstants[1]] = decryptDes("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isGreater(int left, int right) {
        return (left > right);
    }

    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    public boolean run() {
        NPC npc = this.helper.getNearestInteractingNpc();
        Player player = Players.getLocal();
        if (!isNotNull(npc) || isNonZero(!this.config.room().getArea().contains(player) ? intConstants[2] : intConstants[0]) || isNonZero(player.isMoving() ? intConstants[2] : intConstants[0])) {
            return (intConstants[0] != 0);
        }
        // Matches the configured weapon or the plugin's weapon id
        Item item = Inventory.getFirst(inventoryItem -> ((intsNotEqual(inventoryItem.getId(), this.config.weapon()) && !intsEqual(inventoryItem.getId(), this.plugin.getWeaponId())) ? intConstants[0] : intConstants[2]) != 0);
        if (isNotNull(item)) {
            item.interact(new String[]{decodedStrings[intConstants[0]], decodedStrings[intConstants[2]], decodedStrings[intConstants[3]]});
            return (intConstants[2] != 0);
        }
        if (isNotNull(player.getInteracting())) {
            return (intConstants[0] != 0);
        }
        WorldPoint worldPoint = player.getWorldLocation();
        if (isZero(this.helper.isPointOffNpcArea(worldPoint) ? intConstants[2] : intConstants[0])) {
            return (intConstants[0] != 0);
        }
        if (intsEqual(npc.getAnimation(), intConstants[4])) {
            return (intConstants[0] != 0);
        }
        if (isGreater(this.helper.getNearestNpcPoint(worldPoint, npc).distanceTo(worldPoint), intConstants[2])) {
            npc.interact(decodedStrings[intConstants[1]]);
            return (intConstants[2] != 0);
        }
        return (intConstants[0] != 0);
    }

    private static boolean intsNotEqual(int left, int right) {
        return (left != right);
    }

    private static boolean intsEqual(int left, int right) {
        return (left == right);
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public FightTask(SquireShamansPlugin plugin, ShamanHelper helper, SquireShamanConfig config) {
        this.plugin = plugin;
        this.helper = helper;
        this.config = config;
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = (174 + 69 - 116 + 116 ^ 180 + 128 - 116 + 5) & (0xc8 ^ 0xa6 ^ (0x7d ^ 0x25) ^ -" ".length());
        intConstants[1] = "   ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = -(~0x202 & 0x4212) & (~0 & 0x5bff);
        intConstants[5] = 0xc3 ^ 0xbf ^ (0x67 ^ 0x1f);
        intConstants[6] = 0x8f ^ 0x87;
    }
}
