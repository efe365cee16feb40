package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Eating", priority = 100)
public class EatingTask extends Task {
    private static final Logger log = LoggerFactory.getLogger(EatingTask.class);

    private final SquireShamanConfig config;

    @Inject
    public EatingTask(SquireShamanConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        Item item = Inventory.getFirst(i -> i.hasAction(a -> strings[1].equals(a)));
        if (isNull(item)) {
            return false;
        }

        if (Combat.getCurrentHealth() > config.eatAt()) {
            return false;
        }

        item.interact(strings[0]);
        return true;
    }


    private static String[] strings;
    private static int[] intConstants;


    static {
        initIntConstants();
        initStrings();
    }


    private static void initIntConstants() {
        intConstants = new int[1 + 1 + 1];
        intConstants[0] = (0xE5 ^ 0xB2) & ~(0x67 ^ 0x30);
        intConstants[1] = 0xD4 ^ 0xD5;
        intConstants[1 + 1] = 3 ^ 1;
    }


    private static void initStrings() {
        strings = new String[intConstants[1 + 1 - 0]];
        strings[intConstants[0]] = xorDecode("", "");
        strings[intConstants[1]] = decryptCipher("", "");
    }


    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterThan(final int i, final int i1) {
        return i > i1;
    }


    private static boolean isLessThan(final int i, final int i1) {
        return i < i1;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String s, final String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] array = k.toCharArray();
        int i = intConstants[0];
        for (final char c : s.toCharArray()) {
            sb.append((char) (c ^ array[i % array.length]));
            ++i;
        }
        return String.valueOf(sb);
    }


    private static String decryptCipher(final String encryptedStr, final String s) {
        try {
            final byte[] digest = MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(digest, "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)));
            return new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
