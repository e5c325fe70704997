/*
 * Stand-in for the app's HTTP server: the home and "me" endpoints (banners, my monthly teachers,
 * my level) and the version check; the unread coaching count is QuestionApi's.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainApi
{
	private final Store		mStore;
	/** 包月关系(学生加入的班级)由 ClassApi 记录 */
	private final ClassApi	mClassApi;
	/** 首页老师列表项和老师接口的一样 */
	private final TeacherApi	mTeacherApi;

	private MainApi(Store store, ClassApi classApi, TeacherApi teacherApi)
	{
		mStore = store;
		mClassApi = classApi;
		mTeacherApi = teacherApi;
	}

	public static void register(Map<String, ApiServer.Endpoint> routes, Store store, ClassApi classApi, TeacherApi teacherApi)
	{
		MainApi a = new MainApi(store, classApi, teacherApi);
		routes.put("selectNoticesApi.api", a::selectNotices);
		routes.put("selectAllTeacherForStudyApi.api", a::selectAllTeacherForStudy);
		routes.put("intoMineViewApi.api", a::intoMineView);
		routes.put("checkEditionApi.api", a::checkEdition);
	}

	/** 首页公告栏(广告)：种子 notices */
	private JsonObject selectNotices(Map<String, String> p) throws ApiServer.Refused
	{
		mStore.userOf(p);
		JsonArray models = new JsonArray();
		for(JsonElement e : mStore.mSeed.getAsJsonArray("notices"))
		{
			JsonObject n = e.getAsJsonObject();
			JsonObject m = new JsonObject();
			m.addProperty("id", num(n, "id"));
			m.addProperty("pic", str(n, "pic"));
			m.addProperty("url", str(n, "url"));
			models.add(m);
		}
		JsonObject o = ApiServer.answer(1, "成功");
		o.add("models", models);
		return o;
	}

	/** 我的包月老师，可按 subjectId、gradePart、keywords(昵称) 筛选，分页 hadRow/size */
	private JsonObject selectAllTeacherForStudy(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		Set<Integer> mine = mClassApi.mMonthly.getOrDefault(u.uid, new HashSet<>());
		int subjectId = getInt(p, "subjectId", -1);
		int gradePart = getInt(p, "gradePart", -1);
		String keywords = p.getOrDefault("keywords", "").trim();
		List<JsonObject> list = new ArrayList<>();
		for(JsonElement e : mStore.mSeed.getAsJsonArray("teachers"))
		{
			JsonObject t = e.getAsJsonObject();
			if(mine.contains(num(t, "tid")) && (subjectId == -1 || num(t, "subjectId") == subjectId)
					&& (gradePart == -1 || num(t, "gradePart") == gradePart) && str(t, "nickName").contains(keywords))
			{
				list.add(mTeacherApi.mainItem(t));
			}
		}
		JsonObject o = ApiServer.answer(1, "成功");
		JsonArray models = new JsonArray();
		for(JsonObject m : page(list, p, 10, o))
		{
			models.add(m);
		}
		o.add("models", models);
		return o;
	}

	/** 进入"我"：等级、等级名、经验、下一级所需经验 */
	private JsonObject intoMineView(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		mStore.fillLevel(u);
		JsonObject o = ApiServer.answer(1, "成功");
		o.add("userlevel", Store.userLevel(u));
		return o;
	}

	/** 检查更新(不要 token)：低于 lowest 强制更新，低于 newest 一般更新 */
	private JsonObject checkEdition(Map<String, String> p)
	{
		double revision;
		try
		{
			revision = Double.parseDouble(p.get("revision").trim());
		}
		catch(RuntimeException e)
		{
			return ApiServer.answer(63, "现有版本号错误，强制更新");
		}
		JsonObject edition = mStore.mSeed.getAsJsonObject("edition");
		double newest = edition.get("newest").getAsDouble();
		JsonObject o = ApiServer.answer(1, "成功");
		o.addProperty("status", revision < edition.get("lowest").getAsDouble() ? 2 : revision < newest ? 1 : 0);
		o.addProperty("newest", newest);
		return o;
	}
}
