/*
 * Keeps the signed-in user's profile in a local USER table and copies stored rows into public
 * fields. Each write method opens its own MyDBAdapter, builds ContentValues with "user_"-prefixed
 * column names and user_lastLogin set to 1, hands them to updateLastLogin("USER", ...) and closes
 * the adapter. The read methods query USER and load the row through getDBdata into the fields
 * below, and myGetUserInfoLast also pushes the stored id and token into MyAppLication. No adapter
 * is held between calls, so the public fields are the only state the methods share, and onDestroy
 * resets most of them.
 */
package com.belnelia.student.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.belnelia.student.activity.personalData.PersonalData;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.db.MyDBAdapter;
import com.belnelia.student.javabean.LoginJavaBean;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;

import org.json.JSONObject;

public class MyUserDbInfo {

	//上下文环境
	private Context myContex = null;
	
	/**
	 * Uses the application singleton from MyAppLication as the context for every MyDBAdapter this
	 * instance opens.
	 */
	public MyUserDbInfo(){
		super();
		this.myContex = MyAppLication.getInstance();
	}
	
	/**
	 * Every later database call opens its adapter with the context given here.
	 */
	public MyUserDbInfo(Context mContext){
		super();
		this.myContex = mContext;
	}
	
	/**
	 * 
	 * @Description ： 获取当前的个人信息
	 */
	public void myGetUserInfo(String strUserId){
		// Fills the public fields only when a matching row exists; with no match they keep
		// whatever values they held before. A null id is passed through String.valueOf as the text
		// "null".
		MyDBAdapter myDBAdapter;
		Cursor cursor;
		try {
			myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			cursor = myDBAdapter.search("select * from USER where user_uuid = ?", new String[]{String.valueOf(strUserId)});
			// Only SQLException is caught here, so other runtime failures reach the caller.
			if(cursor.getCount()>0){
				getDBdata(cursor);
			}
			cursor.close();
			myDBAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	

	//保存修改后的个人资料
	public boolean mySetUserInfoLastEditPresonalData(PersonalData mBean){
		// Returns true only when the whole sequence runs without an exception; the catch of
		// Exception after SQLException means any failure, such as a birthday that does not parse,
		// yields false.
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			ContentValues args = new ContentValues();

			args.put("user_gradePart", mBean.gradePart);
			args.put("user_gradeId", mBean.gradeId);
			args.put("user_aid", mBean.aid);
			args.put("user_sex", mBean.sex);
			args.put("user_token", mBean.token);
			args.put("user_nickname", mBean.nickname);
			// An empty birthday is left out of the values rather than stored; a filled one must
			// match "yyyy-MM-dd" and is stored as epoch milliseconds, the form getDBdata later
			// reads with getLongFromDb.
			if (!MyString.isEmptyStr(mBean.birthday)){
				args.put("user_birthday", MyTimes.getMillisFromDate(mBean.birthday,"yyyy-MM-dd"));
			}
			args.put("user_name", mBean.name);
			args.put("user_school", mBean.school);
			args.put("user_email", mBean.email);
			args.put("user_info", mBean.info);
			args.put("user_icon", mBean.icon);

			// The id comes from MyAppLication rather than from the bean, so the values refer to
			// the user whose id the application currently holds.
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			// Only the column names are logged here, not the values.
			MyLog.d(this,"数据已导入本地数据库:"+args.keySet());
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//保存学分
	public boolean mySetUserInfoLastXueFen(int points){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			ContentValues args = new ContentValues();

			args.put("user_points", points);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			MyLog.d(this,"数据已导入本地数据库:"+args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//保存提问次数
	public boolean mySetUserInfoLastAskNum(int askNum){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			ContentValues args = new ContentValues();

			args.put("user_askNum", askNum);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			MyLog.d(this,"数据已导入本地数据库:"+args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//学科调查临时存储学科
	public boolean mySetUserInfoSubject(String subject){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			ContentValues args = new ContentValues();

			args.put("user_tempStr1", subject);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			MyLog.d(this,"数据已导入本地数据库:"+args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//学科调查临时存储阶段
	public boolean mySetUserInfoJieduan(String jieduan){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			ContentValues args = new ContentValues();

			args.put("user_tempStr2", jieduan);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			MyLog.d(this,"数据已导入本地数据库:"+args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}
	//保存个人页面标题的等级、经验等信息
	public boolean mySetUserInfoLastMeTitleInfo(JSONObject reJson){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();

			// MyDbPutJsonUtils turns the JSON into ContentValues using the "user_" prefix; the
			// keys handled below are then put explicitly.
			MyDbPutJsonUtils jsonPutUtils = new MyDbPutJsonUtils(reJson, "user_");
			ContentValues args = jsonPutUtils.getContentValues();

			//单独处理
			if(reJson.has("level")){
				args.put("user_level", reJson.getInt("level"));
			}
			// In this JSON "name" is the level name, so it is written to user_levelName.
			if(reJson.has("name")){
				args.put("user_levelName", reJson.getString("name"));
			}
			if(reJson.has("empirical")){
				// getInt throws a JSONException when the value is not numeric; the generic catch
				// below then makes the method return false.
				args.put("user_empirical", reJson.getInt("empirical"));
			}
			if(reJson.has("nextLevel")){
				args.put("user_nextLevel", reJson.getString("nextLevel"));
			}
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER",args);
			myDBAdapter.close();
			MyLog.d(this,"数据已导入本地数据库:"+args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//清空登录的用户信息
	public boolean mySetUserInfoLastLogout(){
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);//Logout
			myDBAdapter.open();
			myDBAdapter.logOutUser();
			myDBAdapter.close();
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	//登入投入数据库
	public boolean mySetUserInfoLast(LoginJavaBean mBean){
		// A null bean returns false without opening the database; a bean whose user is null throws
		// when its fields are read, which the catch turns into false.
		boolean isOk = false;
		if(mBean != null){
			try {
				MyDBAdapter myDBAdapter = new MyDBAdapter(myContex);
				myDBAdapter.open();
				ContentValues args = new ContentValues();

				// Unlike the other writers, the id comes from the login response itself, because
				// the application may not hold an id yet at sign-in.
				args.put("user_uuid", mBean.user.uid);
				args.put("user_token", mBean.token);
				args.put("user_aid", mBean.user.aid);
				args.put("user_askNum", mBean.user.askNum);
				args.put("user_attentionNum", mBean.user.attentionNum);
				args.put("user_birthday", mBean.user.birthday);
				args.put("user_createTime", mBean.user.createTime);
				args.put("user_email", mBean.user.email);
				args.put("user_gradeId", mBean.user.gradeId);
				args.put("user_gradePart", mBean.user.gradePart);
				args.put("user_icon", mBean.user.icon);
				args.put("user_identification", mBean.user.identification);
				args.put("user_info", mBean.user.info);
				args.put("user_integral", mBean.user.integral);
				args.put("user_level", mBean.user.level);
				args.put("user_levelName", mBean.user.levelName);
				args.put("user_empirical", mBean.user.empirical);
				args.put("user_nextLevel", mBean.user.nextLevel);
				args.put("user_points", mBean.user.points);
				args.put("user_likes", mBean.user.likes);
				args.put("user_loginDate", mBean.user.loginDate);
				args.put("user_mob", mBean.user.mob);
				args.put("user_monthlyNum", mBean.user.monthlyNum);
				args.put("user_name", mBean.user.name);
				args.put("user_nickname", mBean.user.nickname);
				args.put("user_onlieTime",mBean.user.onlieTime);
				args.put("user_platform", mBean.user.platform);
				args.put("user_school", mBean.user.school);
				args.put("user_sex", mBean.user.sex);
				args.put("user_types", mBean.user.types);

				// Both time columns get the same current epoch milliseconds from this save.
				args.put("user_dateTime", System.currentTimeMillis());
				args.put("user_timeLogin", System.currentTimeMillis());
				args.put("user_lastLogin", 1);
				myDBAdapter.updateLastLogin("USER",args);
				myDBAdapter.close();
				MyLog.d(this,"数据已导入本地数据库:"+args.keySet());
				isOk = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	//获取最后一次登录的用户信息
	public boolean myGetUserInfoLast(){
		// Returns true when at least one row has user_lastLogin = 1. If several rows match,
		// getDBdata leaves the last row's values in the fields.
		boolean isUser = false;
		MyDBAdapter myDBAdapter;
		Cursor cursor;
		try {
			myDBAdapter = new MyDBAdapter(myContex);
			myDBAdapter.open();
			cursor = myDBAdapter.search("select * from USER where user_lastLogin = 1", null);
			if(cursor.getCount()>0){
				getDBdata(cursor);
				MyLog.d(this, "mStr_uuId = " + mStr_uuId);

				// Only after the row is read are the stored id and token copied into
				// MyAppLication, which the writers then use through getUuId.
				MyAppLication.setUuId(mStr_uuId);
				MyAppLication.setToKen(mStr_token);

				isUser = true;
			}
			cursor.close();
			myDBAdapter.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return isUser;
	}




	//////////////////////////////////////////////////////////////

	public String mStr_uuId = "";
	public String mStr_token = "";

	
	/**
	 * -1 for numbers and "" for strings mark fields that no row has filled yet.
	 */
	public long mLong_aid = -1;
	public long mLong_askNum = -1;
	public long mLong_attentionNum = -1;
	public long mLong_birthday = -1;
	public long mLong_createTime = -1;
	public String mStr_email = "";
	public long mLong_gradeId = -1;
	public long mLong_gradePart = -1;
	public String mStr_icon = "";
	public long mLong_identification = -1;
	public String mStr_info = "";
	public long mLong_integral = -1;
	public long mLong_level = -1;
	public String mStr_levelName = "";
	public long mLong_empirical = -1;
	public String mStr_nextLevel = "";
	public long mLong_points = -1;
	public long mLong_likes = -1;
	public long mLong_loginDate = -1;
	public String mStr_mob = "";
	public long mLong_monthlyNum = -1;
	public String mStr_name = "";
	public String mStr_nickname = "";
	public long mLong_onlieTime = -1;
	public String mStr_platform = "";
	public String mStr_school = "";
	public long mLong_sex = -1;
	public long mLong_types = -1;

	
	public String mStr_TimeLogin = "";
	public String mStr_dateTime = "";
	/**
	 * Loaded with getIntFromDb and widened to long; a row found by myGetUserInfoLast holds 1 here.
	 */
	public long mLong_LastLogin = -1;

	public String mStr_tempStr1 = "";
	public String mStr_tempStr2 = "";
	/**
	 * @Description : 获取数据库里面的数据
	 * @param cursor
	 */
	private void getDBdata(Cursor cursor) {
		MyDbGetUtils mJsonUtils;

		// The helper reads each column as "user_" plus the key passed to it, so "uuid" reads
		// user_uuid.
		mJsonUtils = new MyDbGetUtils(cursor,"user_");
		cursor.moveToFirst();
		// Every row overwrites the same fields, so after a query with two rows the fields hold the
		// second row's values.
		while (cursor.isAfterLast() == false)
		{
			mStr_uuId = mJsonUtils.getStrFromDb("uuid");
			mStr_token = mJsonUtils.getStrFromDb("token");

			mStr_icon = mJsonUtils.getStrFromDb("icon");
			mLong_aid = mJsonUtils.getLongFromDb("aid");
			mLong_sex = mJsonUtils.getLongFromDb("sex");
			mLong_askNum = mJsonUtils.getLongFromDb("askNum");
			mLong_attentionNum = mJsonUtils.getLongFromDb("attentionNum");
			mLong_birthday = mJsonUtils.getLongFromDb("birthday");
			mLong_createTime = mJsonUtils.getLongFromDb("createTime");
			mStr_email = mJsonUtils.getStrFromDb("email");
			mLong_gradeId = mJsonUtils.getLongFromDb("gradeId");
			mLong_gradePart = mJsonUtils.getLongFromDb("gradePart");
			mLong_identification = mJsonUtils.getLongFromDb("identification");
			mStr_info = mJsonUtils.getStrFromDb("info");
			mLong_integral = mJsonUtils.getLongFromDb("integral");
			mLong_level = mJsonUtils.getLongFromDb("level");
			mStr_levelName = mJsonUtils.getStrFromDb("levelName");
			mLong_empirical = mJsonUtils.getLongFromDb("empirical");
			mStr_nextLevel = mJsonUtils.getStrFromDb("nextLevel");
			mLong_likes = mJsonUtils.getLongFromDb("likes");
			mLong_loginDate = mJsonUtils.getLongFromDb("loginDate");
			mStr_mob = mJsonUtils.getStrFromDb("mob");
			mLong_monthlyNum = mJsonUtils.getLongFromDb("monthlyNum");
			mStr_name = mJsonUtils.getStrFromDb("name");
			mStr_nickname = mJsonUtils.getStrFromDb("nickname");
			mLong_onlieTime = mJsonUtils.getLongFromDb("onlieTime");
			mStr_platform = mJsonUtils.getStrFromDb("platform");
			mLong_points = mJsonUtils.getLongFromDb("points");
			mStr_school = mJsonUtils.getStrFromDb("school");
			mLong_types = mJsonUtils.getLongFromDb("types");

			
			mStr_TimeLogin = mJsonUtils.getStrFromDb("timeLogin");
			mStr_dateTime = mJsonUtils.getStrFromDb("dateTime");
			// Read as int, unlike the other numeric columns, then widened to long.
			mLong_LastLogin = mJsonUtils.getIntFromDb("lastLogin");
			mStr_tempStr1 = mJsonUtils.getStrFromDb("tempStr1");
			mStr_tempStr2 = mJsonUtils.getStrFromDb("tempStr2");

			cursor.moveToNext();
		}
		// Callers still close the cursor themselves after this method returns.
		mJsonUtils.close();
	}
	
	/**
	 * Resets the profile fields to their defaults; mStr_token, mLong_aid and the two temp strings
	 * are not touched here and keep their values.
	 */
	public void onDestroy() {

		mStr_uuId = "";
		mLong_askNum = -1;
		mLong_attentionNum = -1;
		mLong_birthday = -1;
		mLong_createTime = -1;
		mStr_email = "";
		mLong_gradeId = -1;
		mLong_gradePart = -1;
		mStr_icon = "";
		mLong_identification = -1;
		mStr_info = "";
		mLong_integral = -1;
		mLong_level = -1;
		mStr_levelName = "";
		mLong_empirical = -1;
		mStr_nextLevel = "";
		mLong_likes = -1;
		mLong_loginDate = -1;
		mStr_mob = "";
		mLong_monthlyNum = -1;
		mStr_name = "";
		mStr_nickname = "";
		mLong_onlieTime = -1;
		mStr_platform = "";
		mLong_points = -1;
		mStr_school = "";
		mLong_sex = -1;
		mLong_types = -1;
		
		mStr_TimeLogin = "";
		mStr_dateTime = "";
		mLong_LastLogin = -1;
	}


}
