/*
 * Adapter that binds OnLineTeacherItemJavaBean entries to NewSearchTeacherAdapterItem rows.
 * mySetList swaps in a list that has gone through setMaxList and then notifies the view.
 * myInitItem creates a row holder or recycles one from the convertView tag and passes it to
 * setBaseItemT. mySetView(itemData, item, position) fills in the icon, name, level image, a
 * combined grade, subject and area line, and the VIP label. The class is abstract, so callers
 * create a subclass.
 */
package com.belnelia.student.activity.searchTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.student.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的老师
 */
public abstract class NewSearchTeacherAdapterTT extends MyBaseAdapterTT<NewSearchTeacherAdapterItem,OnLineTeacherItemJavaBean>{
	
	/**
	 * -1 means no limit on the number of entries shown.
	 */
	private int mIntPicMaxCount = -1;
	
	private String mStr_ShuGang = " | ";
	private String mStr_Gang    = " - ";
	private String mStr_Tab     = "    ";
	
	public NewSearchTeacherAdapterTT(Context context,Activity activity) {
		super(context,activity);
	}

	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> list) {
		// A null list is ignored, and the previously shown list stays in place.
		if(list!=null){
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * 
	 (如果设置了最大长度，则以最大长度为主)
	 */
	
	private List<OnLineTeacherItemJavaBean> setMaxList(List<OnLineTeacherItemJavaBean> list){
		// With a limit set, only the first mIntPicMaxCount items are copied into a new list; for
		// example, a limit of 3 with 5 items keeps the first 3. At -1 the caller's own list is
		// returned.
		List<OnLineTeacherItemJavaBean> templateList = new ArrayList<OnLineTeacherItemJavaBean>();
		
		if(mIntPicMaxCount!=-1){
			for (OnLineTeacherItemJavaBean item: list) {
				if(templateList.size()<mIntPicMaxCount) templateList.add(item);
				else break;
			}
			return templateList;
		}
		
		return list;
	}
	
	@Override
	protected View myInitItem(int position, View convertView) {
		NewSearchTeacherAdapterItem baseAdapterItem=null;
		
		// With no view to recycle, a new holder inflates the row. Otherwise the holder comes from
		// the tag and is reset before binding.
		if (convertView == null) {
			baseAdapterItem = new NewSearchTeacherAdapterItem(mContext);

	        convertView=baseAdapterItem.myFindView(position, convertView);
	      } else {
	        baseAdapterItem = (NewSearchTeacherAdapterItem) convertView.getTag();
	        baseAdapterItem.myFormatView();
	      }
	      setBaseItemT(baseAdapterItem, position,convertView);
	      return convertView;
	}

	  protected void mySetView(MyBaseAdapterItem baseAdapterItem, int position) {
    	
    }

    protected void mySetOnClick(MyBaseAdapterItem baseAdapterItem, int position) {

    }
    
    @Override
	public void myAddListData(int pages) {
    	
	}

	@Override
	public void mySetView(OnLineTeacherItemJavaBean itemData, NewSearchTeacherAdapterItem baseAdapterItem,int position) {
		// The icon is downloaded only when a URL is present; otherwise the default image set by
		// myFormatView stays.
		if(!MyString.isEmptyStr(itemData.icon)){
			MyImageDownLoader.displayImage(itemData.icon,baseAdapterItem.mIvIcon,true,2);
		}
		
		baseAdapterItem.mTvName.setText(itemData.nickName);
		// The level image always uses LevelTeacher level 1; no field of itemData affects it.
		baseAdapterItem.mIvDengJi.setImageResource( LevelTeacher.getLevelDrawableId(1) );

		// Each non-empty part is appended with its separator. For example, gradePart "A", subject
		// "B" and area "C" give "A - B | C"; with gradePart empty the result is " - B | C",
		// starting with the separator.
		String myStr = "";
		if(!MyString.isEmptyStr(itemData.gradePart)) myStr = itemData.gradePart;
		if(!MyString.isEmptyStr(itemData.subject)) myStr = myStr+mStr_Gang+itemData.subject;
		if(!MyString.isEmptyStr(itemData.area)) myStr = myStr+mStr_ShuGang+itemData.area;

		baseAdapterItem.mTvCity.setVisibility(View.VISIBLE);
		baseAdapterItem.mTvCity.setText(myStr);
		
		// monthly == 2 shows the VIP label. The points per month are appended only when
		// oneMonthPoints is greater than 1; for example, 30 adds four spaces, "30" and the
		// per-month suffix.
		if(itemData.monthly==2){
			baseAdapterItem.mTvIsVip.setVisibility(View.VISIBLE);
			
			String myStr_vip = "  Vip老师";
			if(itemData.oneMonthPoints>1) myStr_vip += mStr_Tab+itemData.oneMonthPoints+"学分/月";
			baseAdapterItem.mTvIsVip.setText(myStr_vip);
		}else{
			// The label is hidden explicitly, because myFormatView does not reset mTvIsVip and a
			// recycled row could otherwise keep the previous teacher's label.
			baseAdapterItem.mTvIsVip.setVisibility(View.GONE);
		}
	}
}
