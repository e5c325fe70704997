/*
 * Stand-in for the app's HTTP server: the account endpoints (register with SMS code, login,
 * forgotten / changed password, logout, grades and areas). SMS texts are printed on the console.
 */
package com.belnelia.server;

import static com.belnelia.server.ApiServer.get;

import com.belnelia.utils.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;

public class AccountApi
{
	/** 验证码有效期 10 分钟 */
	private static final long	SMS_VALID_MS	= 10 * 60 * 1000L;
	/** 每天最多重置密码次数 */
	private static final int	RESETS_PER_DAY	= 3;

	private final Store			mStore;
	private final SecureRandom	mRandom			= new SecureRandom();

	private AccountApi(Store store)
	{
		mStore = store;
	}

	public static void register(Map<String, ApiServer.Endpoint> routes, Store store)
	{
		AccountApi a = new AccountApi(store);
		routes.put("registerIdentifyingApi.api", a::registerIdentifying);
		routes.put("checkIdentifyingApi.api", a::checkIdentifying);
		routes.put("registerApi.api", a::register);
		routes.put("loginApi.api", a::login);
		routes.put("forgetPwdIdentifyingApi.api", a::forgetPwdIdentifying);
		routes.put("forgetPwdChangeApi.api", a::forgetPwdChange);
		routes.put("changePwdApi.api", a::changePwd);
		routes.put("logoutApi.api", a::logout);
		routes.put("selectGradesAndAreasApi.api", a::selectGradesAndAreas);
	}

	/** 生成验证码并"发短信" */
	private JsonObject sendCode(String mob, String isForgetPwd)
	{
		Store.Sms sms = new Store.Sms();
		sms.code = String.format("%06d", mRandom.nextInt(1000000));
		sms.expiry = System.currentTimeMillis() + SMS_VALID_MS;
		mStore.mSms.put(mob + "#" + isForgetPwd, sms);
		mStore.sendSms(mob, "您的验证码是：" + sms.code);
		return ApiServer.answer(1, "验证码已发送");
	}

	/** 注册：获取验证码 */
	private JsonObject registerIdentifying(Map<String, String> p)
	{
		String mob = get(p, "mob");
		if(mob.isEmpty())
		{
			return ApiServer.answer(-2, "手机号为空");
		}
		if(mStore.userByMob(mob) != null)
		{
			return ApiServer.answer(32, "该手机号已经有注册了");
		}
		return sendCode(mob, "0");
	}

	/** 忘记密码：获取验证码 */
	private JsonObject forgetPwdIdentifying(Map<String, String> p)
	{
		String mob = get(p, "mob");
		if(mob.isEmpty())
		{
			return ApiServer.answer(-2, "手机号为空");
		}
		if(mStore.userByMob(mob) == null)
		{
			return ApiServer.answer(0, "手机号未注册");
		}
		return sendCode(mob, "1");
	}

	/** 比对验证码：1 成功，0 已过期，2 不对 */
	private JsonObject checkIdentifying(Map<String, String> p)
	{
		Store.Sms sms = mStore.mSms.get(get(p, "mob") + "#" + ("1".equals(get(p, "isForgetPwd")) ? "1" : "0"));
		if(sms == null)
		{
			return ApiServer.answer(59, "请先获取验证码");
		}
		if(System.currentTimeMillis() > sms.expiry)
		{
			return ApiServer.answer(0, "验证码已过期");
		}
		if(!sms.code.equals(get(p, "identifying")))
		{
			return ApiServer.answer(2, "验证码不对");
		}
		sms.verified = true;
		return ApiServer.answer(1, "验证成功");
	}

	/** 取出已比对的验证码(用一次即作废)，没有返回 false */
	private boolean useVerified(String mob, String isForgetPwd)
	{
		Store.Sms sms = mStore.mSms.get(mob + "#" + isForgetPwd);
		if(sms == null || !sms.verified)
		{
			return false;
		}
		mStore.mSms.remove(mob + "#" + isForgetPwd);
		return true;
	}

	/** 注册 */
	private JsonObject register(Map<String, String> p)
	{
		String mob = get(p, "mob");
		String pwd = get(p, "pwd");
		String nickName = get(p, "nickName");
		if(mob.isEmpty())
		{
			return ApiServer.answer(-2, "手机号为空");
		}
		if(pwd.isEmpty())
		{
			return ApiServer.answer(-3, "密码为空");
		}
		if(nickName.isEmpty())
		{
			return ApiServer.answer(-5, "昵称为空");
		}
		if(mStore.userByMob(mob) != null)
		{
			return ApiServer.answer(32, "该手机号已经有注册了");
		}
		String gradePart = get(p, "gradePart");
		String grade = get(p, "Grade");
		if(!mStore.isGrade(gradePart, grade))
		{
			return ApiServer.answer(-7, "学生年级错误");
		}
		if(!useVerified(mob, "0"))
		{
			return ApiServer.answer(37, "请先比对验证码");
		}
		Store.User u = mStore.newUser(mob);
		u.pwd = pwd;
		u.nickname = nickName;
		u.name = nickName;
		u.gradePart = Integer.parseInt(gradePart);
		u.gradeId = Integer.parseInt(grade);
		u.reference = get(p, "reference");
		return ApiServer.answer(1, "注册成功");
	}

	/** 登录：新 token 使旧 token 失效 */
	private JsonObject login(Map<String, String> p)
	{
		Store.User u = mStore.userByMob(get(p, "mob"));
		if(u == null)
		{
			return ApiServer.answer(0, "手机号未注册");
		}
		if(!u.pwd.equals(get(p, "pwd")))
		{
			return ApiServer.answer(2, "密码错误");
		}
		u.token = UUID.randomUUID().toString().replace("-", "");
		u.loginDate = System.currentTimeMillis();
		mStore.fillLevel(u);
		JsonObject out = ApiServer.answer(1, "登录成功");
		out.addProperty("token", u.token);
		JsonObject user = new Gson().toJsonTree(u).getAsJsonObject();
		if(u.birthday == 0)
		{
			// 没填过生日：app 以 -1 为没有
			user.addProperty("birthday", -1);
		}
		out.add("user", user);
		return out;
	}

	/** 忘记密码：生成新密码，短信发给用户；每天最多 3 次。1 成功，0 今天已满 3 次，2 用户不存在 */
	private JsonObject forgetPwdChange(Map<String, String> p)
	{
		String mob = get(p, "mob");
		Store.User u = mStore.userByMob(mob);
		if(u == null)
		{
			return ApiServer.answer(2, "该用户不存在");
		}
		String today = LocalDate.now().toString();
		if(today.equals(u.resetDay) && u.resetCount >= RESETS_PER_DAY)
		{
			return ApiServer.answer(0, "今天重置密码已满3次了");
		}
		if(!useVerified(mob, "1"))
		{
			return ApiServer.answer(37, "请先比对验证码");
		}
		if(!today.equals(u.resetDay))
		{
			u.resetDay = today;
			u.resetCount = 0;
		}
		u.resetCount++;
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder pwd = new StringBuilder();
		for(int i = 0; i < 8; i++)
		{
			pwd.append(chars.charAt(mRandom.nextInt(chars.length())));
		}
		u.pwd = Md5Utils.encode(pwd.toString());
		mStore.sendSms(mob, "您的新密码是：" + pwd);
		return ApiServer.answer(1, "重置密码成功");
	}

	/** 修改密码：原密码须一致 */
	private JsonObject changePwd(Map<String, String> p) throws ApiServer.Refused
	{
		Store.User u = mStore.userOf(p);
		String pwd = get(p, "pwd");
		String oldPwd = get(p, "oldPwd");
		if(oldPwd.isEmpty())
		{
			return ApiServer.answer(-52, "原密码为空");
		}
		if(pwd.isEmpty())
		{
			return ApiServer.answer(-51, "新密码为空");
		}
		if(!u.pwd.equals(oldPwd))
		{
			return ApiServer.answer(2, "原密码错误");
		}
		if(pwd.equals(oldPwd))
		{
			return ApiServer.answer(-53, "新密码和原密码相同");
		}
		u.pwd = pwd;
		return ApiServer.answer(1, "修改密码成功");
	}

	/** 退出：只带 uuid，之后该 token 不再有效 */
	private JsonObject logout(Map<String, String> p)
	{
		Store.User u = null;
		try
		{
			u = mStore.mUsers.get(Integer.valueOf(get(p, "uuid")));
		}
		catch(NumberFormatException e)
		{
			// uuid 不是数字
		}
		if(u == null)
		{
			return ApiServer.answer(-10, "退出失败");
		}
		u.token = null;
		return ApiServer.answer(1, "退出成功");
	}

	/** 年级(学部 → 年级)和地区，来自种子数据 */
	private JsonObject selectGradesAndAreas(Map<String, String> p)
	{
		JsonObject out = ApiServer.answer(1, "成功");
		out.add("models", mStore.mSeed.get("grades").deepCopy());
		out.add("areas", mStore.mSeed.get("areas").deepCopy());
		return out;
	}
}
