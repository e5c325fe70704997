/*
 * Drives the student app under Robolectric through asking a teacher a question, and checks both
 * the screens and what the in-process test server stored. Each test first creates its student with
 * newStudent, because logIn and the server's points, question count and file store all belong to
 * that user. profile() and ask() reach the question page through the teacher tab, and askMonthly()
 * reaches it through the home subject picker for a monthly-class teacher. record() fakes a voice
 * clip, and send() taps the title bar's right button. Results are read back through question(),
 * which calls the server API, or straight from the Store's fields. The assertions rely on the
 * server numbering accepted questions 1, 2, … in the order they are accepted.
 */
package com.belnelia.student.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.student.activity.mychat.MyQuestionDispalyActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.utils.AudioRecorder;
import com.belnelia.utils.preference.MyPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

/** J07: ask a teacher with text, a photo or a voice; the refusals (previous question open, credits short). */
public class AskQuestionTest extends AppTestBase {

	/**
	 * Credentials of the student every test creates with newStudent and then signs in with through
	 * logIn.
	 */
	private static final String MOB = "13800000071";
	private static final String PWD = "abc123";

	/** Clicks the view (id) of the list row that shows text, as a user clicks it. */
	private void clickRow(ListView list, String text, int id) {
		// The list loads asynchronously, so this waits until the adapter exists and a visible row
		// holds the text. The && keeps row() from reading a null adapter.
		waitFor(() -> list.getAdapter() != null && row(list, text) != null);
		// row() is called again and builds a fresh view from the adapter. The click fires the
		// listener that getView attached to that view.
		row(list, text).findViewById(id).performClick();
	}

	private View row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build each row anew, so rows are found
			// from the adapter's data rather than from whatever child views the list has laid out.
			View v = list.getAdapter().getView(i, null, list);
			if (shows(v, text)) {
				return v;
			}
		}
		return null;
	}

	private static boolean shows(View v, String text) {
		// A matching TextView decides on its own visibility only. A matching but hidden text
		// returns false, and the visibility of its parents is never checked.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return v.getVisibility() == View.VISIBLE;
		}
		// This is a depth-first search in which the first visible match wins. For example, a row
		// whose name TextView shows the teacher's name and is VISIBLE makes the whole row count as
		// showing it.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** From the LAUNCHER through the online teachers to the teacher's profile. */
	private Activity profile(String teacher) {
		// logIn returns the main tabs, and tab() then selects the teacher tab. The online teachers
		// page is a second, nested tab inside it.
		TabActivity teachers = (TabActivity) tab((TabActivity) logIn(MOB, PWD), R.id.activity_maintab_radio_rl_teacher);
		Activity online = tab(teachers, R.id.include_layout_teachertab_title_item_tv_onlineteacher);
		clickRow((ListView) online.findViewById(R.id.activity_online_teacher_listView), teacher, R.id.item_listview_focus_teacher_rl_all);
		Activity profile = next(online);
		assertTrue(profile instanceof NewTeacherDetailActivity);
		// The profile fills in asynchronously. This waits until the teaching-years label appears
		// anywhere in its window before the caller uses the page.
		waitFor(() -> shows(profile.getWindow().getDecorView(), "教龄"));
		return profile;
	}

	/** 提问 on the teacher's profile. */
	private MySendQuestionActivity ask(Activity profile) {
		profile.findViewById(R.id.activity_teacher_detail_include_personal_tv_tiwen).performClick();
		// next() returns the activity this click started. The cast fails the test if the click
		// opened any other screen.
		return (MySendQuestionActivity) next(profile);
	}

	private PopupWindow popup() {
		// This is the application's most recent popup, so it must be read right after the click
		// that opens it, before a later popup replaces it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void send(Activity ask) {
		ask.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
	}

	/** The question as the server's intoQuestion6Api answers it. */
	private JsonObject question(Store.User u, int qid) throws Exception {
		// The server call runs as user u, and only the "question" object of the answer is
		// returned.
		return call(u, "intoQuestion6Api.api", "qid", String.valueOf(qid)).getAsJsonObject("question");
	}

	private byte[] download(String url) throws Exception {
		// Fetches the whole file the server serves at that address. Callers compare only its
		// length.
		return new java.net.URL(url).openStream().readAllBytes();
	}

	@Test
	public void askTeacherFromProfileWithTextAndPhoto() throws Exception {
		Store.User u = newStudent(MOB, PWD);
		// 100 credits covers a question that costs 20, which is the price the page's hint shows.
		// After the send the student has 100 - 20 = 80 left.
		u.points = 100;
		MySendQuestionActivity ask = ask(profile("李老师"));
		TextView hint = ask.findViewById(R.id.include_title_2btn_1tv_tv_hint);
		// The hint shows the price only after the page has loaded, so the test waits for it before
		// typing.
		waitFor(() -> "-20学分".equals(hint.getText().toString()));

		((EditText) ask.findViewById(R.id.activity_my_question_edit)).setText("这道受力分析题怎么做？");
		ask.findViewById(R.id.activity_my_question_iv_photo).performClick();
		// From the photo popup, the take-photo choice.
		popup().getContentView().findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao).performClick();
		// the camera: writes its photo where the app asked, and returns
		ShadowActivity.IntentForResult camera = shadowOf(ask).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The app chose where the photo goes and passed that location in EXTRA_OUTPUT. The test
		// writes the file there, as a camera would.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A 64×48 single-colour bitmap, saved as JPEG at quality 90, gives a small but non-empty
		// image file.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data intent, so the app has to read the photo from the path it
		// gave the camera.
		shadowOf(ask).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// A single file in the Store means the photo upload reached the server.
		waitFor(() -> mServer.mStore.mFiles.size() == 1);
		// the upload's answer comes after the storage has kept the file; the screen shows nothing new, the app has the media rescanned
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> Intent.ACTION_MEDIA_MOUNTED.equals(i.getAction())));

		send(ask);
		waitFor(ask::isFinishing);
		assertEquals("您的问题已通知到老师，请耐心等候！", ShadowToast.getTextOfLatestToast());
		// the first text went out to the teacher through Easemob, and the question list is to be refreshed
		assertEquals(1, MyPreference.getInstance().getQuestionSX());
		JsonObject q = question(u, 1);
		// 20002 is the teacher chosen on the profile.
		assertEquals(20002, q.get("tid").getAsInt());
		assertEquals("这道受力分析题怎么做？", q.get("content").getAsString());
		// the photo is kept by the upload storage and served back at the address the question holds
		byte[] kept = mServer.mStore.mFiles.values().iterator().next();
		assertTrue(kept.length > 0);
		// Only lengths are compared: the bytes served at the question's photo address have the
		// same count as the file the storage kept.
		assertEquals(kept.length, download(q.get("photo").getAsString()).length);
		assertEquals(80, u.points);
	}

	/** Home's 提问 → 数学 → the monthly teacher 王老师, whose class the student is a member of (J19 makes this membership). */
	private Activity askMonthly(Store.User u) {
		// Makes the student a member of 20001's monthly class directly in the server's map.
		// computeIfAbsent creates the student's set the first time.
		mServer.mClassApi.mMonthly.computeIfAbsent(u.uid, k -> new HashSet<>()).add(20001);
		Activity home = tab((TabActivity) logIn(MOB, PWD), R.id.activity_maintab_radio_rl_home);
		home.findViewById(R.id.include_main_title_layout_btn_qus).performClick();
		// the subject first: 数学, the second of the seed's subjects
		waitFor(() -> popup() != null && popup().isShowing());
		GridView subjects = popup().getContentView().findViewById(R.id.pop_layout_my_select_subject_item_grid);
		// Row 1 of the subject grid, the second subject, is built fresh and its button clicked.
		subjects.getAdapter().getView(1, null, subjects).findViewById(R.id.gridview_item_iamge_btns_btn).performClick();
		Activity ask = next(home);
		assertEquals("提问：数学", ((TextView) ask.findViewById(R.id.include_title_2btn_1tv_tv_title)).getText().toString());
		ListView teachers = ask.findViewById(R.id.activity_my_question_list);
		// Exactly one teacher must be listed for this subject before the row is searched.
		waitFor(() -> teachers.getAdapter().getCount() == 1);
		// The row showing "30 left this month" is the monthly teacher's, and clicking it selects
		// that teacher.
		clickRow(teachers, "本月剩余30次", R.id.listview_item_send_question_rl_all);
		return ask;
	}

	/** Holds the record button a second; the microphone's sound is what the recorder wrote to its file. */
	private void record(Activity ask) throws Exception {
		ask.findViewById(R.id.activity_my_question_iv_voice).performClick();
		View button = popup().getContentView().findViewById(R.id.record_start);
		long down = SystemClock.uptimeMillis();
		// Both events share one downTime and their event times lie 1100 ms apart. The sleep lets
		// the same amount of real time pass between press and release.
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Thread.sleep(1100);
		button.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 0, 0, 0));
		// Releasing the button must close the recording popup.
		assertTrue(!popup().isShowing());
		// the microphone: what the recorder wrote to its file
		try (FileOutputStream out = new FileOutputStream(AudioRecorder.getPath())) {
			out.write("#!AMR\n".getBytes("US-ASCII"));
			out.write(new byte[320]);
		}
	}

	@Test
	public void askMonthlyTeacherWithVoice() throws Exception {
		Store.User u = newStudent(MOB, PWD);
		Activity ask = askMonthly(u);
		record(ask);

		send(ask);
		waitFor(ask::isFinishing);
		JsonObject q = question(u, 1);
		assertEquals(20001, q.get("tid").getAsInt());
		// 326 = 6 header bytes + 320 zero bytes, so the served audio is exactly the file the
		// recorder left.
		assertEquals(326, download(q.get("audio").getAsString()).length);
	}

	@Test
	public void aVoiceDeletedAfterARefusedSendIsNotSentWithTheNextQuestion() throws Exception {
		Store.User u = newStudent(MOB, PWD);
		u.points = 100;
		Activity ask = askMonthly(u);
		record(ask);
		// meanwhile a question to 李老师 was asked elsewhere: the server refuses this one after the voice is uploaded
		call(u, "askQuestionApi.api", "tid", "20002", "type", "1", "content", "另一题");
		send(ask);
		waitFor(() -> "前一个问题尚未结束".equals(ShadowToast.getTextOfLatestToast()));
		// One stored file shows the voice was uploaded before the refusal came back.
		assertEquals(1, mServer.mStore.mFiles.size());

		// that question withdrawn, the recording deleted, only text sent
		call(u, "revokeQuestionApi.api", "qid", "1");
		ask.findViewById(R.id.activity_my_question_iv_voice).performClick();
		// The voice button now opens a popup whose second choice is used to drop the recording.
		popup().getContentView().findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		((EditText) ask.findViewById(R.id.activity_my_question_edit)).setText("只有文字");
		send(ask);
		waitFor(ask::isFinishing);
		JsonObject q = question(u, 2);
		assertEquals("只有文字", q.get("content").getAsString());
		assertEquals("", q.get("audio").getAsString());
	}

	@Test
	public void askIsRefusedWhenCreditsAreShortOrThePreviousQuestionIsOpen() throws Exception {
		Store.User u = newStudent(MOB, PWD);
		// 10 credits is less than the 20 a question to this teacher costs.
		u.points = 10;
		Activity profile = profile("李老师");
		// credits short: the page says so and leads to recharging
		MySendQuestionActivity ask = ask(profile);
		// The shortage panel appears once the page has loaded the student's credits.
		waitFor(() -> ask.findViewById(R.id.activity_my_question_rl_null).getVisibility() == View.VISIBLE);
		ask.findViewById(R.id.activity_my_question_btn_no_pay).performClick();
		// The no-pay button must start the recharge screen.
		assertEquals(ChongZhiActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

		// recharged (J22), a question asked
		synchronized (mServer.mStore) {
			u.points = 100;
		}
		// The question page opens again from the same profile, now with enough credits.
		MySendQuestionActivity first = ask(profile);
		waitFor(() -> "-20学分".equals(((TextView) first.findViewById(R.id.include_title_2btn_1tv_tv_hint)).getText().toString()));
		((EditText) first.findViewById(R.id.activity_my_question_edit)).setText("第一题");
		send(first);
		waitFor(first::isFinishing);
		// once the first text is out, the app shows the waiting question
		assertTrue(next(first) instanceof MyQuestionDispalyActivity);

		// code 17: while it is open, the next question is refused on the page and never sent
		MySendQuestionActivity second = ask(profile);
		// The refusal is shown as soon as the page opens, while the first question is still open,
		// and the page itself stays visible.
		waitFor(() -> "前一个问题尚未结束".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, second.findViewById(R.id.activity_my_question_rl_all).getVisibility());
		((EditText) second.findViewById(R.id.activity_my_question_edit)).setText("第二题");
		send(second);
		// The send gives a refusal that ends in "！", which tells it apart from the refusal shown
		// when the page opens.
		waitFor(() -> "前一个问题尚未结束！".equals(ShadowToast.getTextOfLatestToast()));
		// Only the first question was charged, 100 - 20 = 80, and only one question was counted.
		assertEquals(80, u.points);
		assertEquals(1, u.askNum);
	}
}
