/*
 * Opens ChatActivity after login, with the peer id in userId and the nickname in nick_to, and
 * sends text through the send button. Each test checks the chat list's rows against
 * EMChatManager's stored messages for that peer, which must grow together.
 */
package com.selvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.selvotor.app.im.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 聊天: the peer's nickname as title; typed text is sent and listed, empty text is not. */
public class ChatTest extends AppTestCase {

	private ChatActivity chat(String peer, String nick) {
		return start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("userId", peer).putExtra("nick_to", nick));
	}

	private static String title(ChatActivity a) {
		return ((TextView) a.findViewById(R.id.tv_app_title)).getText().toString();
	}

	@Test
	public void typedTextIsSentAndShownInTheConversation() {
		login();
		ChatActivity a = chat("br_chenjing", "小陈");
		assertEquals("小陈", title(a));
		ListAdapter rows = ((ListView) a.findViewById(R.id.list_chat)).getAdapter();
		int before = rows.getCount();
		EditText box = (EditText) a.findViewById(R.id.edit_chat);
		box.setText("明天下午两点可以吗？");
		a.findViewById(R.id.btn_chat_send).performClick();
		idle();
		assertEquals(before + 1, rows.getCount());
		// Row before is the one the send added, and the stored message at the same index must be
		// the same text.
		assertTrue(texts(rows.getView(before, null, null)).contains("明天下午两点可以吗？"));
		assertEquals("明天下午两点可以吗？", EMChatManager.getInstance().getMessages("br_chenjing").get(before));
		assertEquals("", box.getText().toString());
	}

	@Test
	public void emptyTextIsNotSentAndAPeerWithoutNicknameIsTitledByItsId() {
		login();
		ChatActivity a = chat("br_zhoujie", null);
		assertEquals("br_zhoujie", title(a));
		// Counted before the send, so the check holds whatever messages the peer already has.
		int before = EMChatManager.getInstance().getMessages("br_zhoujie").size();
		((EditText) a.findViewById(R.id.edit_chat)).setText("   ");
		a.findViewById(R.id.btn_chat_send).performClick();
		idle();
		// Both the rows and the store are compared with the count taken before, so blank text may
		// add an entry to neither.
		assertEquals(before, ((ListView) a.findViewById(R.id.list_chat)).getAdapter().getCount());
		assertEquals(before, EMChatManager.getInstance().getMessages("br_zhoujie").size());
	}
}
