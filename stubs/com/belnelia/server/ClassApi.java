/*
 * Stand-in for the app's HTTP server: the VIP class endpoints (class page, 金题辅导 list and detail,
 * VIP order page, joining with credits, discount codes), credits (Alipay recharge types and orders,
 * order check, prepaid cards) and the points log. Teachers and their classes come from seed.json
 * ("teachers"); prices and coaching items from "vipClasses", codes, cards and recharge types from
 * "discountCodes", "rechargeCards", "alipayOrderTypes". Memberships, orders and logs are kept here.
 * No Alipay notify reaches this server: markPaid(orderNumber) is that notify, called by a test.
 */
package com.belnelia.server;

import static com.belnelia.server.ApiServer.getInt;
import static com.belnelia.server.ApiServer.num;
import static com.belnelia.server.ApiServer.page;
import static com.belnelia.server.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassApi
{
	private static final long	DAY_MS		= 24 * 60 * 60 * 1000L;
	/** 包月一个月按 30 天算 */
	private static final long	MONTH_MS	= 30 * DAY_MS;

	/** 支付宝订单：充值(points)或包月(tid + months) */
	private static class Order
	{
		int		uid;
		int		points;
		int		tid;
		int		months;
		/** -1 失败，0 未支付，1 已支付 */
		int		status;
	}

	/** 学分记录 */
	private static class PointsLog
	{
		int		uid;
		int		isAdd;
		String	content;
		long	time;
	}

	private final Store							mStore;
	/** 包月(VIP 班级成员)：学生 uid → 老师 tid */
	public final Map<Integer, Set<Integer>>		mMonthly	= new HashMap<>();
	/** 包月到期时间：学生 uid → (老师 tid → 毫秒) */
	private final Map<Integer, Map<Integer, Long>>	mEndTime	= new HashMap<>();
	/** 已验证优惠密令：学生 uid → 老师 tid */
	private final Map<Integer, Set<Integer>>	mDiscounts	= new HashMap<>();
	/** 金题辅导本服务器上的浏览次数：coachId → 次数 */
	private final Map<Integer, Integer>			mLooked		= new HashMap<>();
	private final Set<String>					mUsedCards	= new HashSet<>();
	private final Map<String, Order>			mOrders		= new HashMap<>();
	private final List<PointsLog>				mLogs		= new ArrayList<>();
	private int									mNextOrder	= 1;

	private ClassApi(Store store)
	{
		mStore = store;
	}

	public static ClassApi register(Map<String, ApiServer.Endpoint> routes, Store store)
	{
		ClassApi a = new ClassApi(store);
		routes.put("teacherClassApi.api", a::teacherClass);
		routes.put("displayCoachsApi.api", a::displayCoachs);
		routes.put("lookAtCoachApi.api", a::lookAtCoach);
		routes.put("joinVIPForTeacherPageApi.api", a::joinVIPForTeacherPage);
		routes.put("joinStudyApi.api", a::joinStudy);
		routes.put("joinVIPForTeacherApi.api", a::joinVIPForTeacher);
		routes.put("checkStudyDiscountApi.api", a::checkStudyDiscount);
		routes.put("selectAndroidAlipayOrderTypesApi.api", a::selectAndroidAlipayOrderTypes);
		routes.put("createOrderForApi.api", a::createOrderFor);
		routes.put("createOrderForAlipayApi.api", a::createOrderForAlipay);
		routes.put("checkOrderApi.api", a::checkOrder);
		routes.put("depositByCardApi.api", a::depositByCard);
		routes.put("myPointsLogsApi.api", a::myPointsLogs);
		return a;
	}

	/**
	 * 支付宝的异步通知(真实的支付服务在付款后发给服务器)：把订单记为已付，并到账(学分或包月)。
	 * @return false = 订单不存在或已处理
	 */
	public boolean markPaid(String orderNumber)
	{
		synchronized(mStore)
		{
			Order o = mOrders.get(orderNumber);
			Store.User u = o == null ? null : mStore.mUsers.get(o.uid);
			if(u == null || o.status != 0)
			{
				return false;
			}
			o.status = 1;
			if(o.tid == 0)
			{
				u.points += o.points;
				log(u.uid, 1, "支付宝充值 +" + o.points + "学分");
			}
			else
			{
				addMonths(u.uid, o.tid, o.months);
			}
			return true;
		}
	}

	// ---------------- 种子数据 ----------------

	/** 种子数组里 key == value 的一项 */
	private JsonObject find(String array, String key, String value)
	{
		JsonArray list = mStore.mSeed.getAsJsonArray(array);
		if(list != null && value != null)
		{
			for(JsonElement e : list)
			{
				if(value.equals(str(e.getAsJsonObject(), key)))
				{
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** 开了包月班级的老师(isMonthly == 2 且有 class)，否则 null */
	private JsonObject vipTeacher(int tid)
	{
		JsonObject t = mStore.teacher(tid);
		return t == null || num(t, "isMonthly") != 2 || t.getAsJsonObject("class") == null ? null : t;
	}

	/** 班级的价格和金题辅导(vipClasses) */
	private JsonObject vipClass(JsonObject t)
	{
		JsonObject c = find("vipClasses", "classId", str(t.getAsJsonObject("class"), "classId"));
		return c == null ? new JsonObject() : c;
	}

	/** 当前人数：种子里的成员 + 本服务器上包月的学生 */
	private int stuNum(JsonObject t)
	{
		JsonArray members = t.getAsJsonObject("class").getAsJsonArray("members");
		int n = members == null ? 0 : members.size();
		for(Set<Integer> tids : mMonthly.values())
		{
			if(tids.contains(num(t, "tid")))
			{
				n++;
			}
		}
		return n;
	}

	/** 包月剩余毫秒，未包月或已到期为 0 */
	private long remaining(int uid, int tid)
	{
		Long end = mEndTime.getOrDefault(uid, new HashMap<>()).get(tid);
		return end == null ? 0 : Math.max(0, end - System.currentTimeMillis());
	}

	private boolean discounted(int uid, int tid)
	{
		return mDiscounts.getOrDefault(uid, new HashSet<>()).contains(tid);
	}

	/** 开通/续费：到期时间从现在或原到期时间往后加 */
	private void addMonths(int uid, int tid, int months)
	{
		Map<Integer, Long> ends = mEndTime.computeIfAbsent(uid, k -> new HashMap<>());
		long from = Math.max(System.currentTimeMillis(), ends.getOrDefault(tid, 0L));
		ends.put(tid, from + months * MONTH_MS);
		mMonthly.computeIfAbsent(uid, k -> new HashSet<>()).add(tid);
	}

	private void log(int uid, int isAdd, String content)
	{
		PointsLog l = new PointsLog();
		l.uid = uid;
		l.isAdd = isAdd;
		l.content = content;
		l.time = System.currentTimeMillis();
		mLogs.add(l);
	}

	private static String time(long ms)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
	}

	/** 包月所需学分：1 个月按月价，4 个月按 4 × 四个月的月价；有优惠密令用优惠价 */
	private int cost(JsonObject t, int months, boolean discount)
	{
		JsonObject c = vipClass(t);
		if(months == 1)
		{
			return discount ? num(c, "oneMonthPreference") : num(t, "oneMonthPoints");
		}
		return 4 * (discount ? num(c, "fourMonthsPreference") : num(c, "fourMonths"));
	}

	/** 加入包月的检查：老师、时长、名额；通过返回 null */
	private JsonObject refuseJoin(Store.User u, JsonObject t, int months)
	{
		if(t == null)
		{
			return ApiServer.answer(6, "该老师并未加入包月");
		}
		if(months != 1 && months != 4)
		{
			return ApiServer.answer(8, "mouths参数错误");
		}
		boolean member = mMonthly.getOrDefault(u.uid, new HashSet<>()).contains(num(t, "tid"));
		if(!member && stuNum(t) >= num(t.getAsJsonObject("class"), "most"))
		{
			return ApiServer.answer(11, "该班级招生名额已满");
		}
		return null;
	}

	/** 用学分开通包月，应答新余额和等级 */
	private JsonObject join(Store.User u, JsonObject t, int months, boolean discount)
	{
		JsonObject refused = refuseJoin(u, t, months);
		if(refused != null)
		{
			return refused;
		}
		int cost = cost(t, months, discount);
		if(u.points < cost)
		{
			return ApiServer.answer(12, "您的学分不足，请充值");
		}
		u.points -= cost;
		addMonths(u.uid, num(t, "tid"), months);
		log(u.uid, 0, "开通" + str(t, "nickName") + "包月班级" + months + "个月 -" + cost + "学分");
		JsonObject out = ApiServer.answer(1, "开通成功");
		out.addProperty("points", u.points);
		out.add("userLevel", Store.userLevel(u));
		return out;
	}

	/** 新建支付宝订单，signMsg 为交给支付宝的订单串(替身 SDK 不验签) */
	private JsonObject newOrder(Order o, String subject, double fee)
	{
		String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", mNextOrder++);
		mOrders.put(orderNumber, o);
		JsonObject out = ApiServer.answer(1, "订单已生成");
		out.addProperty("orderNumber", orderNumber);
		out.addProperty("signMsg", "out_trade_no=\"" + orderNumber + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"");
		return out;
	}

	// ---------------- 接口 ----------------

	/** 班级页：班级信息、是否包月、剩余天数、月价 */
	private JsonObject teacherClass(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = vipTeacher(getInt(p, "tid", -1));
		if(t == null)
		{
			return ApiServer.answer(7, "该老师未开班");
		}
		int tid = num(t, "tid");
		JsonObject c = t.getAsJsonObject("class");
		JsonObject classes = new JsonObject();
		classes.addProperty("classId", num(c, "classId"));
		classes.addProperty("tid", tid);
		classes.addProperty("className", str(c, "className"));
		classes.addProperty("nickName", str(t, "nickName"));
		classes.addProperty("icon", str(t, "icon"));
		classes.addProperty("info", str(t, "info"));
		classes.addProperty("most", num(c, "most"));
		classes.addProperty("stuNum", stuNum(t));
		classes.addProperty("createTime", c.get("createTime").getAsLong());
		long left = remaining(u.uid, tid);
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("classes", classes);
		out.addProperty("isStudy", left > 0 ? 1 : 0);
		out.addProperty("remaining", (left + DAY_MS - 1) / DAY_MS);
		out.addProperty("price", num(t, "oneMonthPoints"));
		return out;
	}

	/** 班级的金题辅导列表(最新在前) */
	private JsonObject displayCoachs(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject c = find("vipClasses", "classId", String.valueOf(getInt(p, "classId", -1)));
		List<JsonObject> list = new ArrayList<>();
		if(c != null && c.getAsJsonArray("coachs") != null)
		{
			for(JsonElement e : c.getAsJsonArray("coachs"))
			{
				list.add(0, e.getAsJsonObject());
			}
		}
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray coachs = new JsonArray();
		for(JsonObject s : page(list, p, 10, out))
		{
			JsonObject o = new JsonObject();
			o.addProperty("coachId", num(s, "coachId"));
			o.addProperty("title", str(s, "title"));
			o.addProperty("img", str(s, "depictImg"));
			o.addProperty("createTime", time(s.get("createTime").getAsLong()));
			o.addProperty("lookedNum", num(s, "lookedNum") + mLooked.getOrDefault(num(s, "coachId"), 0));
			coachs.add(o);
		}
		out.add("coachs", coachs);
		return out;
	}

	/** 金题辅导详情，浏览次数 +1 */
	private JsonObject lookAtCoach(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		int coachId = getInt(p, "coachId", -1);
		for(JsonElement ce : mStore.mSeed.getAsJsonArray("vipClasses"))
		{
			JsonObject c = ce.getAsJsonObject();
			for(JsonElement e : c.getAsJsonArray("coachs"))
			{
				JsonObject s = e.getAsJsonObject();
				if(num(s, "coachId") != coachId)
				{
					continue;
				}
				mLooked.merge(coachId, 1, Integer::sum);
				JsonObject coach = new JsonObject();
				coach.addProperty("id", coachId);
				coach.addProperty("classId", num(c, "classId"));
				for(JsonElement te : mStore.mSeed.getAsJsonArray("teachers"))
				{
					JsonObject tc = te.getAsJsonObject().getAsJsonObject("class");
					if(tc != null && num(tc, "classId") == num(c, "classId"))
					{
						coach.addProperty("tid", num(te.getAsJsonObject(), "tid"));
					}
				}
				coach.addProperty("lookedNum", num(s, "lookedNum") + mLooked.get(coachId));
				coach.addProperty("createTime", s.get("createTime").getAsLong());
				coach.addProperty("updateTime", s.get("createTime").getAsLong());
				for(String key : new String[] {"depictContent", "depictImg", "depictAudio", "analyzeContent", "analyzeImg",
						"analyzeAudio", "answerContent", "answerImg", "answerAudio"})
				{
					coach.addProperty(key, str(s, key));
				}
				JsonObject out = ApiServer.answer(1, "成功");
				out.add("coach", coach);
				return out;
			}
		}
		return ApiServer.answer(27, "查询数据失败");
	}

	/** 包月订单页：价格(学分和元，四个月为每月价)、余额、是否已验证优惠密令 */
	private JsonObject joinVIPForTeacherPage(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = vipTeacher(getInt(p, "tid", -1));
		if(t == null)
		{
			return ApiServer.answer(6, "该老师并未加入包月");
		}
		JsonObject c = vipClass(t);
		int oneMonth = num(t, "oneMonthPoints");
		JsonObject out = ApiServer.answer(1, "成功");
		out.addProperty("oneMonth", oneMonth);
		out.addProperty("oneMonthPreference", num(c, "oneMonthPreference"));
		out.addProperty("fourMonths", num(c, "fourMonths"));
		out.addProperty("fourMonthsPreference", num(c, "fourMonthsPreference"));
		// 10 学分 = 1 元
		out.addProperty("oneMonthPrice", oneMonth / 10);
		out.addProperty("oneMonthPreferencePrice", num(c, "oneMonthPreference") / 10);
		out.addProperty("fourMonthsPrice", num(c, "fourMonths") / 10);
		out.addProperty("fourMonthsPreferencePrice", num(c, "fourMonthsPreference") / 10);
		out.addProperty("havePoints", u.points);
		out.addProperty("isStudyDiscountHave", discounted(u.uid, num(t, "tid")) ? 1 : 0);
		return out;
	}

	/** 用学分开通包月(优惠价看是否已验证优惠密令) */
	private JsonObject joinStudy(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		int tid = getInt(p, "tid", -1);
		return join(u, vipTeacher(tid), getInt(p, "months", 0), discounted(u.uid, tid));
	}

	/** 旧订单页：用学分开通包月，可带优惠密令 code */
	private JsonObject joinVIPForTeacher(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		int tid = getInt(p, "tid", -1);
		String code = p.get("code");
		if(code != null && !code.trim().isEmpty())
		{
			JsonObject d = find("discountCodes", "code", code.trim());
			if(d == null)
			{
				return ApiServer.answer(52, "优惠密令不存在");
			}
			if(num(d, "tid") != tid)
			{
				return ApiServer.answer(74, "优惠密令与班级不匹配");
			}
			mDiscounts.computeIfAbsent(u.uid, k -> new HashSet<>()).add(tid);
		}
		return join(u, vipTeacher(tid), getInt(p, "months", 0), discounted(u.uid, tid));
	}

	/** 验证优惠密令：记下(学生, 老师)，应答密令所属的老师和班级 */
	private JsonObject checkStudyDiscount(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		String code = p.get("code") == null ? "" : p.get("code").trim();
		if(code.isEmpty())
		{
			return ApiServer.answer(-50, "优惠密令为空");
		}
		JsonObject d = find("discountCodes", "code", code);
		if(d == null)
		{
			return ApiServer.answer(52, "优惠密令不存在");
		}
		if(p.containsKey("classId") && getInt(p, "classId", -1) != num(d, "classId"))
		{
			return ApiServer.answer(74, "优惠密令与班级不匹配");
		}
		mDiscounts.computeIfAbsent(u.uid, k -> new HashSet<>()).add(num(d, "tid"));
		JsonObject out = ApiServer.answer(1, "优惠密令验证成功");
		out.addProperty("tid", num(d, "tid"));
		out.addProperty("classId", num(d, "classId"));
		return out;
	}

	/** 支付宝充值的类型 */
	private JsonObject selectAndroidAlipayOrderTypes(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("orders", mStore.mSeed.getAsJsonArray("alipayOrderTypes").deepCopy());
		return out;
	}

	/** 充值订单：按类型付优惠价，付款后到账该类型的学分 */
	private JsonObject createOrderFor(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject type = find("alipayOrderTypes", "id", String.valueOf(getInt(p, "typeId", -1)));
		if(type == null)
		{
			return ApiServer.answer(-43, "充值订单类型不存在");
		}
		Order o = new Order();
		o.uid = u.uid;
		o.points = num(type, "points");
		return newOrder(o, o.points + "学分", type.get("preferential").getAsDouble());
	}

	/** 包月订单(支付宝付款)：付款后开通包月 */
	private JsonObject createOrderForAlipay(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		JsonObject t = vipTeacher(getInt(p, "tid", -1));
		int months = getInt(p, "months", 0);
		JsonObject refused = refuseJoin(u, t, months);
		if(refused != null)
		{
			return refused;
		}
		Order o = new Order();
		o.uid = u.uid;
		o.tid = num(t, "tid");
		o.months = months;
		// 10 学分 = 1 元
		double fee = cost(t, months, discounted(u.uid, o.tid)) / 10.0;
		return newOrder(o, str(t, "nickName") + "包月班级" + months + "个月", fee);
	}

	/** 查询订单：status 1 已付 / 0 未付 / -1 失败，points 为当前余额 */
	private JsonObject checkOrder(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		String orderNumber = p.get("orderNumber") == null ? "" : p.get("orderNumber").trim();
		if(orderNumber.isEmpty())
		{
			return ApiServer.answer(-44, "充值订单号错误");
		}
		Order o = mOrders.get(orderNumber);
		if(o == null)
		{
			return ApiServer.answer(-45, "充值订单不存在");
		}
		if(o.uid != u.uid)
		{
			return ApiServer.answer(-46, "订单号与用户不符");
		}
		String msg = o.status == 1 ? "支付成功" : o.status == 0 ? "订单尚未支付" : "订单支付失败";
		JsonObject out = ApiServer.answer(1, msg);
		out.addProperty("status", o.status);
		out.addProperty("statusMsg", msg);
		out.addProperty("points", u.points);
		return out;
	}

	/** 充值卡充值：每张卡只能用一次 */
	private JsonObject depositByCard(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		String pwd = p.get("pwd") == null ? "" : p.get("pwd").trim();
		JsonObject card = find("rechargeCards", "pwd", pwd);
		if(card == null)
		{
			return ApiServer.answer(46, "充值卡不存在");
		}
		if(!mUsedCards.add(pwd))
		{
			return ApiServer.answer(48, "充值卡已被使用");
		}
		int points = num(card, "points");
		u.points += points;
		log(u.uid, 1, "充值卡充值 +" + points + "学分");
		JsonObject out = ApiServer.answer(1, "充值成功，获得" + points + "学分");
		out.addProperty("points", u.points);
		return out;
	}

	/** 学分记录：isAdd=1 充值，0 使用(最新在前) */
	private JsonObject myPointsLogs(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		int isAdd = getInt(p, "isAdd", 0);
		List<PointsLog> list = new ArrayList<>();
		for(PointsLog l : mLogs)
		{
			if(l.uid == u.uid && l.isAdd == isAdd)
			{
				list.add(0, l);
			}
		}
		JsonObject out = ApiServer.answer(1, "成功");
		JsonArray models = new JsonArray();
		for(PointsLog l : page(list, p, 15, out))
		{
			JsonObject o = new JsonObject();
			o.addProperty("content", l.content);
			o.addProperty("time", time(l.time));
			models.add(o);
		}
		out.add("models", models);
		return out;
	}
}
