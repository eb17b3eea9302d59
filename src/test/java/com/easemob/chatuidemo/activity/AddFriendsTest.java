package com.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.melvetro.personal.R;
import com.melvetro.personal.wechat.ChatServerTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The add-friends hub, searching users by name and adding one, just-look and may-know people. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsTest extends ChatServerTest {

	private static View row(ListView list, int position) {
		shadowOf(list).populateItems();
		// row 0 is the list's pull-to-refresh header
		return list.getChildAt(position + 1);
	}

	@Test
	public void userFoundByNameIsInvitedAsFriend() throws Exception {
		register("13810000031", "Amy", "");
		register("13810000032", "Bob Lee", "");
		register("13810000033", "Bobby", "");
		register("13810000034", "Carl", "");
		logIn("13810000031", "CHAT_PASSWORD_PLACEHOLDER");
		AddContactByConditionActivity search = Robolectric.buildActivity(AddContactByConditionActivity.class).setup().get();
		EditText name = (EditText) search.findViewById(R.id.edit_note);

		search.findViewById(R.id.search).performClick();
		assertEquals(search.getString(R.string.enter_content_to_search), ShadowToast.getTextOfLatestToast());
		name.setText("Zed");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> search.getString(R.string.no_match_condition_friends).equals(ShadowToast.getTextOfLatestToast()));

		name.setText("Bob");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> search.mCurrentList.size() == 2);
		ListView list = (ListView) search.findViewById(R.id.ac_mkp_xlv);
		assertEquals(View.VISIBLE, list.getVisibility());
		row(list, 0).findViewById(R.id.ap_aflv_add_iv).performClick();
		waitFor(() -> row(list, 0).findViewById(R.id.ap_aflv_show_btn).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ap_aflv_add_iv).getVisibility());

		Thread.sleep(300);
		final String[] inviter = new String[1];
		logIn("13810000032", "CHAT_PASSWORD_PLACEHOLDER");
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			public void onContactInvited(String username, String reason) {
				inviter[0] = username;
			}
			public void onContactAdded(List<String> names) {
			}
			public void onContactAgreed(String username) {
			}
			public void onContactDeleted(List<String> names) {
			}
			public void onContactRefused(String username) {
			}
		});
		waitFor(() -> "13810000031".equals(inviter[0]));
	}

	@Test
	public void hubOpensJustLookAndMayKnowPeople() throws Exception {
		register("13810000041", "Amy", "复旦大学");
		register("13810000042", "Bob", "复旦大学");
		register("13810000043", "Carl", "同济大学");
		logIn("13810000041", "CHAT_PASSWORD_PLACEHOLDER");
		AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();

		hub.findViewById(R.id.ac_af_justlook_rl).performClick();
		Intent justLookIntent = shadowOf(hub).getNextStartedActivity();
		assertEquals(AddJustLookActivity.class.getName(), justLookIntent.getComponent().getClassName());
		AddJustLookActivity justLook = Robolectric.buildActivity(AddJustLookActivity.class, justLookIntent).setup().get();
		waitFor(() -> justLook.mCurrentList.size() == 2);
		ListView justLookList = (ListView) justLook.findViewById(R.id.ac_mkp_xlv);
		row(justLookList, 1).findViewById(R.id.ap_aflv_add_iv).performClick();
		waitFor(() -> row(justLookList, 1).findViewById(R.id.ap_aflv_show_btn).getVisibility() == View.VISIBLE);

		hub.findViewById(R.id.ac_af_konwpeople_rl).performClick();
		Intent mayKnowIntent = shadowOf(hub).getNextStartedActivity();
		AddMayKnowPeopleAC mayKnow = Robolectric.buildActivity(AddMayKnowPeopleAC.class, mayKnowIntent).setup().get();
		waitFor(() -> mayKnow.mCurrentList.size() == 1);
		assertEquals("Bob", mayKnow.mCurrentList.get(0).getName());

		hub.findViewById(R.id.ac_af_search_rl).performClick();
		assertEquals(AddContactByConditionActivity.class.getName(),
				shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}
}
