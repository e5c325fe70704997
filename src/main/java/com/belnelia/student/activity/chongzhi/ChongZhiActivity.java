/*
 * Runs the account top-up screen, which adds credit points either by redeeming a recharge card
 * password or by buying a package online through an Alipay helper. Setup loads the last user
 * record, asks the server for the purchasable packages and shows them in a grid through
 * ChongZhiAdapterTT. Tapping a package creates a server order, keeps its number in mOrderNumber
 * and passes the returned signed string to the pay helper. A success result from that helper then
 * checks the stored order on the server. Both paths end the same way: the returned points are
 * written to the local user record, and the screen closes only if that write succeeds.
 */
package com.belnelia.student.activity.chongzhi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.custom.MyALiPayUtilsCustom;
import com.alipay.utils.PayResult;
import com.belnelia.student.R;
import com.belnelia.student.activity.zhangdan.ZhangDanTabActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.entity.dbInfo.MyUserDbInfo;
import com.belnelia.student.httpserver.MyApiCheckOrderAt;
import com.belnelia.student.httpserver.MyApiChongZhiKaApiAt;
import com.belnelia.student.httpserver.MyApiCreateOrderAt;
import com.belnelia.student.httpserver.MyApiGetAliPayOrderTypeAt;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.ChongZhiJavaBean;
import com.belnelia.student.javabean.ChongZhiOnLineJavaBean;
import com.belnelia.student.javabean.CreateOrderJavaBean;
import com.belnelia.student.javabean.GetAliPayOrderTypeItemJavaBean;
import com.belnelia.student.javabean.GetAliPayOrderTypeJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderTextEdit;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述说明：充值卡充值 / 账户充值
 */
public class ChongZhiActivity extends MyBaseActivity {

    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    /**
     * Container for the online package grid, made visible in mySetView.
     */
    private LinearLayout mLl_zaiXianChongZhi = null;
    private GridView mGridView = null;

    //充值卡充值布局
    private EditText mEt_ChongZhiKaMiMa = null;
    /**
     * Label that opens the card-password dialog; it also gets the shake animation when that dialog
     * is confirmed with nothing typed.
     */
    private TextView mTv_ChongZhiKaMiMa = null;
    /**
     * Submit button that redeems whatever is typed in mEt_ChongZhiKaMiMa.
     */
    private TextView mTv_chongzhi = null;

    /**
     * Adapter for the package grid, built in myInitData and filled when the package list request
     * returns.
     */
    private ChongZhiAdapterTT mMeAdapterTT = null;
    private MyUserDbInfo mMyUserDbInfo = null;
    /**
     * Shake animation shared by both empty-password cases.
     */
    private Animation mAnimationShake;

    /**
     * Pay helper whose onPayResult override drives the check that follows payment.
     */
    private MyALiPayUtilsCustom mMyALiPayUtilsCustom = null;
    /**
     * Number of the most recently created order; each new order overwrites it, and onPayResult
     * queries whichever number is stored here when a success arrives. It stays empty until the
     * first order is created.
     */
    private String mOrderNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chongzhi);

        // Order matters: mySetView attaches the adapter built in myInitData to views that
        // myFindView has already located.
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        // The anonymous subclass supplies the title text and makes the right button open the bill
        // tabs.
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_chongzhi_include_tittle) {
            @Override
            protected String setTitle() {
                return "账户充值";
            }

            @Override
            protected void onClickRight() {
                startActivity(new Intent(mContext, ZhangDanTabActivity.class));
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mMyIncludeTitle2Btn1Tv.getRightBtn().setText("账单");

        mLl_zaiXianChongZhi = (LinearLayout) findViewById(R.id.activity_chongzhi_ll_zaixianchongzhi);
        mEt_ChongZhiKaMiMa = (EditText) findViewById(R.id.activity_chongzhi_edit_chongzhikamima);
        mTv_ChongZhiKaMiMa = (TextView) findViewById(R.id.activity_chongzhi_tv_chongzhikamima);
        mTv_chongzhi = (TextView) findViewById(R.id.activity_chongzhi_tv_chongzhi);
        mGridView = (GridView) findViewById(R.id.activity_chongzhi_gridview);
    }


    /**
     * Builds one grid-item map; of these keys, ChongZhiAdapter.mySetView reads only "icon", as a
     * drawable resource id.
     */
    protected Map<String, Object> getItemData(int type, int mIconImageViewRes, String name) {
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("type", type);
        tempMap.put("icon", mIconImageViewRes);
        tempMap.put("name", name);
        return tempMap;
    }

    @Override
    protected void myInitData() {
        // Loads the stored user record into this activity's own instance; the branches that save
        // points later create fresh MyUserDbInfo objects instead of reusing this one.
        mMyUserDbInfo = new MyUserDbInfo();
        mMyUserDbInfo.myGetUserInfoLast();

        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        // Starts the package-list request, whose reply fills mMeAdapterTT.
        getAliPayOrderType();

        // Each cell's whole layout is its click target; a tap sends a create-order request
        // carrying that package's id, and each tap sends its own request.
        mMeAdapterTT = new ChongZhiAdapterTT(mContext, mActivity) {

            @Override
            public void mySetOnClick(final GetAliPayOrderTypeItemJavaBean itemData, ChongZhiAdapterTTItem myBaseAdapterItem, final int position) {
                myBaseAdapterItem.mLlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myOnCreateOrder(itemData.id);
                    }
                });
            }
        };


        // Receives the Alipay outcome. Status "9000" is treated as paid and triggers a server
        // check of mOrderNumber to learn whether the points arrived; "8000" means the result is
        // still being confirmed. Any other status is reported as a failure along with the SDK's
        // result text. A null result is ignored.
        mMyALiPayUtilsCustom = new MyALiPayUtilsCustom(this) {
            @Override
            protected void onPayResult(PayResult payResult) {
                if (payResult != null) {
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        //支付成功，查询学分是否到账
                        MyLog.d(this, "支付成功_resultInfo：" + payResult.toString());
                        onRefreshXueFen(mOrderNumber);
                    } else if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
                        //支付结果确认中
                        MyToast.showToast("支付结果确认中_resultInfo：" + payResult.getResult());
                    } else {
                        //支付失败
                        MyToast.showToast("支付失败_resultInfo：" + payResult.getResult());

                    }
                    MyLog.d(ChongZhiActivity.this.TAG, "调用SDK支付_payResult：" + payResult.toString());
                }
            }
        };
    }

    @Override
    protected void mySetView() {
        // Only the online-package area is shown. The inline card-password field is hidden, so card
        // passwords normally arrive through the dialog opened from mTv_ChongZhiKaMiMa.
        mLl_zaiXianChongZhi.setVisibility(View.VISIBLE);
        mEt_ChongZhiKaMiMa.setVisibility(View.GONE);

        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去掉焦点框
        // GridView spacing values are in pixels, not dp.
        mGridView.setHorizontalSpacing(20);
        mGridView.setVerticalSpacing(20);
        mGridView.setAdapter(mMeAdapterTT);

    }

    @Override
    protected void myOnClick() {
        mTv_chongzhi.setOnClickListener(this);
        mTv_ChongZhiKaMiMa.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_chongzhi_tv_chongzhi:
                // Trimmed so that input made only of spaces counts as empty; it shakes the field
                // instead of sending a request.
                String strEditContent = mEt_ChongZhiKaMiMa.getText().toString().trim();
                if (!MyString.isEmptyStr(strEditContent)) {
                    /**
                     * 充值卡充值
                     */
                    myChongZhi(strEditContent);
                } else {
                    mEt_ChongZhiKaMiMa.startAnimation(mAnimationShake);
                }
                break;
            case R.id.activity_chongzhi_tv_chongzhikamima:
                // Dialog path for card redemption: code 1 is confirm and code 2 is cancel. A
                // confirmed empty entry shakes the label rather than the hidden field.
                new MyBuilderTextEdit(mContext) {
                    @Override
                    public ItemDataMyBuilderText setItemDataMyBuilderText() {
                        ItemDataMyBuilderText builderText = new ItemDataMyBuilderText();
                        builderText.myTitle = "师客_充值卡充值";
                        builderText.myMsg = "请输入充值卡密码";
                        builderText.myOk = "确定";
                        builderText.myCancel = "取消";
                        return builderText;
                    }

                    @Override
                    public void setEdittext(String strEditContent, int code) {
                        switch (code) {
                            case 1:
                                //确定
                                if (!MyString.isEmptyStr(strEditContent)) {
                                    /**
                                     * 充值卡充值
                                     */
                                    myChongZhi(strEditContent);
                                } else {
                                    mTv_ChongZhiKaMiMa.startAnimation(mAnimationShake);
                                }
                                break;
                            case 2:
                                //取消
                                break;
                        }
                    }
                }.create().show();
                break;

        }
    }


    /**
     * 创建订单第1步：先从服务器调取用户可以充值的类型列表
     */
    private void getAliPayOrderType() {
        // Fetches the package list. Code 1 replaces the adapter list with data.orders; if orders
        // is null the previous list is kept. Any other code toasts the server message. Empty
        // replies and parse failures are dropped silently.
        new MyApiGetAliPayOrderTypeAt(mContext) {
            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<GetAliPayOrderTypeJavaBean>() {
                        @Override
                        public void onSuccess(GetAliPayOrderTypeJavaBean data) {
                            if (data != null) {
                                switch (data.code) {
                                    case 1:
                                        if (data.orders != null) {
                                            mMeAdapterTT.mySetList(data.orders);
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
     * 充值卡充值
     *
     * @param strPwd 充值卡密码
     */
    private void myChongZhi(final String strPwd) {
        // Redeems a card by sending the password together with the session uuid and token.
        new MyApiChongZhiKaApiAt(mContext) {
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> paramter = new HashMap<String, Object>();

                paramter.put("uuid", MyAppLication.getUuId()); // 用户标识
                paramter.put("token", MyAppLication.getToKen()); // 令牌
                paramter.put("pwd", strPwd);

                return paramter;
            }

            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<ChongZhiJavaBean>() {
                        @Override
                        public void onSuccess(ChongZhiJavaBean data) {
                            if (data != null) {
                                // On code 1 the returned point balance is saved locally, and the
                                // activity finishes only if that save reports true. The server
                                // message is toasted for every parsed reply, success included, so
                                // the user still sees it as the screen closes.
                                switch (data.code) {
                                    case 1:
                                        MyLog.d(this, "充值后学分：" + data.points);
                                        MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                                        if (myUserDbInfo.mySetUserInfoLastXueFen(data.points)) {
                                            finish();
                                        }
                                        break;
                                }
                                MyToast.showToast(data.message);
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
     * 创建订单第2步：创建充值的订单，调取服务器充值接口，获得服务器生成好的签名，然后调取支付功能
     *
     * @param typeId 充值类型
     */
    private void myOnCreateOrder(final int typeId) {
        // Creates a server order for the chosen package id, again sent with the session uuid and
        // token.
        new MyApiCreateOrderAt(mContext) {
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> paramter = new HashMap<String, Object>();

                paramter.put("uuid", MyAppLication.getUuId()); // 用户标识
                paramter.put("token", MyAppLication.getToKen()); // 令牌
                paramter.put("typeId", typeId);

                return paramter;
            }

            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<CreateOrderJavaBean>() {
                        @Override
                        public void onSuccess(CreateOrderJavaBean data) {
                            if (data != null) {
                                switch (data.code) {
                                    case 1:
                                        MyLog.d(this, "在线充值充值后学分：" + data.signMsg);
                                        // The order number must be stored before payment starts,
                                        // because onPayResult reads mOrderNumber when the result
                                        // comes back. signMsg is the server-signed payment string
                                        // handed to the pay helper.
                                        mOrderNumber = data.orderNumber;
                                        myOnAliPayPriceCustom(data.signMsg);
                                        break;
                                    // Any code other than 1 toasts the message, and no payment
                                    // starts.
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
     * 查询学分是否到账
     */
    private void onRefreshXueFen(final String strOrderNumber) {
        // Asks the server whether the given order has been paid and credited.
        new MyApiCheckOrderAt(mContext) {
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> paramter = new HashMap<String, Object>();

                paramter.put("uuid", MyAppLication.getUuId()); // 用户标识
                paramter.put("token", MyAppLication.getToKen()); // 令牌
                paramter.put("orderNumber", strOrderNumber);

                return paramter;
            }

            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<ChongZhiOnLineJavaBean>() {
                        @Override
                        public void onSuccess(ChongZhiOnLineJavaBean data) {
                            if (data != null) {
                                switch (data.code) {
                                    case 1:
                                        // Status 0 means the order is still awaiting payment, 1
                                        // means it is paid with data.points as the new balance,
                                        // and -1 means it failed. Other status values, and codes
                                        // other than 1, lead only to the message toast.
                                        switch (data.status) {
                                            case 0:
                                                MyToast.showToast("等待支付订单");
                                                break;
                                            case 1:
                                                MyLog.d(this, "充值后学分：" + data.points);
                                                MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                                                // Same save-then-finish rule as card redemption: the
                                                // screen stays open if the local write returns
                                                // false.
                                                if (myUserDbInfo.mySetUserInfoLastXueFen(data.points)) {
                                                    finish();
                                                }
                                                break;
                                            case -1:
                                                MyToast.showToast("订单支付失败");
                                                break;
                                        }

                                        break;
                                }
                                // Shown after every parsed reply, so a status toast is followed by
                                // the server message.
                                MyToast.showToast(data.message);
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
     * 调用定制支付宝支付功能
     */
    private void myOnAliPayPriceCustom(String payInfo) {
        // Starts the Alipay payment with the signed order string; the outcome comes back through
        // the onPayResult override defined in myInitData.
        mMyALiPayUtilsCustom.onPay(payInfo);
    }

}
