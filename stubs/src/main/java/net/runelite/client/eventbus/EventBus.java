// Stand-in for the game client (the host of this plug-in): not the client, only what the plug-in, the example and the tests use.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Delivers an event to each @Subscribe method whose one parameter takes it. */
@Singleton
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public synchronized void register(Object subscriber)
	{
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = subscriber.getClass(); type != Object.class; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(subscriber, methods);
	}

	public synchronized void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	/** An exception in one subscriber is logged, and the others still get the event. */
	public void post(Object event)
	{
		List<Map.Entry<Object, List<Method>>> snapshot;
		synchronized (this)
		{
			snapshot = new ArrayList<>(subscribers.entrySet());
		}
		for (Map.Entry<Object, List<Method>> entry : snapshot)
		{
			for (Method method : entry.getValue())
			{
				if (!method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(entry.getKey(), event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					log.warn("Uncaught exception in event subscriber {}", method, e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}
}
