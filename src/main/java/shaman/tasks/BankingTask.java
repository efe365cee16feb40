package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
    name = "Banking"
)
public class BankingTask extends Task
{
    private final SquireShamanConfig config;
    private final SquireShamansPlugin plugin;
    private final ShamanHelper helper;
    private static final Logger logger = LoggerFactory.getLogger(BankingTask.class);
    public static final int BANK_ID;
    private static String[] strings;
    private static int[] numbers;

    static
    {
        BankingTask.initNumbers();
        BankingTask.initStrings();
        BANK_ID = BankingTask.numbers[2];
    }

    @Override
    public boolean run()
    {
        final String[] npcNames = new String[BankingTask.numbers[0]];
        npcNames[BankingTask.numbers[1]] = BankingTask.strings[BankingTask.numbers[1]];
        if (BankingTask.isNull(NPCs.getNearest(npcNames)) && !BankingTask.isTrue(this.helper.isInRoom() ? 1 : 0))
        {
            final InventorySetup setup = this.helper.buildInventorySetup();
            if (BankingTask.isTrue(setup.matchesInventory() ? 1 : 0))
            {
                return BankingTask.numbers[1] != 0;
            }
            final int[] objectIds = new int[BankingTask.numbers[0]];
            objectIds[BankingTask.numbers[1]] = BankingTask.numbers[2];
            final TileObject bank;
            if (BankingTask.isNull(bank = TileObjects.getNearest(objectIds)) || BankingTask.isGreater(bank.distanceTo(Players.getLocal()), BankingTask.numbers[3]))
            {
                return BankingTask.numbers[1] != 0;
            }
            if (BankingTask.isFalse(Movement.shouldWalk() ? 1 : 0))
            {
                return BankingTask.numbers[1] != 0;
            }
            // Finds the configured weapon or the plugin's weapon in the inventory
            final Item weapon;
            if (BankingTask.isNotNull(weapon = Inventory.getFirst(item -> BankingTask.notEqual(item.getId(), this.config.weapon()) && !BankingTask.isEqual(item.getId(), this.plugin.getWeaponId()) ? (BankingTask.numbers[1] != 0) : (BankingTask.numbers[0] != 0))))
            {
                final int[] itemIds = new int[BankingTask.numbers[0]];
                itemIds[BankingTask.numbers[1]] = weapon.getId();
                if (BankingTask.isFalse(Equipment.contains(itemIds) ? 1 : 0))
                {
                    weapon.interact(BankingTask.strings[BankingTask.numbers[0]]);
                    return BankingTask.numbers[0] != 0;
                }
            }
            if (BankingTask.isFalse(Bank.isOpen() ? 1 : 0))
            {
                bank.interact(BankingTask.strings[BankingTask.numbers[4]]);
                return BankingTask.numbers[0] != 0;
            }
            setup.withdraw();
            sleep(BankingTask.numbers[4]);
            return BankingTask.numbers[0] != 0;
        }
        return BankingTask.numbers[1] != 0;
    }
    
    @Inject
    public BankingTask(final SquireShamansPlugin plugin, final ShamanHelper helper, final SquireShamanConfig config) {
        this.plugin = plugin;
        this.helper = helper;
        this.config = config;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    // Encrypted string table, decoded at class load
    private static void initStrings() {
        (BankingTask.strings = new String[BankingTask.numbers[5]])[BankingTask.numbers[1]] = decryptDes("", "");
        BankingTask.strings[BankingTask.numbers[0]] = decrypt("", "");
        BankingTask.strings[BankingTask.numbers[4]] = decrypt("", "");
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    private static void initNumbers() {
        (numbers = new int[7])[0] = " ".length();
        BankingTask.numbers[1] = (0x18 ^ 0x43 ^ (0x7C ^ 0x8)) & (0xE9 ^ 0xBC ^ (0xD2 ^ 0xA8) ^ -" ".length());
        BankingTask.numbers[2] = -(~0x3298 & 0x3399) & (~0x688 & 0x6FDF);
        BankingTask.numbers[3] = 0x6D ^ 0x25 ^ (0x44 ^ 0x6);
        BankingTask.numbers[4] = "  ".length();
        BankingTask.numbers[5] = "   ".length();
        BankingTask.numbers[6] = 0x91 ^ 0x99;
    }
    
    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(BankingTask.numbers[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), BankingTask.numbers[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(BankingTask.numbers[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
