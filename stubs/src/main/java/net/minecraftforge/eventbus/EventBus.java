// Stand-in for Forge, written from the mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
	private record Listener(EventPriority priority, Class<?> type, Method method, Object target) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	/** A class gives its static @SubscribeEvent methods, any other object its non-static ones; an object with a static one is refused. */
	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe != null && !statics && Modifier.isStatic(method.getModifiers()))
				throw new IllegalArgumentException("Static @SubscribeEvent method " + method + " on a registered object");
			if (subscribe != null && Modifier.isStatic(method.getModifiers()) == statics && method.getParameterCount() == 1) {
				method.setAccessible(true);
				listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0], method, statics ? null : target));
			}
		}
		// A stable sort: HIGHEST first, and in the order registered within one priority.
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	public void post(Event event) {
		for (Listener listener : listeners) {
			if (listener.type().isInstance(event)) {
				try {
					listener.method().invoke(listener.target(), event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
