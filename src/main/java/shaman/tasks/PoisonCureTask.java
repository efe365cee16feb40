package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
    name = "Curing Poison", 
    priority = 2
)
public class PoisonCureTask extends Task
{
    private static final Logger logger;
    private static String[] strings;
    private static int[] constants;
    
    static {
        initConstants();
        initStrings();
        logger = LoggerFactory.getLogger(PoisonCureTask.class);
    }
    
    private static void initConstants() {
        (PoisonCureTask.constants = new int[5])[0] = (0x26 ^ 0x70 ^ (0x1D ^ 0x7E)) & (12 + 116 - 96 + 108 ^ 13 + 111 - 21 + 82 ^ -" ".length());
        PoisonCureTask.constants[1] = " ".length();
        PoisonCureTask.constants[2] = "  ".length();
        PoisonCureTask.constants[3] = "   ".length();
        PoisonCureTask.constants[4] = 0x32 ^ 0x60 ^ (0x44 ^ 0x1E);
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), PoisonCureTask.constants[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PoisonCureTask.constants[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    // Encrypted string table, decoded at class load
    private static void initStrings() {
        (PoisonCureTask.strings = new String[PoisonCureTask.constants[3]])[PoisonCureTask.constants[0]] = decryptXor("", "");
        PoisonCureTask.strings[PoisonCureTask.constants[1]] = decryptXor("", "");
        PoisonCureTask.strings[PoisonCureTask.constants[2]] = decryptDes("", "");
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    @Override
    public boolean run() {
        if (isFalse(Combat.isPoisoned() ? 1 : 0)) {
            return PoisonCureTask.constants[0] != 0;
        }
        final Item cure;
        if (isNull(cure = Inventory.getFirst(item -> {
            final String[] actions = new String[PoisonCureTask.constants[1]];
            actions[PoisonCureTask.constants[0]] = PoisonCureTask.strings[PoisonCureTask.constants[2]];
            return isTrue(item.getName().toLowerCase().contains(PoisonCureTask.strings[PoisonCureTask.constants[1]]) ? 1 : 0) && isTrue(item.hasAction(actions) ? 1 : 0) ? (PoisonCureTask.constants[1] != 0) : (PoisonCureTask.constants[0] != 0);
        }))) {
            return PoisonCureTask.constants[0] != 0;
        }
        cure.interact(PoisonCureTask.strings[PoisonCureTask.constants[0]]);
        return PoisonCureTask.constants[1] != 0;
    }
    
    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String s, final String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int i = PoisonCureTask.constants[0];
        final char[] charArray2;
        final int length = (charArray2 = s.toCharArray()).length;
        int j = PoisonCureTask.constants[0];
        while (isLess(j, length)) {
            final char c = charArray2[j];
            sb.append((char)(c ^ charArray[i % charArray.length]));
            ++i;
            ++j;
        }
        return String.valueOf(sb);
    }
}
