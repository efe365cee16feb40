package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special attack", priority = 10)
public class SpecialAttackTask extends Task {
    private final ShamanHelper helper;
    private final SquireShamanConfig config;

    @Inject
    public SpecialAttackTask(ShamanHelper helper, SquireShamanConfig config) {
        this.helper = helper;
        this.config = config;
    }

    @Override
    public boolean run() {

        Player player = Players.getLocal();
        if (!config.room().getArea().contains(player)) {
            return false;
        }

        if (Combat.isSpecEnabled()) {
            return false;
        }

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(weapon)) {
            return false;
        }

        String name = weapon.getName().toLowerCase();

        if (name.contains(strings[0]) && Combat.getSpecEnergy() >= 50 && Combat.getMissingHealth() > 10) {
            Combat.toggleSpec();
            return true;
        }

        if (name.contains(strings[1]) && Combat.getSpecEnergy() >= 55) {
            Combat.toggleSpec();
            return true;
        }

        return false;
    }


    private static String[] strings;
    private static int[] constants;


    static {
        initConstants();
        initStrings();
    }


    private static void initConstants() {
        constants = new int[5 + 1 + 1];
        constants[0] = (0xAF ^ 0xBE) & ~(0xA6 ^ 0xB7);
        constants[1] = 0x4F ^ 0x7D;
        constants[1 + 1] = 0x40 ^ 0x4A;
        constants[1 + 1 + 1] = 1;
        constants[2 + 1 + 1] = 0x18 ^ 0x6A ^ (0x72 ^ 0x37);
        constants[3 + 1 + 1] = 1 + 1;
        constants[4 + 1 + 1] = 0x5F ^ 0x57;
    }


    private static void initStrings() {
        strings = new String[constants[3 + 1 + 1]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[0 + 1 + 1 + 1]] = decryptDes("", "");
    }


    private static boolean isNull(final Object o) {
        return o == null;
    }


    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }


    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }


    private static boolean isNonZero(final int n) {
        return n != 0;
    }


    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String s, final String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] array = k.toCharArray();
        int i = constants[0];
        for (final char c : s.toCharArray()) {
            sb.append((char) (c ^ array[i % array.length]));
            ++i;
        }
        return String.valueOf(sb);
    }


    private static String decryptDes(final String encryptedStr, final String key) {
        try {
            final byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final byte[] bytes = Arrays.copyOf(digest, constants[5 + 1]);
            final SecretKeySpec keySpec = new SecretKeySpec(bytes, "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)));
            return new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
