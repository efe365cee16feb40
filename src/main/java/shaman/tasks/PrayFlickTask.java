package shaman.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Pray Flicking", priority = Integer.MAX_VALUE)
public class PrayFlickTask extends Task {
    private static final Logger logger = LoggerFactory.getLogger(PrayFlickTask.class);

    private final SquireShamanConfig config;
    private final ShamanHelper helper;


    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static boolean isNull(Object object) {
        return (object == null);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    // Clicks the widget of each enabled prayer (or of every prayer when forced); true if any prayer was left disabled
    private boolean clickPrayers(List<Prayer> prayers, boolean force) {
        int i = intConstants[1];
        for (Iterator<Prayer> iterator = prayers.iterator(); isNonZero(iterator.hasNext() ? intConstants[0] : intConstants[1]); ) {
            Prayer prayer = iterator.next();
            if (isZero(Prayers.isEnabled(prayer) ? intConstants[0] : intConstants[1]) && !isNonZero(force ? intConstants[0] : intConstants[1])) {
                if (isZero(Prayers.isEnabled(prayer) ? intConstants[0] : intConstants[1])) {
                    i = intConstants[0];
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return (i != 0);
    }

    @Inject
    public PrayFlickTask(ShamanHelper helper, SquireShamanConfig config) {
        this.helper = helper;
        this.config = config;
    }

    public boolean run() {
        if (isZero(this.config.room().getArea().contains(Players.getLocal()) ? intConstants[0] : intConstants[1])) {
            return toggleQuickPrayerIfEnabled();
        }
        Widget widget = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);
        if (isNonZero(Prayers.isQuickPrayerEnabled() ? intConstants[0] : intConstants[1]) && isNonZero(this.config.prayFlick() ? intConstants[0] : intConstants[1])) {
            // Toggle off and straight back on to flick
            WidgetPackets.widgetFirstOption(widget);
            WidgetPackets.widgetFirstOption(widget);
        }
        else if (isZero(Prayers.isQuickPrayerEnabled() ? intConstants[0] : intConstants[1])) {
            WidgetPackets.widgetFirstOption(widget);
        }
        return (intConstants[0] != 0);
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = (151 + 22 - 73 + 74 ^ 6 + 109 - 35 + 76) & (0x26 ^ 0x34 ^ (0x9c ^ 0xbc) ^ -" ".length());
    }

    private boolean toggleQuickPrayerIfEnabled() {
        if (isNonZero(Prayers.isQuickPrayerEnabled() ? intConstants[0] : intConstants[1])) {
            Prayers.toggleQuickPrayer((intConstants[1] != 0));
            return (intConstants[0] != 0);
        }
        return (intConstants[1] != 0);
    }

    static {
        initIntConstants();
    }

    private static int[] intConstants;
}
