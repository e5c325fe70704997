/*
 * Shows one question, passed in the intent as a serializable bean, inside a sliding top panel: its
 * text, an optional image scaled to the screen width and an optional voice clip. onCreate runs
 * myInitData first, so the fields copied from the bean are set before mySetView fills the views.
 * Tapping the image opens the large-image screen. Opening the panel sizes the content to the panel
 * and, when no local copy of the voice file exists, starts a background download. Closing the
 * panel stops any playback on the shared MyAudioUtil player.
 */
package com.belnelia.student.activity.mychat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.student.R;
import com.belnelia.student.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.inculde.MyIncludeVoice;
import com.belnelia.student.javabean.domain.EasingType;
import com.belnelia.student.javabean.domain.MyQuestionInfoBean;
import com.belnelia.student.utils.widget.BounceInterpolator;
import com.belnelia.student.utils.widget.Panel;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyQuestionDispalyActivity extends MyBaseActivity implements Panel.OnPanelListener{

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv=null;
	
	private TextView mTv_Question;
	private ImageView mIv_Iamge;
	private MyIncludeVoice myIncludeVoice;//语音动画布局

	/*panel相关*/
	private Panel topPanel;
	private RelativeLayout mRlPanelContent;
	
	
	/*数据相关*/
	private MyQuestionInfoBean mMyQuestionInfoBean;
	
	private String mStr_Content;
	private String mStr_PhotoUrl,mStr_AudioUrl;
	private long mL_sendTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_myquestion);

		// Must come before mySetView, which reads the content, URL and time fields filled here.
		myInitData();
		myFindView();
		myOnClick();
		mySetView();
		

	}
	
	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv=new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_display_myquestion_include_title) {
			@Override
			protected String setTitle() {
				return "我的问题";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		
		topPanel=(Panel)findViewById(R.id.question_topPanel);
		topPanel.setOnPanelListener(this);
		topPanel.setInterpolator(new BounceInterpolator(EasingType.Type.OUT));
		
		mRlPanelContent=(RelativeLayout) findViewById(R.id.question_panelContent);
		
		mTv_Question=(TextView) findViewById(R.id.question_panelContent_tv_content);
		mIv_Iamge=(ImageView) findViewById(R.id.question_panelContent_iv_question);
		
		//语音
		myIncludeVoice=new MyIncludeVoice(mActivity, R.id.question_panelContent_layout_recoder);
		myIncludeVoice.myFindView();
	}

	@Override
	protected void myInitData() {
		// When the extra is absent, the fields keep their defaults: null strings and a time of 0.
		mMyQuestionInfoBean=(MyQuestionInfoBean) getIntent().getSerializableExtra("intent_key_for_question_info");
		if(mMyQuestionInfoBean!=null){
			mStr_Content=mMyQuestionInfoBean.strContent;
			mStr_PhotoUrl=mMyQuestionInfoBean.strPhoto;
			mStr_AudioUrl=mMyQuestionInfoBean.strAudio;
			mL_sendTime= mMyQuestionInfoBean.lsendTime;
		}
	}

	@Override
	protected void myOnClick() {
		mIv_Iamge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The viewer takes a list of paths under intent_key_photo_path, and this screen
				// has one photo, so the list holds only mStr_PhotoUrl.
				ArrayList<String> list=new ArrayList<String>();
				list.add(mStr_PhotoUrl);
				Intent intent=new Intent(MyQuestionDispalyActivity.this, ShowBigImageActivity.class);
				intent.putExtra("intent_key_photo_path", list);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void mySetView() {
		//时间
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sDateFormat.format(new Date(mL_sendTime+0));
		
		if(mStr_Content!=null){
			mTv_Question.setText(mStr_Content);
		}
		//语音
		if(!MyString.isEmptyStr(mStr_AudioUrl)&&!mStr_AudioUrl.contains("null")){
			myIncludeVoice.mySetVocieUrl(mStr_AudioUrl);
		 }else {
			myIncludeVoice.getView().setVisibility(View.GONE);
		}
		
		//图像
		if(!MyString.isEmptyStr(mStr_PhotoUrl)&&!mStr_PhotoUrl.contains("null")){
			// The view is made visible at once, and its height is corrected only when the bitmap
			// finishes loading in this callback.
			MyImageDownLoader.displayImage(mStr_PhotoUrl, mIv_Iamge, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					//获取图片,然后调节
					int width=loadedImage.getWidth();
					int height=loadedImage.getHeight();
					
					MyLog.d(this, "aaaa_width = "+width+", height = "+height);
					
					// Keeps the bitmap's aspect ratio at width MyPhoneInfo.mIntKuangDu,
					// multiplying before the integer division. With 720 and a 400x300 bitmap this
					// gives 720*300/400 = 540.
					int h1=MyPhoneInfo.mIntKuangDu*height/width;
					MyLog.d(this, "aaaa_h1 = "+h1);
					
					// The cast requires the image's parent to be a LinearLayout; width fills the
					// parent and height becomes h1.
					LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) mIv_Iamge.getLayoutParams();
					params.width=LinearLayout.LayoutParams.MATCH_PARENT;
					params.height=h1;
					mIv_Iamge.setLayoutParams(params);
				}
			}, 0, false, false);
			mIv_Iamge.setVisibility(View.VISIBLE);
		}else {
			mIv_Iamge.setVisibility(View.GONE);
		}
		
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the title's left button is handled, and it closes the screen.
		case R.id.include_title_2btn_1tv_btn_left:
			this.finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onPanelClosed(Panel panel) {
		MyLog.i(this, "关闭黑板");
		// The shared player is stopped, released and set to null, so later checks and playback
		// start with no player.
		if(MyAudioUtil.isPlaying()){
			MyAudioUtil.audioPlayer.stop();
			MyAudioUtil.audioPlayer.release();
			MyAudioUtil.audioPlayer=null;
		}
	}
	@Override
	public void onPanelOpened(Panel panel) {
		MyLog.d(this, "aaaa_ topPanel.getHeight() = "+panel.getHeight());
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) mRlPanelContent.getLayoutParams();
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		// Content height is the panel height less 88 pixels; for example, a 1000-pixel panel gives
		// 912.
		params.height=panel.getHeight()-88;
		mRlPanelContent.setLayoutParams(params);
		
		//下载语音
		if(mStr_AudioUrl != null){
			File file=null;
			//如果语音有内容，mStr_AudioUrl的内容最后一部就是语音的文件名字
			String fileName = mStr_AudioUrl.substring(mStr_AudioUrl.lastIndexOf("/")+1, mStr_AudioUrl.length());
			if(!fileName.equals("")){
				//判断是否存在文件夹，为了后面保存路径
				if(!MySDCard.FILE_CHAT_VOICE.exists()){
					MySDCard.FILE_CHAT_VOICE.mkdirs();
				}
				//保存路径为： 文件夹路径+文件名
				fileName = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()+File.separator+fileName;
				file = new File(fileName);
				// Downloads only when no regular file exists at that path. The full URL is passed,
				// and the string returned is not used beyond a log line.
				if(!file.exists() || !file.isFile()){
					//开启异步下载
					new AsyncTask<Void, Void, String>(){

						@Override
						protected String doInBackground(Void... params) {
							return MyAudioUtil.downloadVoice(mStr_AudioUrl);
						}
						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);
							MyLog.i(this, "真的在下载！");
						}
					}.execute();
					
				}
			}
			
		}
		
		
	}

}
