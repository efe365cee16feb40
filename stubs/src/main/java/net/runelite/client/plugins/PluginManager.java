// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	private final Injector injector;
	private final EventBus eventBus;
	private final List<Plugin> activePlugins = new ArrayList<>();

	@Inject
	PluginManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	/** Makes the plug-in in a child injector that binds it and installs it. */
	public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void startPlugin(Plugin plugin)
	{
		plugin.startUp();
		eventBus.register(plugin);
		activePlugins.add(plugin);
	}

	public void stopPlugin(Plugin plugin)
	{
		if (activePlugins.remove(plugin))
		{
			eventBus.unregister(plugin);
			plugin.shutDown();
		}
	}
}
