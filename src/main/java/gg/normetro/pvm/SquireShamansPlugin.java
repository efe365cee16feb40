package gg.normetro.pvm;

import shaman.tasks.WalkToBank;
import shaman.tasks.WalkToShamans;
import shaman.tasks.ShamanOverlay;
import shaman.tasks.BankingTask;
import shaman.tasks.PrayerRestoreTask;
import shaman.tasks.PoisonCureTask;
import shaman.tasks.DrinkPrayerPotionTask;
import shaman.tasks.DrinkRangePotionTask;
import shaman.tasks.EatingTask;
import shaman.tasks.SpecialAttackTask;
import shaman.tasks.StopPluginTask;
import shaman.tasks.FightTask;
import shaman.tasks.PrayFlickTask;
import shaman.tasks.HighAlchTask;
import shaman.tasks.LootTask;
import shaman.tasks.GrabDwhTask;
import shaman.tasks.TeleportOutTask;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(
        name = "Squire Shamans"
)
@Extension
public class SquireShamansPlugin extends SquirePlugin {

    private static final String SHAMAN_NAME = decodeXor("", "");

    private static final String RETURNING = decodeXor("", "");

    private static final String INTERRUPTED = decryptAes("", "");

    private static final Logger logger = LoggerFactory.getLogger(SquireShamansPlugin.class);

    @Inject
    private ShamanInfoBox infoBox;

    @Inject
    private ShamanOverlay overlay;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquireShamanConfig config;

    private boolean interrupted;

    private boolean active;

    private boolean roomEntered;
    private boolean combatStarted;
    private boolean shamanKilled;
    private boolean fightWon;
    private boolean paused;

    private int selectedWorld;
    private int killCount;

    private Instant startedAt;

    private int weaponId;

    public void setWeaponId(int weaponId) {
        this.weaponId = weaponId;
    }

    public int getWeaponId() {
        return weaponId;
    }

    public void setFightWon(boolean fightWon) {
        this.fightWon = fightWon;
    }

    public boolean isFightWon() {
        return fightWon;
    }

    public void setShamanKilled(boolean shamanKilled) {
        this.shamanKilled = shamanKilled;
    }

    public boolean isShamanKilled() {
        return shamanKilled;
    }

    public int getKillCount() {
        return killCount;
    }

    public SquireShamanConfig getConfig() {
        return config;
    }

    public Instant getStarted() {
        return startedAt;
    }

    public void setSelectedWorld(int selectedWorld) {
        this.selectedWorld = selectedWorld;
    }

    public int getSelectedWorld() {
        return selectedWorld;
    }

    public void setRoomEntered(boolean roomEntered) {
        this.roomEntered = roomEntered;
    }

    public boolean isRoomEntered() {
        return roomEntered;
    }

    public void setCombatStarted(boolean combatStarted) {
        this.combatStarted = combatStarted;
    }

    public boolean isCombatStarted() {
        return combatStarted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onStart() {
        interrupted = false;
        setSelectedWorld(-1);
        overlayManager.add(infoBox);
        overlayManager.add(overlay);
        startedAt = Instant.now();

        weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);

        killCount = 0;
        weaponId = -1;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[] {
                FightTask.class,
                PrayFlickTask.class,
                EatingTask.class,
                PoisonCureTask.class,
                LootTask.class,
                TeleportOutTask.class,
                WalkToBank.class,
                WalkToShamans.class,
                BankingTask.class,
                PrayerRestoreTask.class,
                DrinkPrayerPotionTask.class,
                DrinkRangePotionTask.class,
                HighAlchTask.class,
                GrabDwhTask.class,
                SpecialAttackTask.class,
                StopPluginTask.class,
        };
    }

    @Provides
    SquireShamanConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireShamanConfig.class);
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (message.getMessage().contains(RETURNING)) {
            interrupted = true;
            Log.info(INTERRUPTED);
            forceStop();
        }
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned) {
        if (interrupted) {
            forceStop();
        }

        final NPC npc = despawned.getNpc();
        // Only count shamans that despawn inside the room while the player is in it too.
        if (SHAMAN_NAME.equals(npc.getName())) {
            if (config.room().getArea().contains(despawned.getNpc().getWorldLocation())) {
                if (config.room().getArea().contains(Players.getLocal())) {
                    killCount++;
                }
            }
        }
    }

    private static String decryptAes(String encryptedData, String secret) {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String input, String password) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder string = new StringBuilder();
        char[] key = password.toCharArray();
        int pos = 0;

        for (char c : input.toCharArray()) {
            string.append((char) (c ^ key[pos % key.length])); pos += 1;
        }
        return String.valueOf(string);
    }
}
