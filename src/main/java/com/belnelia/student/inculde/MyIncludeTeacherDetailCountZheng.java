/*
 * Holds the text views of a teacher detail block with four counters and four verification rows,
 * and marks each verification row with a yes or no icon. The constructor loads both icons once and
 * sizes them. myFindView binds the eight TextViews from the inherited root view. setTvDr then puts
 * one of the two shared icons to the left of a given TextView. Clicks are not handled.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 老师详细信息，解决问题、关注、赞赏学分、在线时长
 *
 */
public class MyIncludeTeacherDetailCountZheng extends MyBaseInclude {
	//已解决难提
	public TextView mTv_YiJieJueNanTi = null; 
	//关注学生
	public TextView mTv_GuanZhuXueSheng = null;
	//学生赞赏
	public TextView mTv_XueShengZanMei = null;
	//在线时长
	public TextView mTv_ZaiXianShiChang = null;
	
	//身份证
	public TextView mTv_ShenFenZheng = null;
	//学历证
	public TextView mTv_XueLiZheng = null;
	//教师资格证
	public TextView mTv_JiaoShiZiGeZheng = null;
	//老师是否认证
	public TextView mTv_RenZheng = null;
	
	private Drawable mDrawableYes = null;
	private Drawable mDrawableNo = null;
	
	public MyIncludeTeacherDetailCountZheng(Activity activity, int R_layout) {
		super(activity, R_layout);
		// Bounds are set to each icon's minimum size because setCompoundDrawables draws a drawable
		// at the bounds it already has; without them the icon would not appear at its natural
		// size.
		mDrawableYes = activity.getResources().getDrawable(R.drawable.symbolize);
		mDrawableYes.setBounds(0, 0, mDrawableYes.getMinimumWidth(), mDrawableYes.getMinimumHeight());
		mDrawableNo = activity.getResources().getDrawable(R.drawable.symbolize_no);
		mDrawableNo.setBounds(0, 0, mDrawableNo.getMinimumWidth(), mDrawableNo.getMinimumHeight());
	}
	
	@Override
	public void myFindView() {
		if (mView != null) {
			mTv_YiJieJueNanTi = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_yijiejue);
			mTv_GuanZhuXueSheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_guanzhu);
			mTv_XueShengZanMei = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zanmei);
			mTv_ZaiXianShiChang = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zaixian);
			
			mTv_ShenFenZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_shenfenzheng);
			mTv_XueLiZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_xuelizheng);
			mTv_JiaoShiZiGeZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zigezheng);
			mTv_RenZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_renzheng);
		}
	}

	
	@Override
	public void onClick(View v) {

	}
	
	/**
	 * Puts the yes icon to the left of tv when b is true and the no icon otherwise, clearing the
	 * other three sides. A null tv, such as one not bound yet, is ignored.
	 */
	public void setTvDr(TextView tv, boolean b){
		if(tv != null){
			if(b){
				tv.setCompoundDrawables(mDrawableYes, null, null, null);
			}else{
				tv.setCompoundDrawables(mDrawableNo, null, null, null);
			}
		}
	}

}
