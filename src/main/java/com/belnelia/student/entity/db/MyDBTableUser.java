/*
 * Holds the table name and the create statement for the USER table, whose rows store a numeric
 * user_uuid, a token, and profile-style fields such as level, points, login times and school, plus
 * 50 spare long columns and 50 spare text columns. Unlike the FRIEND, MESSAGE and MESSAGEALL
 * tables, it has no userSelfId column. Running the statement is left to callers. Because of if not
 * exists, an existing USER table keeps its old columns.
 */
package com.belnelia.student.entity.db;

/**
 * Constants only; nothing in this class executes SQL.
 */
public class MyDBTableUser {
	//表名
	public static final String TABLE_USER = "USER";
	/**
	 * user_uuid is the only column declared not null. It has no unique constraint, so saving the
	 * same user twice keeps both rows, and code that wants one row per user must update or delete
	 * the existing row instead of inserting again. Login data uses mixed types: user_timeLogin and
	 * user_dateTime are text while user_lastLogin is long, so comparing them needs a conversion.
	 * As in the other tables, the padding whitespace is ignored, and the last fragment,
	 * user_tempStr50, has no comma before the closing parenthesis.
	 */
	public static final String DATABASE_CREATE_USER = "create table if not exists " + TABLE_USER + " (_id integer primary key autoincrement," +
			"user_uuid\t\t\t\tlong not null,"+
			"user_token\t\t\t\ttext,"+
			"user_aid\t\t\t\tlong,"+
			"user_askNum\t\t\tlong,"+
			"user_attentionNum\t\tlong,"+
			"user_birthday\t\t\tlong,"+
			"user_createTime\t\tlong,"+
			"user_email\t\t\t\ttext,"+
			"user_gradeId\t\t\tlong,"+
			"user_gradePart\t\t\tlong,"+
			"user_icon\t\t\t\ttext,"+
			"user_identification\tlong,"+
			"user_info\t\t\t\ttext,"+
			"user_integral\t\t\tlong,"+
			"user_level\t\t\t\tlong,"+
			"user_levelName\t\t\ttext,"+
			"user_empirical\t\t\ttext,"+
			"user_nextLevel\t\t\ttext,"+
			"user_points\t\t\tlong,"+
			"user_likes\t\t\t\tlong,"+
			"user_loginDate\t\t\tlong,"+
			"user_mob\t\t\t\ttext,"+
			"user_monthlyNum\t\tlong,"+
			"user_name\t\t\t\ttext,"+
			"user_nickname\t\t\ttext,"+
			"user_onlieTime\t\t\tlong,"+
			"user_platform\t\t\ttext,"+
			"user_school\t\t\ttext,"+
			"user_sex\t\t\t\tlong,"+
			"user_types\t\t\t\tlong,"+
			"user_timeLogin \t\ttext,"+
			"user_dateTime\t\t\ttext,"+
			"user_lastLogin \t\tlong,"+

			"user_tempLong1\t\tlong,"+
			"user_tempLong2\t\tlong,"+
			"user_tempLong3\t\tlong,"+
			"user_tempLong4\t\tlong,"+
			"user_tempLong5\t\tlong,"+

			"user_tempLong6\t\tlong,"+
			"user_tempLong7\t\tlong,"+
			"user_tempLong8\t\tlong,"+
			"user_tempLong9\t\tlong,"+
			"user_tempLong10\tlong,"+

			"user_tempLong11\tlong,"+
			"user_tempLong12\tlong,"+
			"user_tempLong13\tlong,"+
			"user_tempLong14\tlong,"+
			"user_tempLong15\tlong,"+

			"user_tempLong16\tlong,"+
			"user_tempLong17\tlong,"+
			"user_tempLong18\tlong,"+
			"user_tempLong19\tlong,"+
			"user_tempLong20\tlong,"+

			"user_tempLong21\tlong,"+
			"user_tempLong22\tlong,"+
			"user_tempLong23\tlong,"+
			"user_tempLong24\tlong,"+
			"user_tempLong25\tlong,"+

			"user_tempLong26\tlong,"+
			"user_tempLong27\tlong,"+
			"user_tempLong28\tlong,"+
			"user_tempLong29\tlong,"+
			"user_tempLong30\tlong,"+

			"user_tempLong31\tlong,"+
			"user_tempLong32\tlong,"+
			"user_tempLong33\tlong,"+
			"user_tempLong34\tlong,"+
			"user_tempLong35\tlong,"+

			"user_tempLong36\tlong,"+
			"user_tempLong37\tlong,"+
			"user_tempLong38\tlong,"+
			"user_tempLong39\tlong,"+
			"user_tempLong40\tlong,"+

			"user_tempLong41\tlong,"+
			"user_tempLong42\tlong,"+
			"user_tempLong43\tlong,"+
			"user_tempLong44\tlong,"+
			"user_tempLong45\tlong,"+

			"user_tempLong46\tlong,"+
			"user_tempLong47\tlong,"+
			"user_tempLong48\tlong,"+
			"user_tempLong49\tlong,"+
			"user_tempLong50\tlong,"+

			"user_tempStr1\t\ttext,"+
			"user_tempStr2\t\ttext,"+
			"user_tempStr3\t\ttext,"+
			"user_tempStr4\t\ttext,"+
			"user_tempStr5\t \ttext,"+

			"user_tempStr6\t\ttext,"+
			"user_tempStr7\t\ttext,"+
			"user_tempStr8\t\ttext,"+
			"user_tempStr9\t\ttext,"+
			"user_tempStr10\t\ttext,"+

			"user_tempStr11\t\ttext,"+
			"user_tempStr12\t\ttext,"+
			"user_tempStr13\t\ttext,"+
			"user_tempStr14\t\ttext,"+
			"user_tempStr15\t\ttext,"+

			"user_tempStr16\t\ttext,"+
			"user_tempStr17\t\ttext,"+
			"user_tempStr18\t\ttext,"+
			"user_tempStr19\t\ttext,"+
			"user_tempStr20\t\ttext,"+

			"user_tempStr21\t\ttext,"+
			"user_tempStr22\t\ttext,"+
			"user_tempStr23\t\ttext,"+
			"user_tempStr24\t\ttext,"+
			"user_tempStr25\t\ttext,"+

			"user_tempStr26\t\ttext,"+
			"user_tempStr27\t\ttext,"+
			"user_tempStr28\t\ttext,"+
			"user_tempStr29\t\ttext,"+
			"user_tempStr30\t\ttext,"+

			"user_tempStr31\t\ttext,"+
			"user_tempStr32\t\ttext,"+
			"user_tempStr33\t\ttext,"+
			"user_tempStr34\t\ttext,"+
			"user_tempStr35\t\ttext,"+

			"user_tempStr36\t\ttext,"+
			"user_tempStr37\t\ttext,"+
			"user_tempStr38\t\ttext,"+
			"user_tempStr39\t\ttext,"+
			"user_tempStr40\t\ttext,"+

			"user_tempStr41\t\ttext,"+
			"user_tempStr42\t\ttext,"+
			"user_tempStr43\t\ttext,"+
			"user_tempStr44\t\ttext,"+
			"user_tempStr45\t\ttext,"+

			"user_tempStr46\t\ttext,"+
			"user_tempStr47\t\ttext,"+
			"user_tempStr48\t\ttext,"+
			"user_tempStr49\t\ttext,"+
			"user_tempStr50\t\ttext" +

			")";
}
