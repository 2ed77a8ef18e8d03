// Stand-in for the EaseMob chat SDK's EMChatManager and its IM server: plain and in memory, one user logged in
// at a time, a conversation per peer holding the text messages sent to that peer.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private volatile String currentUser;
	private volatile String nick;
	private final Map<String, List<String>> conversations = new HashMap<String, List<String>>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Answers on a background thread: onError for an empty user name, else onSuccess with the user logged in. */
	public void login(final String user, String pwd, final EMCallBack callBack) {
		// The password is never read here, unlike in the real SDK, whose login checks it on the
		// server; any non-empty user name succeeds.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (user == null || user.length() == 0) {
					callBack.onError(-1, "user name is empty");
				} else {
					currentUser = user;
					callBack.onSuccess();
				}
			}
		}).start();
	}

	/** Answers onSuccess on a background thread once no user is logged in. */
	public void logout(final EMCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				currentUser = null;
				nick = null;
				callBack.onSuccess();
			}
		}).start();
	}

	public boolean updateCurrentUserNick(String nick) {
		// Only kept in memory and always true, unlike in the real SDK, which sends the nick to the
		// server.
		this.nick = nick;
		return true;
	}

	/** The logged-in user name, null when logged out. */
	public String getCurrentUser() {
		return currentUser;
	}

	/** The texts sent to this peer, oldest first (the live list of the conversation). */
	public synchronized List<String> getMessages(String peer) {
		List<String> list = conversations.get(peer);
		if (list == null) {
			list = new ArrayList<String>();
			conversations.put(peer, list);
		}
		return list;
	}

	public synchronized void sendText(String to, String text) {
		getMessages(to).add(text);
	}
}
