package gg.normetro.client.plugins.fw;

import gg.normetro.client.plugins.SquirePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Runs a plug-in's tasks once every game tick, highest priority first. */
public class TaskManager {

    private static final Logger logger = LoggerFactory.getLogger(TaskManager.class);

    private final EventBus eventBus;
    private final List<Class<?>> taskClasses = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();
    private SquirePlugin plugin;
    private String currentTask;

    @Inject
    public TaskManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void register(Class<?>... classes) {
        taskClasses.addAll(Arrays.asList(classes));
    }

    /** Makes each task with the plug-in's injector and starts running them on every game tick. */
    public void start(SquirePlugin plugin) {
        this.plugin = plugin;
        for (Class<?> type : taskClasses) {
            Task task = (Task) plugin.getInjector().getInstance(type);
            tasks.add(task);
            if (desc(task).register()) {
                eventBus.register(task);
                registered.add(task);
            }
        }
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        eventBus.register(this);
        registered.add(this);
    }

    public void stop() {
        registered.forEach(eventBus::unregister);
        registered.clear();
        tasks.clear();
        taskClasses.clear();
        currentTask = null;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (plugin.isPaused()) {
            return;
        }
        // By index: a task may stop the plug-in, which empties the list
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if (task.isSleeping()) {
                continue;
            }
            boolean ran;
            try {
                ran = task.run();
            } catch (Exception e) {
                logger.warn("Task {} failed", desc(task).name(), e);
                continue;
            }
            if (ran) {
                currentTask = desc(task).name();
                if (desc(task).blocking()) {
                    return;
                }
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
