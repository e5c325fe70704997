/*
 * Exercises the three message views reached from me → "我的消息": system messages and weekly reviews
 * on the other-messages tab, and study tasks on the task tab. Each test seeds a student and adds
 * messages on the server through mServer.mMessageApi before logging in, then openMyMessages
 * reaches the message tabs. row() waits until the list holds more data rows than the requested
 * index and builds the row past the refresh header; openOther taps a row of the other-messages
 * list and starts the screen it opens.
 */
package com.belnelia.student.activity.myMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.myTask.MyTaskActivity;
import com.belnelia.student.activity.mzdp.MzdpActivity;
import com.belnelia.student.activity.systemQuestion.SystemQuestionActivity;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.upyun.UpYunStrings;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J25–J27: study tasks, system messages and weekly reviews, from "me" → my messages. */
public class MessageTest extends AppTestBase {

	/**
	 * Mobile number of the student each test creates and logs in.
	 */
	private static final String MOB = "13800000010";

	/** Logs in and opens "me" → "我的消息". */
	private TabActivity openMyMessages() {
		Activity me = tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_me);
		ListView entries = (ListView) me.findViewById(R.id.activity_me_listview);
		// Position 0 of the me list is "我的消息"; no row view is passed since only position and id
		// are needed.
		entries.performItemClick(null, 0, 0);
		Activity tabs = next(me);
		assertTrue(tabs instanceof MyMessageTabActivity);
		return (TabActivity) tabs;
	}

	/** The row a list shows for its position-th item (the refresh header is row 0). */
	private View row(Activity page, int listId, int position) {
		ListView list = (ListView) page.findViewById(listId);
		// Data rows are the adapter count minus header and footer views; waiting for more than
		// position of them ensures the wanted item has arrived.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > position);
		// Position is shifted by one past the refresh header, e.g. item 0 is built from adapter
		// position 1.
		return list.getAdapter().getView(position + 1, null, (ViewGroup) list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** "其他消息"页的一行：0 每周点评，1 系统消息 */
	private Activity openOther(TabActivity tabs, int position) {
		// The system tab button opens the other-messages page, whose fixed list leads to weekly
		// reviews and system messages.
		Activity other = tab(tabs, R.id.include_layout_my_messagetab_title_item_tv_system);
		ListView list = (ListView) other.findViewById(R.id.activity_my_other_message_listview);
		// This list is read at raw positions, without the header shift row() applies.
		list.getAdapter().getView(position, null, list).findViewById(R.id.listview_item_other_msg_rl_all).performClick();
		// The popped intent is started by hand so the returned page actually runs.
		return start(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void systemMessagesShowThoseForAllAndForMe() {
		Store.User me = newStudent(MOB, "abc123");
		// A message addressed to this student only; the seed also holds one for all students.
		mServer.mMessageApi.addSystemMessage(me.uid, "充值到账", "您充值的100学分已到账。");

		Activity page = openOther(openMyMessages(), 1);
		assertTrue(page instanceof SystemQuestionActivity);
		View first = row(page, R.id.activity_my_answer_refesh_listview, 0);
		assertEquals("充值到账", text(first, R.id.activity_system_tv_user));
		assertEquals("您充值的100学分已到账。", text(first, R.id.activity_system_tv_text));
		// 种子里发给全部学生的欢迎消息
		assertEquals("欢迎", text(row(page, R.id.activity_my_answer_refesh_listview, 1), R.id.activity_system_tv_user));
		// Two messages plus two non-message rows the list adds give an adapter count of 4.
		assertEquals(2 + 2, ((ListView) page.findViewById(R.id.activity_my_answer_refesh_listview)).getAdapter().getCount());
	}

	@Test
	public void weeklyReviewShowsTeacherClassAndStars() {
		Store.User me = newStudent(MOB, "abc123");
		// Of the four ratings passed, the first shows on the tiwen bar and the last on the zhishi
		// bar, as the asserts below check.
		mServer.mMessageApi.addWeeklyReview(me.uid, 20001, "本周作业完成得认真。", new String[0], null, 4, 5, 3, 2);

		Activity page = openOther(openMyMessages(), 0);
		assertTrue(page instanceof MzdpActivity);
		View review = row(page, R.id.activity_mzdp_refesh_listview, 0);
		assertEquals("本周作业完成得认真。", text(review, R.id.include_mzdp_tv_text));
		// The teacher name shown comes from the seed's record for teacher 20001.
		assertEquals(mServer.mStore.teacher(20001).get("nickName").getAsString(), text(review, R.id.listview_item_mzdp_tv_name));
		assertEquals(4f, ((RatingBar) review.findViewById(R.id.include_mzdp_rb_tiwen)).getRating(), 0f);
		assertEquals(2f, ((RatingBar) review.findViewById(R.id.include_mzdp_rb_zhishi)).getRating(), 0f);
	}

	@Test
	public void studyTaskShowsItsTextPictureAndVoice() {
		Store.User me = newStudent(MOB, "abc123");
		// 老师上传的图片和语音，后台布置的任务
		mServer.mStore.mFiles.put("/belnelia-image/task/t1.png", new byte[] { 1 });
		// Image and voice bytes are stored in the upload space under their paths so the app can
		// fetch them.
		mServer.mStore.mFiles.put("/belnelia-audio/task/t1.amr", new byte[] { 2, 3 });
		// The task's image is referred to by its full address, the voice by its relative path
		// only.
		String img = UpYunStrings.getImageAddressHead() + "/task/t1.png";
		mServer.mMessageApi.addTask(me.uid, 20001, "背诵第三单元的单词", new String[] { img }, "/task/t1.amr");

		Activity page = tab(openMyMessages(), R.id.include_layout_my_messagetab_title_item_tv_mytask);
		View task = row(page, R.id.activity_my_answer_refesh_listview, 0);
		assertEquals("背诵第三单元的单词", text(task, R.id.listview_my_task_tv_text));
		// A task added moments ago shows the relative time "刚刚".
		assertEquals("刚刚", text(task, R.id.listview_my_task_tv_time));

		ViewGroup imgs = (ViewGroup) task.findViewById(R.id.listview_my_task_ll_imgs);
		imgs.getChildAt(0).performClick();
		Intent big = shadowOf(page).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
		// The big-image screen gets the task image's address as the first entry of its photo list.
		assertEquals(img, big.getStringArrayListExtra("intent_key_photo_path").get(0));
		assertFalse(start(big).isFinishing());

		// 语音：显示时就从上传空间下载，点一下播放，再点停止
		File voice = new File(MySDCard.FILE_CHAT_VOICE, "t1.amr");
		// The voice downloads as soon as the row is shown; its length of 2 matches the 2 bytes
		// stored.
		waitFor(() -> voice.length() == 2);
		// 宿主上的 MediaPlayer 只认登记过的文件
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		task.findViewById(R.id.listview_my_task_rl_voice).performClick();
		// The static play flag turns on with the first tap and off with the second.
		assertTrue(MyTaskActivity.mIsAudioPlay);
		task.findViewById(R.id.listview_my_task_rl_voice).performClick();
		assertFalse(MyTaskActivity.mIsAudioPlay);

		// 手机上没有这段语音时：点一下去下载，下载完之前再点一下不会停一个没开始的播放
		assertTrue(voice.delete());
		task.findViewById(R.id.listview_my_task_rl_voice).performClick();
		// This second tap comes while the download is still running and must not count as stopping
		// a playback.
		task.findViewById(R.id.listview_my_task_rl_voice).performClick();
		waitFor(() -> "下载完毕，请重新点击".equals(ShadowToast.getTextOfLatestToast()));
		task.findViewById(R.id.listview_my_task_rl_voice).performClick();
		// Once the download finished, a fresh tap starts playback.
		assertTrue(MyTaskActivity.mIsAudioPlay);
	}
}
