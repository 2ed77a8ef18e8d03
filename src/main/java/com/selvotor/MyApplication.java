/*
 * Runs once per process before any screen. onCreate publishes the static instance, binds dhroid's
 * dialog and value-fix implementations, points dhroid at the server base URL, gives the image
 * loader its disk cache, creates the chat helper and then restores the saved login. Activities
 * reach the chat helper through HXSDKHelper.getInstance and the push channel id through getSpUtil,
 * so both need onCreate to have run first.
 */
package com.selvotor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.class_.UserPerference;
import com.selvotor.config.MyValueFixer;
import com.selvotor.config.UrlConst;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.IocContainer;

import java.io.File;

/**
 * The app process: starts dhroid, the image loader and the chat helper, and restores the stored
 * login before the first screen opens.
 */
public class MyApplication extends Application {

	/**
	 * Set in onCreate and null before it; getInstance returns this field.
	 */
	public static MyApplication instance;
	public static User user;
	public String nickName;
	public String imgeUrl;
	// 环信账号
	private String userName;
	private String password;
	private SpUtil spUtil;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The container receives the application before the two bindings are registered in it.
		IocContainer.getShare().initApplication(this);
		IocContainer.getShare().bind(IDialog.class, new DialogImpl());
		IocContainer.getShare().bind(ValueFix.class, new MyValueFixer());
		Const.net_pre_url = UrlConst.getbaseUrl();
		// Init is skipped when the loader was already set up in this process, so the configuration
		// below is applied at most once.
		if (!ImageLoader.getInstance().isInited()) {
			// Images are cached in the folder that Settings' clear cache empties.
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
					.diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "dbxCache"))).build());
		}
		// The constructor stores this helper as HXSDKHelper's static instance, which
		// MyFragmentActivity.onResume reads, so it is created here before any activity resumes.
		new ChatHXSDKHelper().onInit(this);
		// 恢复保存的登录
		UserPerference perference = new UserPerference();
		perference.load();
		perference.loginInti();
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public SpUtil getSpUtil() {
		// Created on first use and then reused for the life of the process.
		if (spUtil == null) {
			spUtil = new SpUtil(this);
		}
		return spUtil;
	}

	/**
	 * Keeps the push channel id, which the login sends as MobileCode.
	 */
	public static class SpUtil {
		private SharedPreferences sp;

		public SpUtil(Context context) {
			sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		}

		public String getChannelId() {
			// Returns an empty string, not null, when no id has been stored yet.
			return sp.getString("channel_id", "");
		}

		public void setChannelId(String channelId) {
			// commit writes synchronously, so the id is on disk when this returns.
			sp.edit().putString("channel_id", channelId).commit();
		}
	}
}
