package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to bank", priority = 10, blocking = true)
public class WalkToBank extends Task
{
    public static final WorldPoint bankPoint;
    public static final WorldPoint fallbackPoint;
    private final ShamanHelper helper;
    private final SquireShamanConfig config;
    // Table of integer constants (ids, coordinates, distances) used by this task
    private static int[] constants;

    static
    {
        initConstants();
        bankPoint = new WorldPoint(constants[6], constants[7], constants[0]);
        fallbackPoint = new WorldPoint(constants[8], constants[9], constants[0]);
    }

    @Inject
    public WalkToBank(ShamanHelper helper, SquireShamanConfig config)
    {
        this.helper = helper;
        this.config = config;
    }

    private static boolean isAtMost(int n, int n2)
    {
        return n <= n2;
    }

    private static boolean notEqual(int n, int n2)
    {
        return n != n2;
    }

    // Walks to the bank point unless the player is in the region that needs the fallback point
    private boolean walkToArea()
    {
        int regionId = Players.getLocal().getWorldLocation().getRegionID();
        if (notEqual(regionId, constants[4]) && !areEqual(regionId, constants[5]))
        {
            Movement.walkTo(bankPoint);
        }
        else
        {
            Movement.walkTo(fallbackPoint);
        }
        return constants[0] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public boolean run()
    {
        if (isNonZero(helper.isInRoom() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        if (isNonZero(helper.buildInventorySetup().matchesInventory() ? 1 : 0))
        {
            return constants[0] != 0;
        }

            final TileObject nearestBank = TileObjects.getNearest(constants[2]);
            if (isNotNull(nearestBank))
            {
                if (isAtMost(nearestBank.distanceTo(Players.getLocal()), constants[3]))
                {
                    return constants[0] != 0;
                }
            }
            if (isZero(Movement.shouldWalk() ? 1 : 0))
            {
                return constants[0] != 0;
            }
            return Movement.walkTo(bankPoint);

    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean areEqual(int n, int n2)
    {
        return n == n2;
    }

    private static boolean isNotNull(Object o)
    {
        return o != null;
    }


    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0x71 ^ 0x68 ^ (0x7c ^ 0x74)) & (0x1d ^ 0x35 ^ (0x19 ^ 0x20) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = -(~0x4262 & 0x536b) & (~0x2a0 & 0x7bff);
        constants[3] = 70 + 55 - 42 + 45 ^ 115 + 7 - 89 + 105;
        constants[4] = ~0x5681 & 0x7eb3;
        constants[5] = -(~0x2079 & 0x70fb) & (~4 & 0x79b7);
        constants[6] = -(~0x6d8 & 0x7ed9) & (~0x220 & 0x7eff);
        constants[7] = -(~0xa90 & 0x4bb5) & (~0x40 & 0x4fff);
        constants[8] = ~0xac8 & 0xfde;
        constants[9] = ~0x4040 & 0x4ef2;
    }
}
