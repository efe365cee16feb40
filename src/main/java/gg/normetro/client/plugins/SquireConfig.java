package gg.normetro.client.plugins;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/** The framework's own settings, shared by every Squire plug-in. */
@ConfigGroup("squire")
public interface SquireConfig extends Config {

    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Draw no info box")
    default boolean disablePaint() {
        return false;
    }

    @ConfigItem(keyName = "stopAfter", name = "Stop after (minutes)", description = "Stop the plug-in after this much run time; 0 never stops")
    default int stopAfter() {
        return 0;
    }
}
