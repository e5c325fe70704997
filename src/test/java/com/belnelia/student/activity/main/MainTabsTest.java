/*
 * Checks, end to end against the test server mServer, what the home, toolbox and me tab pages show
 * and which screens their rows, buttons and settings entries open. Each test seeds a student, logs
 * in to MainTabActivity, then starts a tab page and taps through it. Small helpers sit above the
 * tests: row() and text() read rows as their adapters build them, click() taps and returns the
 * next activity, settings() walks me → settings, and openFilter() with grid() and names() drive
 * the home filter popup. Server state is changed under the store's lock, and waitFor() lets
 * asynchronous loads land before each assert.
 */
package com.belnelia.student.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnelia.server.Store;
import com.belnelia.student.AppTestBase;
import com.belnelia.student.R;
import com.belnelia.student.activity.about.AboutActivity;
import com.belnelia.student.activity.chongzhi.ChongZhiActivity;
import com.belnelia.student.activity.cleanCache.CleanCacheActivity;
import com.belnelia.student.activity.history.HistoryQuestionsActivity;
import com.belnelia.student.activity.login.LoginActivity;
import com.belnelia.student.activity.me.MeActivity;
import com.belnelia.student.activity.myMessage.MyMessageTabActivity;
import com.belnelia.student.activity.personalData.NewPersonalDataActivity;
import com.belnelia.student.activity.problemAgreement.ProblemAgreementActivity;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.activity.set.setActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.activity.translate.TranslateActivit;
import com.belnelia.student.activity.version.VersionActivity;
import com.belnelia.student.activity.web.MyWebViewActivity;
import com.belnelia.student.activity.youHuiMiLi.YouHuiMiLiActivity;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.sdcard.MySDCard;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * J29–J36, J38: the main tabs' pages (home, box, me) and what they open.
 * Robolectric's TabActivity doesn't run its tab pages: after logIn() reaches MainTabActivity,
 * a test taps a tab and starts the page that tab holds (tab()).
 */
public class MainTabsTest extends AppTestBase {

	/**
	 * Mobile number used as the login account for the student each test here creates; the password
	 * is always "abc123".
	 */
	private static final String MOB = "13800000001";

	/**
	 * For tests that need no server state set before login: it seeds and logs in the student
	 * itself, so a test that must change the store first calls logIn and the two-argument tab() on
	 * its own.
	 */
	private Activity tab(int tabId) {
		newStudent(MOB, "abc123");
		Activity main = logIn(MOB, "abc123");
		assertEquals(MainTabActivity.class, main.getClass());
		return tab((TabActivity) main, tabId);
	}

	/** The row of a list or grid as its adapter makes it (the row the user taps). */
	private View row(AdapterView<?> list, int position) {
		// Passing null as the convert view makes the adapter build a fresh row with its click
		// listeners bound; the position is the adapter's raw position, so header views are not
		// skipped.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View view, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// view lacks it.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private Activity click(Activity from, View view) {
		view.performClick();
		// The page returned is the one the click started, taken from the activity it was started
		// from.
		return next(from);
	}

	private String loadedUrl(Activity page, int webViewId) {
		// Reads the URL the WebView's shadow last recorded; it is null if the page never loaded
		// anything.
		return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
	}

	private void assertAsset(String url) throws Exception {
		String prefix = "file:///android_asset/";
		assertTrue(url, url.startsWith(prefix));
		// AssetManager.open throws if the file is missing, so the test fails with an exception
		// instead of an assert; the stream is closed at once because only existence matters.
		RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length())).close();
	}

	private Activity settings() {
		MeActivity me = (MeActivity) tab(R.id.activity_maintab_radio_rl_me);
		ListView list = (ListView) me.findViewById(R.id.activity_me_listview);
		// Row 3 of the me list is "设置", the order meShowsMyAccountAndOpensEachEntry asserts; view,
		// position and id are all passed as 3.
		list.performItemClick(row(list, 3), 3, 3);
		return next(me);
	}

	private PopupWindow openFilter(Activity home) {
		home.findViewById(R.id.include_main_teacher_layout_tv_search).performClick();
		// The filter is a PopupWindow, not an activity, so it is fetched as the application's
		// latest popup.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return pop;
	}

	private GridView grid(PopupWindow pop, int include) {
		// Subject and grade sections each include the same layout with the grid id
		// include_filter_gv, so the lookup is first narrowed to one include.
		return (GridView) pop.getContentView().findViewById(include).findViewById(R.id.include_filter_gv);
	}

	private String names(GridView grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			s.append(text(row(grid, i), R.id.item_listview_search_filter_btn_txt)).append(' ');
		}
		// Joins the cell labels with single spaces and trims the trailing one, e.g. three grades
		// give "小学 初中 高中".
		return s.toString().trim();
	}

	@Test
	public void homeListsMyMonthlyTeachersAndFiltersThem() {
		Store.User user = newStudent(MOB, "abc123");
		// 包月由付款开通(ClassApi 的事)，这里直接记在服务器上
		synchronized (mServer.mStore) {
			// Monthly classes with teachers 20001 and 20002 are stored before login, so the home
			// list is expected to hold exactly 2 rows.
			mServer.mClassApi.mMonthly.put(user.uid, new HashSet<>(Arrays.asList(20001, 20002)));
		}
		Activity home = tab((TabActivity) logIn(MOB, "abc123"), R.id.activity_maintab_radio_rl_home);
		ListView teachers = (ListView) home.findViewById(R.id.include_main_teacher_layout_list);
		// The teacher list loads asynchronously; asserting before the count reaches 2 would read
		// an empty adapter.
		waitFor(() -> teachers.getAdapter().getCount() == 2);
		assertEquals("王老师", text(row(teachers, 0), R.id.listview_item_main_teacher_tv_name));

		PopupWindow pop = openFilter(home);
		GridView subjects = grid(pop, R.id.include_filter_teacher_include_subject);
		GridView parts = grid(pop, R.id.include_filter_teacher_include_jieduan);
		// Both grids fill from the server: 5 subjects and 3 grades must be present before a cell
		// can be tapped.
		waitFor(() -> subjects.getAdapter().getCount() == 5 && parts.getAdapter().getCount() == 3);
		assertEquals("小学 初中 高中", names(parts));
		row(subjects, 1).findViewById(R.id.item_listview_search_filter_btn_txt).performClick(); // 数学
		pop.getContentView().findViewById(R.id.include_filter_teacher_tv_queding).performClick();
		// Picking subject 1 and confirming narrows the two monthly teachers to the one teaching
		// that subject.
		waitFor(() -> teachers.getAdapter().getCount() == 1);
		assertEquals("王老师", text(row(teachers, 0), R.id.listview_item_main_teacher_tv_name));
		assertEquals("筛选结果", text(home.getWindow().getDecorView(), R.id.include_main_teacher_layout_tv_topic));

		row(teachers, 0).findViewById(R.id.listview_item_main_teacher_rl_all).performClick();
		// getNextStartedActivity only pops the recorded intent; the detail screen is never run, so
		// only its target class and the tid extra 20001 are checked.
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(NewTeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(20001, detail.getIntExtra("tid", 0));
	}

	@Test
	public void homeReloadsMyMonthlyTeachersAfterJoiningAClass() {
		// 300 points cover the monthly fee, so the order page shows "剩余学分：300" and payment can
		// succeed.
		newStudent(MOB, "abc123").points = 300;
		TabActivity main = (TabActivity) logIn(MOB, "abc123");
		// The home page is started before the payment flow so it exists to be paused and resumed
		// once the class is joined.
		Activity home = tab(main, R.id.activity_maintab_radio_rl_home);
		// 工具箱 → 优惠密令 → 王老师 → 进入班级 → 开通 → 确认支付
		Activity box = tab(main, R.id.activity_maintab_radio_rl_box);
		GridView grid = (GridView) box.findViewById(R.id.activity_box_gridview);
		// Toolbox cell 2 is the discount-code entry; cells 0 and 1 are calculator and translator.
		Activity code = click(box, row(grid, 2).findViewById(R.id.item_gridview_setup_iv_icon));
		((EditText) code.findViewById(R.id.activity_youhuimili_edit_mili)).setText("WANG2025");
		Activity teacher = click(code, code.findViewById(R.id.activity_youhuimili_btn_ok));
		TextView enter = (TextView) teacher.findViewById(R.id.activity_teacher_detail_bottom_tv_class);
		// The class button only reads "进入班级" once the teacher detail has loaded; tapping earlier
		// would act on an unloaded page.
		waitFor(() -> "进入班级".equals(enter.getText().toString()));
		Activity cls = click(teacher, enter);
		waitFor(() -> text(cls.getWindow().getDecorView(), R.id.activity_teacher_detail_bottom_tv_inclass).contains("元/月"));
		Activity order = click(cls, cls.findViewById(R.id.activity_teacher_detail_bottom_tv_kaitong));
		waitFor(() -> "剩余学分：300".equals(text(order.getWindow().getDecorView(), R.id.include_class_vip_middle_point_left)));
		order.findViewById(R.id.activity_vipdingdan_next_btn).performClick();
		// A successful payment finishes the order page; the toast then confirms the class was
		// opened.
		waitFor(order::isFinishing);
		assertEquals("开通成功！", ShadowToast.getTextOfLatestToast());

		// 回到首页：我的包月老师重新加载
		new Instrumentation().callActivityOnPause(home);
		// Pausing then resuming the same home instance makes it reload; the list must now show the
		// one class joined through payment.
		new Instrumentation().callActivityOnResume(home);
		ListView teachers = (ListView) home.findViewById(R.id.include_main_teacher_layout_list);
		waitFor(() -> teachers.getAdapter().getCount() == 1);
		assertEquals("王老师", text(row(teachers, 0), R.id.listview_item_main_teacher_tv_name));
	}

	@Test
	public void bannerOpensItsPage() throws Exception {
		Activity home = tab(R.id.activity_maintab_radio_rl_home);
		View pager = home.findViewById(R.id.include_main_teacher_layout_pager);
		android.support.v4.view.ViewPager viewPager = (android.support.v4.view.ViewPager) pager.findViewById(R.id.viewPager);
		// Banner pages are added only after the notices arrive, so the pager has no child until
		// then.
		waitFor(() -> viewPager.getChildCount() > 0);
		View banner = viewPager.getChildAt(0);
		Activity web = click(home, banner);
		assertEquals(MyWebViewActivity.class, web.getClass());
		// The expected URL is read from the first seeded notice, the one the first banner page
		// stands for.
		String url = mServer.mStore.mSeed.getAsJsonArray("notices").get(0).getAsJsonObject().get("url").getAsString();
		assertEquals(url, loadedUrl(web, R.id.activity_mywebview_webview));
		assertAsset(url);
		// 应用自己的页面有 android 桥，读不到手机上的文件；点到别的网站时那一页另开，没有桥
		WebView view = (WebView) web.findViewById(R.id.activity_mywebview_webview);
		assertNotNull(shadowOf(view).getJavascriptInterface("android"));
		assertFalse(view.getSettings().getAllowFileAccess());
		// Returning true means the WebView does not load the outside URL itself; the app starts
		// another page for it instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/"));
		// That new page loads the outside URL but gets no "android" bridge, so outside sites
		// cannot call into the app.
		Activity outside = next(web);
		assertEquals("http://www.example.com/", loadedUrl(outside, R.id.activity_mywebview_webview));
		assertNull(shadowOf((WebView) outside.findViewById(R.id.activity_mywebview_webview)).getJavascriptInterface("android"));
	}

	@Test
	public void meShowsMyAccountAndOpensEachEntry() throws Exception {
		Store.User user = newStudent(MOB, "abc123");
		// With 150 experience the header level is expected to read "学童"; 100 points are set for
		// the question asked below.
		user.empirical = 150;
		user.points = 100;
		Activity main = logIn(MOB, "abc123");
		// 学生提了一个问题，老师写了题后辅导
		int qid = call(user, "askQuestionApi.api", "tid", "20001", "content", "一次函数怎么画图？").get("qid").getAsInt();
		// Asking and then coaching leaves one unread item, which shows on row 1 ("历史问题") and on
		// the me tab's badge, while row 0 stays hidden.
		assertTrue(mServer.mQuestionApi.coach(qid, "先找两个点再连线"));

		MeActivity me = (MeActivity) tab((TabActivity) main, R.id.activity_maintab_radio_rl_me);
		assertTrue(((RadioButton) main.findViewById(R.id.activity_maintab_radio_btn_me)).isChecked());
		View header = me.findViewById(R.id.activity_me_include_personal_tittle);
		waitFor(() -> "学童".equals(text(header, R.id.include_personal_title_tv_level)));
		assertEquals(user.nickname, text(header, R.id.include_personal_title_tv_name));
		ListView list = (ListView) me.findViewById(R.id.activity_me_listview);
		waitFor(() -> row(list, 1).findViewById(R.id.item_listview_me_tv_msg).getVisibility() == View.VISIBLE);
		assertEquals("1", text(row(list, 1), R.id.item_listview_me_tv_msg));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_listview_me_tv_msg).getVisibility());
		assertEquals("1", text(main.getWindow().getDecorView(), R.id.activity_maintab_radio_tv_me_msg));

		Class<?>[] screens = { MyMessageTabActivity.class, HistoryQuestionsActivity.class, ChongZhiActivity.class, setActivity.class };
		String[] names = { "我的消息", "历史问题", "充值", "设置" };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(names[i], text(row(list, i), R.id.item_listview_me_tv_name));
			// Each entry's intent is popped before the next iteration, so getNextStartedActivity
			// always sees the intent of the row just tapped.
			list.performItemClick(row(list, i), i, i);
			assertEquals(screens[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		}
		header.findViewById(R.id.include_personal_title_rl_all).performClick();
		// The personal header, not a list row, opens the personal data screen.
		assertEquals(NewPersonalDataActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anotherStudentLoggingInSeesHisOwnUnreadCounts() {
		Store.User first = newStudent(MOB, "abc123");
		newStudent("13800000002", "abc123");
		TabActivity main = (TabActivity) logIn(MOB, "abc123");
		// 首页：应用就绪，推送送达
		tab(main, R.id.activity_maintab_radio_rl_home);
		// One study task and one system message for the first student make the me badge read "2".
		mServer.mMessageApi.addTask(first.uid, 20001, "预习第四单元", null, null);
		mServer.mMessageApi.addSystemMessage(first.uid, "充值到账", "您充值的100学分已到账。");
		waitFor(() -> "2".equals(text(main.getWindow().getDecorView(), R.id.activity_maintab_radio_tv_me_msg)));

		// 设置 → 退出登录，另一个学生登录
		Activity mePage = tab(main, R.id.activity_maintab_radio_rl_me);
		ListView entries = (ListView) mePage.findViewById(R.id.activity_me_listview);
		// Row 3 opens settings, where the logout button lives.
		entries.performItemClick(row(entries, 3), 3, 3);
		Activity set = next(mePage);
		set.findViewById(R.id.activity_set_btn_logout).performClick();
		// Logout asks for confirmation; only the dialog's OK button logs out and leads to
		// LoginActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		assertEquals(LoginActivity.class, next(set).getClass());
		TabActivity main2 = (TabActivity) logIn("13800000002", "abc123");
		// 他没有任务和系统消息：“我”标签和“我的消息”都没有未读数
		assertEquals(View.GONE, main2.findViewById(R.id.activity_maintab_radio_tv_me_msg).getVisibility());
		ListView list = (ListView) tab(main2, R.id.activity_maintab_radio_rl_me).findViewById(R.id.activity_me_listview);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_listview_me_tv_msg).getVisibility());
	}

	@Test
	public void aboutFaqAndRegisterAgreementShowTheirPages() throws Exception {
		Activity set = settings();
		View about = set.findViewById(R.id.activity_set_include_about).findViewById(R.id.include_tv_tv_iv_layout_rl_all);
		Activity page = click(set, about);
		assertEquals(AboutActivity.class, page.getClass());
		// The about page must load this exact packaged file; assertAsset then checks that the file
		// exists.
		assertEquals("file:///android_asset/Agreement/AboutBelneLia.html", loadedUrl(page, R.id.ativity_about_webview));
		assertAsset(loadedUrl(page, R.id.ativity_about_webview));

		View problem = set.findViewById(R.id.activity_set_include_problem).findViewById(R.id.include_tv_tv_iv_layout_rl_all);
		page = click(set, problem);
		assertEquals(ProblemAgreementActivity.class, page.getClass());
		assertAsset(loadedUrl(page, R.id.activity_problem_agreement_webview));

		// 注册协议在注册页上
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		Activity verify = click(login, login.findViewById(R.id.activity_login_bt_register));
		page = click(verify, verify.findViewById(R.id.activity_register_verify_text_agrement));
		assertEquals(RegisterAgreementActivity.class, page.getClass());
		assertAsset(loadedUrl(page, R.id.activity_register_agreement_webview));
	}

	@Test
	public void versionCheckSaysLatestOrOffersThePublishedUpdate() {
		Activity set = settings();
		Activity version = click(set, set.findViewById(R.id.activity_set_include_version).findViewById(R.id.include_tv_tv_iv_layout_rl_all));
		assertEquals(VersionActivity.class, version.getClass());
		// The version screen shows the app's own version as "V 1.0".
		assertEquals("V 1.0", text(version.getWindow().getDecorView(), R.id.activity_version_tv_number));
		version.findViewById(R.id.activity_version_btn_updata).performClick();
		// With the server's newest edition not above the app's, the check ends in the
		// already-latest toast.
		waitFor(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

		// 后台发布了新版本：友盟没有可下载的安装包
		synchronized (mServer.mStore) {
			// Raising only "newest" while no Umeng update is queued gives the "暂时无法获取新版本" toast
			// instead of a dialog.
			mServer.mStore.mSeed.getAsJsonObject("edition").addProperty("newest", 2.0);
		}
		version.findViewById(R.id.activity_version_btn_updata).performClick();
		waitFor(() -> "暂时无法获取新版本".equals(ShadowToast.getTextOfLatestToast()));

		// 友盟发布了这个版本的安装包：更新对话框显示它的版本、大小和更新内容
		UpdateResponse update = new UpdateResponse();
		update.version = "2.0";
		// target_size is in bytes: 5242880 / 1024 / 1024 = 5.00, shown as "新版本大小：5.00M".
		update.target_size = "5242880";
		update.updateLog = "拍照提问更清楚";
		UmengUpdateAgent.setNextUpdate(update);
		version.findViewById(R.id.activity_version_btn_updata).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_content) != null);
		assertEquals("最新版本：2.0\n新版本大小：5.00M\n\n更新内容：\n拍照提问更清楚",
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.umeng_update_content));

		// 不更新；后台把最低版本也提到 2.0：强制更新没有“取消”，点“确定”开始下载后对话框仍在
		Dialog offered = ShadowDialog.getLatestDialog();
		// Cancel closes the first dialog so the forced one can be told apart from it below.
		offered.findViewById(R.id.umeng_update_id_cancel).performClick();
		synchronized (mServer.mStore) {
			// A lowest edition of 2.0 makes the update mandatory for the running version.
			mServer.mStore.mSeed.getAsJsonObject("edition").addProperty("lowest", 2.0);
		}
		// The update is queued again for this second check.
		UmengUpdateAgent.setNextUpdate(update);
		version.findViewById(R.id.activity_version_btn_updata).performClick();
		// The wait demands a dialog other than the dismissed one, so a stale dialog cannot satisfy
		// it.
		waitFor(() -> ShadowDialog.getLatestDialog() != offered && ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_content) != null);
		Dialog forced = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, forced.findViewById(R.id.umeng_update_id_cancel).getVisibility());
		forced.findViewById(R.id.umeng_update_id_ok).performClick();
		// A forced update keeps its dialog open after OK starts the download, so the user cannot
		// go past it.
		assertTrue(forced.isShowing());
	}

	@Test
	public void shareOffersTheAppToShare() {
		Activity set = settings();
		set.findViewById(R.id.activity_set_include_share).findViewById(R.id.include_tv_tv_iv_layout_rl_all).performClick();
		// The started intent is a chooser; the actual send intent travels inside it as
		// EXTRA_INTENT and carries the app name as its text.
		Intent send = shadowOf(set).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(set.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void toolboxOpensCalculatorAndTranslator() {
		Activity box = tab(R.id.activity_maintab_radio_rl_box);
		GridView grid = (GridView) box.findViewById(R.id.activity_box_gridview);
		row(grid, 0).findViewById(R.id.item_gridview_setup_iv_icon).performClick();
		// The calculator is an outside app named by component, so only the popped intent is
		// checked, never started.
		assertEquals("com.android.calculator2.Calculator", shadowOf(box).getNextStartedActivity().getComponent().getClassName());
		Activity translate = click(box, row(grid, 1).findViewById(R.id.item_gridview_setup_iv_icon));
		assertEquals(TranslateActivit.class, translate.getClass());
		// Only that the translator's WebView loaded some URL is checked, not which one.
		assertNotNull(loadedUrl(translate, R.id.activity_translate_web));
	}

	@Test
	public void discountCodeLeadsToItsTeacherAndAWrongOneIsRefused() {
		Activity box = tab(R.id.activity_maintab_radio_rl_box);
		GridView grid = (GridView) box.findViewById(R.id.activity_box_gridview);
		Activity code = click(box, row(grid, 2).findViewById(R.id.item_gridview_setup_iv_icon));
		assertEquals(YouHuiMiLiActivity.class, code.getClass());
		EditText edit = (EditText) code.findViewById(R.id.activity_youhuimili_edit_mili);
		edit.setText("NOSUCH1");
		code.findViewById(R.id.activity_youhuimili_btn_ok).performClick();
		// A code unknown to the server only gives a toast.
		waitFor(() -> "优惠密令不存在".equals(ShadowToast.getTextOfLatestToast()));
		// No page is started for the unknown code.
		assertNull(shadowOf(code).getNextStartedActivity());

		edit.setText("WANG2025");
		Activity teacher = click(code, code.findViewById(R.id.activity_youhuimili_btn_ok));
		assertEquals(NewTeacherDetailActivity.class, teacher.getClass());
		// A valid code leads to the teacher it belongs to, passed as tid 20001.
		assertEquals(20001, teacher.getIntent().getIntExtra("tid", 0));
	}

	@Test
	public void cleanCacheEmptiesTheImageCache() throws Exception {
		Activity set = settings();
		// 看过的图片留在磁盘缓存里
		DiskCache disk = ImageLoader.getInstance().getDiskCache();
		// 一次运行里各测试共用一张 SD 卡：先清掉前面的测试留下的图片和裁剪图
		disk.clear();
		for (File cut : MySDCard.FILE_PIC_CUT.listFiles()) {
			cut.delete();
		}
		// One 4096-byte entry makes the displayed size 4096 / 1024 = "4.00KB", as nothing else is
		// left in the counted folders.
		disk.save("http://127.0.0.1/student/icon.jpg", new ByteArrayInputStream(new byte[4096]), null);
		Activity clean = click(set, set.findViewById(R.id.activity_set_include_cache).findViewById(R.id.include_tv_tv_iv_layout_rl_all));
		assertEquals(CleanCacheActivity.class, clean.getClass());
		TextView size = (TextView) clean.findViewById(R.id.activity_clean_cache_tv_cache);
		assertEquals("4.00KB", size.getText().toString());
		clean.findViewById(R.id.activity_clean_cache_ib_cache).performClick();
		waitFor(() -> "缓存清理中...".equals(ShadowToast.getTextOfLatestToast()));
		// Advancing the main looper by one second runs the delayed completion that shows "缓存已清理！"
		// and resets the size.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("缓存已清理！", ShadowToast.getTextOfLatestToast());
		assertEquals("0 KB", size.getText().toString());
		// The disk cache directory must be left with no files at all.
		assertEquals(0, disk.getDirectory().list().length);
	}
}
