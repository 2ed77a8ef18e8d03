// Stand-in for the dhroid framework's ValueFix: turns bound values into display text and picks image options.
package net.duohuo.dhroid.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ValueFix {
	Object fix(Object value, String rule);

	DisplayImageOptions imageOptions(String extend);
}
