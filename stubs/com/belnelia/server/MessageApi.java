/*
 * Stand-in for the app's HTTP server: the student's messages (teachers' study tasks, system
 * messages, weekly reviews) and the profile edit endpoints. Tasks, messages and reviews are
 * made by teachers and the back office: the system messages of seed.json ("studentMessages"), and
 * the ones added through the public add* methods (ApiServer.mMessageApi). Teachers' names and classes come from the seed "teachers".
 */
package com.belnelia.server;

import static com.belnelia.server.ApiServer.getInt;
import static com.belnelia.server.ApiServer.page;
import static com.belnelia.server.ApiServer.str;

import com.belnelia.utils.CMDActionValues;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class MessageApi
{
	/** 老师布置的学习任务 */
	private static class Task
	{
		int			id;
		int			sid;
		int			tid;
		String		content;
		String[]	imgs;
		String		audio;
		long		createTime;
	}

	/** 系统消息；sid = 0 发给全部学生 */
	private static class SystemMessage
	{
		int		id;
		int		sid;
		String	title;
		String	content;
		long	createTime;
	}

	/** 每周点评 */
	private static class Review
	{
		int			reviewId;
		int			sid;
		int			tid;
		String		content;
		String[]	imgs;
		String		audio;
		int			positive;
		int			openMind;
		int			focus;
		int			mastery;
		long		createTime;
	}

	private final Store							mStore;
	private final List<Task>					mTasks			= new ArrayList<>();
	private final List<SystemMessage>			mSystemMessages	= new ArrayList<>();
	private final List<Review>					mReviews		= new ArrayList<>();
	/** 已读的系统消息，key = uid + "#" + 消息 id */
	private final Set<String>					mRead			= new HashSet<>();
	private int									mNextId			= 1;

	private MessageApi(Store store)
	{
		mStore = store;
		JsonObject seed = store.mSeed.getAsJsonObject("studentMessages");
		for(JsonElement e : seed.getAsJsonArray("systemMessages"))
		{
			JsonObject o = e.getAsJsonObject();
			SystemMessage m = new SystemMessage();
			m.id = mNextId++;
			m.sid = o.get("sid").getAsInt();
			m.title = str(o, "title");
			m.content = str(o, "content");
			m.createTime = o.get("createTime").getAsLong();
			mSystemMessages.add(m);
		}
	}

	/** all 里合 test 的项，新的(后加的)在前 */
	private static <T> List<T> newestFirst(List<T> all, Predicate<T> test)
	{
		List<T> out = new ArrayList<>();
		for(int i = all.size() - 1; i >= 0; i--)
		{
			if(test.test(all.get(i)))
			{
				out.add(all.get(i));
			}
		}
		return out;
	}

	/** 老师的名字和头像 */
	private void addTeacher(JsonObject o, int tid)
	{
		JsonObject t = mStore.teacher(tid);
		o.addProperty("tid", tid);
		o.addProperty("nickName", str(t, "nickName"));
		o.addProperty("icon", str(t, "icon"));
	}

	public static MessageApi register(Map<String, ApiServer.Endpoint> routes, Store store)
	{
		MessageApi a = new MessageApi(store);
		routes.put("selectAllStudyTasksApi.api", a::selectAllStudyTasks);
		routes.put("selectMySystemMessagesApi.api", a::selectMySystemMessages);
		routes.put("displayStudyWeeklyReviewDoneApi.api", a::displayStudyWeeklyReviewDone);
		routes.put("editUserViewApi.api", a::editUserView);
		routes.put("editUserApi.api", a::editUser);
		return a;
	}

	// ---------------------------------------------- 后台 ----------------------------------------------

	/** 后台：老师(种子数据里的 tid)给学生布置任务，返回任务 id */
	public int addTask(int sid, int tid, String content, String[] imgs, String audio)
	{
		synchronized(mStore)
		{
			if(mStore.teacher(tid) == null)
			{
				throw new IllegalArgumentException("no teacher " + tid);
			}
			Task t = new Task();
			t.id = mNextId++;
			t.sid = sid;
			t.tid = tid;
			t.content = content;
			t.imgs = imgs;
			t.audio = audio;
			t.createTime = System.currentTimeMillis();
			mTasks.add(t);
			Push.cmd(sid, String.valueOf(tid), CMDActionValues.ACTION_STUDYTASK, 0, tid);
			return t.id;
		}
	}

	/** 后台：发系统消息(sid = 0 发给全部学生)，返回消息 id */
	public int addSystemMessage(int sid, String title, String content)
	{
		synchronized(mStore)
		{
			SystemMessage m = new SystemMessage();
			m.id = mNextId++;
			m.sid = sid;
			m.title = title;
			m.content = content;
			m.createTime = System.currentTimeMillis();
			mSystemMessages.add(m);
			for(Store.User u : mStore.mUsers.values())
			{
				if(sid == 0 || u.uid == sid)
				{
					Push.cmd(u.uid, "admin", CMDActionValues.ACTION_SYSTEM, 0, 0);
				}
			}
			return m.id;
		}
	}

	/** 后台：开班老师(种子数据里的 tid)给班上学生写每周点评(星级 0-5)，返回点评 id */
	public int addWeeklyReview(int sid, int tid, String content, String[] imgs, String audio, int positive, int openMind, int focus,
			int mastery)
	{
		synchronized(mStore)
		{
			JsonObject t = mStore.teacher(tid);
			if(t == null || !t.has("class"))
			{
				throw new IllegalArgumentException("no class of teacher " + tid);
			}
			Review r = new Review();
			r.reviewId = mNextId++;
			r.sid = sid;
			r.tid = tid;
			r.content = content;
			r.imgs = imgs;
			r.audio = audio;
			r.positive = positive;
			r.openMind = openMind;
			r.focus = focus;
			r.mastery = mastery;
			r.createTime = System.currentTimeMillis();
			mReviews.add(r);
			Push.cmd(sid, String.valueOf(tid), CMDActionValues.ACTION_REVIEWSTUDENT, 0, tid);
			return r.reviewId;
		}
	}

	// ---------------------------------------------- 接口 ----------------------------------------------

	private static JsonArray strings(String[] values)
	{
		JsonArray a = new JsonArray();
		if(values != null)
		{
			for(String v : values)
			{
				a.add(v);
			}
		}
		return a;
	}

	/** 学生的全部任务，新的在前 */
	private JsonObject selectAllStudyTasks(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		List<Task> mine = newestFirst(mTasks, t -> t.sid == u.uid);
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray list = new JsonArray();
		for(Task t : page(mine, p, 20, out))
		{
			JsonObject o = new JsonObject();
			o.addProperty("id", t.id);
			o.addProperty("sid", t.sid);
			addTeacher(o, t.tid);
			o.addProperty("content", t.content);
			o.add("imgs", strings(t.imgs));
			o.addProperty("audio", t.audio);
			o.addProperty("createTime", t.createTime);
			list.add(o);
		}
		out.add("list", list);
		return out;
	}

	/** 学生的系统消息(含发给全部学生的)，新的在前；列出后即为已读 */
	private JsonObject selectMySystemMessages(Map<String, String> p)
	{
		JsonObject out;
		try
		{
			Store.User u = mStore.userOf(p);
			List<SystemMessage> mine = newestFirst(mSystemMessages, m -> m.sid == 0 || m.sid == u.uid);
			out = ApiServer.answer(1, "成功");
			JsonArray messages = new JsonArray();
			for(SystemMessage m : page(mine, p, 20, out))
			{
				JsonObject o = new JsonObject();
				o.addProperty("title", m.title);
				o.addProperty("content", m.content);
				o.addProperty("createTime", m.createTime);
				o.addProperty("status", mRead.add(u.uid + "#" + m.id) ? "0" : "1");
				messages.add(o);
			}
			out.add("messages", messages);
		}
		catch(ApiServer.Refused r)
		{
			// 客户端没有 page、messages 时什么都不处理
			out = r.mAnswer;
			JsonObject page = new JsonObject();
			page.addProperty("size", 0);
			out.add("page", page);
			out.add("messages", new JsonArray());
		}
		return out;
	}

	/** 学生收到的每周点评，新的在前 */
	private JsonObject displayStudyWeeklyReviewDone(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		List<Review> mine = newestFirst(mReviews, r -> r.sid == u.uid);
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray models = new JsonArray();
		for(Review r : page(mine, p, 20, out))
		{
			JsonObject o = new JsonObject();
			o.addProperty("reviewId", String.valueOf(r.reviewId));
			addTeacher(o, r.tid);
			o.addProperty("className", str(mStore.teacher(r.tid).getAsJsonObject("class"), "className"));
			o.addProperty("createTime", r.createTime);
			o.addProperty("content", r.content);
			o.addProperty("audio", r.audio);
			o.add("imgs", strings(r.imgs));
			o.addProperty("positive", r.positive);
			o.addProperty("openMind", r.openMind);
			o.addProperty("focus", r.focus);
			o.addProperty("mastery", r.mastery);
			models.add(o);
		}
		out.add("models", models);
		return out;
	}

	/** 进入修改信息页面：年级、地区(种子数据)和用户现在的资料 */
	private JsonObject editUserView(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("models", mStore.mSeed.get("grades").deepCopy());
		out.add("areas", mStore.mSeed.get("areas").deepCopy());
		JsonObject user = new Gson().toJsonTree(u).getAsJsonObject();
		if(u.birthday == 0)
		{
			// 没填过生日
			user.remove("birthday");
		}
		out.add("user", user);
		return out;
	}

	/** 编辑用户信息：没带的可选项保持原值 */
	private JsonObject editUser(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		String nickname = p.containsKey("nickname") ? p.get("nickname").trim() : "";
		if(nickname.isEmpty())
		{
			return ApiServer.answer(-5, "昵称为空");
		}
		int gradePart = getInt(p, "gradePart", -1);
		int gradeId = getInt(p, "gradeId", -1);
		if(!mStore.isGrade(String.valueOf(gradePart), String.valueOf(gradeId)))
		{
			return ApiServer.answer(-7, "学生年级错误");
		}
		int aid = getInt(p, "aid", 0);
		if(p.containsKey("aid") && mStore.nameOf("areas", "id", aid).isEmpty())
		{
			return ApiServer.answer(-22, "地区错误");
		}
		long birthday = u.birthday;
		if(p.containsKey("birthday"))
		{
			try
			{
				birthday = LocalDate.parse(p.get("birthday").trim()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
			}
			catch(DateTimeParseException e)
			{
				return ApiServer.answer(-23, "时间格式错误");
			}
		}
		u.nickname = nickname;
		u.name = p.containsKey("name") ? p.get("name").trim() : u.name;
		u.gradePart = gradePart;
		u.gradeId = gradeId;
		u.sex = "1".equals(p.get("sex")) ? 1 : 0;
		u.birthday = birthday;
		if(p.containsKey("aid"))
		{
			u.aid = aid;
		}
		if(p.containsKey("school"))
		{
			u.school = p.get("school").trim();
		}
		if(p.containsKey("email"))
		{
			u.email = p.get("email").trim();
		}
		if(p.containsKey("info"))
		{
			u.info = p.get("info").trim();
		}
		if(p.containsKey("icon"))
		{
			u.icon = p.get("icon").trim();
		}
		return ApiServer.answer(1, "修改成功");
	}
}
