package com.belnelia.student.activity.otherMessage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.mzdp.MzdpActivity;
import com.belnelia.student.activity.systemQuestion.SystemQuestionActivity;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.preference.MyPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class OtherMessageActivity extends MyBaseActivity {

	
	/**
	 * Set in onCreate so other code can reach this screen, for example to call refresh().
	 */
	public static OtherMessageActivity activityInstance = null;
	
	private ListView mListView;
	private ArrayList<Map<String, Object>> mListData = null;
	private OtherMsgAdapter mAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_other_message);
		
		activityInstance = this;
		
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mListView = (ListView)findViewById(R.id.activity_my_other_message_listview);
		
	}

	/**
	 * 获得一个Map数据
	 */
	private Map<String, Object> getItemData(int type, String name) {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("type", type);
		tempMap.put("name", name);
		return tempMap;
	}
	
	@Override
	protected void myInitData() {
		// The list is fixed: one row per message type, built once per onCreate.
		mListData = new ArrayList<Map<String,Object>>();
		mListData.add(getItemData(OtherItemType.MZDP, "每周点评"));
		mListData.add(getItemData(OtherItemType.XTXX, "系统消息"));
		mAdapter = new OtherMsgAdapter();
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void myOnClick() {
	}

	/**
	 * Redraws the rows so the unread markers follow the current preference counts.
	 */
	public void refresh(){
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		// Returning from a detail screen clears that type's unread count, so the rows are redrawn
		// to hide its marker.
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	class Holder{
		public RelativeLayout rl_all;
		public TextView tv_title;
		public TextView tv_new;
		public TextView tv_time;
	}
	
	/**
	 * Adapter over mListData; getItemId always returns 0 because rows are identified by their
	 * type, not their id.
	 */
	private class OtherMsgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Holder caches the row's views in the tag so recycled rows skip the findViewById
			// calls.
			if(convertView == null){
				holder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_other_message, null);
				holder.rl_all = (RelativeLayout)convertView.findViewById(R.id.listview_item_other_msg_rl_all);
				holder.tv_title = (TextView)convertView.findViewById(R.id.listview_item_other_msg_tv_title);
				holder.tv_new = (TextView)convertView.findViewById(R.id.listview_item_other_msg_tv_new);
				holder.tv_time = (TextView)convertView.findViewById(R.id.listview_item_other_msg_tv_time);
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			
			Map<String, Object> mapItem = (Map<String, Object>) mListData.get(position);
			if(mapItem != null){
				if(mapItem.containsKey("name")){
					holder.tv_title.setText((String)mapItem.get("name"));
				}
			}
			
			// A row with no type keeps -1, matches no case, and shows no marker and opens nothing.
			int type = -1;
			// This runs outside the null check above, so a null map item would throw here.
			if(mapItem.containsKey("type")){
				type = (Integer)mapItem.get("type");
			}
			
			// Copied into a final local so the click listener can read the type.
			final int typeValue = type;
			switch (type) {
			case OtherItemType.XTXX:
				int system = MyPreference.getInstance().getUnReadSystem();
				// Both branches set visibility because recycled rows would otherwise keep the
				// previous row's marker.
				if(system > 0){
					holder.tv_new.setVisibility(View.VISIBLE);
				}else{
					holder.tv_new.setVisibility(View.GONE);
				}
				
				break;
			case OtherItemType.MZDP:
				
				int mzdp = MyPreference.getInstance().getUnReadMZDP();
				if(mzdp > 0){
					holder.tv_new.setVisibility(View.VISIBLE);
				}else{
					holder.tv_new.setVisibility(View.GONE);
				}
				
				break;
			default:
				break;
			}
			
			holder.rl_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (typeValue) {
					case OtherItemType.XTXX:
						// The count is cleared before the screen opens, so onResume hides the
						// marker on return.
						MyPreference.getInstance().setUnReadSystem(0);
						
						Intent intent = new Intent(mContext, SystemQuestionActivity.class);
						startActivity(intent);
						break;
					case OtherItemType.MZDP:
						MyPreference.getInstance().setUnReadMZDP(0);
						Intent i = new Intent(mContext, MzdpActivity.class);
						startActivity(i);
						break;
					default:
						break;
					}
					
				}
			});
			
			return convertView;
		}
		
	}
}
