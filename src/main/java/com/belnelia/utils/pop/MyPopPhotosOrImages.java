/*
 * Offers a bottom popup to take a photo or pick one from the gallery; star() launches the camera
 * directly instead. show() builds the popup only when MySDCard reports a card: myFindView inflates
 * the layout and sets its title through mySetTitle, myInitData shows it at the bottom of the
 * parent layout, and myOnClick wires the buttons. Results return to mActivity's onActivityResult
 * with request code 2005 for a picked image and 2006 for a capture. The name of a captured photo's
 * file is left in the static PhotoOrSelectPic.mStrFileName.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.io.File;
import java.util.Date;

/**
 * 功能：Pop相册或图片弹框</br> 
 */
public abstract class MyPopPhotosOrImages extends MyPopBaseView{
	private final String PAGETAG = "PaiZhaoHuoXuanTu"; 
	private TextView mTvTitle = null;
	private Button 	mBtnPaiZhao = null;
	private Button 	mBtnXuanTu = null;
	private Button 	mBtnQuXiao = null;
	
	private String mStrNoSdCard = "您的SD卡没有安装或是不可用!";
	
	public String mStrTitle = "更换头像";
	
	public MyPopPhotosOrImages(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if(focus != null){
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
	                InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}
	
	/**
	 * Subclasses may override this to replace the default title held in mStrTitle.
	 */
	protected String mySetTitle(){
		return mStrTitle;
	}
	
	/**
	 * Without an SD card the popup is never built and onPopShow is not called; a toast is shown
	 * and the dim background is cleared.
	 */
	public MyPopPhotosOrImages show(){
		if(MySDCard.isSDCardExist()){
			photoDialog();
			onPopShow(true);
		}else{
			MyToast.showToast(mContext,mStrNoSdCard);
			myDismiss();
		}
		return this;
	}
	
	/**
	 * 重新绑定activity,不弹出Pop直接打开相机拍照
	 * @param activity 
	 */
	public void star(Activity activity){
		// Replaces the bound activity, so the capture result goes to the new one; no popup is
		// built or shown.
		mActivity = activity;
		if(MySDCard.isSDCardExist()){
			MyLog.d(PAGETAG, "star():【拍照】");
			try {
				PhotoOrSelectPic.mStrFileName = "";
				// The name is the current time in milliseconds plus .jpg, so a time of 1234 ms
				// gives 1234.jpg in MySDCard.FILE_PIC_CUT, which is created first if missing.
				PhotoOrSelectPic.mStrFileName = String.valueOf(new Date().getTime()) +".jpg";
				File filePath = MySDCard.FILE_PIC_CUT;
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				// 手机拍照
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File f = new File(filePath, PhotoOrSelectPic.mStrFileName);
				Uri u = Uri.fromFile(f);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT makes the camera app write the full image to that file rather than
				// return a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				mActivity.startActivityForResult(intent,2006);
				 
			} catch (ActivityNotFoundException e) {
				// This is thrown when no app handles the capture intent; it is only logged, so the
				// user sees nothing.
				e.printStackTrace();
			}
		}else{
			// Without an SD card only a toast is shown and no camera is started.
			MyToast.showToast(mContext,mStrNoSdCard);
		}
	}

	private void photoDialog() {
		myFindView();
		myInitData();
		myOnClick();
	}
	
	private void myFindView(){
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.pop_layout_myphotosorimages_item, null);
		mTvTitle = (TextView)mView.findViewById(R.id.pop_layout_myphotosorimages_item_tv_title);
		mTvTitle.setText(mySetTitle());
		mBtnXuanTu = (Button)mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu);
		mBtnXuanTu.setBackgroundResource(R.drawable.tanchu_bottom);
		mBtnPaiZhao = (Button)mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao);
		mBtnPaiZhao.setBackgroundResource(R.drawable.tanchu_top);
		mBtnQuXiao = (Button)mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_qu_xiao);
		mBtnQuXiao.setBackgroundResource(R.drawable.btn_cancel);
		mPopupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
	}

	private void myInitData(){
		if(!mPopupWindow.isShowing()){
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAtLocation(mParentLayou, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Subclasses may override this; the result for the picked image arrives with request code
	 * 2005.
	 */
	protected void selectImages(){
		Intent intent = new Intent();
		  /* 开启Pictures画面Type设定为image */
		  intent.setAction(Intent.ACTION_PICK);
		  intent.setType("image/*");
		  /* 取得相片后返回本画面 */
		  mActivity.startActivityForResult(intent, 2005);
	}

	private void myOnClick() {
		mBtnXuanTu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【手机相册选择图片】");
				// Each button dismisses the popup before starting its action, so the dismiss
				// listener clears the backdrop and nulls mPopupWindow; the handlers don't use the
				// window afterwards.
				mPopupWindow.dismiss();
				selectImages();
			}
		});
		
		mBtnPaiZhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【拍照】");
				mPopupWindow.dismiss();
				try {
					PhotoOrSelectPic.mStrFileName = "";
					// Uses the same file naming and camera launch as star(), against the currently
					// bound mActivity.
					PhotoOrSelectPic.mStrFileName = String.valueOf(new Date().getTime()) +".jpg";
					File filePath = MySDCard.FILE_PIC_CUT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					// 手机拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, PhotoOrSelectPic.mStrFileName);
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					mActivity.startActivityForResult(intent,2006);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		
		mBtnQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// This runs on every close, whether by button or by a tap outside, since the
				// window is focusable and has a background drawable set.
				myDismiss();
				mPopupWindow = null;
			}
		});
	}
	
}
