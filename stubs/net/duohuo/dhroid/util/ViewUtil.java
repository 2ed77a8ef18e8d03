// Stand-in for the dhroid framework's ViewUtil: puts a value into a TextView (through ValueFix) or an image URL into an ImageView (UIL).
package net.duohuo.dhroid.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.ioc.IocContainer;

public class ViewUtil {
	public static void bindView(View v, Object value) {
		bindView(v, value, null);
	}

	public static void bindView(View v, Object value, String type) {
		ValueFix fix = IocContainer.getShare().get(ValueFix.class);
		if (v instanceof TextView) {
			((TextView) v).setText(String.valueOf(fix.fix(value, type)));
		} else if (v instanceof ImageView && value instanceof String) {
			if (ImageLoader.getInstance().isInited())
				ImageLoader.getInstance().displayImage((String) value, (ImageView) v, fix.imageOptions(type));
		}
	}
}
