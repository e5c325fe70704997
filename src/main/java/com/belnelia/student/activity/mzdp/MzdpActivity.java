/*
 * Shows weekly reviews fetched from the server page by page in a pull-to-refresh list, under a
 * header giving the begin and end of a week. getData sends uuid, token, an offset (hadRow) and a
 * page size, then either replaces mListData (offset 0) or appends to it; the adapter shares this
 * list. Scrolling posts the first visible index through mHandler, which resets the header week
 * when that item lies outside the current one. Each row's voice plays through the shared
 * MyAudioUtil player, or is downloaded first if no local file exists. mIsPlaying and mInt_playMsg
 * track which row is playing.
 */
package com.belnelia.student.activity.mzdp;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiDisplayStudyWeeklyReviewDoneApiAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MyMzdpListBean;
import com.belnelia.student.javabean.MzdpItemJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.times.MyWeekDate;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MzdpActivity extends MyBaseActivity {
	/**
	 * Static reference, set to the newest instance in onCreate.
	 */
	public static MzdpActivity activityInstance = null; 

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv=null;
	private TextView mTv_time=null;
	
	private PullToRefreshListView mListView;
	private ImageView mNoNewsImageView;
	
	private List<MzdpItemJavaBean> mListData;
	/**
	 * The week shown in the header; it is static, so every instance shares it.
	 */
	public static MyWeekDate myWeekDate = null;
	/**
	 * First-visible index last posted to the handler; starts at 0.
	 */
	public int mInt_first = 0;
	/**
	 * Message code for a change of first visible item; the handler matches the same literal value.
	 */
	public final int mInt_FirstChange = 2015081301;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mzdp_message);
		activityInstance = this;
		myFindView();
		// myInitData must precede mySetView, which attaches the adapter created here and reads
		// myWeekDate.
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv=new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_mzdp_msg_include_tittle) {
			@Override
			protected String setTitle() {
				return "每周点评";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mTv_time = (TextView) findViewById(R.id.activity_mzdp_msg_include_time);
		
		mListView=(PullToRefreshListView) findViewById(R.id.activity_mzdp_refesh_listview);
		mListView.setVisibility(View.GONE);
		mNoNewsImageView=(ImageView) findViewById(R.id.activity_mzdp_imv_nonews);
		mNoNewsImageView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void myInitData() {
		mListData = new ArrayList<MzdpItemJavaBean>();
		// The header shows the current week until the first response replaces it.
		myWeekDate = MyTimes.getWeekDate(System.currentTimeMillis());
		mAdapterTT = new MzdpAdapterTT(mContext,mActivity){
			@Override
			public void mySetOnClick(final MzdpItemJavaBean itemData,final MzdpAdapterItem adapterItem,final int position) {
				//播放语音
				adapterItem.mRl_Voice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						//点击的是同一个item的播放按钮，停止播放，关闭动画。
						if(mIsPlaying && mInt_playMsg == position && MyAudioUtil.audioPlayer != null){
							MyAudioUtil.audioPlayer.stop();  //停止播放
							MyAudioUtil.audioPlayer.release();
							MyAudioUtil.audioPlayer = null;
							mIsPlaying = false;
							playAudioAnimation.stop();
							adapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
						}else {
							//点击的是不同的item的播放按钮或者上一个语音播放完毕，开始播放新的语音动画和声音
							mIsPlaying = true;
							mInt_playMsg = position;
							// The local path is the voice folder plus the file name at the end of
							// the item's audio URL.
							File file = new File(getMyVoicePath(itemData.audio));
							//判断是否有此语音,则播放
							if(file.exists() && file.isFile()){
								MyAudioUtil.playRecording(file);//播放语音
								adapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.bg_voice_icon);
								// The cast requires bg_voice_icon to be an animation drawable.
								playAudioAnimation = (AnimationDrawable)adapterItem.mIv_VoiceIcon.getBackground();
								playAudioAnimation.start();
								//设置语音播放完毕监听
								MyAudioUtil.getAudioPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
										mIsPlaying = false;
										playAudioAnimation.stop();
										adapterItem.mIv_VoiceIcon.setBackgroundResource(R.drawable.play_sounds_3);
									}
								});
							}else {//不存在，则下载
								//开启异步下载
								new AsyncTask<Void, Void, String>(){
									
									@Override
									protected String doInBackground(Void... params) {
										return MyAudioUtil.downloadVoice(itemData.audio);
									}
									@Override
									protected void onPostExecute(String result) {
										super.onPostExecute(result);
										MyLog.i(this, "在下载语音！");
										// The clip is not played after downloading. The flag is
										// cleared so the next tap finds the local file and plays
										// it.
										mIsPlaying=false;
										MyToast.showToast("下载完毕，请重新点击");
									}
								}.execute();
							}
						}

					}
				});
			}
		};
		
		// Offset 0 loads the first page and replaces any list contents.
		getData(0);
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mTv_time.setText("周点评("+myWeekDate.mStr_begin+"-"+myWeekDate.mStr_end+")");
		
		mListView.setAdapter(mAdapterTT);
		mAdapterTT.mySetList(mListData);
		mAdapterTT.notifyDataSetChanged();
	}

	@Override
	protected void myOnClick() {
		
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				MyLog.d(this, "aaaa_下拉刷新");
				// Re-enables loading more, which a short or empty page may have turned off.
				mListView.setCanLoadMore(true);
				getData(0);
			}
		});
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				MyLog.d(this, "aaaa_3333_加载更多");
				// mIntLeftSize is the size of the last page returned. A value below mSize,
				// including -1 before any response, means nothing more to load. Otherwise the
				// offset grows by mSize: 0, then 20, then 40.
				if(mIntLeftSize<mSize){
					mListView.setCanLoadMore(false);
					mListView.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
				}else {
					getData(mIntLastPage+mSize);
				}
			}
		});
		
		mListView.setOnScrollListener(new PullToRefreshListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView pView, int pScrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView pView, int pFirstVisibleItem,
					int pVisibleItemCount, int pTotalItemCount) {
			
				// Posts only when the first visible position is nonzero and differs from the last
				// one posted. The index sent is one less, so first visible 5 posts 4, which the
				// handler uses as an index into mListData.
				if(pFirstVisibleItem !=0 && mInt_first!=pFirstVisibleItem-1){
					mInt_first = pFirstVisibleItem - 1;
					MyLog.i(this, "第一个可见项目---"+pFirstVisibleItem);	 
					Message msg = new Message();
					msg.what = mInt_FirstChange;
					msg.obj = pFirstVisibleItem-1;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	/**
	 * Resets the header week from the createTime of the item at the posted index.
	 */
	private MyHandler mHandler = new MyHandler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//头部可见地变化
			case 2015081301:
				int index = (Integer)msg.obj;
				MyLog.d(this,"起始："+myWeekDate.mLong_begin+",结束："+myWeekDate.mLong_end);
				MyLog.d(this,"目标时间："+mListData.get(index).createTime);
				// The header week is recomputed from the item's createTime only when isInWeek
				// returns false for it.
				if(!MyTimes.isInWeek(mListData.get(index).createTime, myWeekDate)){
					myWeekDate = MyTimes.getWeekDate(mListData.get(index).createTime);
					mTv_time.setText("周点评("+myWeekDate.mStr_begin+"-"+myWeekDate.mStr_end+")");
					MyLog.i(this, "index == "+index);
					mAdapterTT.notifyDataSetChanged();
				}
				break;
				
			default:
				break;
			}
		};
	};
	/** 加载数据，适配器*/
	private MzdpAdapterTT mAdapterTT = null;
	/**
	 * Offset sent as hadRow in the latest request; -1 until getData first runs.
	 */
	private int mIntLastPage = -1;
	private int mIntLeftSize = -1;//剩余的数量
	private int mSize = 20;//每页的数量
	
	//语音播放相关
	private AnimationDrawable playAudioAnimation;
	/**
	 * Position of the row whose voice was last started; -1 means none.
	 */
	private int mInt_playMsg=-1;
	private boolean mIsPlaying = false;
	/**
	 * 获取本地的语音资源的路径
	 * @param url
	 * @return
	 */
	private String getMyVoicePath(String url){
		// Same rule as the question screen: the file name is the text after the last '/' of the
		// URL.
		String fileName = url.substring(url.lastIndexOf("/")+1, url.length());
		//判断是否存在文件夹，为了后面保存路径
		if(!MySDCard.FILE_CHAT_VOICE.exists()){
			MySDCard.FILE_CHAT_VOICE.mkdirs();
		}
		//保存路径为： 文件夹路径+文件名
		return MySDCard.FILE_CHAT_VOICE.getAbsolutePath()+File.separator+fileName;
	}
	//从服务器获取数据
	private void getData(final int lastPage){
		// Stored in a field so the anonymous request and its callback use the offset of the latest
		// call.
		mIntLastPage = lastPage;
			new MyApiDisplayStudyWeeklyReviewDoneApiAt(mContext) {
				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> paramter=new HashMap<String, Object>();
					paramter.put("uuid",MyAppLication.getUuId());
					paramter.put("token",MyAppLication.getToKen());
					paramter.put("hadRow",mIntLastPage);
					paramter.put("size",mSize);
					return paramter;
				}
				@Override
				protected void result(String result) {
					// Both indicators end before parsing, whether or not the result is empty.
					onLoad();
					//解析返回来的结果
					if(!MyString.isEmptyStr(result)){
						MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyMzdpListBean>() {

							@Override
							public void onSuccess(MyMzdpListBean data) {
								// Code 1 updates the list; any other code shows the server's
								// message.
								switch (data.code) {
								case 1:
									if(mIntLastPage==0){
										mListData.clear();
									}
									// An empty page stops load more. A page shorter than mSize
									// does too, since it must be the last one.
									if(data.page.size!=0){ 
										if(data.models!=null){
											MyLog.d(this, "data.models.size() = "+data.models.size());
											for(MzdpItemJavaBean ItemJavaBean:data.models){
												mListData.add(ItemJavaBean);//添加数据
											}
											if(data.page.size<mSize){
												mListView.setCanLoadMore(false);
											}
										}
									}else {
										mListView.setCanLoadMore(false);
									}
									// An empty list shows the placeholder and hides the list and
									// header. Otherwise the header resets to the week of the first
									// item.
									if(mListData.size()<1){
										mNoNewsImageView.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
										mTv_time.setVisibility(View.GONE);
									}else{
										mNoNewsImageView.setVisibility(View.GONE);
										mListView.setVisibility(View.VISIBLE);
										mTv_time.setVisibility(View.VISIBLE);
										myWeekDate = MyTimes.getWeekDate(mListData.get(0).createTime);
										mTv_time.setText("周点评("+myWeekDate.mStr_begin+"-"+myWeekDate.mStr_end+")");
									}
									if(data.page!=null){
										mAdapterTT.setDataPageSize(data.page.size);
										// Kept for onLoadMore to decide whether another page can
										// exist.
										mIntLeftSize = data.page.size;//剩余的数量
									}
									MyLog.d(this, "mListData.size() = "+mListData.size());
									mAdapterTT.mySetList(mListData);
									mAdapterTT.notifyDataSetChanged();
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
							@Override
							public void onFailure(int errorCode, String errorString) {}
						});
					}
				}
			}.execute("");
	}
	/**
	 * 结束下拉刷新、上拉加载更多
	 */
	private void onLoad(){
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}
	
}
