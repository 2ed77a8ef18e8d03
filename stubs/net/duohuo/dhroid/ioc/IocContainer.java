// Stand-in for the dhroid framework's IocContainer: the application context and one shared instance per class.
package net.duohuo.dhroid.ioc;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IocContainer {
	private static final IocContainer share = new IocContainer();
	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
	private Application app;

	public static IocContainer getShare() {
		return share;
	}

	public void initApplication(Application app) {
		this.app = app;
	}

	public Context getApplicationContext() {
		return app;
	}

	public synchronized void bind(Class<?> type, Object instance) {
		instances.put(type, instance);
	}

	/** The bound instance, else one made with the no-arg constructor and kept. */
	public synchronized <T> T get(Class<T> type) {
		Object o = instances.get(type);
		if (o == null) {
			try {
				o = type.newInstance();
			} catch (Exception e) {
				throw new RuntimeException("IocContainer: cannot create " + type.getName(), e);
			}
			instances.put(type, o);
		}
		return type.cast(o);
	}
}
