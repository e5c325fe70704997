/*
 * Covers the student's open questions, withdrawing one, and the closed-question history with its
 * transcripts. Questions reach the server as the app would send them, through call() on the ask
 * and upload endpoints, and are moved along by mServer.mQuestionApi (take, coach); closed() chains
 * ask → take → transcript upload so history has entries. My questions is reached from the home
 * tab's message button, and the history from a clickable span in its tips. Rows are counted as
 * adapter count minus header and footer views because the pull-to-refresh lists add their own.
 */
package com.belnelia.student.activity.myQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.activity.mychat.ChatActivity;
import com.belnelia.student.activity.mychat.MyQuestionDispalyActivity;
import com.belnelia.student.activity.history.HistoryChatActivity;
import com.belnelia.student.activity.history.HistoryQuestionsActivity;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.view.refreshlistview.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashSet;

/** J10–J12: my open questions, withdrawing one, the question history. */
public class MyQuestionTest extends AppTestBase {

	/**
	 * Mobile number of the student each test creates and logs in.
	 */
	private static final String MOB = "13800000011";

	/** Asks a seed teacher through the server's ask endpoint, as the ask screen does; returns the qid. */
	private int ask(Store.User user, int tid, String type, String content) throws Exception {
		JsonObject out = call(user, "askQuestionApi.api", "tid", String.valueOf(tid), "type", type, "content", content);
		// Code 1 is success; the whole reply is the failure message so a refusal shows why.
		assertEquals(out.toString(), 1, out.get("code").getAsInt());
		return out.get("qid").getAsInt();
	}

	/** From the main tabs opens "my questions": home tab page → messages → its first tab page. */
	private MyQuestionActivity openMyQuestions(Activity main) {
		Activity home = tab((TabActivity) main, R.id.activity_maintab_radio_rl_home);
		// The home title's message button opens the message tab host, whose first tab page is my
		// questions.
		home.findViewById(R.id.include_main_title_layout_btn_msg).performClick();
		Activity tabs = next(home);
		assertTrue(tabs instanceof MyMessageTabActivity);
		return (MyQuestionActivity) tab((TabActivity) tabs, R.id.include_layout_my_messagetab_title_item_tv_myquestion);
	}

	/** Waits for the rows the server's answer brings. */
	private void waitForRows(ListView list, int n) {
		// Header and footer views are subtracted so n counts only questions or records.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
	}

	private ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** The row a user sees at index (after the list's headers), with its listeners, made as ListView makes it. */
	private View row(ListView list, int index) {
		int position = list.getHeaderViewsCount() + index;
		// getItemViewType is called before getView in the order ListView calls them; its result is
		// not used.
		list.getAdapter().getItemViewType(position);
		return list.getAdapter().getView(position, null, list);
	}

	private TextView text(View view, int id) {
		return (TextView) view.findViewById(id);
	}

	/** My questions → the tips' link to the history of closed questions. */
	private Activity openHistory(Activity main) {
		MyQuestionActivity mine = openMyQuestions(main);
		TextView tips = (TextView) mine.findViewById(R.id.activity_my_answer_tv_tips);
		((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
		Activity history = next(mine);
		assertTrue(history instanceof HistoryQuestionsActivity);
		return history;
	}

	/** 科目筛选: taps the subject with that name, then 确定. */
	private void filterSubject(Activity history, String subject) {
		// The title's right button opens the filter panel on the same activity.
		history.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
		GridView subjects = (GridView) history.findViewById(R.id.include_filter_include_subject).findViewById(R.id.include_filter_gv);
		waitFor(() -> subjects.getAdapter().getCount() > 0);
		for (int i = 0; i < subjects.getAdapter().getCount(); i++) {
			View item = subjects.getAdapter().getView(i, null, subjects);
			TextView name = (TextView) item.findViewById(R.id.item_listview_search_filter_btn_txt);
			// Every cell whose label matches is tapped; if none matches, no subject is picked but
			// the filter is still confirmed.
			if (subject.equals(name.getText().toString())) {
				name.performClick();
			}
		}
		history.findViewById(R.id.include_filter_tv_queding).performClick();
	}

	@Test
	public void openQuestionsShowTheirStatusAndOpenTheirScreen() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		// Type "1" with teacher 20001; 100 points cover the cost.
		int qid = ask(user, 20001, "1", "这道题怎么做？");
		MyQuestionActivity mine = openMyQuestions(main);
		ListView list = list(mine, R.id.activity_my_answer_refesh_listview);
		waitForRows(list, 1);
		View waiting = row(list, 0);
		assertEquals("等待老师接题", text(waiting, R.id.listview_my_answer_tv_text).getText().toString());
		// A waiting question can still be withdrawn, so its cancel button shows.
		assertEquals(View.VISIBLE, waiting.findViewById(R.id.listview_my_answer_tv_cancel).getVisibility());
		waiting.findViewById(R.id.activity_my_question_rl_all).performClick();
		Activity display = next(mine);
		assertTrue(display instanceof MyQuestionDispalyActivity);
		assertEquals("这道题怎么做？", text(display.getWindow().getDecorView(), R.id.question_panelContent_tv_content).getText().toString());

		// 老师接题：服务器推送，列表随之刷新
		assertTrue(mServer.mQuestionApi.take(qid, 20001));
		waitFor(() -> "答题中".equals(text(row(list, 0), R.id.listview_my_answer_tv_text).getText().toString()));
		View taken = row(list, 0);
		assertEquals("王老师", text(taken, R.id.listview_my_answer_tv_user).getText().toString());
		// Once taken, the cancel button is hidden and tapping the row opens the chat instead of
		// the question display.
		assertEquals(View.GONE, taken.findViewById(R.id.listview_my_answer_tv_cancel).getVisibility());
		taken.findViewById(R.id.activity_my_question_rl_all).performClick();
		assertTrue(next(mine) instanceof ChatActivity);
	}

	@Test
	public void withdrawWaitingQuestionRefundsCreditsButNotOnceTaken() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		ask(user, 20002, "1", "受力分析");
		// Asking teacher 20002 costs 20 points: 100 → 80.
		assertEquals(80, user.points);
		MyQuestionActivity mine = openMyQuestions(main);
		ListView list = list(mine, R.id.activity_my_answer_refesh_listview);
		waitForRows(list, 1);
		row(list, 0).findViewById(R.id.listview_my_answer_tv_cancel).performClick();
		// Withdrawal needs the dialog's confirmation before anything is sent.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		waitFor(() -> "问题已成功撤销".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(100, user.points);
		MyUserDbInfo local = new MyUserDbInfo();
		local.myGetUserInfoLast();
		// The refund must show both on the server user and in the latest user record stored on the
		// phone.
		assertEquals(100, local.mLong_points);
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// 学生点撤销时老师刚好接了题：服务器拒绝，学分不退
		int qid = ask(user, 20002, "1", "受力分析");
		MyQuestionActivity again = openMyQuestions(main);
		ListView list2 = list(again, R.id.activity_my_answer_refesh_listview);
		waitForRows(list2, 1);
		// The row is built before the teacher takes the question, so it still offers cancel when
		// tapped.
		View stale = row(list2, 0);
		assertTrue(mServer.mQuestionApi.take(qid, 20002));
		stale.findViewById(R.id.listview_my_answer_tv_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		waitFor(() -> "问题已被他人抢走".equals(ShadowToast.getTextOfLatestToast()));
		// The server refused the withdrawal, so the 20 points spent on the second ask stay spent:
		// still 80.
		assertEquals(80, user.points);
	}

	@Test
	public void historyFiltersBySubjectAndFetchesTheTranscript() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		// 两道已结束的题(数学、物理)，聊天记录在服务器上(本机没有)
		String image = MyServletUrls.UrlAddress + "q/board.png";
		closed(user, 20001, "1", "[{\"content\":\"老师好\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":1000,\"duration\":0},"
				+ "{\"content\":\"" + image + "\",\"type\":\"img\",\"isStudent\":0,\"sendTime\":2000,\"duration\":0}]");
		closed(user, 20002, "1", "[{\"content\":\"物理题\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":3000,\"duration\":0}]");

		Activity history = openHistory(main);
		ListView list = list(history, R.id.activity_history_question_refesh_listview);
		// The adapter can be null until the first page arrives, hence the null check before
		// counting.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

		filterSubject(history, "数学");
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		View first = row(list, 0);
		assertEquals("王老师", ((TextView) first.findViewById(R.id.listview_my_answer_tv_user)).getText().toString());

		// The item click position includes the header offset; the id 0 is not used to find the
		// question.
		list.performItemClick(first, list.getHeaderViewsCount(), 0);
		Activity chat = next(history);
		assertTrue(chat instanceof HistoryChatActivity);
		ListView transcript = (ListView) chat.findViewById(R.id.activity_chat_history_list);
		// 两条记录，最后一行是题后辅导的位置
		waitFor(() -> transcript.getAdapter().getCount() == 3);
		View said = row(transcript, 0);
		assertEquals("老师好", ((TextView) said.findViewById(R.id.tv_chatcontent)).getText().toString());
		row(transcript, 1).findViewById(R.id.iv_sendPicture).performClick();
		Intent big = shadowOf(chat).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(image, big.getStringArrayListExtra("intent_key_photo_path").get(0));
		assertTrue(start(big) instanceof ShowBigImageActivity);
	}

	@Test
	public void historyLoadsMoreOfASubjectPickedAfterTheWholeListWasLoaded() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		// Enough points for the 17 questions asked below.
		user.points = 1000;
		Activity main = logIn(MOB, "abc123");
		// 16 道数学、1 道物理，都已结束；每页 15 道
		for (int i = 0; i < 16; i++) {
			closed(user, 20001, "1", "[{\"content\":\"数学题\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":1000,\"duration\":0}]");
		}
		closed(user, 20002, "1", "[{\"content\":\"物理题\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":3000,\"duration\":0}]");
		Activity history = openHistory(main);
		ListView list = list(history, R.id.activity_history_question_refesh_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 15);
		// The last adapter position is the load-more footer; the same view is reused for every
		// later tap.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		more.performClick();
		// The second page brings the remaining 2 questions: 15 + 2 = 17.
		waitForRows(list, 17);
		more.performClick();
		// A third tap finds nothing left and only toasts.
		waitFor(() -> "没有更多的问题了！".equals(ShadowToast.getTextOfLatestToast()));

		// 只看数学：第一页 15 道，加载更多取到第 16 道
		filterSubject(history, "数学");
		waitForRows(list, 15);
		// Tapping the same footer after filtering must fetch the 16th math question rather than
		// pages of the unfiltered list.
		more.performClick();
		waitForRows(list, 16);
	}

	@Test
	public void coachingAfterAMonthlyQuestionShowsInTheHistoryAndIsReadOnce() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		synchronized (mServer.mStore) {
			// 王老师包月班的学生(J19 开通)，问的是包月题
			mServer.mClassApi.mMonthly.computeIfAbsent(user.uid, k -> new HashSet<>()).add(20001);
		}
		Activity main = logIn(MOB, "abc123");
		// Type "3" is asked as a monthly question, which coaching can follow.
		int qid = closed(user, 20001, "3", "[{\"content\":\"怎么配方？\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":1000,\"duration\":0}]");
		MyQuestionActivity mine = openMyQuestions(main);
		// 老师写了题后辅导：推送记一条未读
		assertTrue(mServer.mQuestionApi.coach(qid, "先提出二次项系数再配方"));
		// The coaching push is counted in the preferences as one unread item.
		waitFor(() -> MyPreference.getInstance().getUnReadTHFD() == 1);

		TextView tips = (TextView) mine.findViewById(R.id.activity_my_answer_tv_tips);
		((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
		Activity history = next(mine);
		ListView list = list(history, R.id.activity_history_question_refesh_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		View row = row(list, 0);
		// The "● " prefix marks the coaching as unread on the history row.
		assertEquals("● 题后总结辅导", text(row, R.id.listview_my_answer_tv_text).getText().toString());
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		Activity chat = next(history);
		assertTrue(chat instanceof HistoryChatActivity);
		// Opening the transcript clears the unread coaching count to 0.
		assertEquals(0, MyPreference.getInstance().getUnReadTHFD());
		// 聊天记录之后是题后辅导
		ListView transcript = (ListView) chat.findViewById(R.id.activity_chat_history_list);
		// One record plus the coaching row give 2; the coaching text sits in row 1.
		waitFor(() -> transcript.getAdapter().getCount() == 2);
		assertEquals("先提出二次项系数再配方", text(row(transcript, 1), R.id.include_history_thfd_tv_text).getText().toString());
	}

	@Test
	public void olderMessagesOfAServerTranscriptComeWhenScrolledToTheTop() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		closedWithTwentyRecords(user);
		// 最新的 15 条和题后辅导一行
		ListView transcript = openTranscript(openHistory(main), 16);
		// Of 20 records only the newest 15 come first, so the top row is 20 - 15 + 1 = 第6条.
		assertEquals("第6条", text(row(transcript, 0), R.id.tv_chatcontent).getText().toString());

		// 滑到顶部停下：取更早的 5 条
		scrollToTop(transcript);
		// The five older records arrive on top: 20 records plus the coaching row give 21.
		waitFor(() -> transcript.getAdapter().getCount() == 21);
		for (int i = 0; i < 20; i++) {
			// Records run oldest first, so row i holds record i + 1.
			assertEquals("第" + (i + 1) + "条", text(row(transcript, i), R.id.tv_chatcontent).getText().toString());
		}
	}

	/** A closed question whose 20 chat records (第1条 … 第20条) are only on the server. */
	private void closedWithTwentyRecords(Store.User user) throws Exception {
		StringBuilder records = new StringBuilder();
		for (int i = 1; i <= 20; i++) {
			// sendTime grows with i (e.g. i = 3 gives 3000), so the records' order is their upload
			// order.
			records.append(i > 1 ? "," : "").append("{\"content\":\"第" + i + "条\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":" + i * 1000 + ",\"duration\":0}");
		}
		closed(user, 20001, "1", "[" + records + "]");
	}

	/** From the history's only row opens its transcript and waits for its rows. */
	private ListView openTranscript(Activity history, int rows) {
		ListView list = list(history, R.id.activity_history_question_refesh_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
		// The transcript screen is the one started by the item click on the history list.
		ListView transcript = (ListView) next(history).findViewById(R.id.activity_chat_history_list);
		waitFor(() -> transcript.getAdapter().getCount() == rows);
		return transcript;
	}

	/** Scrolls the transcript to its top and stops there. */
	private void scrollToTop(ListView transcript) {
		transcript.setSelection(0);
		// Idling the main looper lets the selection take effect before the scroll listener is told
		// scrolling stopped.
		shadowOf(Looper.getMainLooper()).idle();
		// The listener is called directly with SCROLL_STATE_IDLE, the state in which it asks for
		// older records.
		shadowOf(transcript).getOnScrollListener().onScrollStateChanged(transcript, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void aTranscriptReadFromThePhoneShowsNoLoadingAtTheTop() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		closed(user, 20001, "1", "[{\"content\":\"第1条\",\"type\":\"txt\",\"isStudent\":1,\"sendTime\":1000,\"duration\":0}]");
		Activity history = openHistory(main);
		// First open fetches the one record from the server: one record plus the coaching row give
		// 2.
		openTranscript(history, 2);
		// 第二次打开：记录从手机上读，滑到顶部没有更早的可取
		ListView transcript = openTranscript(history, 2);
		scrollToTop(transcript);
		// With the transcript read from the phone there is nothing older to fetch, so the loading
		// spinner stays hidden.
		assertEquals(View.GONE, ((View) transcript.getParent()).findViewById(R.id.activity_chat_history_pb_load_more).getVisibility());
	}

	@Test
	public void anOlderPageThatFailedIsAskedForAgainAtTheNextScroll() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		closedWithTwentyRecords(user);
		ListView transcript = openTranscript(openHistory(main), 16);
		View loading = ((View) transcript.getParent()).findViewById(R.id.activity_chat_history_pb_load_more);
		// 断网时滑到顶部：请求失败，转圈收起
		String address = MyServletUrls.UrlAddress;
		// A port is bound and then closed so requests to it are refused at once.
		ServerSocket closed = new ServerSocket(0);
		MyServletUrls.UrlAddress = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		closed.close();
		scrollToTop(transcript);
		// The spinner shows as soon as the older page is requested, before the failure returns.
		assertEquals(View.VISIBLE, loading.getVisibility());
		// After the refused request the spinner is hidden again, leaving the next scroll free to
		// retry.
		waitFor(() -> loading.getVisibility() == View.GONE);
		// 网好了再滑：更早的 5 条来了
		MyServletUrls.UrlAddress = address;
		scrollToTop(transcript);
		// The retry must bring the five older records, the same 21 rows as a first successful
		// fetch.
		waitFor(() -> transcript.getAdapter().getCount() == 21);
	}

	/** A question asked, taken by its teacher and ended with its transcript uploaded, as the chat screen does. */
	private int closed(Store.User user, int tid, String type, String records) throws Exception {
		// Every closed question is asked with the same content; only the uploaded records tell
		// them apart.
		int qid = ask(user, tid, type, "题目");
		assertTrue(mServer.mQuestionApi.take(qid, tid));
		// The records are wrapped as {"list": [...]}, the form the upload endpoint takes; code 1
		// confirms it was stored.
		assertEquals(1, call(user, "uploadQuestionresApi.api", "qid", String.valueOf(qid), "content", "{\"list\":" + records + "}").get("code").getAsInt());
		return qid;
	}
}
