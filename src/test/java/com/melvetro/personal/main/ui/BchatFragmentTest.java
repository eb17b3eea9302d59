package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatService;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.AppSession;
import com.melvetro.personal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The chat tab after a login: its conversation list (a message from another user lands in
 * it) and the company-notice counter.
 */
@RunWith(RobolectricTestRunner.class)
public class BchatFragmentTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	@Test
	public void chatTabListsConversationsAndNoticeCounts() throws Exception {
		AppSession.logIn("13800000022", "peer22");
		Intent afterLogin = AppSession.logIn("13800000021", "secret21");
		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class, afterLogin).setup().get();
		// the manual login signs in to chat and switches to the chat tab
		until(() -> main.bchatFragment.isVisible() && main.bchatFragment.newestNotifyId != null);
		assertEquals(main.getString(R.string.bchat_notity_num_model, 0, 2),
				((TextView) main.findViewById(R.id.fm_bchat_notify_num_tv)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.fm_bchat_notify_red_point_iv).getVisibility());

		EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		hello.setFrom("13800000022");
		hello.setTo("13800000021");
		hello.addBody(new TextMessageBody("你好"));
		EMChatService.deliver(hello);
		final ListView list = (ListView) main.findViewById(R.id.fm_cah_ltv);
		until(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("13800000022", ((TextView) row.findViewById(R.id.row_ch_name_tv)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.row_ch_unread_tv)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ac_main_v2_tab_bchat_unread_point).getVisibility());

		main.findViewById(R.id.fm_bchat_notify_rl).performClick();
		Intent notices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BchatNotifyListAC.class.getName(), notices.getComponent().getClassName());
		assertEquals("12", notices.getStringExtra("newestNotifyId"));
	}
}
