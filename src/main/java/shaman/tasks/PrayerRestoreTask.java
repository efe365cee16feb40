package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
    name = "Restoring Prayer", 
    priority = 11, 
    blocking = true
)
public class PrayerRestoreTask extends Task
{
    private static final Logger logger;
    private static String[] strings;
    private static int[] constants;
    
    static {
        initConstants();
        initStrings();
        logger = LoggerFactory.getLogger(PrayerRestoreTask.class);
    }
    
    private static void initConstants() {
        (constants = new int[9])[0] = (0xA5 ^ 0x9C) & ~(0xA6 ^ 0x9F);
        PrayerRestoreTask.constants[1] = ~0x11C0 & 0x1BEC;
        PrayerRestoreTask.constants[2] = -(~0x1888 & 0x1AFF) & (~0x7000 & 0x7EFE);
        PrayerRestoreTask.constants[3] = " ".length();
        PrayerRestoreTask.constants[4] = "   ".length();
        PrayerRestoreTask.constants[5] = ~0x180 & 0x73B7;
        PrayerRestoreTask.constants[6] = -(~0x7A3B & 0x7FFF) & (~0x0 & 0x77FB);
        PrayerRestoreTask.constants[7] = "  ".length();
        PrayerRestoreTask.constants[8] = ~0x944 & 0x7B7D;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    @Override
    public boolean run() {
        if (isEqual(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
            return PrayerRestoreTask.constants[0] != 0;
        }
        final String[] names = new String[PrayerRestoreTask.constants[3]];
        names[PrayerRestoreTask.constants[0]] = PrayerRestoreTask.strings[PrayerRestoreTask.constants[0]];
        TileObject firstAt;
        if (isNull(firstAt = TileObjects.getFirstAt(new WorldPoint(PrayerRestoreTask.constants[1], PrayerRestoreTask.constants[2], PrayerRestoreTask.constants[0]), names))) {
            // Fall back to the nearest of the known objects
            final int[] ids = new int[PrayerRestoreTask.constants[4]];
            ids[PrayerRestoreTask.constants[0]] = PrayerRestoreTask.constants[5];
            ids[PrayerRestoreTask.constants[3]] = PrayerRestoreTask.constants[6];
            ids[PrayerRestoreTask.constants[7]] = PrayerRestoreTask.constants[8];
            if (isNull(firstAt = TileObjects.getNearest(ids))) {
                return PrayerRestoreTask.constants[0] != 0;
            }
        }
        if (isTrue(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            Prayers.toggleQuickPrayer(PrayerRestoreTask.constants[0] != 0);
            return PrayerRestoreTask.constants[3] != 0;
        }
        final String[] actions = new String[PrayerRestoreTask.constants[7]];
        actions[PrayerRestoreTask.constants[0]] = PrayerRestoreTask.strings[PrayerRestoreTask.constants[3]];
        actions[PrayerRestoreTask.constants[3]] = PrayerRestoreTask.strings[PrayerRestoreTask.constants[7]];
        firstAt.interact(actions);
        return PrayerRestoreTask.constants[3] != 0;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    // Encrypted string table, decoded at class load
    private static void initStrings() {
        (strings = new String[PrayerRestoreTask.constants[4]])[PrayerRestoreTask.constants[0]] = decrypt("", "");
        PrayerRestoreTask.strings[PrayerRestoreTask.constants[3]] = decrypt("", "");
        PrayerRestoreTask.strings[PrayerRestoreTask.constants[7]] = decrypt("", "");
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PrayerRestoreTask.constants[7], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
