package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Duration;
import java.time.Instant;

import javax.inject.Inject;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/** A plug-in whose work is done by tasks, run once every game tick by its task manager. */
public abstract class SquirePlugin extends Plugin {

    @Inject
    private TaskManager manager;

    @Inject
    private PluginManager pluginManager;

    @Inject
    private ConfigManager configManager;

    private Instant startedAt;

    /** The task classes, made with the plug-in's injector. */
    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        startedAt = Instant.now();
        manager.register(tasks());
        manager.start(this);
        onStart();
    }

    @Override
    protected void shutDown() {
        manager.stop();
        onStop();
    }

    public TaskManager getManager() {
        return manager;
    }

    /** While true, no task runs. */
    public boolean isPaused() {
        return false;
    }

    public void forceStop() {
        pluginManager.stopPlugin(this);
    }

    public boolean isPaintDisabled() {
        return config().disablePaint();
    }

    /** The run time set in the settings has passed. */
    public boolean shouldStop() {
        int minutes = config().stopAfter();
        return minutes > 0 && Duration.between(startedAt, Instant.now()).toMinutes() >= minutes;
    }

    private SquireConfig config() {
        return configManager.getConfig(SquireConfig.class);
    }
}
