/*
 * One-to-one chat screen. onCreate reads the peer extras, initViews sets the title and avatar, and
 * initObjects binds a plain text list to the SDK's message list for that peer. Sending goes
 * straight to the chat manager; the screen then only refreshes the same adapter and scrolls to the
 * end.
 */
package com.selvotor.app.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvotor.app.R;
import com.selvotor.commets.base_class.MyBaseActivity;
import com.easemob.chat.EMChatManager;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 聊天: the conversation with one peer (extra "userId", the peer's OpenId); "nick_to" and "image_to" may be null.
 */
public class ChatActivity extends MyBaseActivity {
	@InjectView(id = R.id.image_chat_avatar)
	ImageView imgAvatar;
	@InjectView(id = R.id.list_chat)
	ListView listChat;
	@InjectView(id = R.id.edit_chat)
	EditText editChat;
	@InjectView(click = "onClickSend", id = R.id.btn_chat_send)
	Button btnSend;

	private String userId, nickTo, imageTo;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before setContentView so that initViews and initObjects already see
		// them.
		userId = getIntent().getStringExtra("userId");
		nickTo = getIntent().getStringExtra("nick_to");
		imageTo = getIntent().getStringExtra("image_to");
		setContentView(R.layout.activity_chat);
	}

	@Override
	public void initViews() {
		// 没有昵称时显示对方的用户名
		setActivityTitle(nickTo != null ? nickTo : userId);
		ViewUtil.bindView(imgAvatar, imageTo, "img");
	}

	@Override
	public void initEvents() {
	}

	@Override
	public void initObjects() {
		// The adapter shows whatever list getMessages returns; nothing is ever added to the
		// adapter itself.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				EMChatManager.getInstance().getMessages(userId));
	}

	@Override
	public void initActions() {
		listChat.setAdapter(adapter);
	}

	public void onClickSend(View v) {
		// Trimming makes input of only spaces count as empty, so it is not sent.
		String text = editChat.getText().toString().trim();
		// 空消息不发送
		if (TextUtils.isEmpty(text)) {
			return;
		}
		EMChatManager.getInstance().sendText(userId, text);
		adapter.notifyDataSetChanged();
		// Scrolls to the last row so the newest message is in view.
		listChat.setSelection(adapter.getCount() - 1);
		editChat.setText("");
	}
}
