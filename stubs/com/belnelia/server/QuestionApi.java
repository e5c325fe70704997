/*
 * Stand-in for the app's HTTP server: the question endpoints (ask a chosen teacher or all online
 * teachers, the student's question lists, revoke, close, transcript upload and read, comment on the
 * teacher).
 * Teachers are read from the seed key "teachers"; the price and experience of a question from
 * "question" (and the monthly questions of a class member, "monthly"); class memberships are
 * ClassApi's (mMonthly).
 */
package com.belnelia.server;

import static com.belnelia.server.ApiServer.get;
import static com.belnelia.server.ApiServer.getInt;
import static com.belnelia.server.ApiServer.num;
import static com.belnelia.server.ApiServer.page;
import static com.belnelia.server.ApiServer.str;

import com.belnelia.utils.CMDActionValues;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionApi
{
	/** 一个问题 */
	private static class Question
	{
		int					qid;
		int					uid;
		int					subjectId;
		/** 0 = 向全部在线老师提问 */
		int					tid;
		int					type;
		String				content	= "";
		String				photo	= "";
		String				audio	= "";
		long				time;
		/** 0 等待接题，1、2 答题中，3~5 已结束 */
		int					status;
		String				statusMsg;
		/** 扣除的学分(撤销时退还) */
		int					cost;
		boolean				commented;
		/** 题后辅导：0 没有，2 未查看，3 已查看 */
		int					coachStatus;
		/** 老师写的题后辅导，没有时为 null */
		JsonObject			coach;
		/** 聊天记录 */
		final List<JsonObject>	records	= new ArrayList<>();
	}

	private final Store						mStore;
	private final Map<Integer, Question>	mQuestions	= new LinkedHashMap<>();
	private int								mNextQid	= 1;
	/** 包月：学生 uid → 老师 tid(ClassApi 的) */
	private final Map<Integer, Set<Integer>>	mMonthly;

	private QuestionApi(Store store, Map<Integer, Set<Integer>> monthly)
	{
		mStore = store;
		mMonthly = monthly;
	}

	public static QuestionApi register(Map<String, ApiServer.Endpoint> routes, Store store, Map<Integer, Set<Integer>> monthly)
	{
		QuestionApi a = new QuestionApi(store, monthly);
		routes.put("askQuestionOptionsApi.api", a::askQuestionOptions);
		routes.put("checkForAskApi.api", a::checkForAsk);
		routes.put("askQuestionApi.api", a::askQuestion);
		routes.put("revokeQuestionApi.api", a::revokeQuestion);
		routes.put("intoQuestion6Api.api", a::intoQuestion);
		routes.put("selectQuestionsForMineApi.api", a::selectQuestionsForMine);
		routes.put("selectQuestionresApi.api", a::selectQuestionres);
		routes.put("uploadQuestionresApi.api", a::uploadQuestionres);
		routes.put("closeQuestionApi.api", a::closeQuestion);
		routes.put("commentTeacherForQuestionApi.api", a::commentTeacher);
		routes.put("coachNumForUnLookedApi.api", a::coachNumForUnLooked);
		return a;
	}

	/** 老师给问题写了题后辅导(本服务器没有老师端，由测试代替老师调用)，并推送给学生；问题不存在时 false */
	public boolean coach(int qid, String content)
	{
		Question q;
		synchronized(mStore)
		{
			q = mQuestions.get(qid);
			if(q == null)
			{
				return false;
			}
			q.coachStatus = 2;
			q.coach = new JsonObject();
			q.coach.addProperty("qid", qid);
			q.coach.addProperty("tid", q.tid);
			q.coach.addProperty("sid", q.uid);
			q.coach.addProperty("content", content);
			q.coach.addProperty("audio", "");
			q.coach.addProperty("createTime", System.currentTimeMillis());
		}
		Push.cmd(q.uid, String.valueOf(q.tid), CMDActionValues.ACTION_COACHQUESTION, qid, q.tid);
		return true;
	}

	/** 该学生未查看的题后辅导数 */
	private JsonObject coachNumForUnLooked(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		int n = 0;
		for(Question q : mQuestions.values())
		{
			if(q.uid == u.uid && q.coachStatus == 2)
			{
				n++;
			}
		}
		JsonObject o = ApiServer.answer(1, "成功");
		o.addProperty("coachNum", n);
		return o;
	}

	/** 老师端：老师 tid 接下等待中的问题(向他提的或向全部在线老师提的)，并推送给学生；接不了时为 false */
	public boolean take(int qid, int tid)
	{
		Question q;
		synchronized(mStore)
		{
			q = mQuestions.get(qid);
			if(q == null || q.status != 0 || mStore.teacher(tid) == null || (q.tid != 0 && q.tid != tid))
			{
				return false;
			}
			q.tid = tid;
			q.status = 1;
			q.statusMsg = "答题中";
		}
		Push.cmd(q.uid, String.valueOf(tid), CMDActionValues.ACTION_PICKUPQUESTION, qid, tid);
		return true;
	}

	private static boolean isOnline(JsonObject teacher)
	{
		JsonElement e = teacher.get("online");
		return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() == 1);
	}

	/** 提问价格：老师有自己的价格(points)时用它，否则用 "question".points */
	private int cost(JsonObject teacher)
	{
		if(teacher != null && num(teacher, "points") > 0)
		{
			return num(teacher, "points");
		}
		return num(mStore.mSeed.getAsJsonObject("question"), "points");
	}

	/** 该学生未结束的问题，没有时为 null */
	private Question openQuestion(int uid)
	{
		for(Question q : mQuestions.values())
		{
			if(q.uid == uid && q.status <= 2)
			{
				return q;
			}
		}
		return null;
	}

	/** 包月学生本月向该老师还可免费提问的次数；不是包月学生时为 -1 */
	private int rest(int uid, int tid)
	{
		if(!mMonthly.getOrDefault(uid, new HashSet<>()).contains(tid))
		{
			return -1;
		}
		int used = 0;
		for(Question q : mQuestions.values())
		{
			if(q.uid == uid && q.tid == tid && q.type == 3 && q.cost == 0
					&& YearMonth.from(Instant.ofEpochMilli(q.time).atZone(ZoneId.systemDefault())).equals(YearMonth.now()))
			{
				used++;
			}
		}
		return Math.max(0, num(mStore.mSeed.getAsJsonObject("question"), "monthly") - used);
	}

	/** 该学生的问题，不存在时拒绝(20) */
	private Question questionOf(Store.User u, Map<String, String> p) throws ApiServer.Refused
	{
		Question q = mQuestions.get(getInt(p, "qid", -1));
		if(q == null || q.uid != u.uid)
		{
			throw new ApiServer.Refused(20, "问题不存在");
		}
		return q;
	}

	/** 向全部在线老师提问：价格、学分是否够；models 为包月老师 */
	private JsonObject askQuestionOptions(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		int points = cost(null);
		JsonObject out = openQuestion(u.uid) != null ? ApiServer.answer(17, "前一个问题尚未结束") : ApiServer.answer(1, "成功");
		out.addProperty("points", points);
		out.addProperty("enough", u.points >= points ? 1 : 0);
		JsonArray models = new JsonArray();
		for(int tid : mMonthly.getOrDefault(u.uid, new HashSet<>()))
		{
			JsonObject t = mStore.teacher(tid);
			JsonObject m = new JsonObject();
			m.addProperty("tid", tid);
			m.addProperty("rest", rest(u.uid, tid));
			m.addProperty("gradePart", mStore.nameOf("grades", "id", num(t, "gradePart")));
			m.addProperty("subject", mStore.nameOf("subjects", "subjectId", num(t, "subjectId")));
			m.addProperty("nickName", str(t, "nickName"));
			m.addProperty("level", num(t, "level"));
			models.add(m);
		}
		out.add("models", models);
		return out;
	}

	/** 向某老师提问前检查：老师在线、包月次数或学分够；type 3 = 用包月次数，1 = 用学分 */
	private JsonObject checkForAsk(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject teacher = mStore.teacherOf(p);
		int points = cost(teacher);
		int rest = Math.max(0, rest(u.uid, num(teacher, "tid")));
		JsonObject out;
		if(openQuestion(u.uid) != null)
		{
			out = ApiServer.answer(17, "前一个问题尚未结束");
		}
		else if(!isOnline(teacher))
		{
			out = ApiServer.answer(18, "该老师不在线");
		}
		else if(rest == 0 && u.points < points)
		{
			out = ApiServer.answer(12, "您的学分不足，请充值");
		}
		else
		{
			out = ApiServer.answer(1, "成功");
		}
		out.addProperty("rest", rest);
		out.addProperty("type", rest > 0 ? 3 : 1);
		out.addProperty("points", points);
		out.addProperty("enough", u.points >= points ? 1 : 0);
		return out;
	}

	/** 提问：扣学分，加经验，提问数+1 */
	private JsonObject askQuestion(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		if(openQuestion(u.uid) != null)
		{
			return ApiServer.answer(17, "前一个问题尚未结束");
		}
		int tid = getInt(p, "tid", 0);
		JsonObject teacher = null;
		if(tid > 0)
		{
			teacher = mStore.teacherOf(p);
			if(getInt(p, "type", 0) == 3 && rest(u.uid, tid) < 0)
			{
				return ApiServer.answer(50, "该学生并未参加包月");
			}
			if(!isOnline(teacher))
			{
				return ApiServer.answer(18, "该老师不在线");
			}
		}
		int subjectId = getInt(p, "subjectId", -1);
		if(subjectId <= 0 && teacher != null)
		{
			subjectId = num(teacher, "subjectId");
		}
		if(subjectId <= 0)
		{
			return ApiServer.answer(-13, "学科参数错误");
		}
		if(get(p, "content").isEmpty() && get(p, "photo").isEmpty() && get(p, "audio").isEmpty())
		{
			return ApiServer.answer(-19, "请输入提问内容");
		}
		// 包月提问本月还有次数时不扣学分
		int points = getInt(p, "type", 0) == 3 && rest(u.uid, tid) > 0 ? 0 : cost(teacher);
		if(u.points < points)
		{
			return ApiServer.answer(12, "您的学分不足，请充值");
		}
		Question q = new Question();
		q.qid = mNextQid++;
		q.uid = u.uid;
		q.subjectId = subjectId;
		q.tid = tid;
		q.type = tid > 0 ? Math.max(1, getInt(p, "type", 1)) : 0;
		q.content = get(p, "content");
		q.photo = get(p, "photo");
		q.audio = get(p, "audio");
		q.time = System.currentTimeMillis();
		q.status = 0;
		q.statusMsg = "等待老师接题";
		q.cost = points;
		mQuestions.put(q.qid, q);

		u.points -= points;
		u.empirical += num(mStore.mSeed.getAsJsonObject("question"), "empirical");
		mStore.fillLevel(u);
		u.askNum++;

		JsonObject out = ApiServer.answer(1, "提问成功");
		out.addProperty("points", u.points);
		out.add("userLevel", Store.userLevel(u));
		out.addProperty("askNum", u.askNum);
		out.addProperty("qid", q.qid);
		return out;
	}

	/** 撤销尚未被接的问题，退还学分 */
	private JsonObject revokeQuestion(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		if(q.status >= 3)
		{
			return ApiServer.answer(69, "问题已经结束");
		}
		if(q.status != 0)
		{
			return ApiServer.answer(19, "问题已被他人抢走");
		}
		mQuestions.remove(q.qid);
		u.points += q.cost;
		JsonObject out = ApiServer.answer(1, "问题已撤销");
		out.addProperty("points", u.points);
		return out;
	}

	/** 进入问题：问题内容和双方昵称头像 */
	private JsonObject intoQuestion(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		JsonObject question = new JsonObject();
		question.addProperty("qid", String.valueOf(q.qid));
		question.addProperty("tid", q.tid);
		question.addProperty("content", q.content);
		question.addProperty("photo", q.photo);
		question.addProperty("audio", q.audio);
		question.addProperty("time", q.time);
		question.addProperty("status", q.status);
		JsonObject teacher = mStore.teacher(q.tid);
		JsonObject information = new JsonObject();
		information.addProperty("teaIcon", teacher == null ? "" : str(teacher, "icon"));
		information.addProperty("teaNickName", teacher == null ? "" : str(teacher, "nickName"));
		information.addProperty("stuIcon", u.icon);
		information.addProperty("stuNickName", u.nickname);
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("question", question);
		out.add("information", information);
		if(q.coach != null)
		{
			// 打开即为已查看
			JsonObject coachModel = new JsonObject();
			coachModel.add("coach", q.coach);
			coachModel.add("imgs", new JsonArray());
			out.add("coachModel", coachModel);
			q.coachStatus = 3;
		}
		return out;
	}

	/** 我的问题：isOver 0 未结束(0~2)，1 已结束(3~5)；可按学科；新的在前 */
	private JsonObject selectQuestionsForMine(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		boolean over = getInt(p, "isOver", 0) == 1;
		int subjectId = getInt(p, "subjectId", -1);
		List<Question> list = new ArrayList<>();
		for(Question q : mQuestions.values())
		{
			if(q.uid == u.uid && (q.status >= 3) == over && (subjectId <= 0 || q.subjectId == subjectId))
			{
				list.add(0, q);
			}
		}
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray models = new JsonArray();
		for(Question q : page(list, p, 15, out))
		{
			JsonObject teacher = mStore.teacher(q.tid);
			JsonObject m = new JsonObject();
			m.addProperty("qid", String.valueOf(q.qid));
			m.addProperty("tid", String.valueOf(q.tid));
			m.addProperty("status", q.status);
			m.addProperty("statusMsg", q.statusMsg);
			m.addProperty("icon", teacher == null ? "" : str(teacher, "icon"));
			m.addProperty("nickName", teacher == null ? "" : str(teacher, "nickName"));
			m.addProperty("time", q.time);
			// 包月提问为 VIP：题后辅导 1 已解决(没有辅导)，2 未查看，3 已查看
			m.addProperty("type", q.type == 3 ? "VIP" : "");
			m.addProperty("coachStatus", q.type == 3 ? Math.max(1, q.coachStatus) : q.coachStatus);
			models.add(m);
		}
		out.add("models", models);
		return out;
	}

	/** 聊天记录：hadRow 为已显示的条数(从最新往前数)，每页按时间先后 */
	private JsonObject selectQuestionres(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		int hadRow = Math.max(0, getInt(p, "hadRow", 0));
		int size = Math.max(0, getInt(p, "size", 15));
		int end = Math.max(0, q.records.size() - hadRow);
		int begin = Math.max(0, end - size);
		JsonArray models = new JsonArray();
		for(int i = begin; i < end; i++)
		{
			models.add(q.records.get(i).deepCopy());
		}
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("page", page(models.size(), q.records.size(), hadRow));
		out.add("models", models);
		return out;
	}

	/** 上传聊天记录 {"list":[{content,type,isStudent,sendTime,duration,msgId}]}，问题随之结束 */
	private JsonObject uploadQuestionres(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		List<JsonObject> records = new ArrayList<>();
		try
		{
			for(JsonElement e : JsonParser.parseString(get(p, "content")).getAsJsonObject().getAsJsonArray("list"))
			{
				JsonObject m = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("qid", String.valueOf(q.qid));
				r.addProperty("type", str(m, "type"));
				r.addProperty("content", str(m, "content"));
				r.addProperty("isStudent", num(m, "isStudent"));
				r.addProperty("createtime", m.has("sendTime") ? m.get("sendTime").getAsLong() : 0);
				r.addProperty("duration", num(m, "duration"));
				records.add(r);
			}
		}
		catch(RuntimeException e)
		{
			return ApiServer.answer(-40, "json格式错误");
		}
		q.records.addAll(records);
		if(q.status < 3)
		{
			q.status = 3;
			q.statusMsg = "已结束";
		}
		return ApiServer.answer(1, "上传成功");
	}

	/** 结束答题中的问题 */
	private JsonObject closeQuestion(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		if(q.status >= 3)
		{
			return ApiServer.answer(69, "问题已经结束");
		}
		if(q.status == 0)
		{
			return ApiServer.answer(23, "该题尚未被接");
		}
		q.status = 3;
		q.statusMsg = "已结束";
		return ApiServer.answer(1, "问题已结束");
	}

	/** 问题结束后点评老师，points 为打赏给老师的学分 */
	private JsonObject commentTeacher(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Question q = questionOf(u, p);
		int points = Math.max(0, getInt(p, "points", 0));
		if(q.status < 3 || q.commented || q.tid != getInt(p, "tid", -1))
		{
			return ApiServer.answer(26, "点评老师失败");
		}
		if(u.points < points)
		{
			return ApiServer.answer(12, "您的学分不足，请充值");
		}
		u.points -= points;
		q.commented = true;
		// 评价记入老师的评价列表(最新在前)
		JsonObject teacher = mStore.teacher(q.tid);
		if(teacher != null)
		{
			JsonObject c = new JsonObject();
			c.addProperty("uid", u.uid);
			c.addProperty("tid", q.tid);
			c.addProperty("qid", q.qid);
			c.addProperty("likes", getInt(p, "likes", 0));
			c.addProperty("points", points);
			c.addProperty("nickName", u.nickname);
			c.addProperty("content", get(p, "content"));
			c.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			JsonArray comments = new JsonArray();
			comments.add(c);
			if(teacher.has("comments"))
			{
				comments.addAll(teacher.getAsJsonArray("comments"));
			}
			teacher.add("comments", comments);
		}
		JsonObject out = ApiServer.answer(1, "评论老师成功");
		out.addProperty("points", u.points);
		out.add("userLevel", Store.userLevel(u));
		return out;
	}
}
