package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Range Potion")
public class DrinkRangePotionTask extends Task {
    private final ShamanHelper helper;
    private final SquireShamanConfig config;

    @Inject
    public DrinkRangePotionTask(SquireShamanConfig config, ShamanHelper helper) {
        this.config = config;
        this.helper = helper;
    }

    @Override
    public boolean run() {
        if (!helper.isInRoom()) {
            return false;
        }

        if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > 6) {
            return false;
        }

        Item item = Inventory.getFirst(config.rangePotion().getFilter());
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
        constants = new int[3 + 0 + 1];
        constants[0] = (0x86 ^ 0x97) & ~(0x5F ^ 0x4E);
        constants[1] = 0xA8 ^ 0xAE;
        constants[1 + 1] = 3 ^ 2;
        constants[1 + 1 + 1] = 0x5 ^ 0x7;
    }


    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decryptBlowfish("", "BONYC");
    }


    private static boolean isNull(final Object o) {
        return o == null;
    }


    private static boolean isZero(final int n) {
        return n == 0;
    }


    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }


    private static String decryptBlowfish(final String encryptedStr, final String s) {
        try {
            final byte[] digest = MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)));
            return new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
