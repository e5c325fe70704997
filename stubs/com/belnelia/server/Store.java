/*
 * Stand-in for the app's HTTP server: the in-memory store behind the replacement server
 * (users, tokens, SMS codes, uploaded files) and the seed data only the back office creates.
 */
package com.belnelia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store
{
	/** 学生用户；transient 字段不随 user 返回给客户端 */
	public static class User
	{
		public int		uid;
		public String	mob				= "";
		public String	name			= "";
		public String	nickname		= "";
		public String	icon			= "";
		public int		sex;
		public long		birthday;
		public int		aid;
		public int		gradePart;
		public int		gradeId;
		public String	school			= "";
		public String	email			= "";
		public String	info			= "";
		public int		points;
		public int		integral;
		public int		likes;
		public int		level			= 1;
		public String	levelName		= "";
		public int		empirical;
		public String	nextLevel		= "";
		public int		askNum;
		public int		attentionNum;
		public int		monthlyNum;
		public int		identification;
		public int		types;
		public long		createTime;
		public long		create;
		public long		loginDate;
		public long		onlieTime;
		public String	platform		= "android";
		public String	reference		= "";

		/** 密码(MD5) */
		public transient String	pwd;
		/** 当前有效的 token，null = 未登录 */
		public transient String	token;
		/** 忘记密码重置：日期和当天次数 */
		public transient String	resetDay;
		public transient int	resetCount;
	}

	/** 短信验证码 */
	public static class Sms
	{
		public String	code;
		public long		expiry;
		public boolean	verified;
	}

	public final JsonObject				mSeed;
	public final Map<Integer, User>		mUsers		= new LinkedHashMap<>();
	/** key = mob + "#" + isForgetPwd(0 注册 / 1 忘记密码) */
	public final Map<String, Sms>		mSms		= new HashMap<>();
	/** 每个手机号最后收到的短信内容 */
	public final Map<String, String>	mLastSms	= new HashMap<>();
	/** 上传的文件，key = "/" + bucket + saveKey */
	public final Map<String, byte[]>	mFiles		= new HashMap<>();
	private int							mNextUid	= 10001;

	public Store()
	{
		try(InputStream in = Store.class.getResourceAsStream("seed.json"))
		{
			if(in == null)
			{
				throw new IllegalStateException("seed.json not on the class path (com/belnelia/server/seed.json)");
			}
			mSeed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		catch(java.io.IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public User userByMob(String mob)
	{
		for(User u : mUsers.values())
		{
			if(u.mob.equals(mob))
			{
				return u;
			}
		}
		return null;
	}

	public User newUser(String mob)
	{
		User u = new User();
		u.uid = mNextUid++;
		u.mob = mob;
		u.createTime = u.create = System.currentTimeMillis();
		fillLevel(u);
		mUsers.put(u.uid, u);
		return u;
	}

	/** 要求 uuid + token 的接口：token 不对时抛出 100x */
	public User userOf(Map<String, String> p) throws ApiServer.Refused
	{
		String token = p.get("token");
		if(token == null || token.isEmpty())
		{
			throw new ApiServer.Refused(1001, "请先登录");
		}
		User u = null;
		try
		{
			u = mUsers.get(Integer.valueOf(p.get("uuid").trim()));
		}
		catch(RuntimeException e)
		{
			// uuid 为空或不是数字
		}
		if(u == null)
		{
			throw new ApiServer.Refused(1002, "uuid不正确");
		}
		if(u.token == null)
		{
			throw new ApiServer.Refused(1003, "尚未登陆");
		}
		if(!u.token.equals(token))
		{
			throw new ApiServer.Refused(1004, "账号已在别处登陆");
		}
		return u;
	}

	/** 按经验值算等级：level、levelName、nextLevel(下一级所需经验，最高级为"无") */
	public void fillLevel(User u)
	{
		JsonArray levels = mSeed.getAsJsonArray("levels");
		u.nextLevel = "无";
		for(JsonElement e : levels)
		{
			JsonObject l = e.getAsJsonObject();
			if(u.empirical >= l.get("empirical").getAsInt())
			{
				u.level = l.get("level").getAsInt();
				u.levelName = l.get("name").getAsString();
			}
			else
			{
				u.nextLevel = l.get("empirical").getAsString();
				break;
			}
		}
	}

	/** 应答里的等级：level、name(等级名)、empirical、nextLevel */
	public static JsonObject userLevel(User u)
	{
		JsonObject o = new JsonObject();
		o.addProperty("level", u.level);
		o.addProperty("name", u.levelName);
		o.addProperty("empirical", u.empirical);
		o.addProperty("nextLevel", u.nextLevel);
		return o;
	}

	/** 种子数据里的老师，没有时为 null */
	public JsonObject teacher(int tid)
	{
		for(JsonElement e : mSeed.getAsJsonArray("teachers"))
		{
			if(ApiServer.num(e.getAsJsonObject(), "tid") == tid)
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 请求参数 tid 的老师；没有这位老师时拒绝(-17) */
	public JsonObject teacherOf(Map<String, String> p) throws ApiServer.Refused
	{
		JsonObject t = teacher(ApiServer.getInt(p, "tid", -1));
		if(t == null)
		{
			throw new ApiServer.Refused(-17, "tid参数错误");
		}
		return t;
	}

	/** 种子数组 seedKey 里 idKey == id 的一项的 name，没有时为 "" */
	public String nameOf(String seedKey, String idKey, int id)
	{
		for(JsonElement e : mSeed.getAsJsonArray(seedKey))
		{
			if(ApiServer.num(e.getAsJsonObject(), idKey) == id)
			{
				return ApiServer.str(e.getAsJsonObject(), "name");
			}
		}
		return "";
	}

	/** 学部 id 和年级 id 在种子数据里，且年级属于该学部 */
	public boolean isGrade(String gradePart, String grade)
	{
		for(JsonElement m : mSeed.getAsJsonArray("grades"))
		{
			if(m.getAsJsonObject().get("id").getAsString().equals(gradePart))
			{
				for(JsonElement g : m.getAsJsonObject().getAsJsonArray("list"))
				{
					if(g.getAsJsonObject().get("id").getAsString().equals(grade))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 代替短信：打印到控制台并记下 */
	public void sendSms(String mob, String text)
	{
		mLastSms.put(mob, text);
		System.out.println("[SMS to " + mob + "] " + text);
	}

	/** 测试用：某手机号当前的验证码(isForgetPwd=true 为忘记密码的) */
	public synchronized String smsCode(String mob, boolean isForgetPwd)
	{
		Sms sms = mSms.get(mob + "#" + (isForgetPwd ? "1" : "0"));
		return sms == null ? null : sms.code;
	}
}
