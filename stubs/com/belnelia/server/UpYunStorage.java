/*
 * Stand-in for the app's HTTP server: stands in for UpYun's form upload and file hosting.
 * POST /<bucket> multipart (policy, signature, file): checks signature = md5(policy + "&" + form
 * API secret) and the policy (bucket, save-key, expiration), keeps the file in the Store and
 * answers {"code":200,"message":"ok","url":...} with the address where GET serves it back
 * (a trailing "!version" thumbnail suffix is ignored).
 */
package com.belnelia.server;

import com.belnelia.utils.Md5Utils;
import com.belnelia.utils.upyun.UpYunStrings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class UpYunStorage
{
	private final Store	mStore;
	/** 服务器地址，start 时设置，如 "http://127.0.0.1:8080/" */
	String				mBaseUrl	= "";

	UpYunStorage(Store store)
	{
		mStore = store;
	}

	void handle(HttpExchange ex) throws IOException
	{
		// 路径去掉空段：/<bucket>/<save-key>
		String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
		if("GET".equals(ex.getRequestMethod()))
		{
			int bang = path.indexOf('!', path.lastIndexOf('/'));
			String key = bang < 0 ? path : path.substring(0, bang);
			byte[] file;
			synchronized(mStore)
			{
				file = mStore.mFiles.get(key);
			}
			if(file == null)
			{
				ApiServer.send(ex, 404, "text/plain", new byte[0]);
			}
			else
			{
				ApiServer.send(ex, 200, contentType(key), file);
			}
			return;
		}
		String bucket = path.replaceAll("^/|/$", "");
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if(!"POST".equals(ex.getRequestMethod()) || bucket.isEmpty() || bucket.contains("/") || type == null || !type.contains("boundary="))
		{
			answer(ex, 400, "bad request");
			return;
		}
		Map<String, byte[]> form = parseMultipart(ex.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		if(!form.containsKey("policy") || !form.containsKey("signature") || !form.containsKey("file"))
		{
			answer(ex, 400, "policy, signature and file required");
			return;
		}
		String policy = new String(form.get("policy"), StandardCharsets.UTF_8);
		String signature = new String(form.get("signature"), StandardCharsets.UTF_8);
		if(!Md5Utils.encode(policy + "&" + UpYunStrings.mStrFormApiSecret).equals(signature))
		{
			answer(ex, 401, "signature error");
			return;
		}
		JsonObject json;
		try
		{
			json = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		catch(RuntimeException e)
		{
			answer(ex, 400, "policy error");
			return;
		}
		// Only bucket, expiration and save-key are checked here. Other policy fields, such as
		// content-length-range or allow-file-type, are ignored, unlike UpYun, which rejects an
		// upload that breaks them.
		if(!json.has("bucket") || !bucket.equals(json.get("bucket").getAsString()))
		{
			answer(ex, 403, "bucket not match");
			return;
		}
		if(!json.has("expiration") || json.get("expiration").getAsLong() < System.currentTimeMillis() / 1000)
		{
			answer(ex, 403, "policy expired");
			return;
		}
		String saveKey = json.has("save-key") ? json.get("save-key").getAsString() : "";
		if(!saveKey.startsWith("/") || saveKey.length() < 2)
		{
			answer(ex, 403, "save-key error");
			return;
		}
		// The save-key is used literally as the stored path, unlike UpYun, which first replaces
		// placeholders such as {year} or {.suffix} in it.
		String key = "/" + bucket + saveKey;
		synchronized(mStore)
		{
			mStore.mFiles.put(key, form.get("file"));
		}
		JsonObject out = new JsonObject();
		out.addProperty("code", 200);
		out.addProperty("message", "ok");
		out.addProperty("url", mBaseUrl + key.substring(1));
		out.addProperty("time", System.currentTimeMillis() / 1000);
		ApiServer.send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange ex, int code, String message) throws IOException
	{
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("message", message);
		ApiServer.send(ex, code, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** multipart/form-data：字段名 → 内容 */
	private static Map<String, byte[]> parseMultipart(byte[] body, String boundary)
	{
		Map<String, byte[]> parts = new HashMap<>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while(pos >= 0)
		{
			int start = pos + delimiter.length;
			if(start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
			{
				break;
			}
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if(next < 0 || headEnd < 0 || headEnd > next)
			{
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int n = head.indexOf("name=\"");
			if(n >= 0)
			{
				String name = head.substring(n + 6, head.indexOf('"', n + 6));
				byte[] value = new byte[next - headEnd - 4];
				System.arraycopy(body, headEnd + 4, value, 0, value.length);
				parts.put(name, value);
			}
			pos = next + 2;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		outer: for(int i = from; i <= data.length - pattern.length; i++)
		{
			for(int j = 0; j < pattern.length; j++)
			{
				if(data[i + j] != pattern[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String contentType(String key)
	{
		String k = key.toLowerCase();
		if(k.endsWith(".jpg") || k.endsWith(".jpeg"))
		{
			return "image/jpeg";
		}
		if(k.endsWith(".png"))
		{
			return "image/png";
		}
		if(k.endsWith(".amr"))
		{
			return "audio/amr";
		}
		if(k.endsWith(".mp4"))
		{
			return "video/mp4";
		}
		return "application/octet-stream";
	}
}
