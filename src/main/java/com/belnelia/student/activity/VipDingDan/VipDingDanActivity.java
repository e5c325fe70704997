/*
 * Shows a VIP order for one teacher and lets the user confirm it. The month count, teacher id,
 * nickname and optional code come from the launching intent, and a page request then fills in the
 * regular and code prices. A 30-minute countdown and an agreement checkbox are shown. The next
 * button sends the join request, which needs the checkbox ticked. On a success code it writes
 * preferences and local user data, returns RESULT_OK and closes.
 */
package com.belnelia.student.activity.VipDingDan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiJoinVIPForTeacherApiAt;
import com.belnelia.student.httpserver.MyApiJoinVIPForTeacherPageAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.JoinVIPForTeacherJavaBean;
import com.belnelia.student.javabean.JoinVipForTeacherPageJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextView;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.times.MyCountdownView;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vip订单页面
 */
public class VipDingDanActivity extends MyBaseActivity {
	/**
	 * Title
	 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	/**
	 * 过时
	 */
	private TextView mTv_GuoShi = null;
	/**
	 * 姓名
	 */
	private TextView mTv_Name = null;
	/**
	 * 时长
	 */
	private TextView mTv_ShiChang = null;
	/**
	 * 价格
	 */
	private TextView mTv_JiaGe = null;
	/**
	 * 密令价
	 */
	private TextView mTv_MiLiJia = null;
	/**
	 * 订单号
	 */
	private TextView mTv_DingDanHao = null;
	/**
	 * 创建时间
	 */
	private TextView mTv_ChuangJianShiJian = null;
	/**
	 * Vip服务
	 */
	private TextView mTv_VipFuWu = null;
	/**
	 * 用户协议选择
	 */
	private CheckBox mCb_agrement;
	/**
	 * 用户协议
	 */
	private TextView mTv_agrement = null;
	/**
	 * 下一步
	 */
	private Button mBtn_next = null;
	/**
	 * 协议的状态
	 */
	private boolean isAgrement = true;
	/**
	 * 1个月 4个月
	 */
	private int mIntTime = 1;
	/**
	 * 老师ID
	 */
	private int mTeacherId = -1;
	/**
	 * 老师Name
	 */
	private String mStrNickName = "";
	/**
	 * 密令
	 */
	private String mStrCode = "";

	/**
	 * myInitData must run before mySetView, because mySetView reads mStrNickName and mIntTime from
	 * the intent values that myInitData stores.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipdingdan);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_vipdingdan_include_tittle) {
			@Override
			protected String setTitle() {
				return "Vip订单";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mTv_GuoShi = (TextView) findViewById(R.id.activity_vipdingdan_tv_guoshi);
		mTv_Name = (TextView) findViewById(R.id.activity_vipdingdan_tv_name);
		mTv_ShiChang = (TextView) findViewById(R.id.activity_vipdingdan_tv_shichang);
		mTv_JiaGe = (TextView) findViewById(R.id.activity_vipdingdan_tv_jiage);
		mTv_MiLiJia = (TextView) findViewById(R.id.activity_vipdingdan_tv_milingjia);
		mTv_DingDanHao = (TextView) findViewById(R.id.activity_vipdingdan_tv_dingdanhao);
		mTv_ChuangJianShiJian = (TextView) findViewById(R.id.activity_vipdingdan_tv_chuangjianshijian);
		mTv_VipFuWu = (TextView) findViewById(R.id.activity_vipdingdan_tv_vipfuwu);
		mCb_agrement = (CheckBox) findViewById(R.id.activity_vipdingdan_checkbox);
		mTv_agrement = (TextView) findViewById(R.id.activity_vipdingdan_text_agrement);
		mBtn_next = (Button) findViewById(R.id.activity_vipdingdan_next_btn);
	}

	/**
	 * 支付倒计时
	 * 
	 * @param time 倒计时毫秒数
	 */
	private void setGuoShi(long time) {
		// The countdown ticks every 1000 ms from the given millisecond count. The prefix and
		// suffix strings are the text shown around the remaining time.
		MyCountdownView mCountdownView = new MyCountdownView(time, 1000L,
				mTv_GuoShi) {

			@Override
			protected boolean setShowFen() {
				return true;
			}

			@Override
			protected String getTimeNextStr() {
				return " 分钟内付款，过时订单会自动关闭哟！";
			}

			@Override
			protected String getTimeLastStr() {
				return "请在 ";
			}

			@Override
			protected MyTimeCallBack getMyTimeCallBack() {
				return new MyTimeCallBack() {

					// The stop callback is empty, so when the countdown runs out this activity
					// does nothing further.
					@Override
					public void stop() {
					}
				};
			}

		};
		mCountdownView.start();
	}

	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Each hasExtra check keeps its default when the extra is absent: 1 month, teacher id
			// -1 and empty nickname and code.
			if (intent.hasExtra("time")) {
				mIntTime = intent.getIntExtra("time", 1);
			}
			if (intent.hasExtra("tid")) {
				mTeacherId = intent.getIntExtra("tid", -1);
			}
			if (intent.hasExtra("name")) {
				mStrNickName = intent.getStringExtra("name");
			}
			if (intent.hasExtra("code")) {
				mStrCode = intent.getStringExtra("code");
			}
		}

		// The page request is sent only after the intent is read, because its request map uses
		// mTeacherId.
		getJoinVipForTeacherPage();
	}

	/**
	 * 获取VIP订单页面
	 */
	private void getJoinVipForTeacherPage() {
		MyApiJoinVIPForTeacherPageAt pageApi = new MyApiJoinVIPForTeacherPageAt(
				mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("tid", mTeacherId);
				return map;
			}

			@Override
			protected void result(String result) {
				// An empty response is dropped silently, and the onFailure below is empty too, so
				// prices then keep their layout text.
				if (MyString.isEmptyStr(result)) {
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
						new MyBaseJavaBeanCallBack<JoinVipForTeacherPageJavaBean>() {

							@Override
							public void onSuccess(
									JoinVipForTeacherPageJavaBean data) {
								if (data == null) {
									return;
								}
								// Only code 1 fills in prices; any other code shows the server's
								// message as a toast.
								switch (data.code) {
								case 1:
									// Only 1 and 4 write price text; any other month count leaves
									// both price views unchanged but still runs the code check
									// below.
									switch (mIntTime) {
									case 1:
										mTv_JiaGe
												.setText(data.oneMonth
														+ " 学分/月");
										mTv_MiLiJia
												.setText("密令价："
														+ data.oneMonthPreference
														+ " 学分/月");
										break;
									case 4:
										mTv_JiaGe
												.setText(data.fourMonths
														+ " 学分/月");
										mTv_MiLiJia
												.setText("密令价："
														+ data.fourMonthsPreference
														+ " 学分/月");
										break;

									default:
										break;
									}
									// Without a code, the regular price loses its strike-through
									// and the code price is hidden. With a code, for example "abc"
									// and 4 months, fourMonths is struck through and
									// fourMonthsPreference is shown.
									if (MyString.isEmptyStr(mStrCode)) {
										MyTextView.setQuXiaoHuaXian(mTv_JiaGe);
										mTv_MiLiJia.setVisibility(View.GONE);
									} else {
										MyTextView.setZhongHuaXian(mTv_JiaGe);
										mTv_MiLiJia.setVisibility(View.VISIBLE);
									}

									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}

							@Override
							public void onFailure(int errorCode,
									String errorString) {
							}
						});
			}
		};
		pageApi.execute("");
	}

	/**
	 * 确认Vip
	 */
	private void getJoinVIPForTeacher() {
		MyApiJoinVIPForTeacherApiAt joinApi = new MyApiJoinVIPForTeacherApiAt(
				mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("tid", mTeacherId);
				// The months value is sent as given, and the code key is added only when a code is
				// present.
				map.put("months", mIntTime);
				if (!MyString.isEmptyStr(mStrCode)) {
					map.put("code", mStrCode);
				}
				return map;
			}

			@Override
			protected void result(String result) {
				if (MyString.isEmptyStr(result)) {
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
						new MyBaseJavaBeanCallBack<JoinVIPForTeacherJavaBean>() {

							@Override
							public void onSuccess(
									JoinVIPForTeacherJavaBean data) {
								if (data == null) {
									return;
								}
								switch (data.code) {
								case 1:
									MyToast.showToast("开通成功！");
									// Both preference values are set to 1 only on a successful
									// join, before the activity finishes.
									MyPreference.getInstance()
											.setVipTeacherSX(1L);
									MyPreference.getInstance()
											.setFocusTeacherSX(1L);
									MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo();
									// The points returned by the join response are stored in the
									// local user info.
									mMyUserDbInfo
											.mySetUserInfoLastXueFen(data.points);
									JSONObject levelObject = null;
									try {
										// userLevel is read from the raw response text. If the key
										// is missing, getJSONObject throws a JSONException, which
										// is caught and printed, and setResult and finish still
										// run because they sit after the try.
										levelObject = new JSONObject(result)
												.getJSONObject("userLevel");
										if (levelObject != null) {
											if (mMyUserDbInfo
													.mySetUserInfoLastMeTitleInfo(levelObject)) {
												MyLog.i(this, "经验更新成功。");
											} else {
												MyToast.showToast("经验更新失败");
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// RESULT_OK is set only on code 1, so a caller started for
									// result can tell the join succeeded.
									setResult(RESULT_OK);
									finish();
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}

							@Override
							public void onFailure(int errorCode,
									String errorString) {
							}
						});
			}
		};
		joinApi.execute("");
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		// 1800000 ms is 30 minutes, counted down in 1000 ms ticks.
		setGuoShi(1800000L);
		mTv_Name.setText("Vip老师：" + mStrNickName);
		// The label defaults to one month and changes only when mIntTime is exactly 4.
		mTv_ShiChang.setText("Vip时长：一个月");
		if (mIntTime == 4) {
			mTv_ShiChang.setText("Vip时长：四个月");
		}
		// The regular price starts struck through; the page response later keeps or removes this
		// depending on whether a code was passed.
		MyTextView.setZhongHuaXian(mTv_JiaGe);
		mTv_DingDanHao.setVisibility(View.GONE);
		// The creation time is the device's current time when the view is set up, and the order
		// number view is hidden.
		mTv_ChuangJianShiJian.setText("创建时间：" + MyTimes.getToDay("yyyy-MM-dd HH:mm:ss"));
		MyTextViewSetSpan vipFuWuSpan = new MyTextViewSetSpan(mTv_VipFuWu,
				"1.每月解答90题 \n2.每周对Vip学生进行点评\n3.每周布置学生学习任务");
		// Indices 6 to 8 of this text fall on the "90" in the first item, which gets the colour
		// span.
		vipFuWuSpan.setForegroundColorSpan(6, 8, 0xFFEC6758).show();
		// The box starts checked to match isAgrement's initial true, and the listener keeps that
		// field in step with the box.
		mCb_agrement.setChecked(true);
		mCb_agrement
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isAgrement = isChecked;
					}
				});
	}

	@Override
	protected void myOnClick() {
		mTv_agrement.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}

	/**
	 * The agreement text opens the agreement page. The next button sends the join request only
	 * while the checkbox is ticked, and otherwise shows a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_vipdingdan_text_agrement:
			startActivity(new Intent(mContext, RegisterAgreementActivity.class));
			break;
		case R.id.activity_vipdingdan_next_btn:
			if (!isAgrement) {
				MyToast.showToast("请确认用户协议!");
				return;
			}
			getJoinVIPForTeacher();
			break;

		default:
			break;
		}
	}
}
