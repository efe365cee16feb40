package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking Prayer Potion")
public class DrinkPrayerPotionTask extends Task {
    private final ShamanHelper helper;

    @Inject
    public DrinkPrayerPotionTask(ShamanHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean run() {
        if (!helper.isInRoom()) {
            return false;
        }

        if (Prayers.getPoints() > 15) {
            return false;
        }

        Item item = Inventory.getFirst(i -> i.getName().startsWith(strings[1]));
        if (isNull(item)) {
            return false;
        }

        item.interact(strings[0]);
        return true;
    }


    private static String[] strings;
    private static int[] constants;


    static {
        initConstants();
        initStrings();
    }


    private static void initConstants() {
        constants = new int[4 + 1];
        constants[0] = (0x5A ^ 0x6A) & ~(0x8D ^ 0xBD);
        constants[1] = 0x98 ^ 0x97;
        constants[1 + 1] = 0x44 ^ 0x45;
        constants[1 + 1 + 1] = 0x7 ^ 0x5;
        constants[2 + 1 + 1] = 0xD6 ^ 0xC4 ^ (0xA3 ^ 0xB9);
    }


    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1 + 1]] = xorDecode("", "");
    }


    private static boolean isNull(final Object o) {
        return o == null;
    }


    private static boolean isZero(final int n) {
        return n == 0;
    }


    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }


    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static String xorDecode(String s, String k) {
        // b64 decode
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] q = k.toCharArray();
        int j = constants[0];
        for (char c : s.toCharArray()) {
            c ^= q[j % q.length];
            sb.append(c);
            ++j;
        }

        return String.valueOf(sb);
    }


    private static String decryptDes(final String encryptedStr, final String key) {
        try {
            final byte[] bytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final byte[] array = Arrays.copyOf(bytes, constants[2 + 1 + 1]);
            final SecretKeySpec keySpec = new SecretKeySpec(array, "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], keySpec);
            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)));
            return new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
