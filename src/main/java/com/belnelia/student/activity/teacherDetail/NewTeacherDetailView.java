/*
 * Builds a teacher profile screen inside a host activity. The constructor binds the title bar, the
 * profile header, the follow and ask views, the comment and more-info block, and the bottom class
 * button, and it hides the content area. When teacher data arrives, setPersonalData fills the
 * views from a TeacherJavaBean, reveals the content and stores the teacher id. The "more" action
 * later passes that id to CommentTeacherActivity. Taps on the follow, ask and class views go
 * through onClick to three abstract hooks that a subclass implements. setFocus restyles the follow
 * button and can be called again whenever the follow state changes.
 */
package com.belnelia.student.activity.teacherDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.commentTeacher.CommentTeacherActivity;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.inculde.MyIncludeTeacherDetailMoreInfo;
import com.belnelia.student.inculde.MyIncludeTeacherDetailTitleNew;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.TeacherJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextView;

public abstract class NewTeacherDetailView extends MyActivityUiView implements View.OnClickListener {

	/*标题*/
	protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	/*老师信息显示*/
	protected LinearLayout mLl_content = null;
	
	/*老师信息--个人展示信布局*/
	protected MyIncludeTeacherDetailTitleNew mMyIncludePersonalTitle = null;
	
	/*关注*/
	protected LinearLayout mLl_Focus = null;
	protected TextView mTv_Focus = null;
	
	/*提问*/
	protected TextView mTv_Tiwen = null;
	
	/*老师信息-评论等,更多信息*/
	protected MyIncludeTeacherDetailMoreInfo mMyIncludeTeacherDetailMoreInfo = null;
	
	/*底部-进入班级*/
	protected TextView mTv_Class = null;
	
	/*数据库用户信息*/
	private MyUserDbInfo mMyUserDbInfo = null;
	
	/**
	 * Teacher id from the latest setPersonalData call; it stays 0 until then, so opening the
	 * comment list before data arrives sends tid 0.
	 */
	private int mInt_tid = 0;
	
	public NewTeacherDetailView(Activity activity, Context context) {
		super(activity, context);
		
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
	
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_teacher_detail_include_tittle_new) {
			
			@Override
			protected void onClickRight() {
				
			}
			
			@Override
			protected String setTitle() {
				return "个人信息";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// The title's right button has no action here, since onClickRight is empty, so it is
		// hidden.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		
		mLl_content = (LinearLayout) mMyActivity.findViewById(R.id.activity_teacher_detail_ll_content);
		// The content stays hidden until setPersonalData runs, so the screen shows no empty
		// placeholders while data loads.
		mLl_content.setVisibility(View.GONE);
		
		mMyIncludePersonalTitle = new MyIncludeTeacherDetailTitleNew(mMyActivity, R.id.activity_teacher_detail_include_personal_tittle) {
			
			@Override
			public void onClick(View v) {
		
			}
		};
		mMyIncludePersonalTitle.myFindView();
		
		mLl_Focus = (LinearLayout) mMyActivity.findViewById(R.id.activity_teacher_detail_include_personal_ll_focus);
		mTv_Focus = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_include_personal_tv_focus);
		// mLl_Focus, mTv_Tiwen and mTv_Class use this class as their listener, and their ids are
		// the cases that onClick dispatches on.
		mLl_Focus.setOnClickListener(this);
		
		mTv_Tiwen = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_include_personal_tv_tiwen);
		mTv_Tiwen.setOnClickListener(this);
		
		mMyIncludeTeacherDetailMoreInfo = new MyIncludeTeacherDetailMoreInfo(mMyActivity, R.id.activity_teacher_detail_include_personal_bottom) {
			
			@Override
			protected void onMore() {
				// mInt_tid is read when the tap happens, not when the listener is built, so it
				// carries the id from the latest setPersonalData.
				Intent intent = new Intent(mMyActivity,CommentTeacherActivity.class);
				intent.putExtra("tid", mInt_tid);
				mMyActivity.startActivity(intent);
			}
		};
		mMyIncludeTeacherDetailMoreInfo.myFindView();
		
		mTv_Class = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_bottom_tv_class);	
		mTv_Class.setOnClickListener(this);	

	}
	

	/**设置个人展示的数据*/
	public void setPersonalData(TeacherJavaBean data) {
		
		// data.detail and data.commentTeacher are dereferenced without checks, so both must be
		// non-null.
		mInt_tid = data.detail.tid;
		
		//设置个人展示信息可见
		mLl_content.setVisibility(View.VISIBLE);
		
		//设置个人展示-->标题
		mMyIncludeTitle2Btn1Tv.setName(data.detail.nickName);
		
		//头像
		MyImageDownLoader.displayImage(data.detail.icon, mMyIncludePersonalTitle.mIv_HeadIcon, true, 2);
		//性别
		if (!MyString.isEmptyStr(data.detail.sex)) {
			// Any non-empty sex value other than "男" shows the female icon; an empty value leaves
			// the icon as it was.
			if (data.detail.sex.equals("男")) {
				mMyIncludePersonalTitle.mIv_HeadSex.setImageResource(R.drawable.sex_male);
			}else {
				mMyIncludePersonalTitle.mIv_HeadSex.setImageResource(R.drawable.sex_female);
			}
		}
		//教龄
		mMyIncludePersonalTitle.mTv_age.setText("教龄"+data.detail.ofSchoolAge+"年");
		//ID
		mMyIncludePersonalTitle.mTv_id.setText("ID:"+data.detail.identifier);
		//年级-科目-地区
		mMyIncludePersonalTitle.mTv_city.setText(data.detail.gradePart+"-"+data.detail.subject+"-"+data.detail.area);
		
		//等级
		mMyIncludePersonalTitle.mIv_level.setImageResource(LevelTeacher.getLevelDrawableId(data.detail.level));
		//教学宣言
		if (!MyString.isEmptyStr(data.detail.info)) {
			mMyIncludePersonalTitle.mTv_info.setText(data.detail.info);
		}
		//回答
		mMyIncludePersonalTitle.mTv_answers.setText(data.detail.answersNum+"");
		//关注
		mMyIncludePersonalTitle.mTv_focus.setText(data.detail.fansNum+"");
		//点赞
		mMyIncludePersonalTitle.mTv_zans.setText(data.detail.likes+"");
		//时长,毫秒数转化为小时
		if (!MyString.isEmptyStr(data.detail.onlineTime)) {
			try {
				// onlineTime is a millisecond count held as a string, and integer division
				// truncates: "5400000" / 3600000 gives 1 hour. A non-numeric value is only logged
				// and leaves the hours text unchanged.
				long time = Long.parseLong(data.detail.onlineTime);
				long meixiaoshi = 3600 * 1000;//每小时的毫秒数
				mMyIncludePersonalTitle.mTv_times.setText((time / meixiaoshi)+"");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		//我是否关注了该老师
		setFocus(data.detail.isMyTeacher);
		
		//显示身份证
		if (data.detail.isHaveIdentityCard == 1) {
			mMyIncludePersonalTitle.mIv_shenfenzheng.setVisibility(View.VISIBLE);
		}
		//显示学历证
		if (data.detail.isHaveRecord == 1) {
			mMyIncludePersonalTitle.mIv_xuelizheng.setVisibility(View.VISIBLE);
		}
		//显示资格证
		if (data.detail.isHaveTeacherCertification == 1) {
			mMyIncludePersonalTitle.mIv_zigezheng.setVisibility(View.VISIBLE);
		}
		//设置教学经历/主页介绍
		if (!MyString.isEmptyStr(data.detail.story)) {
			mMyIncludeTeacherDetailMoreInfo.mTv_experience.setText(data.detail.story);
		}
		//评论,评论为空,不为空需要设置评论布局显示
		if (!MyString.isEmptyStr(data.commentTeacher.sendTime)) {
			mMyIncludeTeacherDetailMoreInfo.mTv_more.setVisibility(View.VISIBLE);
			//评论存在,设置无评论和评论的可见性
			mMyIncludeTeacherDetailMoreInfo.mTv_nopingjia.setVisibility(View.GONE);
			mMyIncludeTeacherDetailMoreInfo.mLl_pingjia.setVisibility(View.VISIBLE);
			//评论人
			mMyIncludeTeacherDetailMoreInfo.mTv_name.setText(data.commentTeacher.nickName);
			//评论内容
			if (!MyString.isEmptyStr(data.commentTeacher.content)) {
				mMyIncludeTeacherDetailMoreInfo.mTv_info.setVisibility(View.VISIBLE);
				mMyIncludeTeacherDetailMoreInfo.mTv_info.setText(data.commentTeacher.content);
			}else {
				mMyIncludeTeacherDetailMoreInfo.mTv_info.setVisibility(View.GONE);
			}
			//评论时间
			mMyIncludeTeacherDetailMoreInfo.mTv_time.setText(data.commentTeacher.sendTime);
			//礼物数量
			if (data.commentTeacher.likes == 0 && data.commentTeacher.points == 0 ) {
				mMyIncludeTeacherDetailMoreInfo.mLl_gifts.setVisibility(View.GONE);
			}else {
				mMyIncludeTeacherDetailMoreInfo.mLl_gifts.setVisibility(View.VISIBLE);
				if (data.commentTeacher.likes > 0) {
					mMyIncludeTeacherDetailMoreInfo.mTv_zans.setVisibility(View.VISIBLE);
					mMyIncludeTeacherDetailMoreInfo.mTv_zans.setText(" +" + data.commentTeacher.likes);
				}else {
					mMyIncludeTeacherDetailMoreInfo.mTv_zans.setVisibility(View.GONE);
				}
				if (data.commentTeacher.points > 0) {
					mMyIncludeTeacherDetailMoreInfo.mTv_points.setVisibility(View.VISIBLE);
					mMyIncludeTeacherDetailMoreInfo.mTv_points.setText(" +" + data.commentTeacher.points);
				}else {
					mMyIncludeTeacherDetailMoreInfo.mTv_points.setVisibility(View.GONE);
				}
			}
		}else {
			//设置无评论和更多的显示和隐藏
			mMyIncludeTeacherDetailMoreInfo.mTv_nopingjia.setVisibility(View.VISIBLE);
			mMyIncludeTeacherDetailMoreInfo.mTv_more.setVisibility(View.GONE);
			mMyIncludeTeacherDetailMoreInfo.mLl_pingjia.setVisibility(View.GONE);
		}
		
		//判断老师是否为月薪老师
		if (data.detail.isMonthly == 2) {
			//设置月薪老师标示显示
			mMyIncludePersonalTitle.mIv_vipzheng.setVisibility(View.VISIBLE);
			//设置底部文字-进入班级
			mTv_Class.setText("进入班级");
		}else {
			if (data.isCanInvite == 1) {
				mTv_Class.setText("邀请老师开班");
			} else {
				mTv_Class.setText("你已经邀请过该老师开班");
				mTv_Class.setClickable(false);
			}

			
		}
		
	
	}

	
	

	
	@Override
	public void onClick(View v) {
		
		// Routes each tap by view id to the matching abstract hook; any other id is ignored.
		switch (v.getId()) {
		case R.id.activity_teacher_detail_include_personal_ll_focus:
			onFocus();
			break;
		case R.id.activity_teacher_detail_include_personal_tv_tiwen:
			onTiWen();
			break;
		case R.id.activity_teacher_detail_bottom_tv_class:
			onClass();
			break;

		default:
			break;
		}
	}
	
	/**进入班级*/
	protected abstract void onClass();
	
	/**关注*/
	protected abstract void onFocus();
	
	/**提问*/
	protected abstract void onTiWen();

	/**
	 * 设置关注老师的按钮背景
	 * 
	 * @param isMyTeacher
	 *            是否是我的教师,1是
	 */
	@SuppressLint("NewApi") 
	public void setFocus(int isMyTeacher) {
		// Only 1 counts as followed, which selects the bg_c_rounded_box_2 background and the
		// follow_sel icon. Any other value selects bg_c_to_b_rounded_wrap and follow_unsel. The
		// text is white in both states, and its leading spaces separate it from the icon.
		if (isMyTeacher == 1) {
			mLl_Focus.setBackground(mMyActivity.getResources().getDrawable(R.drawable.bg_c_rounded_box_2));
			MyTextView.setDrawable(mTv_Focus, R.drawable.follow_sel, 0, mMyActivity);
			mTv_Focus.setText("  已关注");
			mTv_Focus.setTextColor(Color.WHITE);
			
		} else {
			mLl_Focus.setBackground(mMyActivity.getResources().getDrawable(R.drawable.bg_c_to_b_rounded_wrap));
			MyTextView.setDrawable(mTv_Focus, R.drawable.follow_unsel, 0, mMyActivity);
			mTv_Focus.setText("  关注");
			mTv_Focus.setTextColor(Color.WHITE);
			
		}

	}
}
