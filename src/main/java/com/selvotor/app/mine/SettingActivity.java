/*
 * Settings screen with four actions: clearing cached data, sharing, opening the about page and
 * logging out. Cache clearing shows a progress dialog, waits one second on the main thread and
 * deletes the web view databases and the dbxCache directory. It then passes the outcome held in
 * isCahes to handler, which shows a toast and dismisses the dialog. Logout asks for confirmation,
 * clears the local user and preferences, then logs out of the chat SDK and returns to
 * LoginActivity only on success. Share authorization results are forwarded to the sharing SSO
 * handler.
 */
package com.selvotor.app.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.app.R;
import com.selvotor.app.im.controller.ChatHXSDKHelper;
import com.selvotor.app.mine.bean.User;
import com.selvotor.app.mine.class_.UserPerference;
import com.selvotor.app.web.WebActivity;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.selvotor.config.UrlConst;
import com.selvotor.view.dialog.ShareDialog;
import com.easemob.EMCallBack;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SettingActivity extends MyBaseActivity {

	@InjectView(click = "onClick", id = R.id.text_clean_cache)
	TextView tvCleanCache;
	@InjectView(click = "onClick", id = R.id.text_share_app)
	TextView tvShareApp;
	@InjectView(click = "onClick", id = R.id.text_about_app)
	TextView tvAboutApp;
	@InjectView(click = "onClickLogout", id = R.id.btn_logout)
	Button btnLogout;
	private ProgressDialog dialog;
	private ShareDialog shareDialog;

	/**
	 * Supplied by dhroid injection and used only for the logout confirmation.
	 */
	@Inject
	public IDialog daDialog;

	// 友盟分享服务
	UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}

	@Override
	public void initViews() {
		setActivityTitle("设置");
	}

	@Override
	public void initEvents() {
	}

	@Override
	public void initObjects() {
	}

	@Override
	public void initActions() {
	}

	// 是否有缓存 默认无
	private boolean isCahes = false;

	public void onClick(View v) {
		// The progress dialog is kept in a field because handler dismisses it once cleaning ends.
		if (v == tvCleanCache) {// 清理缓存
			// 清理缓存时显示dialog
			dialog = ProgressDialog.show(this, null, "请稍等，正在清理...");
			// The Handler is created on the main thread, so the one-second delay and the deletion
			// both run there, not on a worker thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					clearWebViewCache();

					// 把判断缓存的结果发送给Handler
					Message message = new Message();
					// Example: if dbxCache exists, deleteFile leaves isCahes true and what 1 gives
					// the cleared toast; if it is missing, isCahes is false and what 0 gives the
					// no-cache toast.
					if (isCahes) {
						message.what = 1;
					} else {
						message.what = 0;
					}
					handler.sendMessage(message);
				}
			}, 1000);
		} else if (v == tvShareApp) {// 分享APP
			shareDialog = new ShareDialog(getActivity(), mController);
			shareDialog.show();
		} else if (v == tvAboutApp) {// 关于APP
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra(WebActivity.INTENT_KEY_URL, UrlConst.getAboutApp());
			intent.putExtra(WebActivity.INTENT_KEY_TITLE, "关于大笨象app");
			startActivity(intent);
		}
	}

	/**
	 * 清除APP缓存
	 */
	public void clearWebViewCache() {

		// 清理Webview缓存数据库
		try {
			// Failures here are only printed, so the cache directory step below still runs.
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 应用缓存目录
		File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/dbxCache");
		// isCahes depends only on the directory; the database deletions never change it.
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		} else {
			isCahes = false;
		}
	}

	/**
	 * 
	 * Description:递归删除 文件/文件夹
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				// Children go first because a directory can only be removed once it is empty.
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			// Runs for files and directories alike, removing a directory after its contents. Any
			// existing path sets isCahes to true, and the top-level call sets it last, so it
			// decides the final value.
			file.delete();
			isCahes = true;
		} else {
			isCahes = false;
			Log.e("delete", "delete file no exists " + file.getAbsolutePath());
		}
	}

	/**
	 * Created on the main thread during field initialization, so handleMessage runs there and can
	 * show toasts. It dismisses the dialog whatever the code is; each click sends exactly one
	 * message, so the dialog is dismissed once per click.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 根据传递回来的msg中的信息显示Toast
			switch (msg.what) {
			case 0:
				Toast.makeText(SettingActivity.this, "暂无缓存",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(SettingActivity.this, "已清理缓存",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// 当缓存清理完毕之后将dialog消除掉
			dialog.dismiss();
			super.handleMessage(msg);
		}
	};

	public void onClickLogout(View v) {

		daDialog.showDialog(getActivity(), "温馨提示", "您确定要注销吗?",
				new DialogCallBack() {
					@Override
					public void onClick(int what) {
						// Logout runs only when the dialog callback reports the positive button.
						if (what == DialogInterface.BUTTON_POSITIVE) {
							// Local user state and stored preferences are cleared before the chat
							// logout, so they stay cleared even if that call fails.
							User.logout();

							UserPerference perference = new UserPerference();
							perference.clearAll();
							perference.commit();

							final ProgressDialog pd = new ProgressDialog(
									getActivity());
							String st = getResources().getString(
									R.string.Are_logged_out);
							pd.setMessage(st);
							// Touching outside cannot dismiss the progress dialog while the chat
							// logout is pending.
							pd.setCanceledOnTouchOutside(false);
							pd.show();
							ChatHXSDKHelper.getInstance().logout(
									new EMCallBack() {

										@Override
										public void onSuccess() {
											// Results are posted to the UI thread before the
											// dialog is touched or activities are started; this
											// screen finishes and LoginActivity opens only here,
											// on success.
											getActivity().runOnUiThread(
													new Runnable() {
														public void run() {
															pd.dismiss();
															getActivity()
																	.finish();
															startActivity(new Intent(
																	getActivity(),
																	LoginActivity.class));
														}
													});
										}

										@Override
										public void onProgress(int progress,
												String status) {

										}

										@Override
										public void onError(int code,
												String message) {
											// On error the dialog closes with a toast and the user
											// stays on this screen, although local user data is
											// already cleared.
											getActivity().runOnUiThread(
													new Runnable() {
														public void run() {
															pd.dismiss();
															Toast.makeText(
																	getActivity(),
																	"unbind devicetokens failed",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													});
										}
									});
						}
					}
				});
	}

	/**
	 * 分享授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the sharing SSO handler for authorization. The handler is null
		// when no handler is registered for this request.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
