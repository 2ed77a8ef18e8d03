// Stand-in for the dhroid framework's InjectUtil: fills @InjectView, @InjectExtra and @Inject fields of an Activity or support Fragment.
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class InjectUtil {

	public static void inject(Object o) {
		Activity activity = o instanceof Fragment ? ((Fragment) o).getActivity() : (Activity) o;
		View root = o instanceof Fragment ? ((Fragment) o).getView() : null;
		try {
			for (Class<?> c = o.getClass(); c != null && c != Object.class
					&& !c.getName().startsWith("android."); c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					InjectView iv = f.getAnnotation(InjectView.class);
					InjectExtra ie = f.getAnnotation(InjectExtra.class);
					if (iv != null) {
						View v = root != null ? root.findViewById(iv.id()) : activity.findViewById(iv.id());
						f.setAccessible(true);
						f.set(o, v);
						if (v != null && iv.click().length() > 0)
							bindClick(o, v, iv.click());
					} else if (ie != null) {
						Intent intent = activity.getIntent();
						Bundle extras = intent == null ? null : intent.getExtras();
						Object value = extras == null ? null : extras.get(ie.name());
						if (value == null)
							continue;
						if (value instanceof String && f.getType() != String.class)
							value = new Gson().fromJson((String) value, f.getGenericType());
						f.setAccessible(true);
						f.set(o, value);
					} else if (f.isAnnotationPresent(Inject.class)) {
						f.setAccessible(true);
						f.set(o, IocContainer.getShare().get(f.getType()));
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void bindClick(final Object o, View v, String name) {
		final Method m;
		try {
			m = o.getClass().getMethod(name, View.class);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("InjectUtil: no public " + name + "(View) in " + o.getClass().getName(), e);
		}
		m.setAccessible(true);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					m.invoke(o, view);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					if (t instanceof RuntimeException)
						throw (RuntimeException) t;
					if (t instanceof Error)
						throw (Error) t;
					throw new RuntimeException(t);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
