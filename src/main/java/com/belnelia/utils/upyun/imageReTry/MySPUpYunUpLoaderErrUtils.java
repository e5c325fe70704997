/*
 * Keeps a list of pending image uploads as a JSON array string in MyPreference, each entry holding
 * a tag, a local path, a URL and an ISOK state. Most methods first reload the list, which also
 * prunes entries whose file is gone, then change it and write the whole array back.
 * mOldDataJsonArray is the shared copy that each reload replaces. The overloads that take
 * jsonArrayPost and jsonArrayGet work only on the caller's arrays and never touch preferences.
 */
package com.belnelia.utils.upyun.imageReTry;

import com.belnelia.utils.image.FileUtilsImage;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySPUpYunUpLoaderErrUtils
{

	/**
	 * Keys of each stored entry: TAG identifies it, PATH is the local file, URL the uploaded
	 * address, and ISOK holds an IsOkValue state.
	 */
	public static final String	Tag				= "TAG";
	public static final String	Path				= "PATH";
	public static final String	Url				= "URL";
	public static final String	IsOk				= "ISOK";

	private static String		PageTag			= MySPUpYunUpLoaderErrUtils.class.getSimpleName();
	private JSONArray			mOldDataJsonArray	= null;

	/**
	 * IsOk_UpYun_In marks an entry whose file still has to be uploaded, and the retry task uploads
	 * it again; for IsOk_UpYun_OK and IsOk_Service_In the retry task passes on the stored URL;
	 * addItem skips entries at IsOk_Service_OK.
	 */
	public class IsOkValue
	{
		public static final int	IsOk_UpYun_In		= 10;
		public static final int	IsOk_UpYun_OK		= 11;
		public static final int	IsOk_Service_In	= 20;
		public static final int	IsOk_Service_OK	= 21;
	}

	public MySPUpYunUpLoaderErrUtils()
	{
		// Loads and prunes the stored list so that mOldDataJsonArray is set before any other
		// method runs.
		getSpUpLoaderErrJsonArray();
	}

	/****
	 * 获取SPerrUpLoader列表
	 */
	public JSONArray getSpUpLoaderErrJsonArray()
	{
		String strJsonArray = MyPreference.getInstance().getUpLoaderErrJsonArrayStr();

		if(!MyString.isEmptyStr(strJsonArray))
		{
			try
			{
				JSONArray newJsonArray = new JSONArray();

				mOldDataJsonArray = new JSONArray(strJsonArray);
				for(int i = 0; i < mOldDataJsonArray.length(); i++)
				{
					JSONObject item = mOldDataJsonArray.getJSONObject(i);
					// Entries without PATH, or whose file no longer exists, are dropped, and the
					// pruned array is written back, so even a read changes what is stored.
					if(item.has(Path) && FileUtilsImage.isExists(item.getString(Path)))
					{
						newJsonArray.put(item);
					}
				}
				MyPreference.getInstance().setUpLoaderErrJsonArrayStr(newJsonArray.toString());
				mOldDataJsonArray = newJsonArray;

			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			mOldDataJsonArray = new JSONArray();
		}

		MyLog.d(PageTag, "原SP数据：mySpJsonArray.length() = " + mOldDataJsonArray.length());

		return mOldDataJsonArray;
	}

	/****
	 * 更新SPerrUpLoader列表
	 */
	public void addSpDatas(JSONArray mNewJsonArray)
	{
		if(mNewJsonArray != null)
		{
			// Reloads first so that new entries are appended to the current stored list; the save
			// happens once, after every item has been processed.
			getSpUpLoaderErrJsonArray();
			for(int i = 0; i < mNewJsonArray.length(); i++)
			{
				try
				{
					JSONObject jsonObject = mNewJsonArray.getJSONObject(i);
					addItem(jsonObject);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			MyLog.d(PageTag, " 更新数据：oldJsonArray.length() = " + mOldDataJsonArray.length());
			MyPreference.getInstance().setUpLoaderErrJsonArrayStr(mOldDataJsonArray.toString());
		}
	}

	public void addSpDatas(ArrayList<String> listLocasPath)
	{
		JSONArray jsonArray = initListToJsonArray(listLocasPath);
		if(jsonArray != null)
		{
			addSpDatas(jsonArray);
		}
	}

	/**
	 * Each path becomes an entry in state IsOk_UpYun_In with an empty URL, tagged with the current
	 * millis followed by its index, e.g. millis 1700000000000 and index 2 give "17000000000002"; a
	 * null list gives null.
	 */
	public JSONArray initListToJsonArray(ArrayList<String> listLocasPath)
	{
		JSONArray jsonArray = null;
		if(listLocasPath != null)
		{
			jsonArray = new JSONArray();
			for(int i = 0; i < listLocasPath.size(); i++)
			{
				try
				{
					JSONObject joObject = new JSONObject();
					joObject.put(Tag, System.currentTimeMillis() + "" + i);
					joObject.put(Path, listLocasPath.get(i));
					joObject.put(Url, "");
					joObject.put(IsOk, IsOkValue.IsOk_UpYun_In);
					jsonArray.put(joObject);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		return jsonArray;
	}

	/****
	 * 更新SPerrUpLoader
	 */
	public void addSpData(JSONObject jsonObject)
	{
		getSpUpLoaderErrJsonArray();
		addItem(jsonObject);
		MyPreference.getInstance().setUpLoaderErrJsonArrayStr(mOldDataJsonArray.toString());
	}

	/**
	 * Appends only entries that have ISOK and are not at IsOk_Service_OK; there is no check for an
	 * existing tag, so adding an entry twice stores it twice.
	 */
	private void addItem(JSONObject jsonObject)
	{
		try
		{
			if(mOldDataJsonArray != null)
			{
				if(jsonObject.has(IsOk))
				{
					if(IsOkValue.IsOk_Service_OK != jsonObject.getInt(IsOk))
					{
						mOldDataJsonArray.put(jsonObject);
					}
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/****
	 * 更新SPerrUpLoader
	 * 
	 * @param isOk
	 * @param url
	 */
	public void upDataSpData(String tagValue, int isOk, String url)
	{
		try
		{
			getSpUpLoaderErrJsonArray();
			if(mOldDataJsonArray != null)
			{
				MyLog.d(PageTag, "dataJsonArray.length() = " + mOldDataJsonArray.length());

				JSONArray newDataJsonArray = new JSONArray();
				for(int i = 0; i < mOldDataJsonArray.length(); i++)
				{
					JSONObject jsonObject = mOldDataJsonArray.getJSONObject(i);
					if(jsonObject.has(Tag))
					{
						if(tagValue.equals(jsonObject.getString(Tag)))
						{
							jsonObject.put(IsOk, isOk);
							if(!MyString.isEmptyStr(url))
							{
								jsonObject.put(Url, url);
							}
						}
					}
					MyLog.d(PageTag, "[" + i + "]：jsonObject = " + jsonObject);
					newDataJsonArray.put(jsonObject);
				}
				MyPreference.getInstance().setUpLoaderErrJsonArrayStr(newDataJsonArray.toString());
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/****
	 * 更新SPerrUpLoader
	 * 
	 * @param isOk
	 * @param url
	 */
	public JSONArray upDataSpData(String tagValue, int isOk, String url, JSONArray jsonArrayPost, JSONArray jsonArrayGet)
	{
		// Copies every entry of jsonArrayPost into jsonArrayGet, which is created when null, and
		// updates the matching tags; the objects are shared, so jsonArrayPost sees the changes
		// too. A null jsonArrayPost with a non-empty tag returns null.
		if(jsonArrayPost != null || MyString.isEmptyStr(tagValue))
		{
			if(jsonArrayGet == null)
			{
				jsonArrayGet = new JSONArray();
			}

			try
			{

				for(int i = 0; i < jsonArrayPost.length(); i++)
				{
					JSONObject jsonObject = jsonArrayPost.getJSONObject(i);
					if(jsonObject.has(Tag))
					{
						if(tagValue.equals(jsonObject.getString(Tag)))
						{
							jsonObject.put(IsOk, isOk);
							if(!MyString.isEmptyStr(url))
							{
								jsonObject.put(Url, url);
							}
						}
					}
					MyLog.d(PageTag, "[" + i + "]：jsonObject = " + jsonObject);
					jsonArrayGet.put(jsonObject);
				}

			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			return jsonArrayGet;
		}
		else
		{
			return jsonArrayPost;
		}

	}

	/****
	 * 删除SPerrUpLoader
	 * 
	 * @param tagValue
	 */
	public JSONArray delSpData(String tagValue, JSONArray jsonArrayPost, JSONArray jsonArrayGet)
	{
		// Copies into jsonArrayGet only entries whose tag differs, so entries without TAG are
		// dropped as well.
		if(jsonArrayPost != null || MyString.isEmptyStr(tagValue))
		{
			if(jsonArrayGet == null)
			{
				jsonArrayGet = new JSONArray();
			}

			try
			{

				for(int i = 0; i < jsonArrayPost.length(); i++)
				{
					JSONObject jsonObject = jsonArrayPost.getJSONObject(i);
					if(jsonObject.has(Tag))
					{
						if(!tagValue.equals(jsonObject.getString(Tag)))
						{
							jsonArrayGet.put(jsonObject);
						}
					}
				}

			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			return jsonArrayGet;
		}
		else
		{
			return jsonArrayPost;
		}
	}

	/****
	 * 删除SPerrUpLoader
	 * 
	 * @param tagValue
	 */
	public void delSpData(String tagValue)
	{
		try
		{
			getSpUpLoaderErrJsonArray();
			if(mOldDataJsonArray != null)
			{
				MyLog.d(PageTag, "dataJsonArray.length() = " + mOldDataJsonArray.length());
				JSONArray newDataJsonArray = new JSONArray();
				for(int i = 0; i < mOldDataJsonArray.length(); i++)
				{
					JSONObject jsonObject = mOldDataJsonArray.getJSONObject(i);
					// Entries lacking TAG are not copied either, so this removes them along with
					// the matching tag before saving.
					if(jsonObject.has(Tag))
					{
						if(!tagValue.equals(jsonObject.getString(Tag)))
						{
							newDataJsonArray.put(jsonObject);
						}
					}
					MyLog.d(PageTag, "[" + i + "]：jsonObject = " + jsonObject);
				}
				MyPreference.getInstance().setUpLoaderErrJsonArrayStr(newDataJsonArray.toString());
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/****
	 * 删除所有的SPerrUpLoader
	 */
	public void delAllSpData()
	{
		MyPreference.getInstance().setUpLoaderErrJsonArrayStr("");
	}

	/***
	 * 通过TAG获取SPUpLoader
	 */
	public JSONObject getSpDataItem(String tagValue)
	{
		getSpUpLoaderErrJsonArray();
		if(mOldDataJsonArray != null)
		{
			for(int i = 0; i < mOldDataJsonArray.length(); i++)
			{
				try
				{
					JSONObject itemJsonObject = mOldDataJsonArray.getJSONObject(i);
					if(itemJsonObject.has(Tag))
					{
						if(tagValue.equals(itemJsonObject.get(Tag).toString()))
						{
							return itemJsonObject;
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/***
	 * 通过TAG获取SPUpLoader
	 */
	public JSONObject getSpDataItem(String tagValue, JSONArray mDataJsonArray)
	{
		if(mDataJsonArray != null)
		{
			for(int i = 0; i < mDataJsonArray.length(); i++)
			{
				try
				{
					JSONObject itemJsonObject = mDataJsonArray.getJSONObject(i);
					if(itemJsonObject.has(Tag))
					{
						if(tagValue.equals(itemJsonObject.get(Tag).toString()))
						{
							return itemJsonObject;
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
