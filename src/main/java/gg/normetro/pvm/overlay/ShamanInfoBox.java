/*
 * Draws a bottom-left overlay panel with a title and label/value rows: a fixed value, time since
 * the plugin's start, the task manager's current task, whether the loot filter is on, the kill
 * count and kills per hour. The row labels come from a static array that a static initializer
 * fills once at class load, using the helper methods at the end of the class. Rendering stops when
 * the plugin reports its paint is disabled.
 */
package gg.normetro.pvm.overlay;

import shaman.tasks.LootFilter;
import shaman.tasks.ShamanHelper;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pvm.SquireShamansPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ShamanInfoBox extends OverlayPanel {

    private final TaskManager taskManager;
    private final SquireShamansPlugin plugin;
    private final ShamanHelper helper;

    private LootFilter lootFilter;

    @Inject
    private ShamanInfoBox(SquireShamansPlugin plugin, ShamanHelper helper, LootFilter lootFilter) {
        this.plugin = plugin;
        // The task manager is read once from the plugin here, so render uses this reference rather
        // than asking the plugin each frame.
        this.taskManager = plugin.getManager();
        this.helper = helper;
        this.lootFilter = lootFilter;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        } else {
            // Elapsed time runs from the plugin's start instant to now, so the runtime row changes
            // each frame.
            final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

            panelComponent.setBorder(new Rectangle(10,10,10,10));
            panelComponent.getChildren().add(TitleComponent.builder()
                    .color(ColorScheme.BRAND_ORANGE)
                    .text(labels[0])
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[1])
                    .right(labels[2])
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[3])
                    .right(Time.format(duration))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[4])
                    .right(taskManager.getCurrentTask())
                    .build());


            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[5])
                    .right(String.valueOf(lootFilter.getEnabled()))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[6])
                    .right(String.valueOf(plugin.getKillCount()))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[7])
                    .right(getRatePerHour(plugin.getKillCount()) + "")
                    .build());

            // The preferred width is 258 + 20 = 278 pixels.
            panelComponent.setPreferredSize(new Dimension(258 + 20, 0));
            return super.render(graphics);
        }
    }

    public long getRatePerHour(int amount)
    {
        Duration currentRuntime = Duration.between(plugin.getStarted(), Instant.now());
        // A zero runtime returns 0 instead of dividing by zero. Example: 30 kills after 20 minutes
        // (1,200,000 ms) gives 30 * 3,600,000 / 1,200,000 = 90. The int cast is widened back to
        // long.
        return !currentRuntime.isZero() ? (int) ((double)amount * Duration.ofHours(1).toMillis() / currentRuntime.toMillis()) : 0L;
    }


    //region Label decoding
    // Index and size constants used by the label decoding
    private static void initConstants() {
        constants = new int[12];
        constants[0] = 10;
        // Anything ANDed with 0 is 0, so constants[1] is 0, the first label index and the loop
        // start in xorDecode.
        constants[1] = 0 & 11 & ((104 ^ 0x21) ^ (4 ^ 90));
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        // 21 ^ 16 is 5, the sixth label index.
        constants[6] = 21 ^ 16;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 258;
        constants[10] = 20;
        // 75 ^ 67 is 8, both the labels array length and the DES key length in bytes.
        constants[11] = 75 ^ 67;
    }

    private static String[] labels;

    static {
        // initConstants must run first, because initLabels and every decoder read the constants
        // array. The constants and labels fields have no initializers; giving them one would run
        // after this block and overwrite what it set.
        initConstants();
        initLabels();
    }


    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String input, String key)
    {
        // The input is Base64-decoded into a UTF-8 string before the XOR pass.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        // i indexes the decoded text and j the key, both starting at constants[1]; with a
        // 3-character key, character 4 uses key character 1 because of j % length.
        for (int i = constants[1], j = i; isLessThan(i, input.toCharArray().length); i++, j++)
        {
            builder.append((char) (input.toCharArray()[i] ^ keyCharArray[j % keyCharArray.length]));
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String string, String key)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("");
            // Only the first 8 bytes of the digest are kept, the key size DES takes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure is printed and null returned, so that label slot ends up null.
            exception.printStackTrace();
        }
        return null;
    }

    private static String decryptWithDigestKey(String string, String key)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("");
            // Unlike decryptDes, the whole digest becomes the key, with no truncation.
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    private static void initLabels()
    {
        // Eight slots are filled, each by one of the three helpers, and render reads labels[0]
        // through labels[7].
        labels = new String[constants[11]];
        labels[constants[1]] = xorDecode("", "");
        labels[constants[2]] = decryptWithDigestKey("", "");
        labels[constants[3]] = decryptDes("", "");
        labels[constants[4]] = xorDecode("", "");
        labels[constants[5]] = decryptWithDigestKey("", "");
        labels[constants[6]] = decryptDes("", "");
        labels[constants[7]] = xorDecode("", "");
        labels[constants[8]] = xorDecode("", "");
    }

    private static int[] constants;

    private static boolean isLessThan(int a, int b)
    {
        return a < b;
    }
    //endregion
}
