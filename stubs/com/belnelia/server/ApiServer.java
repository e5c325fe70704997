/*
 * Stand-in for the app's HTTP server: a small replacement on 127.0.0.1 (JDK com.sun.net.httpserver)
 * that answers the form-encoded POSTs to "<name>.api" from the in-memory Store, and stands in for
 * UpYun's form upload and file hosting (see UpYunStorage).
 * Each area of endpoints lives in its own class and registers its routes in the constructor.
 */
package com.belnelia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer
{
	/** 一个接口：表单参数 → 应答 JSON(顶层含 code、message) */
	public interface Endpoint
	{
		JsonObject call(Map<String, String> p) throws Refused;
	}

	/** 拒绝请求(如 token 无效)，应答为 code + message */
	public static class Refused extends Exception
	{
		private static final long	serialVersionUID	= 1L;
		public final JsonObject		mAnswer;

		public Refused(int code, String message)
		{
			super(message);
			mAnswer = answer(code, message);
		}
	}

	public final Store					mStore		= new Store();
	/** key = 接口名，如 "loginApi.api" */
	public final Map<String, Endpoint>	mRoutes		= new HashMap<>();
	private final UpYunStorage			mUpYun		= new UpYunStorage(mStore);
	/** 班级、包月、充值；测试用它的 markPaid(订单号) 代替支付宝的付款通知 */
	public final ClassApi				mClassApi;
	/** 问题；测试用它的 take、coach 代替老师接题、写题后辅导 */
	public final QuestionApi			mQuestionApi;
	/** 学习任务、系统消息、每周点评；测试用它的 add* 代替老师和后台 */
	public final MessageApi				mMessageApi;
	private HttpServer					mServer;

	public ApiServer()
	{
		AccountApi.register(mRoutes, mStore);
		mMessageApi = MessageApi.register(mRoutes, mStore);
		mClassApi = ClassApi.register(mRoutes, mStore);
		mQuestionApi = QuestionApi.register(mRoutes, mStore, mClassApi.mMonthly);
		MainApi.register(mRoutes, mStore, mClassApi, TeacherApi.register(mRoutes, mStore, mClassApi.mMonthly));
	}

	/**
	 * @param port 0 = 任意空闲端口
	 * @return 服务器地址，如 "http://127.0.0.1:8080/"
	 */
	public String start(int port) throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
		String base = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
		mUpYun.mBaseUrl = base;
		return base;
	}

	public void stop()
	{
		if(mServer != null)
		{
			mServer.stop(0);
			mServer = null;
		}
	}

	public static JsonObject answer(int code, String message)
	{
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o;
	}

	/** 表单参数(去掉首尾空白)，没有时为 "" */
	public static String get(Map<String, String> p, String key)
	{
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	/** 整数参数，没有或不是数字时为 def */
	public static int getInt(Map<String, String> p, String key, int def)
	{
		try
		{
			return Integer.parseInt(get(p, key));
		}
		catch(NumberFormatException e)
		{
			return def;
		}
	}

	/** 种子数据的字符串字段，没有时为 "" */
	public static String str(JsonObject o, String key)
	{
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** 种子数据的整数字段，没有时为 0 */
	public static int num(JsonObject o, String key)
	{
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	/** 分页信息 {size 本页条数, rows 总数, hadRow} */
	public static JsonObject page(int size, int rows, int hadRow)
	{
		JsonObject o = new JsonObject();
		o.addProperty("size", size);
		o.addProperty("rows", rows);
		o.addProperty("hadRow", hadRow);
		return o;
	}

	/** 翻页：从 hadRow 起取 size(默认 defaultSize)条，分页信息放进 out 的 "page" */
	public static <T> List<T> page(List<T> all, Map<String, String> p, int defaultSize, JsonObject out)
	{
		int hadRow = Math.max(0, getInt(p, "hadRow", 0));
		int size = Math.max(0, getInt(p, "size", defaultSize));
		List<T> rows = all.subList(Math.min(hadRow, all.size()), Math.min(hadRow + size, all.size()));
		out.add("page", page(rows.size(), all.size(), hadRow));
		return rows;
	}

	private void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			if(!name.endsWith(".api"))
			{
				mUpYun.handle(ex);
				return;
			}
			Endpoint endpoint = mRoutes.get(name);
			if(endpoint == null || !"POST".equals(ex.getRequestMethod()))
			{
				System.out.println("[ApiServer] no endpoint: " + ex.getRequestMethod() + " " + path);
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			Map<String, String> p = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JsonObject out;
			synchronized(mStore)
			{
				try
				{
					out = endpoint.call(p);
				}
				catch(Refused r)
				{
					out = r.mAnswer;
				}
			}
			send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	/** application/x-www-form-urlencoded，按 UTF-8 解码 */
	static Map<String, String> parseForm(String body)
	{
		Map<String, String> p = new HashMap<>();
		for(String pair : body.split("&"))
		{
			if(pair.isEmpty())
			{
				continue;
			}
			int i = pair.indexOf('=');
			String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			p.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try(OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}
}
