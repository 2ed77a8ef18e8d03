// Stand-in for the dhroid framework's Const: global switches and the API base URL.
package net.duohuo.dhroid;

public class Const {
	/** When true, BaseActivity and MyFragment run InjectUtil.inject. */
	public static boolean auto_inject = true;
	/** Prefixed by DhNet to relative URLs (set by the application at start-up). */
	public static String net_pre_url = "";
}
