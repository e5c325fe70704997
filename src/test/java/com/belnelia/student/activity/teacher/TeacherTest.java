/*
 * Exercises the teacher features of the student app: online teachers with filter, search and
 * paging, the home search, a teacher's profile and reviews, following, "my teachers", inviting a
 * teacher to open a class, and classmates. teacherTab() creates and logs in the student and keeps
 * the main TabActivity in mMain, so a test can select the teacher tab again. online() and
 * profile() walk from that tab to a teacher's profile. The list helpers read rows built by each
 * adapter, skipping header and footer positions. Server state such as class membership is edited
 * directly in mServer, and results are checked both on screen and in the Store.
 */
package com.belnelia.student.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.commentTeacher.CommentTeacherActivity;
import com.belnelia.student.activity.myAllTeacher.MyTeacherActivity;
import com.belnelia.student.activity.myClassDetails.MyClassDetailsActivity;
import com.belnelia.student.activity.onlineTeacher.OnLineTeacherActivity;
import com.belnelia.student.activity.search.MySearchTeacherActivity;
import com.belnelia.student.activity.studentdetails.StudentDetailsActivity;
import com.belnelia.student.activity.teacherClass.TeacherClassActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** J13–J18, J21: online teachers, search, a teacher's profile and reviews, follow, my teachers, invite, classmates. */
public class TeacherTest extends AppTestBase {

	private static final String MOB = "13800000005";

	/**
	 * Set by teacherTab(). The filter test uses it to select the teacher tab again.
	 */
	private TabActivity mMain;

	/** Logged in, on the teacher tab of MainTabActivity. */
	private TeacherTabActivity teacherTab() {
		newStudent(MOB, "abc123");
		mMain = (TabActivity) logIn(MOB, "abc123");
		return (TeacherTabActivity) tab(mMain, R.id.activity_maintab_radio_rl_teacher);
	}

	/** The row a list shows for item i (header rows skipped), built by its adapter. */
	private View row(ListView list, int i) {
		// The adapter's positions include the header rows, so item i sits at i + the number of
		// headers.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<>();
		// Counts only the data rows. For example, 15 teachers plus one load-more footer give an
		// adapter count of 16, so n = 15.
		int n = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		for (int i = 0; i < n; i++) {
			// The cast fails if a row has no view with that id, or if that view is not a TextView.
			out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** A filter grid of the sliding menu, and the names it shows. */
	private GridView grid(Activity tab, int include) {
		// Every filter include holds its own grid under the same id, so the lookup goes through
		// the include first.
		return (GridView) tab.findViewById(include).findViewById(R.id.include_filter_gv);
	}

	private List<String> texts(GridView grid) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			out.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_listview_search_filter_btn_txt)).getText().toString());
		}
		return out;
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the grid button with that name. */
	private void tapFilter(GridView grid, String name) {
		// The grid fills in asynchronously, so the test waits for the name before looking up its
		// index.
		waitFor(() -> texts(grid).contains(name));
		// The clicked button belongs to a freshly built cell, whose listener the adapter set in
		// getView.
		grid.getAdapter().getView(texts(grid).indexOf(name), null, grid).findViewById(R.id.item_listview_search_filter_btn_txt).performClick();
	}

	/** Online teachers page of the teacher tab, its list loaded. */
	private OnLineTeacherActivity online(TeacherTabActivity tab) {
		OnLineTeacherActivity online = (OnLineTeacherActivity) tab(tab, R.id.include_layout_teachertab_title_item_tv_onlineteacher);
		ListView list = (ListView) online.findViewById(R.id.activity_online_teacher_listView);
		// Waits until at least one teacher name is listed.
		waitFor(() -> !texts(list, R.id.item_listview_focus_teacher_tv_name).isEmpty());
		return online;
	}

	/** Taps the online teacher with that name and waits for the profile. */
	private Activity profile(OnLineTeacherActivity online, String name) {
		ListView list = (ListView) online.findViewById(R.id.activity_online_teacher_listView);
		row(list, texts(list, R.id.item_listview_focus_teacher_tv_name).indexOf(name)).findViewById(R.id.item_listview_focus_teacher_rl_all).performClick();
		Activity detail = next(online);
		assertTrue(detail instanceof NewTeacherDetailActivity);
		// The profile's content becomes visible only once its data has loaded.
		waitFor(() -> detail.findViewById(R.id.activity_teacher_detail_ll_content).getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void onlineTeachersAreListedFilteredAndSearched() {
		TeacherTabActivity tab = teacherTab();
		OnLineTeacherActivity online = online(tab);
		ListView list = (ListView) online.findViewById(R.id.activity_online_teacher_listView);
		// 陈老师不在线
		assertEquals(List.of("王老师", "李老师", "张老师", "刘老师"), texts(list, R.id.item_listview_focus_teacher_tv_name));

		// 侧滑菜单：科目“数学”，确定
		tab.findViewById(R.id.include_layout_teachertab_title_item_btn_select).performClick();
		// Chooses the math subject in the sliding menu's subject grid, then confirms.
		tapFilter(grid(tab, R.id.include_filter_include_subject), "数学");
		tab.findViewById(R.id.include_filter_tv_queding).performClick();
		// After the math filter, only one teacher is left.
		waitFor(() -> texts(list, R.id.item_listview_focus_teacher_tv_name).equals(List.of("王老师")));

		// 搜索框：有结果，无结果
		EditText box = (EditText) online.findViewById(R.id.filter_edit);
		box.setText("物理");
		online.findViewById(R.id.include_search_1edit_1btn_right).performClick();
		waitFor(() -> texts(list, R.id.item_listview_focus_teacher_tv_name).equals(List.of("李老师")));
		box.setText("音乐");
		online.findViewById(R.id.include_search_1edit_1btn_right).performClick();
		waitFor(() -> online.findViewById(R.id.activity_online_teacher_ll_noData).getVisibility() == View.VISIBLE);
		// With no search results, the list is hidden and the no-data view is shown instead.
		assertEquals(View.GONE, list.getVisibility());

		// 再次打开：科目和阶段从本地缓存读出，各归各位
		TeacherTabActivity again = (TeacherTabActivity) tab(mMain, R.id.activity_maintab_radio_rl_teacher);
		assertEquals(List.of("小学", "初中", "高中"), texts(grid(again, R.id.include_filter_include_jieduan)));
		assertEquals(5, texts(grid(again, R.id.include_filter_include_subject)).size());
	}

	@Test
	public void loadMoreReachesAllOnlineTeachersAfterAFilterOrASearchIsCleared() {
		// Adds 16 online teachers, tids 21001 to 21016, to the server's seed under its lock. With
		// the 4 already online that makes 20, which does not fit on one 15-row page.
		synchronized (mServer.mStore) {
			// 后台又添了 16 位在线的英语老师：共 20 位在线，每页 15 位
			for (int i = 1; i <= 16; i++) {
				JsonObject t = new JsonObject();
				t.addProperty("tid", 21000 + i);
				t.addProperty("nickName", "英语老师" + i);
				t.addProperty("gradePart", 2);
				t.addProperty("subjectId", 3);
				t.addProperty("online", 1);
				mServer.mStore.mSeed.getAsJsonArray("teachers").add(t);
			}
		}
		TeacherTabActivity tab = teacherTab();
		OnLineTeacherActivity online = online(tab);
		ListView list = (ListView) online.findViewById(R.id.activity_online_teacher_listView);
		// The last adapter position is the load-more footer. Its view is built once here and
		// clicked twice later.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// 每个回答改两次列表(mySetList、notifyDataSetChanged)；筛选的“确定”问两次首页(刷新，再清空搜索框)
		int[] changes = { 0 };
		// The observer is registered after the first page has loaded, so counting starts at 0.
		// Every later server answer adds 2.
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		// 筛选“数学”只有一页，再取消筛选：又是第一页，加载更多取到其余 5 位
		tab.findViewById(R.id.include_layout_teachertab_title_item_btn_select).performClick();
		tapFilter(grid(tab, R.id.include_filter_include_subject), "数学");
		tab.findViewById(R.id.include_filter_tv_queding).performClick();
		// The filter's confirm triggers two requests, 2 answers × 2 = 4 changes.
		waitFor(() -> changes[0] == 2 * 2);
		assertEquals(1, texts(list, R.id.item_listview_focus_teacher_tv_name).size());
		tab.findViewById(R.id.include_layout_teachertab_title_item_btn_select).performClick();
		// Tapping math a second time clears the subject, and confirming reloads the first page.
		// That makes 4 answers, so 8 changes.
		tapFilter(grid(tab, R.id.include_filter_include_subject), "数学");
		tab.findViewById(R.id.include_filter_tv_queding).performClick();
		waitFor(() -> changes[0] == 4 * 2);
		// After the filter is cleared, only the first page is loaded: 15 of the 20 teachers.
		assertEquals(15, texts(list, R.id.item_listview_focus_teacher_tv_name).size());
		more.performClick();
		waitFor(() -> changes[0] == 5 * 2);
		// Load-more fetches the remaining 5, 15 + 5 = 20, for a 5th answer and 10 changes.
		assertEquals(20, texts(list, R.id.item_listview_focus_teacher_tv_name).size());

		// 搜索“物理”只有一位，清空搜索框：同样
		EditText box = (EditText) online.findViewById(R.id.filter_edit);
		box.setText("物理");
		online.findViewById(R.id.include_search_1edit_1btn_right).performClick();
		waitFor(() -> changes[0] == 6 * 2);
		assertEquals(List.of("李老师"), texts(list, R.id.item_listview_focus_teacher_tv_name));
		// Clearing the box alone, with no button click, reloads the first page, which is the 7th
		// answer.
		box.setText("");
		waitFor(() -> changes[0] == 7 * 2);
		assertEquals(15, texts(list, R.id.item_listview_focus_teacher_tv_name).size());
		more.performClick();
		waitFor(() -> changes[0] == 8 * 2);
		assertEquals(20, texts(list, R.id.item_listview_focus_teacher_tv_name).size());
	}

	@Test
	public void homeSearchFindsTeachersByKeyword() {
		newStudent(MOB, "abc123");
		Activity home = tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_home);
		home.findViewById(R.id.include_main_teacher_layout_tv_search).performClick();
		// The home search opens a popup, and its input row leads to the search screen.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.include_filter_teacher_include_rl_input).performClick();
		Activity search = next(home);
		assertTrue(search instanceof MySearchTeacherActivity);
		ListView list = (ListView) search.findViewById(R.id.activity_search_teacher_main_listView);
		EditText box = (EditText) search.findViewById(R.id.activity_search_teacher_main_edit);
		box.setText("数学");
		search.findViewById(R.id.activity_search_teacher_main_tv_search).performClick();
		// Waits for the first results before checking the names.
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(List.of("王老师"), texts(list, R.id.listview_item_main_teacher_tv_name));
		box.setText("音乐");
		search.findViewById(R.id.activity_search_teacher_main_tv_search).performClick();
		// A keyword with no match must leave the list empty.
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void profileShowsTheTeacherAndAllReviews() {
		Activity detail = profile(online(teacherTab()), "王老师");
		assertEquals("王老师", text(detail, R.id.include_title_2btn_1tv_tv_title));
		assertEquals("ID:880001", text(detail, R.id.include_teacher_detail_title_tv_id));
		// The city line joins stage, subject and province with hyphens.
		assertEquals("初中-数学-浙江省", text(detail, R.id.include_teacher_detail_title_tv_city));
		// 最新一条评价
		assertEquals("思路讲得很清楚，谢谢老师", text(detail, R.id.include_more_bottom_pingjia_tv_text));

		detail.findViewById(R.id.include_more_bottom_tv_more).performClick();
		Activity comments = next(detail);
		assertTrue(comments instanceof CommentTeacherActivity);
		ListView list = (ListView) comments.findViewById(R.id.activity_comment_techaer_listview);
		// Every review is listed, newest first.
		waitFor(() -> texts(list, R.id.listview_comment_teacher_tv_text).equals(List.of("思路讲得很清楚，谢谢老师", "很有耐心")));
	}

	@Test
	public void followAndUnfollowATeacher() {
		OnLineTeacherActivity online = online(teacherTab());
		Activity detail = profile(online, "王老师");
		// The fan count is read as text before following, then parsed later to check it went up by
		// one.
		String fans = text(detail, R.id.include_teacher_detail_title_tv_focus_num);
		detail.findViewById(R.id.activity_teacher_detail_include_personal_ll_focus).performClick();
		waitFor(() -> text(detail, R.id.activity_teacher_detail_include_personal_tv_focus).contains("已关注"));
		// The server counts one followed teacher for the student.
		assertEquals(1, mServer.mStore.userByMob(MOB).attentionNum);
		// 再次打开：服务器记得关注，粉丝数加一
		Activity again = profile(online, "王老师");
		assertTrue(text(again, R.id.activity_teacher_detail_include_personal_tv_focus).contains("已关注"));
		assertEquals(String.valueOf(Integer.parseInt(fans) + 1), text(again, R.id.include_teacher_detail_title_tv_focus_num));

		again.findViewById(R.id.activity_teacher_detail_include_personal_ll_focus).performClick();
		waitFor(() -> !text(again, R.id.activity_teacher_detail_include_personal_tv_focus).contains("已关注"));
		assertEquals(0, mServer.mStore.userByMob(MOB).attentionNum);
	}

	@Test
	public void myTeachersListsTheFollowedAndVipOnes() {
		TeacherTabActivity tab = teacherTab();
		Activity mine = tab(tab, R.id.include_layout_teachertab_title_item_tv_myteacher);
		assertTrue(mine instanceof MyTeacherActivity);
		ListView list = (ListView) mine.findViewById(R.id.activity_onfouse_teacher_listView);
		// With nothing followed yet, the empty placeholder is shown.
		waitFor(() -> mine.findViewById(R.id.activity_onfouse_teacher_tv_emply).getVisibility() == View.VISIBLE);

		// 张老师的包月班级：付款成功后服务器记下的成员
		synchronized (mServer.mStore) {
			// Makes the student a member of 20003's monthly class under the Store's lock, because
			// the app is already running.
			mServer.mClassApi.mMonthly.computeIfAbsent(mServer.mStore.userByMob(MOB).uid, k -> new HashSet<>()).add(20003);
		}
		Activity detail = profile(online(tab), "王老师");
		detail.findViewById(R.id.activity_teacher_detail_include_personal_ll_focus).performClick();
		waitFor(() -> text(detail, R.id.activity_teacher_detail_include_personal_tv_focus).contains("已关注"));
		// 回到“我的老师”：关注有变，列表重新加载
		new Instrumentation().callActivityOnPause(mine);
		new Instrumentation().callActivityOnResume(mine);
		// The followed teacher comes first, then the class member.
		waitFor(() -> texts(list, R.id.listview_item_main_teacher_tv_name).equals(List.of("王老师", "张老师")));
		row(list, 1).findViewById(R.id.listview_item_main_teacher_rl_all).performClick();
		// The member's row opens the next screen with tid 20003.
		assertEquals(20003, shadowOf(mine).getNextStartedActivity().getIntExtra("tid", -1));
	}

	@Test
	public void inviteATeacherWithoutAClass() {
		OnLineTeacherActivity online = online(teacherTab());
		Activity detail = profile(online, "李老师");
		TextView bottom = (TextView) detail.findViewById(R.id.activity_teacher_detail_bottom_tv_class);
		assertEquals("邀请老师开班", bottom.getText().toString());
		bottom.performClick();
		waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful invite changes the button's text right away.
		assertEquals("你已经邀请过该老师开班", bottom.getText().toString());
		// 再次打开：服务器记得邀请
		Activity again = profile(online, "李老师");
		assertEquals("你已经邀请过该老师开班", text(again, R.id.activity_teacher_detail_bottom_tv_class));
		// On a reopened profile the server remembers the invite, and the button no longer responds
		// to clicks.
		assertFalse(again.findViewById(R.id.activity_teacher_detail_bottom_tv_class).isClickable());
	}

	@Test
	public void classMembersAndAClassmatesProfile() {
		Activity detail = profile(online(teacherTab()), "王老师");
		detail.findViewById(R.id.activity_teacher_detail_bottom_tv_class).performClick();
		Activity classPage = next(detail);
		assertTrue(classPage instanceof TeacherClassActivity);
		// 班级信息一栏
		classPage.findViewById(R.id.activity_teacherclass_rl_content).performClick();
		Activity members = next(classPage);
		assertTrue(members instanceof MyClassDetailsActivity);
		ListView list = (ListView) members.findViewById(R.id.activity_myclass_details_list);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("班级名称    王老师初中数学班", text(members, R.id.activity_myclass_details_tv_class_name));
		// The class members' names are listed in the order the server gives them.
		assertEquals(List.of("小明", "小红"), texts(list, R.id.item_listview_class_details_tv_name));

		row(list, 0).findViewById(R.id.item_listview_class_details_rl_all).performClick();
		Activity student = next(members);
		assertTrue(student instanceof StudentDetailsActivity);
		waitFor(() -> text(student, R.id.activity_student_details_tv_name).equals("小明"));
		assertEquals("学龄段：初中-初二", text(student, R.id.activity_student_details_tv_grade));
		// The student's region label.
		assertEquals("地区    浙江省", text(student, R.id.activity_student_details_tv_add));
	}
}
