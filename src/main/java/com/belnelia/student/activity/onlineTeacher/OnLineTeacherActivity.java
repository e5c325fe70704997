/*
 * Shows a paged list of online teachers. Rows are fetched either by filter (monthly flag, grade
 * part, subject) or by search keywords, with pull-to-refresh and load-more. Both fetch methods
 * record the requested row offset in mIntLastPage and send the response to doResult. doResult
 * replaces or extends mListData, hands it to the adapter and switches between the list and the two
 * empty-state views. mIsSearchList decides which request refresh and load-more repeat: a non-empty
 * search confirm sets it true, and clearing the search box sets it false. The public onRefresh
 * reloads the filters from the launching intent and restarts from the first page.
 */
package com.belnelia.student.activity.onlineTeacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelia.student.R;
import com.belnelia.student.activity.question.MySendQuestionActivity;
import com.belnelia.student.activity.teacher.TeacherTabActivity;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSearchTeacherOnlineApiAt;
import com.belnelia.student.httpserver.MyApiSelectTeacherOnlineApiAt;
import com.belnelia.student.inculde.ItemMyIncludeMySearch;
import com.belnelia.student.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.student.javabean.OnLineTeacherJavaBean;
import com.belnelia.student.utils.widget.SearchEditText;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.view.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnLineTeacherActivity extends MyBaseActivity
{
    /**
     * Assigned in myFindView, so it points at the most recently created instance.
     */
    public static OnLineTeacherActivity activityInstance = null;// 教师activity的静态对象
    private boolean mIsSearchList = false;// 是否是搜索列表

    /**
     * Row offset sent as "hadRow" for the page being requested; 0 marks a first page, which makes
     * doResult clear the old rows. It is -1 only until the first request.
     */
    private int mIntLastPage = -1;
    /**
     * Row count of the last successful page; load-more continues only while it is at least mSize.
     * Before any response it is -1, so load-more stops at once.
     */
    private int mIntLeftSize = -1;
    /**
     * Page size, sent as "size" and used as the threshold for deciding whether another page may
     * exist.
     */
    private int mSize = 15;

    private ImageView mIvNoData = null;// 没有数据的时候显示的图片
    private LinearLayout mLl_NoSearchData = null;//搜索没有结果页面
    private PullToRefreshListView mGridView = null; // 教师列表
    private OnLineNewTeacherAdapterTT mTeacherAdapterNew = null;// 教师列表适配器
    //
    private int mInt_IsMonthly = 0;
    /**
     * Grade part and subject filters are sent only when positive, so -1 means no filter.
     */
    private int mInt_GradePart = -1;
    private int mInt_SubjectId = -1;

    /**
     * Rows gathered across every loaded page; the same list is passed to the adapter after each
     * response.
     */
    private List<OnLineTeacherItemJavaBean> mListData = null;

    public ItemMyIncludeMySearch mItemMyIncludeMySearch = null;

    /**
     * Last confirmed keywords, read when the search request builds its parameters.
     */
    private String mStrkeywords = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_teacher);
        // myInitData creates the adapter that mySetView attaches, so it must run first; myFindView
        // must come before both because they use the list view it looks up.
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView()
    {
        activityInstance = this;

        mItemMyIncludeMySearch = new ItemMyIncludeMySearch(mActivity, R.id.activity_teachertab_inculde_search)
        {
            @Override
            public void myOnClickQueDing(String keywords)
            {
                OnLineTeacherActivity.this.hideSoftInput();
                mStrkeywords = keywords;

                // An empty keyword does not search; it shakes the field as feedback instead.
                if (!MyString.isEmptyStr(mStrkeywords))
                {
                    // Switches refresh and load-more to the keyword request and starts from offset
                    // 0.
                    mIsSearchList = true;
                    getSelectTeacherByKeyWords(0);
                } else
                {
                    Animation shakeAnimation = SearchEditText.shakeAnimation(5);
                    if (shakeAnimation != null)
                    {
                        mItemMyIncludeMySearch.mSearchEditText.startAnimation(shakeAnimation);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Clearing the box leaves search mode and reloads the filtered list from offset 0.
                if (s == null || s.length() == 0)
                {
                    mIsSearchList = false;
                    OnLineTeacherActivity.this.hideSoftInput();
                    getSelectTeacher(0);
                }
            }
        };

        mGridView = (PullToRefreshListView) findViewById(R.id.activity_online_teacher_listView);
        // The list stays hidden until doResult has at least one row to show.
        mGridView.setVisibility(View.GONE);

        mIvNoData = (ImageView) findViewById(R.id.activity_online_teacher_imv_noData);
        mLl_NoSearchData = (LinearLayout) findViewById(R.id.activity_online_teacher_ll_noData);
        mLl_NoSearchData.setVisibility(View.GONE);
    }

    public void hideSoftInput()
    {
        // peekDecorView can return null before the window has a decor view, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null)
        {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void myInitData()
    {
        mTeacherAdapterNew = new OnLineNewTeacherAdapterTT(mContext, mActivity)
        {
            @Override
            public void myAddPageData(int dataPageSize)
            {
            }

            @Override
            public void mySetOnClick(final OnLineTeacherItemJavaBean itemData,
                    OnLineNewTeacherAdapterItem myBaseAdapterItem, final int position)
            {
                // 点击条目进入教师详情
                myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The detail screen is opened with the teacher's tid, monthly flag and
                        // nickname taken from the tapped row.
                        Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
                        intent.putExtra("tid", itemData.tid);
                        intent.putExtra("IsVip", itemData.monthly);
                        intent.putExtra("name", itemData.nickName);
                        OnLineTeacherActivity.this.startActivity(intent);
                    }
                });

                // 点击教师列表的提问按钮之后转到我的提问
                myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens the question screen preset to this teacher's id, name and subject,
                        // with a fixed teacher type of 2.
                        Intent i = new Intent(mContext, MySendQuestionActivity.class);
                        i.putExtra("intent_key_for_teacher_id", itemData.tid);
                        i.putExtra("intent_key_for_teacher_name", itemData.nickName);
                        i.putExtra("intent_key_for_teacher_type", 2);
                        i.putExtra("intent_key_for_subject_id", itemData.subjectId);
                        OnLineTeacherActivity.this.startActivity(i);
                    }
                });
            }
        };

        // Created before the first request so doResult always has a list to clear or append to.
        mListData = new ArrayList<OnLineTeacherItemJavaBean>();
        getSelectTeacher(0);
    }

    private void getSelectTeacher(final int lastPage)
    {
        // Stored in a field because getMapRequest reads it when the request runs, and doResult
        // later compares it with 0.
        mIntLastPage = lastPage;
        new MyApiSelectTeacherOnlineApiAt(mContext)
        {
            @Override
            protected Map<String, Object> getMapRequest()
            {
                Map<String, Object> paramter = new HashMap<String, Object>();

                paramter.put("uuid", MyAppLication.getUuId());
                paramter.put("token", MyAppLication.getToKen());

                // isMonthly is always sent, while gradePart and subjectId are added only when set.
                paramter.put("isMonthly", mInt_IsMonthly);

                paramter.put("hadRow", mIntLastPage);
                paramter.put("size", mSize);

                if (mInt_GradePart > 0)
                {
                    paramter.put("gradePart", mInt_GradePart);
                }
                if (mInt_SubjectId > 0)
                {
                    paramter.put("subjectId", mInt_SubjectId);
                }
                return paramter;
            }

            @Override
            protected void result(String result)
            {
                doResult(result);
            }
        }.execute("");
    }

    private void getSelectTeacherByKeyWords(final int lastPage)
    {
        mIntLastPage = lastPage;
        // The keyword search sends only the keywords and paging values; the monthly, grade and
        // subject filters are not included.
        new MyApiSearchTeacherOnlineApiAt(mContext)
        {
            @Override
            protected Map<String, Object> getMapRequest()
            {
                Map<String, Object> paramter = new HashMap<String, Object>();

                paramter.put("uuid", MyAppLication.getUuId());
                paramter.put("token", MyAppLication.getToKen());

                paramter.put("keywords", mStrkeywords);

                paramter.put("hadRow", mIntLastPage);
                paramter.put("size", mSize);

                return paramter;
            }

            @Override
            protected void result(String result)
            {
                doResult(result);
            }
        }.execute("");
    }

    @Override
    protected void mySetView()
    {
        mGridView.setAdapter(mTeacherAdapterNew);
    }

    @Override
    protected void myOnClick()
    {

        // 下拉刷新
        mGridView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // 每次重新刷新即能够加载更多
                mGridView.setCanLoadMore(true);
                // Refreshes whichever list is currently shown, always from offset 0.
                if (mIsSearchList)
                {
                    getSelectTeacherByKeyWords(0);
                } else
                {
                    getSelectTeacher(0);
                }
                mIntLastPage = 0;
            }
        });

        // 加载更多
        mGridView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                MyLog.d(this, "aaaa_3333_加载更多");
                // For example, a last page of 15 rows lets load-more proceed, while a page of 8
                // (or -1 before any data) disables it and ends the spinner without a request.
                if (mIntLeftSize < mSize)
                {
                    mGridView.setCanLoadMore(false);
                    mGridView.onLoadMoreComplete();
                    MyToast.showToast("没有更多的问题了！");

                } else
                {
                    if (mIsSearchList)
                    {
                        // The offset advances by one page, so successive loads ask for rows 0, 15,
                        // 30, and so on.
                        getSelectTeacherByKeyWords(mIntLastPage + mSize);
                    } else
                    {
                        getSelectTeacher(mIntLastPage + mSize);
                    }
                }
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators; doResult calls it first, whatever the
     * response is.
     */
    private void onLoad()
    {
        mGridView.onRefreshComplete();
        mGridView.onLoadMoreComplete();
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean b = false;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:// 键盘按下的是返回键
            // An open sliding menu in TeacherTabActivity is closed by Back instead of the activity
            // finishing.
            if (TeacherTabActivity.activityInstance != null && TeacherTabActivity.activityInstance.mSlidingMenu.getMenuOpen())
            {// 由于这个对象一开始没有初始化，所以默认为空．
                TeacherTabActivity.activityInstance.mSlidingMenu.closeMenu();
            } else
            {
                finish();
            }
            // Returning true stops the system's default Back handling; any other key returns false
            // and is left to the caller.
            b = true;// 宣泄掉该按键
            break;
        default:
            break;
        }
        return b;
    }

    /**
     * 网络数据回调，解析数据并刷新列表，失败则记录日志
     * @param result void
     */
    private void doResult(String result)
    {
        // Runs before the empty-result check so the spinners stop even when the response is empty.
        onLoad();
        if (!MyString.isEmptyStr(result))
        {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<OnLineTeacherJavaBean>()
            {
                @Override
                public void onSuccess(OnLineTeacherJavaBean data)
                {
                    MyLog.i(this, ("data" + data + data.toString()));
                    if (data != null)
                    {
                        // Code 1 is treated as success; any other code only shows the server's
                        // message and leaves the list unchanged.
                        switch (data.code)
                        {
                        case 1:
                            // 如果是首次加载则清空集合，并能够加载更多(筛选、搜索的新首页也是)
                            if (mIntLastPage == 0)
                            {
                                mListData.clear();
                                mGridView.setCanLoadMore(true);
                            }

                            // 返回条数为0则视为已经是最后一页
                            if (data.page.size == 0)
                            {
                                mGridView.setCanLoadMore(false);
                            } else
                            {
                                if (data.models != null)
                                {
                                    MyLog.d(this, "data.models.size() = " + data.models.size());
                                    for (OnLineTeacherItemJavaBean teacherItemJavaBean : data.models)
                                    {
                                        mListData.add(teacherItemJavaBean);
                                    }

                                    // A short page, for example 8 rows when 15 were asked for,
                                    // means no further page, so load-more is disabled.
                                    if (data.page.size < mSize)
                                    {
                                        mGridView.setCanLoadMore(false);
                                    }
                                }
                            }
                            // With no rows, search mode shows the no-search-result layout and
                            // filter mode shows the no-data image; otherwise only the list is
                            // shown.
                            if (mListData.size() < 1)
                            {
                                if (mIsSearchList)
                                {
                                    mIvNoData.setVisibility(View.GONE);
                                    mLl_NoSearchData.setVisibility(View.VISIBLE);
                                    mGridView.setVisibility(View.GONE);
                                } else
                                {
                                    mIvNoData.setVisibility(View.VISIBLE);
                                    mLl_NoSearchData.setVisibility(View.GONE);
                                    mGridView.setVisibility(View.GONE);
                                }

                            } else
                            {
                                if (mIsSearchList)
                                {
                                    mIvNoData.setVisibility(View.GONE);
                                    mLl_NoSearchData.setVisibility(View.GONE);
                                    mGridView.setVisibility(View.VISIBLE);
                                } else
                                {
                                    mIvNoData.setVisibility(View.GONE);
                                    mLl_NoSearchData.setVisibility(View.GONE);
                                    mGridView.setVisibility(View.VISIBLE);
                                }

                            }

                            if (data.page != null)
                            {
                                mTeacherAdapterNew.setDataPageSize(data.page.size);
                                // Saved for the next onLoadMore check against mSize.
                                mIntLeftSize = data.page.size;
                            }

                            MyLog.d(this, "mListData.size() = " + mListData.size());
                            mTeacherAdapterNew.mySetList(mListData);
                            mTeacherAdapterNew.notifyDataSetChanged();
                            break;
                        default:
                            MyToast.showToast(data.message);
                            break;
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorString)
                {
                    // Failures are only logged; the list and views keep their previous state.
                    MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
                }
            });
        }
    }

    /**
     * 参数改变，需要重新调用网络请求，并且清空原数据
     * 筛选条件（所有老师/V+老师、年级、科目）从intent中读取
     * void
     */
    public void onRefresh()
    {
        // Missing extras fall back to 0 for isVip and -1 (no filter) for grade part and subject.
        if (getIntent() != null)
        {
            mInt_IsMonthly = getIntent().getIntExtra("isVip", 0);
            mInt_GradePart = getIntent().getIntExtra("gradePart", -1);
            mInt_SubjectId = getIntent().getIntExtra("subjectId", -1);
        }
        // Restarts at offset 0, so doResult clears the old rows before adding the new page.
        getSelectTeacher(0);
    }
}
