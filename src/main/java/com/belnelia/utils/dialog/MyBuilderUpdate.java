/*
 * Builds the app-update prompt dialog from an UpdateResponse, showing the new version, its size in
 * MB and the change log. The static MyUmengUpdate.mIntUpdateType controls the layout: 0 shows the
 * "don't remind" checkbox and the cancel button, and any other value hides both. Confirming
 * installs an already downloaded APK or starts a download. Cancelling clears
 * MyUmengUpdate.mBoolIsUpdateing and can record the version to ignore. The two handlers are stored
 * in the base builder's listener fields, and the layout's own buttons call them.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.umeng.MyUmengUpdate;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

//自定义的更新提示对话框
public class MyBuilderUpdate extends MyBaseBuilder {

	private TextView mTvUpdateContent = null;
	private Button mBtnSure = null;
	private Button mBtnCancel = null; 
	private CheckBox mCheckBox = null; // “不再提醒”的复选框
	/**
	 * Read by both click handlers, so it must stay set for the dialog's lifetime.
	 */
	private UpdateResponse response;

	public MyBuilderUpdate(Context context, UpdateResponse responsetwo) {
		super(context);
		response = responsetwo;
		setCancelable(false);
	}
	
	@Override
	public int setResource() {
		return R.layout.umeng_update_dialog;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		layoutView.findViewById(R.id.umeng_update_wifi_indicator).setVisibility(View.INVISIBLE);
		mBtnSure = (Button) layoutView.findViewById(R.id.umeng_update_id_ok);
		mCheckBox = (CheckBox) layoutView.findViewById(R.id.umeng_update_id_check);
		mBtnCancel = (Button) layoutView.findViewById(R.id.umeng_update_id_cancel);
		mTvUpdateContent = (TextView) layoutView.findViewById(R.id.umeng_update_content);
		
		MyLog.d("UmengUpdate", "UmengUpdate.mIntUpdateType = "+MyUmengUpdate.mIntUpdateType);
		// With any other type both views are GONE, so the isShown() checks in the confirm handler
		// are false and that handler never closes the dialog.
		if(MyUmengUpdate.mIntUpdateType == 0) {
			mCheckBox.setVisibility(View.VISIBLE);
			mBtnCancel.setVisibility(View.VISIBLE);
		} else {
			mCheckBox.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
		}
		
		// This check comes after the visibility setup but before any text or listener is set, so a
		// null response leaves a cancelled dialog whose buttons have no click handlers.
		if (response == null) {
			dialog.cancel(); 
			return dialog;
		}
		// target_size is parsed as bytes and divided by 1048576 (2^20) to get MB with two
		// decimals, so "5242880" shows as 5.00M. A null or non-numeric size throws from
		// parseDouble.
		mTvUpdateContent.setText("最新版本："+response.version+"\n新版本大小："+String.format("%.2f", Double.parseDouble(response.target_size)/1048576)+"M\n\n更新内容：\n"+response.updateLog);
		
		//做完更新或下载后的动作
		DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
	
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
				File file = UmengUpdateAgent.downloadedFile(mContext, response);
				// A null file or one with an empty path counts as not yet downloaded.
				if (file == null || TextUtils.isEmpty(file.toString())) {
					MyLog.d("UmengUpdate", "开始下载");
					UmengUpdateAgent.startDownload(mContext, response); // 开始下载
					if(MyUmengUpdate.mIntUpdateType == 0 && mBtnCancel.isShown()) {
						dialog.cancel();
					}
				} else {
					MyLog.d("UmengUpdate", "APK已下载至本地，file = "+file.toString());
					UmengUpdateAgent.startInstall(mContext, file); // 安装apk
					// The in-progress flag is cleared only after an install; in the download
					// branch it stays set.
					MyUmengUpdate.mBoolIsUpdateing = false;
					if(MyUmengUpdate.mIntUpdateType == 0 && mBtnCancel.isShown()) {
						dialog.cancel();
					}
				}
	        }
	    };
	    
	    //做取消更新后的动作
	    DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
				MyUmengUpdate.mBoolIsUpdateing = false;
				// The version is recorded as ignored only when the user cancels with the checkbox
				// ticked.
				if (mCheckBox.isChecked()) { // 点击“取消”时，如果“不再提醒”的复选框被勾选了
					MyPreference.getInstance(mContext).setVersionIgnore(response.version);
				}
				dialog.cancel();
	        }
	    };
	    
		// Stored in the base builder's fields so the button handlers below call them through those
		// fields.
		this.positiveButtonClickListener = positiveClickListener;
		this.negativeButtonClickListener = negativeClickListener;
		
		mBtnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener closes the dialog itself only when cancelling is offered, so a
				// forced update stays open. The cancel handler below closes it after its listener.
				positiveButtonClickListener.onClick(dialog, -1);
			}
		});
		
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				negativeButtonClickListener.onClick(dialog, -1);
				dialog.cancel();
			}
		});
		
		// The content view is attached only after every view has been configured and every
		// listener wired.
		dialog.setContentView(layoutView);
		return dialog;
	}
	
}
