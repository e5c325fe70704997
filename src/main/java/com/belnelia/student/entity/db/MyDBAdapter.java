/*
 * Wraps one on-device SQLite database holding four tables, USER, MESSAGE, MESSAGEALL and FRIEND,
 * which the nested helper creates and later migrates. A caller builds the adapter, calls open() to
 * load the writable database into the shared db field, then uses the plain insert, delete and
 * search wrappers or the upsert-style methods, and calls close() when done. The upsert-style
 * methods first query for a matching row and insert when none is found; otherwise they update. In
 * USER, the user_lastLogin column acts as a flag on the most recent login: logOutUser clears it,
 * updateLastLogin moves it, and updateLastUserTableUser edits the row that holds it. When
 * DATABASE_VERSION rises, the helper rebuilds every table and copies the old columns back.
 */
package com.belnelia.student.entity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnelia.student.entity.servlet.MyServletUrls;
import com.belnelia.utils.log.MyLog;

/**
 * One instance owns one helper and, after open(), one database handle. Every data method below
 * uses that handle, so none of them can run before open() has set it.
 */
public class MyDBAdapter {  
	/**
	 * Log tag for the instance methods; the nested helper passes the literal "MyDBAdapter" to
	 * MyLog itself.
	 */
	protected static final String PAGETAG = "MyDBAdapter";
	
	/**
	 * Opens, creates and upgrades the database file. It is built in the constructor but touches no
	 * file until open() asks it for a database.
	 */
	private DatabaseHelper DBHelper;  
	/**
	 * Null until open() runs; insert, delete, search and the upsert and lookup methods dereference
	 * it directly.
	 */
	private SQLiteDatabase db;  

	private final Context mContext;  
	/**
	 * Schema version given to SQLiteOpenHelper. Because onCreate uses "create table if not
	 * exists", editing a column list only reaches existing installs if this number is raised,
	 * which makes the helper run onUpgrade on the next open.
	 */
	protected static final int DATABASE_VERSION = 1;//数据库版本号

	/**
	 * Stores the context and builds the helper; no database is opened here, so open() must still
	 * be called.
	 */
	public MyDBAdapter(Context ctx)   {  
	this.mContext=ctx;  
	DBHelper=new DatabaseHelper(mContext);  
	}  
	 
	/**
	 * getWritableDatabase creates the file via onCreate on first use, or runs onUpgrade when the
	 * stored version is older. It returns this so that construction and opening can be chained in
	 * one expression.
	 */
	public MyDBAdapter open() throws SQLException
	{  
		db=DBHelper.getWritableDatabase();  
		return this;  
	}  
	/**
	 * Closing the helper closes the database that open() obtained, so db must not be used again
	 * until open() is called again.
	 */
	public void close()  
	{  
		DBHelper.close();  
	}  
	/**
	 * Thin wrapper over SQLiteDatabase.insert: it returns the new row id, or -1 when the insert
	 * fails. With a null nullColumnHack, the ContentValues must name at least one column.
	 */
	public long insert(String TABLE_NAME,ContentValues initialValues ) throws SQLException
	{    
		return db.insert( TABLE_NAME, null, initialValues );  
	} 
	/**
	 * Returns the number of rows deleted. A null whereClause removes every row of the table.
	 */
	public int delete(String TABLE_NAME,String whereClause,String[] whereArgs ) throws SQLException{  
		return db.delete(TABLE_NAME, whereClause, whereArgs);   
	}
	/**
	 * Clears the last-login flag by setting user_lastLogin to 0 on whichever USER row has it set
	 * to 1.
	 */
	public int logOutUser() throws SQLException {
		ContentValues editValue = new ContentValues();
		editValue.put("user_lastLogin", 0);
		MyLog.d(PAGETAG, "清空最后登录记录");
		// Goes through update(), so if no row currently has the flag, an insert is attempted
		// first. That row carries only user_lastLogin, and USER requires user_uuid, so
		// SQLiteDatabase.insert reports -1, no row is added, and the method returns 0.
		return update( "USER", editValue,  "user_lastLogin=1");
	}
	/**
	 * 修改表中符合条件的数据，不存在时先插入
	 * @param tableName：表名
	 * @param tableValues：更新的数据
	 * @param userUUID:查询及更新条件
	 * @return 受影响行数
	 * @throws SQLException
	 */
	public int update(String tableName,ContentValues tableValues,String userUUID ) throws SQLException {
		// The condition is used both as an SQL suffix and as the whereClause for db.update.
		// Example: "user_lastLogin=1" becomes "select * from USER where user_lastLogin=1". A
		// string containing lowercase "where" is appended after the table name as it stands.
		String search = userUUID.contains("where")?"select * from "+tableName+" "+userUUID:"select * from "+tableName+" where "+userUUID;
		Cursor linshiCursor = search(search, null);
		// A miss leads to an insert, and the update below still runs with the same condition. If
		// the inserted row matches that condition it is counted in the result; the insert's own
		// row id is discarded.
		if (null == linshiCursor || linshiCursor.getCount() == 0) {
			MyLog.d(PAGETAG, "insert(" + tableName + ", " + tableValues + ");");
			db.insert(tableName, null, tableValues);
		} 
		linshiCursor.close();
		// The return value is only the number of rows changed by this update, never an inserted
		// row id.
		return db.update(tableName, tableValues, userUUID, null);
	}
	/** 
	 * 修改上次登录用户的某项数据
	 * @param tableValues
	 * @return 受影响行数
	 * @throws SQLException 
	 */
	public int updateLastUserTableUser(ContentValues tableValues) throws SQLException  {
		// Changes only the row currently flagged as last login. It never inserts, so it returns 0
		// when no row has user_lastLogin = 1.
		return db.update("USER", tableValues,"user_lastLogin = 1", null);
	}
	public Cursor search(String sqlString ,String[] selectionArgs ) throws SQLException  
	{
		// The caller owns the returned cursor and must close it. selectionArgs replace "?"
		// placeholders in order and may be null when the SQL has none.
		return db.rawQuery( sqlString ,selectionArgs);
	}
	
	/***
	 * 更新好友信息
	 * @param initialValues
	 * @return
	 * @throws SQLException
	 */
	public long updateOtherUserInfo(ContentValues initialValues ) throws SQLException 
	{
		// Upserts a FRIEND row keyed by the pair (friend_userSelfId, friend_uuid), which is read
		// from initialValues itself. So the values must carry both keys, and an update writes them
		// back unchanged. The result mixes meanings: a new row id (or -1) on insert, and the count
		// of updated rows on update.
		long returnValue;
		String tableNameFriend = "FRIEND";
		String friendWhere = "friend_userSelfId = ? and friend_uuid = ?";
		String[] friendArgs = { initialValues.getAsString("friend_userSelfId"),
				initialValues.getAsString("friend_uuid") };
		// The same placeholder clause and arguments are used for the lookup and for the later
		// update, so both act on exactly the same rows.
		Cursor cursor = search("select * from "+tableNameFriend+" where "+friendWhere, friendArgs);
		if (null == cursor||cursor.getCount() == 0)
		{
			MyLog.d(PAGETAG, "updateOtherUserInfo():insert(" + tableNameFriend+ ", " + initialValues+ ");");
			returnValue = db.insert(tableNameFriend, null, initialValues);
		} else {
			MyLog.d(PAGETAG, "updateOtherUserInfo():update( " + tableNameFriend	+ ", " + initialValues
					+ "WHERE friend_userSelfId=" + initialValues.getAsString("friend_userSelfId") +" and " +
					"friend_uuid = "+	initialValues.getAsString("friend_uuid") + ");");
			// If several rows share the key pair, all of them are updated and the count can exceed
			// 1.
			returnValue = db.update(tableNameFriend, initialValues, friendWhere, friendArgs);
		}
		cursor.close();
		return returnValue;
	}
	/***
	 * 更新最近登录用户
	 * @param tableName 表名
	 * @param initialValues 更新数据
	 * @return
	 * @throws SQLException
	 */
	public long updateLastLogin(String tableName,ContentValues initialValues) throws SQLException  
	{
		// Clears the flag on every row of tableName before the upsert. After this method, at most
		// the upserted row holds user_lastLogin = 1, and it holds it only if initialValues sets
		// it.
		ContentValues editValue = new ContentValues();  
		editValue.put("user_lastLogin", 0);
		db.update(tableName, editValue, "user_lastLogin=1",	null);
		long returnValue;
		// The upsert key is user_uuid taken from initialValues. For example, values with user_uuid
		// 42 update the existing row for 42, or insert a new one when no such row exists.
		String[] userArgs = { initialValues.getAsString("user_uuid") };
		Cursor cursor = search("select * from "+tableName+" where user_uuid=?", userArgs);
		if (null == cursor||cursor.getCount() == 0) {
			MyLog.d(PAGETAG, "updateLastLogin():insert(" + tableName+ ", " + initialValues+ ");");
			// Insert path: returns the new row id, or -1 when SQLiteDatabase.insert fails.
			returnValue = db.insert(tableName, null, initialValues);
		} else {
			MyLog.d(PAGETAG, "updateLastLogin():update( " + tableName	+ ", " + initialValues
					+ "WHERE user_uuid=" + initialValues.getAsString("user_uuid") + ");");
			// Update path: returns the number of rows whose user_uuid matched, not a row id.
			returnValue = db.update(tableName, initialValues, "user_uuid=?", userArgs);
		}
		cursor.close();
		return returnValue;
	}
	/**判断该好友Id是否已加入好友列表*/ 
	 public boolean isFriendIdExist(String friendId,String mySelfId){ 
	  // Matches on both ids, so the same friend_uuid stored under another friend_userSelfId does
	  // not count.
	  String where = " friend_uuid = ? and friend_userSelfId = ? ";// 定义查询条件和参数
	  String[] param = { ""+friendId,mySelfId };//参数值 
	       boolean isExist = false; 
	       // 获得结果集
	    Cursor cursor = db.query("FRIEND", null, where, param, null,null, null); 
	    // 判断是否存在
	       if(cursor.moveToFirst()){ 
	            // moveToFirst is true only when at least one row matched. The cursor is closed on
	            // both branches before the boolean is returned.
	            cursor.close(); 
	            isExist = true; 
	        }else{ 
	            cursor.close(); 
	        } 
	    return isExist; 
	  }
	 public boolean isFriend(String friendId,String mySelfId){ 
		  // Stricter than isFriendIdExist: a stored row counts only when its friend_isFriend
		  // column is also 1. A row with 0 or NULL there yields false.
		  String where = " friend_uuid = ? and friend_userSelfId = ? and friend_isFriend = 1";// 定义查询条件和参数
		  String[] param = { friendId,mySelfId };//参数值 
		       boolean isExist = false; 
	    Cursor cursor = db.query("FRIEND", null, where, param, null,null, null); 
	       if(cursor.moveToFirst()){ 
	            cursor.close(); 
	            isExist = true; 
	        }else{ 
	            cursor.close(); 
	        } 
	    return isExist; 
	  }
	 


	 /**获得好友备注**/ 
	 public String getFrienBeiZhu(String friendId,String mySelfId){ 
		  // Looks up the friend_BeiZhu value stored for the pair (friend_uuid, friend_userSelfId).
		  String where = " friend_uuid = ? and friend_userSelfId = ? ";// 定义查询条件和参数
		  String[] param = { ""+friendId,mySelfId };//参数值 
		  String beiZhu = null;
	    // Only the single requested column is fetched, so getString(0) below reads that column.
	    Cursor cursor = db.query("FRIEND", new String[]{"friend_BeiZhu"}, where, param, null,null, null); 
	       // Returns null when no row matches; when several match, only the first row's value is
	       // returned.
	       if(cursor!=null&&cursor.moveToFirst()){ 
	    	   beiZhu = cursor.getString(0);
	        } 
	       cursor.close();
	    return beiZhu; 
	  }

	/**
	 * Static nested helper, so it holds no reference to the adapter. It only defines the schema
	 * and how to migrate it.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{  
		DatabaseHelper(Context context)   
		{   
				// The database file is named by MyServletUrls.ProjectPageName. The null argument
				// selects the default cursor factory, and DATABASE_VERSION drives the onCreate and
				// onUpgrade decisions.
				super(context, MyServletUrls.ProjectPageName, null, DATABASE_VERSION);
				
		}   
		@Override  
		public void onCreate(SQLiteDatabase db)
		{      
		   // Runs on first creation and again from upgradeTables. "if not exists" makes each
		   // statement create only a missing table, so during a migration only the table just
		   // renamed away is rebuilt. Under SQLite's type-affinity rules, declared types such as
		   // long and binary get NUMERIC affinity, int gets INTEGER and text gets TEXT. USER ends
		   // with fifty numbered long and fifty numbered text columns.
		   db.execSQL("create table if not exists USER " +
		   		"(_id integer primary key autoincrement," +
		   		"user_uuid				long not null," +
		   		"user_token				text," +
		   		"user_aid				long," +
		   		"user_askNum			long," +
		   		"user_attentionNum		long," +
		   		"user_birthday			long," +
		   		"user_createTime		long," +
		   		"user_email				text," +
		   		"user_gradeId			long," +
		   		"user_gradePart			long," +
		   		"user_icon				text," +
		   		"user_identification	long," +
		   		"user_info				text," +
		   		"user_integral			long," +
		   		"user_level				long," +
		   		"user_levelName			text," +
		   		"user_empirical			text," +
		   		"user_nextLevel			text," +
		   		"user_points			long," +
		   		"user_likes				long," +
		   		"user_loginDate			long," +
		   		"user_mob				text," +
		   		"user_monthlyNum		long," +
		   		"user_name				text," +
		   		"user_nickname			text," +
		   		"user_onlieTime			long," +
		   		"user_platform			text," +
		   		"user_school			text," +
		   		"user_sex				long," +
		   		"user_types				long," +
		   		"user_timeLogin 		text," +
		   		"user_dateTime			text," +
		   		"user_lastLogin 		long," +
		   		"user_tempLong1		long," +
		   		"user_tempLong2		long," +
		   		"user_tempLong3		long," +
		   		"user_tempLong4		long," +
		   		"user_tempLong5		long," +
		   		"user_tempLong6		long," +
		   		"user_tempLong7		long," +
		   		"user_tempLong8		long," +
		   		"user_tempLong9		long," +
		   		"user_tempLong10	long," +
		   		"user_tempLong11	long," +
		   		"user_tempLong12	long," +
		   		"user_tempLong13	long," +
		   		"user_tempLong14	long," +
		   		"user_tempLong15	long," +
		   		"user_tempLong16	long," +
		   		"user_tempLong17	long," +
		   		"user_tempLong18	long," +
		   		"user_tempLong19	long," +
		   		"user_tempLong20	long," +
		   		"user_tempLong21	long," +
		   		"user_tempLong22	long," +
		   		"user_tempLong23	long," +
		   		"user_tempLong24	long," +
		   		"user_tempLong25	long," +
		   		"user_tempLong26	long," +
		   		"user_tempLong27	long," +
		   		"user_tempLong28	long," +
		   		"user_tempLong29	long," +
		   		"user_tempLong30	long," +
		   		"user_tempLong31	long," +
		   		"user_tempLong32	long," +
		   		"user_tempLong33	long," +
		   		"user_tempLong34	long," +
		   		"user_tempLong35	long," +
		   		"user_tempLong36	long," +
		   		"user_tempLong37	long," +
		   		"user_tempLong38	long," +
		   		"user_tempLong39	long," +
		   		"user_tempLong40	long," +
		   		"user_tempLong41	long," +
		   		"user_tempLong42	long," +
		   		"user_tempLong43	long," +
		   		"user_tempLong44	long," +
		   		"user_tempLong45	long," +
		   		"user_tempLong46	long," +
		   		"user_tempLong47	long," +
		   		"user_tempLong48	long," +
		   		"user_tempLong49	long," +
		   		"user_tempLong50	long," +

		   		"user_tempStr1		text," +
		   		"user_tempStr2		text," +
		   		"user_tempStr3		text," +
		   		"user_tempStr4		text," +
		   		"user_tempStr5	 	text," +
		   		"user_tempStr6		text," +
		   		"user_tempStr7		text," +
		   		"user_tempStr8		text," +
		   		"user_tempStr9		text," +
		   		"user_tempStr10		text," +
		   		"user_tempStr11		text," +
		   		"user_tempStr12		text," +
		   		"user_tempStr13		text," +
		   		"user_tempStr14		text," +
		   		"user_tempStr15		text," +
		   		"user_tempStr16		text," +
		   		"user_tempStr17		text," +
		   		"user_tempStr18		text," +
		   		"user_tempStr19		text," +
		   		"user_tempStr20		text," +
		   		"user_tempStr21		text," +
		   		"user_tempStr22		text," +
		   		"user_tempStr23		text," +
		   		"user_tempStr24		text," +
		   		"user_tempStr25		text," +
		   		"user_tempStr26		text," +
		   		"user_tempStr27		text," +
		   		"user_tempStr28		text," +
		   		"user_tempStr29		text," +
		   		"user_tempStr30		text," +
		   		"user_tempStr31		text," +
		   		"user_tempStr32		text," +
		   		"user_tempStr33		text," +
		   		"user_tempStr34		text," +
		   		"user_tempStr35		text," +
		   		"user_tempStr36		text," +
		   		"user_tempStr37		text," +
		   		"user_tempStr38		text," +
		   		"user_tempStr39		text," +
		   		"user_tempStr40		text," +
		   		"user_tempStr41		text," +
		   		"user_tempStr42		text," +
		   		"user_tempStr43		text," +
		   		"user_tempStr44		text," +
		   		"user_tempStr45		text," +
		   		"user_tempStr46		text," +
		   		"user_tempStr47		text," +
		   		"user_tempStr48		text," +
		   		"user_tempStr49		text," +
		   		"user_tempStr50		text)"); 
		   // MESSAGE has a not-null message_userSelfId, three binary columns and a long timestamp,
		   // followed by fifty numbered long and fifty numbered text columns.
		   db.execSQL("create table if not exists MESSAGE " +
		   		"(_id integer primary key autoincrement," +
		   		"message_userSelfId 	text not null," +
		   		"message_MsgUserId 		text," +
		   		"message_HeadPicUrl 	text," +
		   		"message_MsgUserName 	text," +
		   		"message_Id 			text," +
		   		"message_IsReceive		int," +
		   		"message_IsRead			int," +
		   		"message_IsSend 		int," +
		   		"message_Type 			int," +
		   		"message_Text 			text," +
		   		"message_DeviceId 		text," +
		   		"message_ImageHeight 	text," +
		   		"message_ImageWidth 	text," +
		   		"message_VoiceDuration 	text," +
		   		"message_Address 		text," +
		   		"message_Latitude 		text," +
		   		"message_Longitude 		text," +
		   		"message_LocalUri		text," +
		   		"message_TuPian 		binary," +
		   		"message_DhiPin 		binary," +
		   		"message_YuYin 			binary," +
		   		"message_TimesTamp 		long," +
		   		"message_tempLong1	  long," +
		   		"message_tempLong2	  long," +
		   		"message_tempLong3	  long," +
		   		"message_tempLong4	  long," +
		   		"message_tempLong5	  long," +
		   		"message_tempLong6	  long," +
		   		"message_tempLong7	  long," +
		   		"message_tempLong8	  long," +
		   		"message_tempLong9	  long," +
		   		"message_tempLong10	  long," +
		   		"message_tempLong11	  long," +
		   		"message_tempLong12	  long," +
		   		"message_tempLong13	  long," +
		   		"message_tempLong14	  long," +
		   		"message_tempLong15	  long," +
		   		"message_tempLong16	  long," +
		   		"message_tempLong17	  long," +
		   		"message_tempLong18	  long," +
		   		"message_tempLong19	  long," +
		   		"message_tempLong20	  long," +
		   		"message_tempLong21	  long," +
		   		"message_tempLong22	  long," +
		   		"message_tempLong23	  long," +
		   		"message_tempLong24	  long," +
		   		"message_tempLong25	  long," +
		   		"message_tempLong26	  long," +
		   		"message_tempLong27	  long," +
		   		"message_tempLong28	  long," +
		   		"message_tempLong29	  long," +
		   		"message_tempLong30	  long," +
		   		"message_tempLong31	  long," +
		   		"message_tempLong32	  long," +
		   		"message_tempLong33	  long," +
		   		"message_tempLong34	  long," +
		   		"message_tempLong35	  long," +
		   		"message_tempLong36	  long," +
		   		"message_tempLong37	  long," +
		   		"message_tempLong38	  long," +
		   		"message_tempLong39	  long," +
		   		"message_tempLong40	  long," +
		   		"message_tempLong41	  long," +
		   		"message_tempLong42	  long," +
		   		"message_tempLong43	  long," +
		   		"message_tempLong44	  long," +
		   		"message_tempLong45	  long," +
		   		"message_tempLong46	  long," +
		   		"message_tempLong47	  long," +
		   		"message_tempLong48	  long," +
		   		"message_tempLong49	  long," +
		   		"message_tempLong50	  long," +
		   		"message_tempStr1	  text," +
		   		"message_tempStr2	  text," +
		   		"message_tempStr3	  text," +
		   		"message_tempStr4	  text," +
		   		"message_tempStr5	  text," +
		   		"message_tempStr6	  text," +
		   		"message_tempStr7	  text," +
		   		"message_tempStr8	  text," +
		   		"message_tempStr9	  text," +
		   		"message_tempStr10	  text," +
		   		"message_tempStr11	  text," +
		   		"message_tempStr12	  text," +
		   		"message_tempStr13	  text," +
		   		"message_tempStr14	  text," +
		   		"message_tempStr15	  text," +
		   		"message_tempStr16	  text," +
		   		"message_tempStr17	  text," +
		   		"message_tempStr18	  text," +
		   		"message_tempStr19	  text," +
		   		"message_tempStr20	  text," +
		   		"message_tempStr21	  text," +
		   		"message_tempStr22	  text," +
		   		"message_tempStr23	  text," +
		   		"message_tempStr24	  text," +
		   		"message_tempStr25	  text," +
		   		"message_tempStr26	  text," +
		   		"message_tempStr27	  text," +
		   		"message_tempStr28	  text," +
		   		"message_tempStr29	  text," +
		   		"message_tempStr30	  text," +
		   		"message_tempStr31	  text," +
		   		"message_tempStr32	  text," +
		   		"message_tempStr33	  text," +
		   		"message_tempStr34	  text," +
		   		"message_tempStr35	  text," +
		   		"message_tempStr36	  text," +
		   		"message_tempStr37	  text," +
		   		"message_tempStr38	  text," +
		   		"message_tempStr39	  text," +
		   		"message_tempStr40	  text," +
		   		"message_tempStr41	  text," +
		   		"message_tempStr42	  text," +
		   		"message_tempStr43	  text," +
		   		"message_tempStr44	  text," +
		   		"message_tempStr45	  text," +
		   		"message_tempStr46	  text," +
		   		"message_tempStr47	  text," +
		   		"message_tempStr48	  text," +
		   		"message_tempStr49	  text," +
		   		"message_tempStr50	  text);"); 

		   // MESSAGEALL repeats MESSAGE's column layout with a record_ prefix in place of
		   // message_, including the not-null record_userSelfId.
		   db.execSQL("create table if not exists MESSAGEALL " +
		   		"(_id integer primary key autoincrement," +
		   		"record_userSelfId 	text not null," +
		   		"record_MsgUserId 		text," +
		   		"record_HeadPicUrl 		text," +
		   		"record_MsgUserName 	text," +
		   		"record_Id 				text," +
		   		"record_IsReceive		int," +
		   		"record_IsRead			int," +
		   		"record_IsSend 			int," +
		   		"record_Type 			int," +
		   		"record_Text 			text," +
		   		"record_DeviceId 		text," +
		   		"record_ImageHeight 	text," +
		   		"record_ImageWidth 		text," +
		   		"record_VoiceDuration 	text," +
		   		"record_Address 		text," +
		   		"record_Latitude 		text," +
		   		"record_Longitude 		text," +
		   		"record_LocalUri		text," +
		   		"record_TuPian 			binary," +
		   		"record_DhiPin 			binary," +
		   		"record_YuYin 			binary," +
		   		"record_TimesTamp 		long," +
		   		"record_tempLong1	  long," +
		   		"record_tempLong2	  long," +
		   		"record_tempLong3	  long," +
		   		"record_tempLong4	  long," +
		   		"record_tempLong5	  long," +
		   		"record_tempLong6	  long," +
		   		"record_tempLong7	  long," +
		   		"record_tempLong8	  long," +
		   		"record_tempLong9	  long," +
		   		"record_tempLong10	  long," +
		   		"record_tempLong11	  long," +
		   		"record_tempLong12	  long," +
		   		"record_tempLong13	  long," +
		   		"record_tempLong14	  long," +
		   		"record_tempLong15	  long," +
		   		"record_tempLong16	  long," +
		   		"record_tempLong17	  long," +
		   		"record_tempLong18	  long," +
		   		"record_tempLong19	  long," +
		   		"record_tempLong20	  long," +
		   		"record_tempLong21	  long," +
		   		"record_tempLong22	  long," +
		   		"record_tempLong23	  long," +
		   		"record_tempLong24	  long," +
		   		"record_tempLong25	  long," +
		   		"record_tempLong26	  long," +
		   		"record_tempLong27	  long," +
		   		"record_tempLong28	  long," +
		   		"record_tempLong29	  long," +
		   		"record_tempLong30	  long," +
		   		"record_tempLong31	  long," +
		   		"record_tempLong32	  long," +
		   		"record_tempLong33	  long," +
		   		"record_tempLong34	  long," +
		   		"record_tempLong35	  long," +
		   		"record_tempLong36	  long," +
		   		"record_tempLong37	  long," +
		   		"record_tempLong38	  long," +
		   		"record_tempLong39	  long," +
		   		"record_tempLong40	  long," +
		   		"record_tempLong41	  long," +
		   		"record_tempLong42	  long," +
		   		"record_tempLong43	  long," +
		   		"record_tempLong44	  long," +
		   		"record_tempLong45	  long," +
		   		"record_tempLong46	  long," +
		   		"record_tempLong47	  long," +
		   		"record_tempLong48	  long," +
		   		"record_tempLong49	  long," +
		   		"record_tempLong50	  long," +
		   		"record_tempStr1	  text," +
		   		"record_tempStr2	  text," +
		   		"record_tempStr3	  text," +
		   		"record_tempStr4	  text," +
		   		"record_tempStr5	  text," +
		   		"record_tempStr6	  text," +
		   		"record_tempStr7	  text," +
		   		"record_tempStr8	  text," +
		   		"record_tempStr9	  text," +
		   		"record_tempStr10	  text," +
		   		"record_tempStr11	  text," +
		   		"record_tempStr12	  text," +
		   		"record_tempStr13	  text," +
		   		"record_tempStr14	  text," +
		   		"record_tempStr15	  text," +
		   		"record_tempStr16	  text," +
		   		"record_tempStr17	  text," +
		   		"record_tempStr18	  text," +
		   		"record_tempStr19	  text," +
		   		"record_tempStr20	  text," +
		   		"record_tempStr21	  text," +
		   		"record_tempStr22	  text," +
		   		"record_tempStr23	  text," +
		   		"record_tempStr24	  text," +
		   		"record_tempStr25	  text," +
		   		"record_tempStr26	  text," +
		   		"record_tempStr27	  text," +
		   		"record_tempStr28	  text," +
		   		"record_tempStr29	  text," +
		   		"record_tempStr30	  text," +
		   		"record_tempStr31	  text," +
		   		"record_tempStr32	  text," +
		   		"record_tempStr33	  text," +
		   		"record_tempStr34	  text," +
		   		"record_tempStr35	  text," +
		   		"record_tempStr36	  text," +
		   		"record_tempStr37	  text," +
		   		"record_tempStr38	  text," +
		   		"record_tempStr39	  text," +
		   		"record_tempStr40	  text," +
		   		"record_tempStr41	  text," +
		   		"record_tempStr42	  text," +
		   		"record_tempStr43	  text," +
		   		"record_tempStr44	  text," +
		   		"record_tempStr45	  text," +
		   		"record_tempStr46	  text," +
		   		"record_tempStr47	  text," +
		   		"record_tempStr48	  text," +
		   		"record_tempStr49	  text," +
		   		"record_tempStr50	  text);"); 
		   // FRIEND requires friend_userSelfId and friend_uuid, which together form the lookup key
		   // used by updateOtherUserInfo, isFriendIdExist, isFriend and getFrienBeiZhu. The
		   // friend_isFriend column is the one isFriend tests.
		   db.execSQL("create table if not exists FRIEND" +
		   		" (_id integer primary key autoincrement," +
		   		"friend_userSelfId			text not null," +
		   		"friend_uuid				long not null," +
		   		"friend_token				text," +
		   		"friend_aid					long," +
		   		"friend_askNum				long," +
		   		"friend_attentionNum		long," +
		   		"friend_birthday			long," +
		   		"friend_createTime			long," +
		   		"friend_email				text," +
		   		"friend_gradeId				long," +
		   		"friend_gradePart			long," +
		   		"friend_icon				text," +
		   		"friend_identification		long," +
		   		"friend_info				text," +
		   		"friend_integral			long," +
		   		"friend_level				long," +
		   		"friend_likes				long," +
		   		"friend_loginDate			long," +
		   		"friend_mob					text," +
		   		"friend_monthlyNum			long," +
		   		"friend_name				text," +
		   		"friend_nickname			text," +
		   		"friend_onlieTime			long," +
		   		"friend_platform			text," +
		   		"friend_points				long," +
		   		"friend_school				text," +
		   		"friend_sex					long," +
		   		"friend_types				long," +
		   		"friend_isBlacked			int," +
		   		"friend_isFriend			int," +
		   		"friend_isTeacher			int," +
		   		"friend_teacher_identityCard			long," +
		   		"friend_teacher_masterId				long," +
		   		"friend_teacher_monthly					long," +
		   		"friend_teacher_record					long," +
		   		"friend_teacher_schoolId				long," +
		   		"friend_teacher_subjectId				long," +
		   		"friend_teacher_teacherCertification	long," +
		   		"friend_teacher_uid						long," +
		   		"friend_tempLong1	  long," +
		   		"friend_tempLong2	  long," +
		   		"friend_tempLong3	  long," +
		   		"friend_tempLong4	  long," +
		   		"friend_tempLong5	  long," +
		   		"friend_tempLong6	  long," +
		   		"friend_tempLong7	  long," +
		   		"friend_tempLong8	  long," +
		   		"friend_tempLong9	  long," +
		   		"friend_tempLong10	  long," +
		   		"friend_tempLong11	  long," +
		   		"friend_tempLong12	  long," +
		   		"friend_tempLong13	  long," +
		   		"friend_tempLong14	  long," +
		   		"friend_tempLong15	  long," +
		   		"friend_tempLong16	  long," +
		   		"friend_tempLong17	  long," +
		   		"friend_tempLong18	  long," +
		   		"friend_tempLong19	  long," +
		   		"friend_tempLong20	  long," +
		   		"friend_tempLong21	  long," +
		   		"friend_tempLong22	  long," +
		   		"friend_tempLong23	  long," +
		   		"friend_tempLong24	  long," +
		   		"friend_tempLong25	  long," +
		   		"friend_tempLong26	  long," +
		   		"friend_tempLong27	  long," +
		   		"friend_tempLong28	  long," +
		   		"friend_tempLong29	  long," +
		   		"friend_tempLong30	  long," +
		   		"friend_tempLong31	  long," +
		   		"friend_tempLong32	  long," +
		   		"friend_tempLong33	  long," +
		   		"friend_tempLong34	  long," +
		   		"friend_tempLong35	  long," +
		   		"friend_tempLong36	  long," +
		   		"friend_tempLong37	  long," +
		   		"friend_tempLong38	  long," +
		   		"friend_tempLong39	  long," +
		   		"friend_tempLong40	  long," +
		   		"friend_tempLong41	  long," +
		   		"friend_tempLong42	  long," +
		   		"friend_tempLong43	  long," +
		   		"friend_tempLong44	  long," +
		   		"friend_tempLong45	  long," +
		   		"friend_tempLong46	  long," +
		   		"friend_tempLong47	  long," +
		   		"friend_tempLong48	  long," +
		   		"friend_tempLong49	  long," +
		   		"friend_tempLong50	  long," +
		   		"friend_tempStr1	  text," +
		   		"friend_tempStr2	  text," +
		   		"friend_tempStr3	  text," +
		   		"friend_tempStr4	  text," +
		   		"friend_tempStr5	  text," +
		   		"friend_tempStr6	  text," +
		   		"friend_tempStr7	  text," +
		   		"friend_tempStr8	  text," +
		   		"friend_tempStr9	  text," +
		   		"friend_tempStr10	  text," +
		   		"friend_tempStr11	  text," +
		   		"friend_tempStr12	  text," +
		   		"friend_tempStr13	  text," +
		   		"friend_tempStr14	  text," +
		   		"friend_tempStr15	  text," +
		   		"friend_tempStr16	  text," +
		   		"friend_tempStr17	  text," +
		   		"friend_tempStr18	  text," +
		   		"friend_tempStr19	  text," +
		   		"friend_tempStr20	  text," +
		   		"friend_tempStr21	  text," +
		   		"friend_tempStr22	  text," +
		   		"friend_tempStr23	  text," +
		   		"friend_tempStr24	  text," +
		   		"friend_tempStr25	  text," +
		   		"friend_tempStr26	  text," +
		   		"friend_tempStr27	  text," +
		   		"friend_tempStr28	  text," +
		   		"friend_tempStr29	  text," +
		   		"friend_tempStr30	  text," +
		   		"friend_tempStr31	  text," +
		   		"friend_tempStr32	  text," +
		   		"friend_tempStr33	  text," +
		   		"friend_tempStr34	  text," +
		   		"friend_tempStr35	  text," +
		   		"friend_tempStr36	  text," +
		   		"friend_tempStr37	  text," +
		   		"friend_tempStr38	  text," +
		   		"friend_tempStr39	  text," +
		   		"friend_tempStr40	  text," +
		   		"friend_tempStr41	  text," +
		   		"friend_tempStr42	  text," +
		   		"friend_tempStr43	  text," +
		   		"friend_tempStr44	  text," +
		   		"friend_tempStr45	  text," +
		   		"friend_tempStr46	  text," +
		   		"friend_tempStr47	  text," +
		   		"friend_tempStr48	  text," +
		   		"friend_tempStr49	  text," +
		   		"friend_tempStr50	  text)"); 
		 
		}  
		/** 数据库升级时，保留各表已有数据并按新结构重建各表 */ 
		@Override  
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{  
			// Each table's column list is read before its upgradeTables call, while the old table
			// still exists. The four tables are migrated one by one, each in its own transaction.
			MyLog.w("MyDBAdapter", "数据库当前版本："+oldVersion + "升级至版本"+newVersion , null);
			// If a table fails to migrate, upgradeTables catches the error and prints it, and this
			// method goes on to the next table.
			upgradeTables(db, "USER", getColumnNames(db, "USER"));
			upgradeTables(db, "MESSAGE", getColumnNames(db, "MESSAGE"));
			upgradeTables(db, "MESSAGEALL", getColumnNames(db, "MESSAGEALL"));
			upgradeTables(db, "FRIEND", getColumnNames(db, "FRIEND"));
		} 
		/**
		 * Rebuilds one table: rename it to a temporary name, recreate it through onCreate, copy
		 * the listed columns back, and drop the temporary table. columns must name columns that
		 * exist in both the old and the new layout; otherwise the INSERT fails and the transaction
		 * ends without being marked successful.
		 */
		protected void upgradeTables(SQLiteDatabase db, String tableName,
				String columns) {
			MyLog.w("MyDBAdapter", "upgradeTables : " + tableName);
			try {
				db.beginTransaction();
				String sql;
				// Example: USER is renamed to USER_TEMP, so onCreate finds USER missing and
				// recreates it, while the other three tables still exist and are left alone.
				String tempTableName = tableName + "_TEMP";
				sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
				MyLog.d("MyDBAdapter", "1. Rename table : sql = " + sql);
				// If the table does not exist, this rename throws, the catch prints the error, and
				// nothing else runs for that table.
				db.execSQL(sql, new Object[] {});
				onCreate(db);
				MyLog.d("MyDBAdapter", "2. Create table.");
				// The same comma-separated list is used on both sides, so values keep their column
				// names. Because _id is in the list, existing row ids carry over, and any new
				// columns start out NULL.
				sql = "INSERT INTO " + tableName + " (" + columns + ") "
						+ " SELECT " + columns + " FROM " + tempTableName;
				MyLog.d("MyDBAdapter", "3. Load data : sql = " + sql);
				db.execSQL(sql, new Object[] {});
				db.execSQL("DROP TABLE IF EXISTS " + tempTableName,
						new Object[] {});
				MyLog.d("MyDBAdapter", "4. Drop the temporary table.");
				// Only reached when every step succeeded. Without it, endTransaction in finally
				// rolls back the rename, create, copy and drop together.
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// Errors are printed rather than rethrown, so the caller (onUpgrade) cannot tell
				// whether this table migrated.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on failure, so the transaction begun above is always closed.
				db.endTransaction();
			}
		}

		protected String getColumnNames(SQLiteDatabase db, String tableName) {
			String retString = null;
			Cursor cursor = null;
			try {
				cursor = db
						.rawQuery("PRAGMA table_info(" + tableName + ")", null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex("name");
					if (-1 != columnIndex) {
						// The array is sized from the row count, so the loop below fills every
						// slot exactly once.
						String[] columnNames = new String[cursor.getCount()];
						int index = 0;
						// Walks from the first row until past the last. With zero rows,
						// isAfterLast is true at once and the loop body never runs.
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
								.moveToNext()) {
							columnNames[index] = cursor.getString(columnIndex);
							index++;
						}
						// 拼接为逗号分隔的列名列表
						for (int i = 0; i < columnNames.length; i++) {
							// The first name starts the string and each later name is appended
							// after a comma, so no leading or trailing comma is produced.
							retString = retString == null ? columnNames[i]
									: retString + "," + columnNames[i];
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
			// null reaches upgradeTables when the table is absent or a read failed; in the absent
			// case the rename fails first.
			return retString;
		}

	} 

}
