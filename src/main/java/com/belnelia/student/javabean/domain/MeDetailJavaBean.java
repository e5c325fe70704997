package com.belnelia.student.javabean.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的详细信息
 *
 */
public class MeDetailJavaBean implements Serializable {
	
	/**
	 * Same inner classes and serialVersionUID as GradesAreasJavaBean, but this is a separate type
	 * that cannot be interchanged with it.
	 */
	public class Models implements Serializable {
		public ArrayList<Age> list;
		public String name;
		public String id;
		
		public String getname() {
			return name;
		}
		public ArrayList<Age> getList() {
			return list;
		}
		public String getId() {
			return id;
		}

	}
	
	public class Areas implements Serializable{
		public String id;
		public int aid;
		public String name;
		public String getname() {
			return name;
		}
		public String getId() {
			return id;
		}
	}
	
	public class Age implements Serializable{
		public String id;
		public String name;
		public String getid() {
			return id;
		}
		public String getname() {
			return name;
		}
		
	}
	
	/**
	 * Every field is a string, even flags and numbers, so callers compare text such as "0" or "1"
	 * and parse numbers themselves.
	 */
	public class User implements Serializable {
		public String token;// 登录令牌
		public String userId;// 用户id

		/**
		 * 用户信息
		 */
		public String icon;// 头像地址,
		public String name;// 姓名,
		public String uid;// 班级id,
		public String createTime;// 创建时间,
		public String reference;// 班级标识
		/**
		 * "0" means male and "1" means female.
		 */
		public String sex;// 性别 0：男 1：女
		public String integral;// 积分 待定
		public String birthday;// 生日
		public String enable;// 是否可以用 0：否 1：是
		public String email;// 邮箱
		public String identification;// 学号ID
		public String info;// 个人简介
		public String isfull;// 0未完善 1完善
		public String loginDate;// 登录时间
		public String mac;// mac地址
		public String platform;// 登录平   0手机 1 pc
		/**
		 * "0" means student and "1" means teacher.
		 */
		public String status;// 状态（学生0、老师1）
		public String school;// 学校名称 完善后有值
		public String gradeId;// --年级id 待定
		public String staff;// --老师编号 待定
		public String types;// --未知参数 待定
		public String level;// --年级等级't7'
		public String questionsMsg;// - -提问通知 1 开
		public String systemMsg;// --系统通知 1 开
		public String onlieTime;
		public String mob;// --手机
		public String shows;// 显示等级
		public String nickname; // 学生的昵称, 0
		public String points; // 积分, 老师
		public String aid; // 地区id, 老师
		public String monthly; // 内容 感觉是标签, 老师
		public String gradePart;// 老师的段 --未知参数 老师
		public String unlikes;// 点赞 老师
		public String likes;// //点赞
	}

	public int code;
	public String message;
	
	private static final long serialVersionUID = -7060210544600464481L; 
	
	public User user;

	public List<Areas> areas;//"":"areas": [{"id": "1","aid": "110000","name": "北京市"}
	
	public List<Models> models;//"":["models": [{"id":"1","list": [{"id": "1","name": "高中"},

}
