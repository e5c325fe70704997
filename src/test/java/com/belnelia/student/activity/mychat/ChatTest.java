/*
 * Checks chatting with a teacher, rating the teacher after a question ends, and the push events
 * the app receives, against the test server in mServer and the Easemob chat SDK. askAndGoHome must
 * run first, because it sets mUser, mHome and mQid, which teacherSays, openChat and transcript all
 * read. The teacher's side is simulated with Easemob messages sent from the teacher's id, the
 * server's question and message APIs, and Push.cmd. The student's side is driven through the
 * screens. openChat stores the row's unread badge and the my-questions activity in fields for
 * checks made after the chat opens. The transcript held by the server is the final proof that a
 * chat's records were uploaded.
 */
package com.belnelia.student.activity.mychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.server.Push;
import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.comment.CommentActivity;
import com.belnelia.student.activity.myQuestion.MyQuestionActivity;
import com.belnelia.student.javabean.chat.ChatMsgJavaBean;
import com.belnelia.student.javabean.chat.ChatMsgTepy;
import com.belnelia.student.javabean.chat.ChatTextJavaBean;
import com.belnelia.utils.CMDActionValues;
import com.belnelia.utils.SaveChatInfoUtil;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.upyun.download.MyAudioUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** J08 chat with the teacher, J09 rate the teacher, J37 push events. */
public class ChatTest extends AppTestBase {

	private static final String MOB = "13800000021";
	/**
	 * The teacher the question is asked of. It is also the sender id of the teacher's Easemob
	 * messages and the id of the student's conversation with them.
	 */
	private static final int TID = 20001;

	private Store.User mUser;
	private Activity mHome;
	/**
	 * Set by askAndGoHome and written into every simulated teacher message's bean.
	 */
	private int mQid;
	/** The unread count "my questions" showed on the question's row before the chat opened. */
	private String mUnread;
	/** "My questions", under the chat. */
	private MyQuestionActivity mMine;

	/** Logs in with credits, asks the teacher (through the server's ask endpoint, as the ask screen does) and opens the home tab page. */
	private void askAndGoHome() throws Exception {
		mUser = newStudent(MOB, "abc123");
		mUser.points = 100;
		// Logging in lands on the main tabs; the home tab page is kept because the messages button
		// is found there.
		mHome = tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_home);
		JsonObject out = call(mUser, "askQuestionApi.api", "tid", String.valueOf(TID), "type", "1", "content", "这道题怎么做？");
		assertEquals(out.toString(), 1, out.get("code").getAsInt());
		mQid = out.get("qid").getAsInt();
	}

	/** The teacher's side of the chat: a text message in the app's chat format, through Easemob. */
	private void teacherSays(String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		ChatMsgJavaBean bean = new ChatMsgJavaBean();
		// The bean copies the Easemob message's own id and time.
		bean.id = message.getMsgId();
		bean.qid = mQid;
		// meUuid is the sender, here the teacher; heUuid is the receiving student.
		bean.meUuid = TID;
		bean.heUuid = mUser.uid;
		bean.time = message.getMsgTime();
		bean.type = ChatMsgTepy.Msg_Text;
		bean.text = new ChatTextJavaBean();
		bean.text.content = text;
		// The text body is the bean serialized to JSON, not plain text.
		message.addBody(new TextMessageBody(new Gson().toJson(bean)));
		message.setFrom(String.valueOf(TID));
		message.setReceipt(String.valueOf(mUser.uid));
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				// A failed send fails the test.
				throw new AssertionError(message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/** Home → messages → "my questions" (its first tab page) → the question's row → the chat. */
	private ChatActivity openChat() {
		mHome.findViewById(R.id.include_main_title_layout_btn_msg).performClick();
		Activity tabs = next(mHome);
		MyQuestionActivity mine = (MyQuestionActivity) tab((TabActivity) tabs, R.id.include_layout_my_messagetab_title_item_tv_myquestion);
		mMine = mine;
		ListView list = (ListView) mine.findViewById(R.id.activity_my_answer_refesh_listview);
		// Waits until at least one data row exists beyond the headers and footers.
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// The row must already show the taken state, so callers have the teacher take the question
		// before opening the chat.
		assertEquals("答题中", ((TextView) row.findViewById(R.id.listview_my_answer_tv_text)).getText().toString());
		// Captured before the row is tapped, so the test sees the count the list showed.
		mUnread = row.findViewById(R.id.activity_my_question_tv_msg).getVisibility() == View.VISIBLE
				? ((TextView) row.findViewById(R.id.activity_my_question_tv_msg)).getText().toString() : "";
		row.findViewById(R.id.activity_my_question_rl_all).performClick();
		return (ChatActivity) next(mine);
	}

	/** The question's transcript as the server holds it. */
	private JsonArray transcript() {
		try {
			// The server returns its records under models. Checked exceptions become
			// AssertionError so the helper can be called inside waitFor lambdas.
			return call(mUser, "selectQuestionresApi.api", "qid", String.valueOf(mQid)).getAsJsonArray("models");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private String lastText(ListView list) {
		// The last adapter row is the newest message; the chat list has no headers, so count − 1
		// is its index.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
	}

	/** Ends the question from the chat ("结束" in the confirmation) and returns the rating screen it opens. */
	private Activity endQuestion(ChatActivity chat) {
		chat.findViewById(R.id.chatActivity_finish).performClick();
		// The positive button of the confirmation is 结束.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next(chat);
	}

	@Test
	public void chatSendsAndReceivesThenEndsWithTheTranscriptUploaded() throws Exception {
		askAndGoHome();
		// Taken first so the row reads 答题中 and opens the chat.
		assertTrue(mServer.mQuestionApi.take(mQid, TID));
		// 老师先说话，学生还没打开聊天
		teacherSays("你好，我来讲这道题");
		ChatActivity chat = openChat();
		// The message arrived while the chat was closed, so the row showed an unread count of 1.
		assertEquals("1", mUnread);
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("你好，我来讲这道题", lastText(list));

		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		input.setText("谢谢老师");
		input.setSelection(input.length());
		// 加一个表情
		chat.findViewById(R.id.iv_emoticons_normal).performClick();
		ViewPager faces = (ViewPager) chat.findViewById(R.id.vPager);
		waitFor(() -> faces.getChildCount() > 0);
		GridView page = (GridView) faces.getChildAt(0);
		// Tapping the first face on the first page adds the code [ee_1] after the typed text.
		page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The sent text keeps the face as its code…
		assertEquals("谢谢老师[ee_1]", lastText(list));
		View sent = list.getAdapter().getView(1, null, list);
		Spanned shown = (Spanned) ((TextView) sent.findViewById(R.id.tv_chatcontent)).getText();
		// …while the bubble renders that code as one ImageSpan.
		assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
		// 发图片：从相册选一张，传到上传存储，再发出地址
		chat.findViewById(R.id.btn_more).performClick();
		chat.findViewById(R.id.btn_picture).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Writes a real 40×30 PNG into the cache so the app has a file to read and upload.
		File png = new File(chat.getCacheDir(), "board.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Returns the picker's result as a file Uri; the picture message becomes the third row.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitFor(() -> list.getAdapter().getCount() == 3);
		// 按住说话一秒多：录音传到上传存储，再发出地址和时长
		chat.findViewById(R.id.btn_set_mode_voice).performClick();
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		long down = SystemClock.uptimeMillis();
		// Pressing starts recording, which sets the static file name read by reflection below.
		speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// 话筒：录音机写进它的文件
		Field recording = MyAudioUtil.class.getDeclaredField("currentRecordingAudioFileName");
		recording.setAccessible(true);
		String voice = (String) recording.get(null);
		try (FileOutputStream out = new FileOutputStream(voice)) {
			// The test stands in for the microphone: 326 bytes go into the recording file, the
			// size the server must hold at the end.
			out.write(new byte[326]);
		}
		// Robolectric's media player will report a 2000 ms duration for this file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The hold lasts over a second both in real time and in the 1100 ms event times.
		Thread.sleep(1100);
		speak.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> list.getAdapter().getCount() == 4);
		teacherSays("先画出受力图");
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("先画出受力图", lastText(list));
		// The reply arrived with the chat open, so nothing is left unread in the teacher's
		// conversation.
		assertEquals(0, EMChatManager.getInstance().getConversation(String.valueOf(TID)).getUnreadMsgCount());

		Activity comment = endQuestion(chat);
		assertTrue(comment instanceof CommentActivity);
		// 结束后聊天记录上传到服务器
		waitFor(() -> transcript().size() == 5);
		JsonArray records = transcript();
		assertEquals("谢谢老师[ee_1]", records.get(1).getAsJsonObject().get("content").getAsString());
		assertEquals(1, records.get(1).getAsJsonObject().get("isStudent").getAsInt());
		assertEquals("img", records.get(2).getAsJsonObject().get("type").getAsString());
		String url = records.get(2).getAsJsonObject().get("content").getAsString();
		// The image URL's path is the key the server stored the uploaded file under.
		assertTrue(mServer.mStore.mFiles.containsKey(Uri.parse(url).getPath()));
		JsonObject spoken = records.get(3).getAsJsonObject();
		assertEquals("audio", spoken.get("type").getAsString());
		// The stored recording is exactly the 326 bytes written.
		assertEquals(326, mServer.mStore.mFiles.get(Uri.parse(spoken.get("content").getAsString()).getPath()).length);
		assertEquals(0, records.get(4).getAsJsonObject().get("isStudent").getAsInt());
	}

	@Test
	public void ratingTheTeacherPaysTheCreditsAndClosesTheChat() throws Exception {
		askAndGoHome();
		assertTrue(mServer.mQuestionApi.take(mQid, TID));
		ChatActivity chat = openChat();
		Activity comment = endQuestion(chat);
		assertTrue(comment instanceof CommentActivity);
		// 评价框打开时通知“我的问题”刷新：已结束的题不再列出
		waitFor(() -> mMine.findViewById(R.id.activity_my_answer_imv_nonews).getVisibility() == View.VISIBLE);
		synchronized (mServer.mStore) {
			// 30 credits: enough for 2 stars on the credit bar (20) but not for 5 stars (50).
			mUser.points = 30;
		}
		((RatingBar) comment.findViewById(R.id.activity_comment_zan)).setRating(1);
		((RatingBar) comment.findViewById(R.id.activity_comment_credit)).setRating(5);
		((EditText) comment.findViewById(R.id.et_comment_teacher)).setText("讲得很清楚");
		// 打赏 50 学分多于余额：服务器拒绝，评价框留着
		comment.findViewById(R.id.btn_comment_ok).performClick();
		waitFor(() -> "您的学分不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
		// Refused, so the screen stays open for another try.
		assertFalse(comment.isFinishing());

		((RatingBar) comment.findViewById(R.id.activity_comment_credit)).setRating(2);
		comment.findViewById(R.id.btn_comment_ok).performClick();
		waitFor(comment::isFinishing);
		// 30 − 20 = 10 after paying for two stars.
		assertEquals(10, mUser.points);
		JsonObject review = mServer.mStore.teacher(TID).getAsJsonArray("comments").get(0).getAsJsonObject();
		assertEquals("讲得很清楚", review.get("content").getAsString());
		assertEquals(20, review.get("points").getAsInt());
		// One star on the like bar counts as 1 like.
		assertEquals(1, review.get("likes").getAsInt());
		// 评价框关闭后聊天界面也关闭
		shadowOf(chat).receiveResult(comment.getIntent(), Activity.RESULT_OK, null);
		assertTrue(chat.isFinishing());
	}

	@Test
	public void pushEventsCountNotifyAndCloseTheChat() throws Exception {
		askAndGoHome();
		View messages = mHome.findViewById(R.id.include_main_title_layout_iv_red_point);
		View personal = mHome.findViewById(R.id.include_main_title_layout_iv_personal_red_point);
		// No unread messages before any push.
		assertFalse(messages.getVisibility() == View.VISIBLE);
		mServer.mMessageApi.addTask(mUser.uid, TID, "完成练习册第3页", null, "");
		// A task push counts one unread task, lights the messages red point and posts a
		// notification.
		waitFor(() -> MyPreference.getInstance().getUnReadTask() == 1);
		assertEquals(View.VISIBLE, messages.getVisibility());
		NotificationManager nm = (NotificationManager) mHome.getSystemService(Activity.NOTIFICATION_SERVICE);
		assertEquals("金题辅导", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

		mServer.mMessageApi.addSystemMessage(mUser.uid, "通知", "周末停课");
		mServer.mMessageApi.addWeeklyReview(mUser.uid, TID, "本周进步很大", null, "", 5, 4, 4, 5);
		assertTrue(mServer.mQuestionApi.coach(mQid, "记得画受力图"));
		// Only the coaching count is waited on; the system-message and weekly-review counts are
		// checked once it has arrived.
		waitFor(() -> MyPreference.getInstance().getUnReadTHFD() == 1);
		assertEquals(1, MyPreference.getInstance().getUnReadSystem());
		assertEquals(1, MyPreference.getInstance().getUnReadMZDP());
		assertEquals(View.VISIBLE, personal.getVisibility());

		// 题目被重复提问：这道题的本地聊天记录清掉
		teacherSays("这道题你问过了");
		// The teacher's message is saved locally under this question before the repeat push.
		waitFor(() -> SaveChatInfoUtil.save2json4server(mHome, String.valueOf(mQid)).size() == 1);
		// Sends ACTION_REPEAT for this qid from the teacher; the local records for the question
		// must be removed.
		Push.cmd(mUser.uid, String.valueOf(TID), CMDActionValues.ACTION_REPEAT, mQid, TID);
		waitFor(() -> SaveChatInfoUtil.save2json4server(mHome, String.valueOf(mQid)).isEmpty());

		// 答题时限到：服务器推送 upload，聊天界面关闭，聊天记录上传
		assertTrue(mServer.mQuestionApi.take(mQid, TID));
		ChatActivity chat = openChat();
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("还有一步不懂");
		chat.findViewById(R.id.btn_send).performClick();
		ListView list = (ListView) chat.findViewById(R.id.list);
		// The student's own message is the only row.
		waitFor(() -> list.getAdapter().getCount() == 1);
		// ACTION_UPLOAD closes the chat with a time-limit toast and uploads what the chat holds.
		Push.cmd(mUser.uid, String.valueOf(TID), CMDActionValues.ACTION_UPLOAD, mQid, TID);
		waitFor(chat::isFinishing);
		assertEquals("提问一小时时限已到，下次继续加油哦！", ShadowToast.getTextOfLatestToast());
		waitFor(() -> transcript().size() == 1);
		// Only the student's message is uploaded, because the repeat push cleared the teacher's
		// earlier one.
		assertEquals("还有一步不懂", transcript().get(0).getAsJsonObject().get("content").getAsString());
	}
}
