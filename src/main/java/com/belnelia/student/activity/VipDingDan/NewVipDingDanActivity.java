/*
 * Runs the screen where a student buys a monthly class with a teacher, paying either with study
 * points or through Alipay. onCreate binds the include widgets, reads the teacher and class from
 * the intent, and requests the page data (prices, discount flag, remaining points) that fills the
 * price labels. The term widget sets mIntTime and redraws the labels, and the pay widget sets
 * mIntZhifu. The next button reads both: it either joins directly with points, or creates an order
 * whose number is kept in mOrderNumber until the Alipay result triggers an order check. Each
 * success path stores the new points, sets RESULT_OK and finishes.
 */
package com.belnelia.student.activity.VipDingDan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.custom.MyALiPayUtilsCustom;
import com.alipay.utils.PayResult;
import com.belnelia.student.R;
import com.belnelia.student.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.student.activity.youHuiMiLi.ValidateYHMLActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiCheckOrderAt;
import com.belnelia.student.httpserver.MyApiCreateOrderForAlipayApiAt;
import com.belnelia.student.httpserver.MyApiJoinStudyApiAt;
import com.belnelia.student.httpserver.MyApiJoinVIPForTeacherPageAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.inculde.MyIncludeVipDingdanMiddle;
import com.belnelia.student.inculde.MyIncludeVipDingdanMiddlePay;
import com.belnelia.student.inculde.MyIncludeVipDingdanTitle;
import com.belnelia.student.javabean.ChongZhiOnLineJavaBean;
import com.belnelia.student.javabean.CreateOrderJavaBean;
import com.belnelia.student.javabean.JoinVIPForTeacherJavaBean;
import com.belnelia.student.javabean.JoinVipForTeacherPageJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All order state lives in fields shared by the callbacks: the prices and discount flag from the
 * page request, the term and pay method from the two widgets, and the order number between
 * creating an Alipay order and checking it.
 */
public class NewVipDingDanActivity extends MyBaseActivity{
	// 协议勾选框
	private CheckBox mCb_agrement;
	// 标题
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	// 个人中心头像
	private MyIncludeVipDingdanTitle mMyIncludeVipDingdanTitle = null;
	// 包月时长选择
	private MyIncludeVipDingdanMiddle mMyIncludeVipDingdanMiddle = null;
	// 支付信息
	private MyIncludeVipDingdanMiddlePay mMyIncludeVipDingdanMiddlePay = null;
	
	
	//1个月的学分
	private int mStr_OneMonth = 0;
	//1个月的优惠学分
	private int mStr_OneMonthPreference = 0;
	//1个月的价格
	private int mStr_OneMonthPrice = 0;
	//1个月的优惠价格
	private int mStr_OneMonthPreferencePrice = 0 ;
	
	//4个月的学分
	private int mStr_FourMonth = 0;
	//4个月的优惠学分
	private int mStr_FourMonthPreference = 0;
	//4个月的价格
	private int mStr_FourMonthPrice = 0;
	//4个月的优惠价格
	private int mStr_FourMonthPreferencePrice = 0;
	
	//优惠密令
	private TextView mTv_youhuimiling = null;
	// 协议
	private TextView mTv_agrement = null;
	// 下一步
	private Button mBtn_next = null;
	// 选择框是否选中
	private boolean isAgrement = true;
	// 支付方式：1学分，2支付宝
	private int mIntZhifu = 1;
	// 每月便宜的金额
	private int mInt_Value = 0;
	// 选择时间
	private int mIntTime = 1;
	
	// 老师id
	private int mTeacherId = -1;
	// 老师昵称
	private String mStrNickName = "";
	// 班级名称
	private String mStrClassName = "";
	// 老师头像
	private String mStrIcon = "";
	// 班级id
	private int mIntClassId = -1;
	//优惠密令是否有效
	private int mIntIsCode = -1;

	
	
	//优惠密令验证的请求码
	private final int ToYHML = 20150727;
	
	
	//支付宝支付
	private MyALiPayUtilsCustom mMyALiPayUtilsCustom = null;
	//订单号
	private String mOrderNumber = "";
	
	//-----------初始化加载------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound first because the page request started in myInitData writes into the
		// include widgets and the code label; mySetView comes after myInitData because it shows
		// the class name, nickname and icon that getIntentData reads from the intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_vip_dingdan);
		// 加载布局控件
		myFindView();
		// 加载数据
		myInitData();
		//设置界面
		mySetView();
		// 加载点击事件
		myOnClick();
	}

	// 加载布局控件
	@Override
	protected void myFindView() {
		// 标题
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_teacher_vip_include_tittle) {
			@Override
			protected String setTitle() {
				return "包月班级";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// 个人信息
		mMyIncludeVipDingdanTitle = new MyIncludeVipDingdanTitle(mActivity,
				R.id.activity_teacher_vip_include_personal_tittle) {
		};
		mMyIncludeVipDingdanTitle.myFindView();
		// 包月班级选择
		mMyIncludeVipDingdanMiddle = new MyIncludeVipDingdanMiddle(mActivity,
				R.id.activity_teacher_vip_include_personal_middle_item) {
			
			@Override
			public void onClickOne() {
				// The labels depend on the discount flag: 1 shows the discounted points and price,
				// 0 the full ones. Any other value, such as the initial -1 before the page answer
				// arrives, leaves the labels as they are, but the term is still recorded.
				if(mIntIsCode==1){
					mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+ mStr_OneMonthPreference);
					mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_OneMonthPreferencePrice+"元");
				}else if(mIntIsCode==0){
					mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+ mStr_OneMonth);
					mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_OneMonthPrice+"元");
				}
				
				// mIntTime is sent as "months" by both the points join and the Alipay order
				// request.
				mIntTime = 1;
			}
			
			
			
			@Override
			public void onClickFour() {
				if(mIntIsCode==1){
					// The four-month fields hold per-month values, so the total is multiplied by
					// 4; a fourMonthsPreference of 80 shows "所需学分：320".
					mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+mStr_FourMonthPreference*4);
					mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_FourMonthPreferencePrice*4 +"元");
				}else if(mIntIsCode==0){
					mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+mStr_FourMonth*4);
					mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_FourMonthPrice*4+"元");
				}
				mIntTime = 4;
			}
		};
		// The term handlers above use mMyIncludeVipDingdanMiddlePay, which is assigned only below,
		// so they rely on being called after myFindView has finished.
		mMyIncludeVipDingdanMiddle.myFindView();
		// 支付方式选择
		mMyIncludeVipDingdanMiddlePay = new MyIncludeVipDingdanMiddlePay(
				mActivity, R.id.activity_teacher_vip_include_personal_middle_money) {
			@Override
			public void onClickOne() {
				// On this widget the two handlers pick the pay method: 1 means points and 2 means
				// Alipay, and onClick branches on this value.
				mIntZhifu = 1;
			}

			@Override
			public void onClickFour() {
				mIntZhifu = 2;
			}
		};
		mMyIncludeVipDingdanMiddlePay.myFindView();
		mTv_youhuimiling = (TextView) findViewById(R.id.activity_teacher_vip_dingdan_yhml);
		// The code label opens the verify screen through onClick; once the page reports a valid
		// code it is made unclickable.
		mTv_youhuimiling.setOnClickListener(this);
		//支付协议
		mCb_agrement = (CheckBox) findViewById(R.id.activity_vipdingdan_checkbox);
		mTv_agrement = (TextView) findViewById(R.id.activity_vipdingdan_text_agrement);
		mTv_agrement.setOnClickListener(this);
		mBtn_next = (Button) findViewById(R.id.activity_vipdingdan_next_btn);
		mBtn_next.setOnClickListener(this);

	}

	@Override
	protected void myInitData() {
		//获取相关数据
		getIntentData();
		//获得可以付费或开通包月班级的信息
		getJoinVipForTeacherPage();
		//配置支付宝的自定义类
		mMyALiPayUtilsCustom = new MyALiPayUtilsCustom(NewVipDingDanActivity.this) {

			@Override
			protected void onPayResult(PayResult payResult) {
				// A null result is ignored. Only status "9000" goes on to check the order saved in
				// mOrderNumber on the server; "8000" and every other status only show a toast with
				// the raw result.
				if(payResult!=null){
					if(TextUtils.equals(payResult.getResultStatus(), "9000")){
						MyLog.d(this, "支付成功_resultInfo："+payResult.toString());
						onRefreshXueFen(mOrderNumber);
					}else if (TextUtils.equals(payResult.getResultStatus(),"8000")) {
						MyToast.showToast("支付结果确认中_resultInfo："+payResult.getResult());
					} else {
						MyToast.showToast("支付失败_resultInfo："+payResult.getResult());
					}
				
					MyLog.d(NewVipDingDanActivity.this.TAG, "调用SDK支付_payResult："+payResult.toString());
				}
			}
		};
	}
	//获取activity的传值
	private void getIntentData(){
		// Each extra is read only when present, so missing ones keep their defaults: teacher and
		// class ids stay -1, and the name, class name and icon stay "".
		Intent intent=getIntent();
		if(intent!=null){
			//老师ID
			if(intent.hasExtra("tid")){
				mTeacherId=intent.getIntExtra("tid", -1);
			}
			//老师昵称
			if(intent.hasExtra("name")){
				mStrNickName=intent.getStringExtra("name");
			}
			//班级名称
			if(intent.hasExtra("className")){
				mStrClassName=intent.getStringExtra("className");
			}
			//头像
			if(intent.hasExtra("icon")){
				mStrIcon=intent.getStringExtra("icon");
			}
			//班级id
			if(intent.hasExtra("classId")){
				mIntClassId=intent.getIntExtra("classId", -1);
			}
		}
}
	/**
	 *  进入该页面接口
	 */
	private void getJoinVipForTeacherPage() {
		// Sends uuid, token and teacher id; an empty answer is dropped and onFailure does nothing,
		// so the labels keep their previous text on any failure.
		new MyApiJoinVIPForTeacherPageAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("tid", mTeacherId);
				return paramter;
			}
			
			@Override
			protected void result(final String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<JoinVipForTeacherPageJavaBean>() {
						
						@Override
						public void onSuccess(JoinVipForTeacherPageJavaBean data) {
							if (data != null) {
								switch (data.code) {
								case 1:
									// Every field is overwritten from the server answer. The pay
									// labels below follow the one-month term, and the four-month
									// one at the end when that term is chosen.
									mIntIsCode = data.isStudyDiscountHave;
									mStr_OneMonth = data.oneMonth;
									mStr_OneMonthPreference = data.oneMonthPreference;
									mStr_FourMonth = data.fourMonths;
									mStr_FourMonthPreference = data.fourMonthsPreference;
									mStr_OneMonthPrice = data.oneMonthPrice;
									mStr_OneMonthPreferencePrice = data.oneMonthPreferencePrice;
									mStr_FourMonthPrice = data.fourMonthsPrice;
									mStr_FourMonthPreferencePrice = data.fourMonthsPreferencePrice;
									// Prices are shown as points divided by 10 with integer
									// division: a oneMonth of 300 shows "30元/月", and 305 shows it
									// too.
									mMyIncludeVipDingdanMiddle.mTv_one.setText(mStr_OneMonth/10+"元/月");
									mMyIncludeVipDingdanMiddle.mTv_four.setText(mStr_FourMonth/10+"元/月");
									// abs keeps the saving positive whichever term costs more: 300
									// and 250 give |50|/10 = 5, shown as "(每月便宜5元)".
									mInt_Value = Math.abs(mStr_OneMonth-mStr_FourMonth)/10;
									mMyIncludeVipDingdanMiddle.mTv_value.setText("(每月便宜"+mInt_Value+"元)");
									mMyIncludeVipDingdanMiddlePay.mTv_mine.setText("剩余学分："+data.havePoints);
									if(mIntIsCode==1){
										//如果优惠密令是有效的
										//优惠密锁变色 并且不可点击
										mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+mStr_OneMonthPreference);
										mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_OneMonthPreferencePrice+"元");
										//优惠密令锁颜色                                                                                        
										int earn = Math.abs(mStr_OneMonth-mStr_OneMonthPreference)/10;
										mTv_youhuimiling.setText("优惠密令已验证，-"+earn	+"元或 " +earn*10+"学分/月");
										mTv_youhuimiling.setTextColor(0xB1FFFFFF);
										mTv_youhuimiling.setBackgroundColor(0xB155975A);
										//不在点击跳转
										mTv_youhuimiling.setClickable(false);
										
										
									}else if(mIntIsCode==0){
										
										//如果优惠密令是无效或未验证
										mMyIncludeVipDingdanMiddlePay.mTv_mine.setText("剩余学分："+data.havePoints);
										mMyIncludeVipDingdanMiddlePay.mTv_need.setText("所需学分："+ mStr_OneMonth);
										mMyIncludeVipDingdanMiddlePay.mTv_pay.setText("所需费用："+mStr_OneMonthPrice+"元");
										//优惠密锁变白色
										mTv_youhuimiling.setText("我有优惠密令");
										mTv_youhuimiling.setBackgroundColor(Color.WHITE);
										
									}else{
										// Any other discount flag leaves the pay labels and the
										// code label unchanged and only shows this toast.
										MyToast.showToast("优惠密令数据有误");
									}
									// 已选四个月时按四个月的价格显示
									if (mIntTime == 4) {
										// When the page is refreshed after the verify screen with
										// the four-month term already chosen, this redraws the
										// four-month totals under the new flag and keeps mIntTime
										// at 4.
										mMyIncludeVipDingdanMiddle.onClickFour();
									}
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						
						@Override
						public void onFailure(int errorCode, String errorString) {
							
						}
					});
				}
			}
		}.execute("");
	}
	
	/**
	 * 包月班级 -- 在线加入到老师的班级中(学分支付)
	 */
	private void getJoinVIPForTeacher() {
		// Joins with points for mIntTime months. On code 1 it sets both preference markers, stores
		// the returned points, and reads "userLevel" from the raw answer to update the level
		// cache.
		new MyApiJoinStudyApiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("tid", mTeacherId);
				paramter.put("months", mIntTime);
				return paramter;
			}

			@Override
			protected void result(final String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<JoinVIPForTeacherJavaBean>() {
						
						@Override
						public void onSuccess(JoinVIPForTeacherJavaBean data) {
							if (data != null) {
								switch (data.code) {
								case 1:
									MyToast.showToast("开通成功！");
									//-------------开通VIP班级的标记----------
									MyPreference.getInstance().setVipTeacherSX(1L);
									
									// -------------关注老师的标记----------
									MyPreference.getInstance().setFocusTeacherSX(1L);
									
									MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo();
									mMyUserDbInfo.mySetUserInfoLastXueFen(data.points);
									// 经验的缓存
									JSONObject jo;
									try {
										// If "userLevel" is absent, org.json throws JSONException,
										// which is caught here, so the result is still set and the
										// screen still closes.
										jo = new JSONObject(result);
										JSONObject user = jo.getJSONObject("userLevel");
										if (user != null) {
											if (mMyUserDbInfo.mySetUserInfoLastMeTitleInfo(user)) {
												MyLog.i(this, "经验更新成功。");
											} else {
												MyToast.showToast("经验更新失败");
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// RESULT_OK tells the caller the class was opened; any other
									// code only shows the server message and keeps the screen
									// open.
									setResult(RESULT_OK);
									finish();
									break;
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						
						@Override
						public void onFailure(int errorCode, String errorString) {
							
						}
					});
				}
			}
		}.execute("");
	}
	@Override
	protected void mySetView() {
		// Fills the header with the intent values and checks the agreement box to match
		// isAgrement's initial true. The listener keeps isAgrement in step with the box.
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mMyIncludeVipDingdanTitle.mTv_name.setText(mStrClassName);
		mMyIncludeVipDingdanTitle.mTv_admin.setText(mStrNickName);
		MyImageDownLoader.displayImage(mStrIcon, mMyIncludeVipDingdanTitle.mIv_HeadIcon,
				true, 2);
		// On a second call from onActivityResult the listener is already attached, so re-checking
		// the box also sets isAgrement back to true.
		mCb_agrement.setChecked(true);
		mCb_agrement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isAgrement = isChecked;
			}
		});
		
	}

	// 设置点击事件
	@Override
	protected void myOnClick() {
		mTv_agrement.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_teacher_vip_dingdan_yhml:
			Intent i = new Intent(mContext,ValidateYHMLActivity.class);
			// The verify screen gets the teacher and class ids. Its answer comes back to
			// onActivityResult under the request code ToYHML.
			i.putExtra("tid", mTeacherId);
			i.putExtra("classId", mIntClassId);
			startActivityForResult(i, ToYHML);
			break;
		case R.id.activity_vipdingdan_text_agrement:
			// 请及时阅读支付协议
			startActivity(new Intent(mContext, RegisterAgreementActivity.class));
			break;
		case R.id.activity_vipdingdan_next_btn:
			// Nothing is sent unless the agreement box is checked. Then mIntZhifu 1 joins with
			// points, 2 starts an Alipay order, and any other value only shows a toast.
			if (isAgrement) {
				if (mIntZhifu == 1) {
					//学分
					getJoinVIPForTeacher();	
				} else if (mIntZhifu == 2){
					 // 支付宝
					myOnCreateOrder();
				} else {
					MyToast.showToast("兄弟，别瞎点");
				}
			} else {
				MyToast.showToast("请确认用户协议!");
			}
			break;
		default:
			
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ToYHML:
			if (resultCode == RESULT_OK) {
				// The code is only changed when the verify screen returns "isCode". The page is
				// asked for again, which redraws the code label and the price of the chosen term.
				if (data.hasExtra("isCode")) {
					mIntIsCode = data.getIntExtra("isCode",0);
				}	
					// Re-running mySetView re-checks the agreement box even if the user had
					// cleared it.
					mySetView();
					getJoinVipForTeacherPage();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 支付宝创订单需要调的接口
	 */
	private void myOnCreateOrder() {
		// Creates a server order for the teacher and term. On code 1 it keeps the order number and
		// passes the signed string to Alipay; other codes only show the server message.
		new MyApiCreateOrderForAlipayApiAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				//每个老师的id
				paramter.put("tid", mTeacherId);
				paramter.put("months", mIntTime);
				MyLog.d(this, "支付宝账单---"
						+ "老师ID="+mTeacherId
						+"---包月数量 ="+mIntTime);
				return paramter;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {

					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(
							result,
							new MyBaseJavaBeanCallBack<CreateOrderJavaBean>() {

								@Override
								public void onSuccess(
										CreateOrderJavaBean data) {
									if (data != null) {
										switch (data.code) {
										case 1:

											MyLog.d(this, "在线充值充值后学分："
													+ data.signMsg);
											// The number must be stored before paying, because
											// onPayResult reads this field to check the order once
											// Alipay answers.
											mOrderNumber = data.orderNumber;
											// 用订单签名调起支付宝支付
											myOnAliPayPriceCustom(data.signMsg);
											break;
										default:
											// 获取充值订单提交信息错误
											MyToast.showToast(data.message);
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
								}
							});
				}

			}
		}.execute("");

	}
	/**
	 * 付款成功后根据唯一的订单号  刷新学分
	 * @param strOrderNumber
	 */
	private void onRefreshXueFen(final String strOrderNumber) {
		// Asks the server for the state of the order just paid. Status -1 and 0 only show a toast.
		// Status 1 sets both preference markers and stores the new points, and the screen closes
		// with RESULT_OK only if that store reports success.
		new MyApiCheckOrderAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> paramter = new HashMap<String, Object>();
				paramter.put("uuid", MyAppLication.getUuId());
				paramter.put("token", MyAppLication.getToKen());
				paramter.put("orderNumber", strOrderNumber);
				return paramter;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<ChongZhiOnLineJavaBean>() {

								@Override
								public void onSuccess(
										ChongZhiOnLineJavaBean data) {
									if (data != null) {
										switch (data.code) {
										case 1:
											//订单查询状态
											switch (data.status) {
											case -1:
												//失败
												MyToast.showToast("订单支付失败");
												break;
											case 0:
												//未处理
												MyToast.showToast("等待支付订单");
												break;
											case 1:
												//成功查询成功
												MyLog.d(this, "充值后学分：" + data.points);
												MyUserDbInfo mMyUserInfo = new MyUserDbInfo();
												//-------------开通VIP班级的标记----------
												MyPreference.getInstance().setVipTeacherSX(1L);
												// -------------关注老师的标记----------
												MyPreference.getInstance().setFocusTeacherSX(1L);
												if (mMyUserInfo.mySetUserInfoLastXueFen(data.points)){
													//更改学分成功
													setResult(RESULT_OK);
													finish();
												}
												break;
											default:
												break;
											}
											
											break;
										default:
											break;
										}
										// The server message is shown for every non-null answer,
										// whatever its code or status, so it can appear after the
										// status toast or just before the screen closes.
										MyToast.showToast(data.message);
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
								}
							});
				}
			}
		}.execute("");
	}
	/**
	 * The signed order string goes to the Alipay helper, and the outcome comes back through
	 * onPayResult set up in myInitData.
	 */
	private void myOnAliPayPriceCustom(String payInfo) {
		mMyALiPayUtilsCustom.onPay(payInfo);	
	}
}
