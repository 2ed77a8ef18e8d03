// Stand-in for the dhroid framework's Perference: a subclass's public fields kept in SharedPreferences named after the subclass.
package net.duohuo.dhroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.duohuo.dhroid.ioc.IocContainer;

public class Perference {
	public String account = "";

	private SharedPreferences prefs() {
		return IocContainer.getShare().getApplicationContext()
				.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
	}

	/** Writes every public non-static field: String, boolean and int as such, other objects as Gson JSON. */
	public void commit() {
		SharedPreferences.Editor ed = prefs().edit();
		try {
			for (Field f : getClass().getFields()) {
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				Object v = f.get(this);
				String k = f.getName();
				if (v == null)
					ed.remove(k);
				else if (f.getType() == String.class)
					ed.putString(k, (String) v);
				else if (f.getType() == boolean.class)
					ed.putBoolean(k, (Boolean) v);
				else if (f.getType() == int.class)
					ed.putInt(k, (Integer) v);
				else
					ed.putString(k, new Gson().toJson(v));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		ed.commit();
	}

	/** Fills the fields back from the preferences; absent keys keep the field's value. */
	public void load() {
		SharedPreferences sp = prefs();
		try {
			for (Field f : getClass().getFields()) {
				String k = f.getName();
				if (Modifier.isStatic(f.getModifiers()) || !sp.contains(k))
					continue;
				if (f.getType() == String.class)
					f.set(this, sp.getString(k, null));
				else if (f.getType() == boolean.class)
					f.setBoolean(this, sp.getBoolean(k, false));
				else if (f.getType() == int.class)
					f.setInt(this, sp.getInt(k, 0));
				else
					f.set(this, new Gson().fromJson(sp.getString(k, null), f.getGenericType()));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Clears the stored preferences (the fields of this object are left as they are). */
	public void clearAll() {
		prefs().edit().clear().commit();
	}
}
