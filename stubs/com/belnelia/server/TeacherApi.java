/*
 * Stand-in for the app's HTTP server: the teacher endpoints (subjects, online / searched / recommended
 * teachers, teacher detail and reviews, follow / unfollow, class invitations, my teachers, class members
 * and a classmate's profile). Teachers, their classes and reviews come from seed.json ("teachers");
 * follows and invitations are kept here per student; class memberships are ClassApi's (mMonthly).
 */
package com.belnelia.server;

import static com.belnelia.server.ApiServer.getInt;
import static com.belnelia.server.ApiServer.num;
import static com.belnelia.server.ApiServer.page;
import static com.belnelia.server.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeacherApi
{
	private final Store							mStore;
	/** 关注：学生 uid → 老师 tid(最新关注的在前) */
	private final Map<Integer, List<Integer>>	mFollows	= new HashMap<>();
	/** 邀请开班：学生 uid → 老师 tid */
	private final Map<Integer, Set<Integer>>	mInvites	= new HashMap<>();
	/** 包月(VIP 班级成员)：学生 uid → 老师 tid，即 ClassApi 开通包月时记下的 */
	private final Map<Integer, Set<Integer>>	mMonthly;

	private TeacherApi(Store store, Map<Integer, Set<Integer>> monthly)
	{
		mStore = store;
		mMonthly = monthly;
	}

	public static TeacherApi register(Map<String, ApiServer.Endpoint> routes, Store store, Map<Integer, Set<Integer>> monthly)
	{
		TeacherApi a = new TeacherApi(store, monthly);
		routes.put("fondAllSubjectApi.api", a::fondAllSubject);
		routes.put("selectTeacherOnlineApi.api", a::selectTeacherOnline);
		routes.put("selectTeacherOnlineForWordsApi.api", a::selectTeacherOnlineForWords);
		routes.put("selectTeacherRecommendApi.api", a::selectTeacherRecommend);
		routes.put("teacherDetailApi.api", a::teacherDetail);
		routes.put("displayCommentTeacherApi.api", a::displayCommentTeacher);
		routes.put("concernTeacherApi.api", a::concernTeacher);
		routes.put("inviteApplyAddClassApi.api", a::inviteApplyAddClass);
		routes.put("displayMyTeacherApi.api", a::displayMyTeacher);
		routes.put("selectTeacherMineByConcernApi.api", a::selectTeacherMineByConcern);
		routes.put("selectTeacherMineByMonthlyApi.api", a::selectTeacherMineByMonthly);
		routes.put("teacherClassDetail2Api.api", a::teacherClassDetail2);
		routes.put("studentDetailApi.api", a::studentDetail);
		return a;
	}

	// ---------------- 种子数据 ----------------

	private List<JsonObject> teachers()
	{
		List<JsonObject> list = new ArrayList<>();
		for(JsonElement e : mStore.mSeed.getAsJsonArray("teachers"))
		{
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** 年级名 */
	private String gradeName(int id)
	{
		for(JsonElement m : mStore.mSeed.getAsJsonArray("grades"))
		{
			for(JsonElement g : m.getAsJsonObject().getAsJsonArray("list"))
			{
				if(num(g.getAsJsonObject(), "id") == id)
				{
					return str(g.getAsJsonObject(), "name");
				}
			}
		}
		return "";
	}

	/** 老师的班级成员：种子里的学生 + 在本服务器包月的学生 */
	private JsonArray members(JsonObject t)
	{
		JsonArray list = new JsonArray();
		JsonObject c = t.getAsJsonObject("class");
		if(c == null)
		{
			return list;
		}
		for(JsonElement m : c.getAsJsonArray("members"))
		{
			list.add(m.deepCopy());
		}
		int tid = num(t, "tid");
		for(Map.Entry<Integer, Set<Integer>> e : mMonthly.entrySet())
		{
			Store.User u = mStore.mUsers.get(e.getKey());
			if(u != null && e.getValue().contains(tid))
			{
				JsonObject m = new JsonObject();
				m.addProperty("sid", u.uid);
				m.addProperty("nickName", u.nickname);
				m.addProperty("icon", u.icon);
				m.addProperty("gradePart", mStore.nameOf("grades", "id", u.gradePart));
				m.addProperty("grade", gradeName(u.gradeId));
				m.addProperty("sex", u.sex);
				m.addProperty("info", u.info);
				m.addProperty("askNum", u.askNum);
				m.addProperty("attentionNum", u.attentionNum);
				m.addProperty("level", u.level);
				m.addProperty("levelName", u.levelName);
				m.addProperty("area", mStore.nameOf("areas", "id", u.aid));
				list.add(m);
			}
		}
		return list;
	}

	private List<Integer> follows(int uid)
	{
		return mFollows.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	// ---------------- 列表项 ----------------

	/** 在线老师列表项(OnLineTeacherItemJavaBean) */
	private JsonObject onlineItem(JsonObject t)
	{
		JsonObject o = mineItem(t);
		o.addProperty("level", num(t, "level"));
		o.addProperty("school", str(t, "school"));
		o.addProperty("monthly", num(t, "isMonthly"));
		o.addProperty("oneMonthPoints", num(t, "oneMonthPoints"));
		return o;
	}

	/** 首页/我的老师列表项(MainTeacherItemJavaBean) */
	JsonObject mainItem(JsonObject t)
	{
		JsonObject o = new JsonObject();
		o.addProperty("tid", num(t, "tid"));
		o.addProperty("icon", str(t, "icon"));
		o.addProperty("nickName", str(t, "nickName"));
		o.addProperty("level", num(t, "level"));
		o.addProperty("gradePart", mStore.nameOf("grades", "id", num(t, "gradePart")));
		o.addProperty("subject", mStore.nameOf("subjects", "subjectId", num(t, "subjectId")));
		o.addProperty("ofSchoolAge", num(t, "ofSchoolAge"));
		o.addProperty("info", str(t, "info"));
		o.addProperty("recommend", num(t, "recommend"));
		JsonObject c = t.getAsJsonObject("class");
		o.addProperty("most", c == null ? 0 : num(c, "most"));
		o.addProperty("stuNum", members(t).size());
		return o;
	}

	/** 关注/VIP 老师列表项(FocusTeacherItemJavaBean、VipTeacherItemJavaBean) */
	private JsonObject mineItem(JsonObject t)
	{
		JsonObject o = new JsonObject();
		o.addProperty("tid", num(t, "tid"));
		o.addProperty("icon", str(t, "icon"));
		o.addProperty("nickName", str(t, "nickName"));
		o.addProperty("gradePart", mStore.nameOf("grades", "id", num(t, "gradePart")));
		o.addProperty("subject", mStore.nameOf("subjects", "subjectId", num(t, "subjectId")));
		o.addProperty("subjectId", num(t, "subjectId"));
		o.addProperty("area", str(t, "area"));
		return o;
	}

	/** 分页：models = list[hadRow, hadRow+size)，page = {size 本页条数, rows 总数, hadRow} */
	private static JsonObject paged(List<JsonObject> list, Map<String, String> p)
	{
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray models = new JsonArray();
		for(JsonObject o : page(list, p, 15, out))
		{
			models.add(o);
		}
		out.add("models", models);
		return out;
	}

	private static boolean contains(String text, String key)
	{
		return text != null && text.contains(key);
	}

	// ---------------- 接口 ----------------

	/** 全部科目 */
	private JsonObject fondAllSubject(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("list", mStore.mSeed.get("subjects").deepCopy());
		return out;
	}

	/** 在线老师：isMonthly=1 只要 VIP 老师；可按学部、科目筛选 */
	private JsonObject selectTeacherOnline(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		boolean vip = getInt(p, "isMonthly", 0) == 1;
		int gradePart = getInt(p, "gradePart", -1);
		int subjectId = getInt(p, "subjectId", -1);
		List<JsonObject> list = new ArrayList<>();
		for(JsonObject t : teachers())
		{
			if(num(t, "online") == 1 && (!vip || num(t, "isMonthly") == 2)
					&& (gradePart <= 0 || num(t, "gradePart") == gradePart)
					&& (subjectId <= 0 || num(t, "subjectId") == subjectId))
			{
				list.add(onlineItem(t));
			}
		}
		return paged(list, p);
	}

	/** 在线老师按关键字(昵称、科目、学校)查找 */
	private JsonObject selectTeacherOnlineForWords(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		String key = p.getOrDefault("keywords", "").trim();
		if(key.isEmpty())
		{
			return ApiServer.answer(-54, "关键字为空");
		}
		List<JsonObject> list = new ArrayList<>();
		for(JsonObject t : teachers())
		{
			JsonObject o = onlineItem(t);
			if(num(t, "online") == 1 && (contains(str(o, "nickName"), key) || contains(str(o, "subject"), key)
					|| contains(str(o, "school"), key)))
			{
				list.add(o);
			}
		}
		return paged(list, p);
	}

	/** 首页查找老师：无关键字时为推荐老师，有关键字时按昵称、科目、学校查找全部老师 */
	private JsonObject selectTeacherRecommend(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		String key = p.getOrDefault("keywords", "").trim();
		List<JsonObject> list = new ArrayList<>();
		for(JsonObject t : teachers())
		{
			boolean match = key.isEmpty() ? num(t, "recommend") == 1
					: contains(str(t, "nickName"), key) || contains(mStore.nameOf("subjects", "subjectId", num(t, "subjectId")), key)
							|| contains(str(t, "school"), key);
			if(match)
			{
				list.add(mainItem(t));
			}
		}
		return paged(list, p);
	}

	/** 老师详情 + 最新一条评价 + 能否邀请开班 */
	private JsonObject teacherDetail(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		int tid = num(t, "tid");
		JsonObject d = mineItem(t);
		for(String key : new String[] {"identifier", "ofSchoolAge", "level", "answersNum", "likes",
				"isHaveIdentityCard", "isHaveTeacherCertification", "isHaveRecord", "isMonthly"})
		{
			d.addProperty(key, num(t, key));
		}
		for(String key : new String[] {"sex", "info", "story", "onlineTime"})
		{
			d.addProperty(key, str(t, key));
		}
		// 粉丝数 = 种子里的(其他学生) + 本服务器上关注他的学生
		int fans = num(t, "fansNum");
		for(List<Integer> f : mFollows.values())
		{
			if(f.contains(tid))
			{
				fans++;
			}
		}
		d.addProperty("fansNum", fans);
		d.addProperty("isMyTeacher", follows(u.uid).contains(tid) ? 1 : 0);
		JsonObject c = t.getAsJsonObject("class");
		d.addProperty("classId", c == null ? 0 : num(c, "classId"));
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("detail", d);
		JsonArray comments = t.getAsJsonArray("comments");
		out.add("commentTeacher", comments == null || comments.size() == 0 ? new JsonObject() : comments.get(0).deepCopy());
		boolean invited = mInvites.getOrDefault(u.uid, new HashSet<>()).contains(tid);
		out.addProperty("isCanInvite", invited ? 0 : 1);
		return out;
	}

	/** 某老师的评价(最新在前) */
	private JsonObject displayCommentTeacher(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		List<JsonObject> list = new ArrayList<>();
		JsonArray comments = t.getAsJsonArray("comments");
		if(comments != null)
		{
			for(JsonElement e : comments)
			{
				list.add(e.getAsJsonObject());
			}
		}
		return paged(list, p);
	}

	/** 关注(isAddConcern=1)或取消关注 */
	private JsonObject concernTeacher(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		Integer tid = num(t, "tid");
		List<Integer> f = follows(u.uid);
		if("1".equals(p.get("isAddConcern")))
		{
			if(f.contains(tid))
			{
				return ApiServer.answer(54, "不可重复关注");
			}
			f.add(0, tid);
			u.attentionNum = f.size();
			return ApiServer.answer(1, "关注成功");
		}
		if(!f.remove(tid))
		{
			return ApiServer.answer(55, "该老师没有被关注");
		}
		u.attentionNum = f.size();
		return ApiServer.answer(1, "取消关注成功");
	}

	/** 邀请老师开班，每个学生对每个老师一次 */
	private JsonObject inviteApplyAddClass(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		if(!mInvites.computeIfAbsent(u.uid, k -> new HashSet<>()).add(num(t, "tid")))
		{
			return ApiServer.answer(0, "你已经邀请过该老师开班");
		}
		return ApiServer.answer(1, "邀请成功");
	}

	/** 我的老师(首页样式)：关注的，再加包月(VIP)的 */
	private JsonObject displayMyTeacher(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		List<Integer> tids = new ArrayList<>(follows(u.uid));
		for(int tid : mMonthly.getOrDefault(u.uid, new HashSet<>()))
		{
			if(!tids.contains(tid))
			{
				tids.add(tid);
			}
		}
		List<JsonObject> list = new ArrayList<>();
		for(int tid : tids)
		{
			list.add(mainItem(mStore.teacher(tid)));
		}
		return paged(list, p);
	}

	/** 我关注的老师 */
	private JsonObject selectTeacherMineByConcern(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		List<JsonObject> list = new ArrayList<>();
		for(int tid : follows(u.uid))
		{
			list.add(mineItem(mStore.teacher(tid)));
		}
		return paged(list, p);
	}

	/** 我包月的(VIP)老师 */
	private JsonObject selectTeacherMineByMonthly(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		List<JsonObject> list = new ArrayList<>();
		for(JsonObject t : teachers())
		{
			if(mMonthly.getOrDefault(u.uid, new HashSet<>()).contains(num(t, "tid")))
			{
				JsonObject o = mineItem(t);
				o.addProperty("school", str(t, "school"));
				o.addProperty("monthly", num(t, "isMonthly"));
				list.add(o);
			}
		}
		return paged(list, p);
	}

	/** 老师的包月班级和成员 */
	private JsonObject teacherClassDetail2(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		JsonObject c = t.getAsJsonObject("class");
		if(c == null)
		{
			return ApiServer.answer(7, "该老师未开班");
		}
		JsonArray members = members(t);
		JsonObject classes = new JsonObject();
		classes.addProperty("className", str(c, "className"));
		classes.addProperty("gradePart", mStore.nameOf("grades", "id", num(t, "gradePart")));
		classes.addProperty("subject", mStore.nameOf("subjects", "subjectId", num(t, "subjectId")));
		classes.addProperty("stuNum", members.size());
		classes.addProperty("most", num(c, "most"));
		classes.addProperty("createTime", c.get("createTime").getAsLong());
		JsonArray list = new JsonArray();
		for(JsonElement e : members)
		{
			JsonObject m = e.getAsJsonObject();
			JsonObject o = new JsonObject();
			o.addProperty("sid", num(m, "sid"));
			for(String key : new String[] {"icon", "nickName", "gradePart", "grade"})
			{
				o.addProperty(key, str(m, key));
			}
			list.add(o);
		}
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("classes", classes);
		out.add("list", list);
		return out;
	}

	/** 同班同学的资料(须是该老师班级的成员) */
	private JsonObject studentDetail(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject t = mStore.teacherOf(p);
		int sid = getInt(p, "sid", -1);
		for(JsonElement e : members(t))
		{
			JsonObject m = e.getAsJsonObject();
			if(num(m, "sid") == sid)
			{
				m.remove("sid");
				m.addProperty("isStudy", 1);
				JsonObject out = ApiServer.answer(1, "成功");
				out.add("model", m);
				return out;
			}
		}
		return ApiServer.answer(50, "该学生并未参加包月");
	}
}
