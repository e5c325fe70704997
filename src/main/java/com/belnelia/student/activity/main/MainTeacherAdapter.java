package com.belnelia.student.activity.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.javabean.MainTeacherItemJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表(首页、我的老师、查找老师)，点击条目回调 myItemClick(tid, 昵称)
 */
public abstract class MainTeacherAdapter extends BaseAdapter {
	protected Context mContext = null;
	protected Activity mActivity = null;
	private List<MainTeacherItemJavaBean> mList = new ArrayList<MainTeacherItemJavaBean>();

	public MainTeacherAdapter(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
	}

	/** 设置数据并刷新 */
	public void mySetList(List<MainTeacherItemJavaBean> list) {
		if (list != null) {
			mList = list;
			notifyDataSetChanged();
		}
	}

	/** 点击老师 */
	protected abstract void myItemClick(int tid, String name);

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_main_teacher, parent, false);
			item = new Item();
			item.mRlAll = convertView.findViewById(R.id.listview_item_main_teacher_rl_all);
			item.mIvHead = (ImageView) convertView.findViewById(R.id.listview_item_main_teacher_iv_head);
			item.mIvRecommend = (ImageView) convertView.findViewById(R.id.listview_item_main_teacher_iv_recommend);
			item.mTvName = (TextView) convertView.findViewById(R.id.listview_item_main_teacher_tv_name);
			item.mTvStudents = (TextView) convertView.findViewById(R.id.listview_item_main_teacher_tv_student_counts);
			item.mTvSubject = (TextView) convertView.findViewById(R.id.listview_item_main_teacher_tv_subject);
			item.mIvLvl = (ImageView) convertView.findViewById(R.id.listview_item_main_teacher_iv_lvl);
			item.mTvInfo = (TextView) convertView.findViewById(R.id.listview_item_main_teacher_tv_info);
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		final MainTeacherItemJavaBean data = mList.get(position);
		// 头像：没有地址时显示默认头像
		if (MyString.isEmptyStr(data.icon)) {
			item.mIvHead.setImageResource(R.drawable.teather_default);
		} else {
			MyImageDownLoader.displayImage(data.icon, item.mIvHead, true, 2);
		}
		item.mIvRecommend.setVisibility(data.recommend == 1 ? View.VISIBLE : View.GONE);
		item.mTvName.setText(data.nickName);
		item.mTvStudents.setText("学生 " + data.stuNum + "/" + data.most);
		// 学部 - 科目 | 教龄
		item.mTvSubject.setText((MyString.isEmptyStr(data.gradePart) ? "" : data.gradePart)
				+ (MyString.isEmptyStr(data.subject) ? "" : " - " + data.subject) + " | 教龄" + data.ofSchoolAge + "年");
		item.mIvLvl.setImageResource(LevelTeacher.getLevelDrawableId(data.level));
		item.mTvInfo.setText(MyString.isEmptyStr(data.info) ? "" : data.info);
		item.mRlAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myItemClick(data.tid, data.nickName);
			}
		});
		return convertView;
	}

	private static class Item {
		View mRlAll;
		ImageView mIvHead;
		ImageView mIvRecommend;
		TextView mTvName;
		TextView mTvStudents;
		TextView mTvSubject;
		ImageView mIvLvl;
		TextView mTvInfo;
	}
}
