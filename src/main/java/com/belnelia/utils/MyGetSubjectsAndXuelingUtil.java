package com.belnelia.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.belnelia.student.activity.home.DataItem;
import com.belnelia.student.activity.teacher.FilterAdapterTT;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiFondAllSubjectAT;
import com.belnelia.student.httpserver.MyApiSelectGradesAndAreasAt;
import com.belnelia.student.javabean.domain.GradesAreasJavaBean;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得学科信息和学龄段信息的工具类---数组格式json
 * 
 * 本地有缓存时使用缓存，否则从网络获取
 */
public class MyGetSubjectsAndXuelingUtil {

	private Context mContext;
	private List<DataItem> mList;
	private FilterAdapterTT mAdapter;

	/**
	 * @param context
	 * @param list
	 * @param adapter
	 */
	public MyGetSubjectsAndXuelingUtil(Context context, List<DataItem> list, FilterAdapterTT adapter) {
		this.mContext = context;
		this.mList = list;
		this.mAdapter = adapter;
	}

	/** 获得学科信息，本地没有时从网络获取 */
	public void getSubjects() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
		myUserDbInfo.myGetUserInfoLast();
		// mStr_tempStr1 is the cached subject list; null, empty or "-1" (the reader's value for an
		// empty column) triggers a network fetch, so a stale cache is never refreshed here.
		if (myUserDbInfo.mStr_tempStr1 == null
				|| myUserDbInfo.mStr_tempStr1.equals("") || myUserDbInfo.mStr_tempStr1.equals("-1")) {
			new MyApiFondAllSubjectAT(mContext) {

				@Override
				protected void result(String result) {
					if (!MyString.isEmptyStr(result)) {
						JSONObject resultJson;
						try {
							resultJson = new JSONObject(result);
							int code = -1;
							if (resultJson.has("code")) {
								code = resultJson.getInt("code");
							}
							switch (code) {
							case 1:
								JSONArray listJsonArray = resultJson
										.getJSONArray("list");
								// An empty server list leaves mList and the adapter unchanged.
								if (listJsonArray != null
										&& listJsonArray.length() > 0) {
									mList.clear();
									for (int j = 0; j < listJsonArray.length(); j++) {
										JSONObject obj;
										obj = (JSONObject) listJsonArray.get(j);
										// Entries without both name and subjectId are skipped
										// silently.
										if (obj.has("name")
												&& obj.has("subjectId")) {
											String name = obj
													.getString("name");
											int subjectId = obj
													.getInt("subjectId");
											DataItem tempDataItem = new DataItem(
													name, subjectId, 0, 0);
											mList.add(tempDataItem);
										}

									}
									/**
									 * 加载成功后更改本地列表
									 */
									// 1保存数据到本地
									if (mList != null) {// 本地存储一份
										Gson gson = new Gson();
										// The saved JSON uses Gson field names of DataItem, which
										// doResultFromJson reads back as mStrName and mSubjectId,
										// not the server's name and subjectId.
										String jieduan = "{\"list\":"
												+ gson.toJson(mList) + "}";
										MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
										// Both getSubjects and getXueling save through
										// mySetUserInfoJieduan, while they read mStr_tempStr1 and
										// mStr_tempStr2 respectively.
										myUserDbInfo.mySetUserInfoJieduan(jieduan);
										myUserDbInfo.onDestroy();// 销毁对象 释放内存
									}
									// 2加载成功后UI更新
									mAdapter.mySetList(mList);
									mAdapter.notifyDataSetChanged();// 刷新
								}
								break;

							default:
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}.execute("");
		} else {// 2有值 将String 转换为对象
			doResultFromJson(myUserDbInfo.mStr_tempStr1, "学科信息");
		}
	}

	/**
	 * 获得学龄段，本地没有时从网络获取
	 */
	public void getXueling() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
		myUserDbInfo.myGetUserInfoLast();
		if (myUserDbInfo.mStr_tempStr2 == null
				|| myUserDbInfo.mStr_tempStr2.equals("") || myUserDbInfo.mStr_tempStr2.equals("-1")) {

			new MyApiSelectGradesAndAreasAt(mContext) {

				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> map = new HashMap<String, Object>();
					return map;
				}

				@Override
				public void myOnSuccess(GradesAreasJavaBean data) {
					if (data == null) {
						return;
					}
					// 添加年级列表
					for (int i = 0; i < data.models.size(); i++) {
						String name = data.models.get(i).name;
						// id is trimmed and parsed; a non-numeric id throws NumberFormatException
						// out of this callback.
						int subjectId = Integer
								.valueOf((data.models.get(i).id).trim());
						DataItem tempDataItem = new DataItem(name, subjectId, 0, 0);
						mList.add(tempDataItem);
					}
					/**
					 * 加载成功后更改本地列表
					 */
					// 1保存数据到本地
					if (mList != null) {// 本地存储一份
						Gson gson = new Gson();
						String jieduan = "{\"list\":"
								+ gson.toJson(mList) + "}";
						MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
						myUserDbInfo.mySetUserInfoJieduan(jieduan);
						myUserDbInfo.onDestroy();// 销毁对象 释放内存
					}
					// 2加载成功后UI更新
					mAdapter.mySetList(mList);
					mAdapter.notifyDataSetChanged();// 刷新
				}

				@Override
				public void myOnFailure(int code, String errorMsg) {
					MyToast.showToast("访问失败" + code + errorMsg);
				}
			}.execute("");

		} else {// 2有值 将String 转换为对象
			doResultFromJson(myUserDbInfo.mStr_tempStr2, "学龄段信息");
		}
	}

	/**
	 * 从本地获取的json字符串中提取信息并更新
	 */

	private void doResultFromJson(String result, String str_tag) {
		MyLog.d(this, str_tag + "---------" + result);
		JSONObject resultJson;
		JSONArray listJsonArray = null;
		try {
			resultJson = new JSONObject(result);
			if (resultJson.has("list")) {
				listJsonArray = resultJson.getJSONArray("list");
			}
			// A cache without a list, or with an empty one, leaves mList and the adapter as they
			// were.
			if (listJsonArray != null && listJsonArray.length() > 0) {
				mList.clear();
				for (int j = 0; j < listJsonArray.length(); j++) {
					JSONObject obj = (JSONObject) listJsonArray.get(j);
					// Only entries carrying both Gson field names are rebuilt; any other entry is
					// dropped.
					if (obj.has("mStrName") && obj.has("mSubjectId")) {
						String name = obj.getString("mStrName");
						int subjectId = obj.getInt("mSubjectId");
						DataItem tempDataItem = new DataItem(name, subjectId, 0, 0);
						mList.add(tempDataItem);
					}

				}
				// 2加载成功后UI更新
				mAdapter.mySetList(mList);
				mAdapter.notifyDataSetChanged();// 刷新
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
