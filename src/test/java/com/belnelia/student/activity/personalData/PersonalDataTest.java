/*
 * Walks the student's profile through editing every field and replacing the avatar with a camera
 * shot, then checks the server's user record and both profile screens. Screens started for a
 * result are driven by runForResult: it starts the intent itself, runs the given steps there,
 * waits for the screen to finish and passes the result back to the caller. Pickers are reached
 * through their dialogs. The server's refusal of an empty nickname is exercised before the final
 * save.
 */
package com.belnelia.student.activity.personalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.editPersonalData.EditPersonalDataActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.Consumer;

/** J28: my profile, edited with its pickers and a new avatar, kept by the server and shown on the next visit. */
public class PersonalDataTest extends AppTestBase {

	private static final String MOB = "13800000020";

	/**
	 * Every field is an include with the same inner edit-text id, so the include's id picks the
	 * field.
	 */
	private EditText field(Activity activity, int includeId) {
		return (EditText) activity.findViewById(includeId).findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle);
	}

	/** Taps a field's picker button and waits for its dialog (the request's ProgressDialog is skipped). */
	private AlertDialog picker(Activity activity, int includeId) {
		// Reset so that a dialog left by an earlier picker cannot be mistaken for the new one.
		ShadowAlertDialog.reset();
		activity.findViewById(includeId).findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		// A ProgressDialog is also an AlertDialog, so it has to be excluded while the picker's
		// data request runs.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The rows NewPersonalDataActivity shows, as "name=content" lines. */
	private String rows(Activity activity) {
		StringBuilder sb = new StringBuilder();
		// Both lists are read in order, so rows of the first come before rows of the second.
		for (int id : new int[] { R.id.activity_personaldata_listview, R.id.activity_personaldata_listview_2 }) {
			ListView list = (ListView) activity.findViewById(id);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				sb.append(((TextView) row.findViewById(R.id.item_listview_personaldata_tv_name)).getText()).append('=')
						.append(((TextView) row.findViewById(R.id.item_listview_personaldata_tv_content)).getText()).append('\n');
			}
		}
		return sb.toString();
	}

	/** Starts the screen a for-result start asks for, lets the work run there, and hands its result back. */
	private void runForResult(Activity from, ShadowActivity.IntentForResult started, Consumer<Activity> work) {
		Activity screen = start(started.intent);
		work.accept(screen);
		// The caller only gets the result after the started screen finishes.
		waitFor(screen::isFinishing);
		// Relays that screen's own result code and data to from, paired with the original intent.
		shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void editedProfileAndAvatarAreKeptAndShownOnTheNextVisit() {
		Store.User user = newStudent(MOB, "abc123");
		// Starts at grade part 1, grade 1, so the edit must change both.
		user.gradePart = 1;
		user.gradeId = 1;
		Activity me = tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_me);
		me.findViewById(R.id.include_personal_title_rl_all).performClick();
		Activity data = next(me);
		assertTrue(data instanceof NewPersonalDataActivity);
		// No birthday yet, so its row shows the placeholder.
		assertTrue(rows(data), rows(data).contains("生日=您还没有填写生日信息\n"));

		data.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
		ShadowActivity.IntentForResult toEdit = shadowOf(data).getNextStartedActivityForResult();
		runForResult(data, toEdit, edit -> {
			assertTrue(edit instanceof EditPersonalDataActivity);
			EditText nickname = field(edit, R.id.activity_personal_data_include_nickname);
			// Waits until the current nickname has been loaded into the field.
			waitFor(() -> nickname.getText().length() > 0);
			nickname.setText("小刚");
			field(edit, R.id.activity_personal_data_include_name).setText("张刚");
			field(edit, R.id.activity_personal_data_include_xuexiao).setText("第一中学");

			// DatePicker months start at 0, so (2008, 2, 9) is 9 March 2008, asserted below as
			// 2008-03-09.
			AlertDialog birthday = picker(edit, R.id.activity_personal_data_include_birthday);
			((DatePicker) shadowOf(birthday).getView()).updateDate(2008, 2, 9);
			birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AlertDialog grade = picker(edit, R.id.activity_personal_data_include_xuelingduan);
			// The last grade is shown later as 高中-高三 and stored as grade part 3, grade 12.
			shadowOf(grade).clickOnItem(grade.getListView().getCount() - 1);
			grade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AlertDialog area = picker(edit, R.id.activity_personal_data_include_diqu);
			// The second area is stored as aid 2.
			shadowOf(area).clickOnItem(1);
			area.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			edit.findViewById(R.id.include_bir_sex_tv_man).performClick();

			// 头像：拍照，裁剪，上传
			edit.findViewById(R.id.include_personal_title_iv_head_pic).performClick();
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			pop.getContentView().findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao).performClick();
			ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
			// The camera is asked to write into EXTRA_OUTPUT, so the test writes a 40×30 JPEG to
			// that path itself.
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
			// RESULT_OK with no data, since the photo is already at the output path; the app then
			// starts the crop screen for a result.
			shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
			// The crop screen needs no input and finishes on its own; the avatar is then uploaded
			// under /belnelia-image/.
			runForResult(edit, shadowOf(edit).getNextStartedActivityForResult(), crop -> {});
			waitFor(() -> mServer.mStore.mFiles.keySet().stream().anyMatch(k -> k.startsWith("/belnelia-image/")));

			// 昵称为空：服务器拒绝，提示它的消息，页面不关
			nickname.setText("");
			edit.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
			waitFor(() -> "昵称为空".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(edit.isFinishing());
			// Still the initial nickname, so nothing was saved.
			assertEquals("学生0020", user.nickname);

			nickname.setText("小刚");
			edit.findViewById(R.id.include_title_2btn_1tv_btn_right).performClick();
		});

		// 服务器保存了新资料
		assertEquals("小刚", user.nickname);
		assertEquals("张刚", user.name);
		assertEquals("第一中学", user.school);
		assertEquals(1, user.sex);
		// The birthday is stored as epoch millis at midnight in the system zone.
		assertEquals(LocalDate.of(2008, 3, 9).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), user.birthday);
		assertTrue(user.icon, user.icon.contains("/belnelia-image/"));
		// The icon is a URL; its path from /belnelia-image/ onward is the stored file's key.
		assertTrue(mServer.mStore.mFiles.containsKey(user.icon.substring(user.icon.indexOf("/belnelia-image/"))));
		assertEquals(3, user.gradePart);
		assertEquals(12, user.gradeId);
		assertEquals(2, user.aid);
		String shown = "性别=男\n生日=2008-03-09\n年级=高中-高三\n地区=天津市\n手机=" + MOB + "\n";
		// The profile screen that started the edit now shows the new values.
		assertTrue(rows(data), rows(data).startsWith(shown));

		// 下次进入：显示新的资料和头像
		me.findViewById(R.id.include_personal_title_rl_all).performClick();
		Activity again = next(me);
		assertTrue(rows(again), rows(again).startsWith(shown));
		assertEquals("小刚", ((TextView) again.findViewById(R.id.include_personal_title_tv_name)).getText().toString());
		MyUserDbInfo local = new MyUserDbInfo();
		local.myGetUserInfoLast();
		// The local user record keeps the server's icon URL.
		assertEquals(user.icon, local.mStr_icon);
	}
}
