/*
 * Searches for teachers by keyword and lists the results. Tapping the search text reads the
 * trimmed keyword, and a non-empty keyword starts a MyApiSearchTeacherAT request for up to 100
 * matches. A response with code 1 replaces the contents of mTeacherList, which is handed to a
 * MainTeacherAdapter. Tapping a row opens NewTeacherDetailActivity with that teacher's tid and
 * name. Other codes show the server message and leave the previous results in place.
 */
package com.belnelia.student.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.student.activity.main.MainTeacherAdapter;
import com.belnelia.student.activity.teacherDetail.NewTeacherDetailActivity;
import com.belnelia.student.application.MyAppLication;
import com.belnelia.student.httpserver.MyApiSearchTeacherAT;
import com.belnelia.student.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.student.javabean.MainTeacherItemJavaBean;
import com.belnelia.student.javabean.MainTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 查找名师
 */
public class MySearchTeacherActivity extends MyBaseActivity {

    private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv;

    private EditText mEditText;
    private TextView mTvSearch;
    private ListView mListView;
    private MainTeacherAdapter teacherAdapter;

    /**
     * The same backing list is reused across searches: it is cleared and refilled on each
     * successful response, never reassigned.
     */
    private ArrayList<MainTeacherItemJavaBean> mTeacherList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher_main);
        // myInitData runs first, so the list exists before any view or request can touch it.
        myInitData();
        myFindView();
        myOnClick();
    }

    @Override
    protected void myInitData() {
        mTeacherList = new ArrayList<>();
    }

    @Override
    protected void myFindView() {
        myIncludeTitle2Btn1Tv=new MyIncludeTitle2Btn1Tv(mActivity,R.id.activity_search_teacher_main_include_tittle) {
            @Override
            protected String setTitle() {
                return "查找";
            }
        };
        myIncludeTitle2Btn1Tv.myFindView();
        myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);


        mEditText=(EditText)findViewById(R.id.activity_search_teacher_main_edit);
        mTvSearch=(TextView)findViewById(R.id.activity_search_teacher_main_tv_search);

        mListView=(ListView)findViewById(R.id.activity_search_teacher_main_listView);
        // The anonymous adapter subclass handles row taps by overriding myItemClick, which
        // receives the teacher id and name.
        teacherAdapter=new MainTeacherAdapter(mContext,mActivity){
            @Override
            protected void myItemClick(int tid, String name) {
                Intent intent = new Intent(mContext, NewTeacherDetailActivity.class);
                // Row data is passed to the detail screen as the extras "tid" (int) and "name"
                // (String).
                intent.putExtra("tid",tid);
                intent.putExtra("name",name);
                MySearchTeacherActivity.this.startActivity(intent);
            }
        };
        mListView.setAdapter(teacherAdapter);
    }

    @Override
    protected void myOnClick() {
        // Only the search text is registered, matching the single case in onClick.
        mTvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_search_teacher_main_tv_search:
                String str=mEditText.getText().toString().trim();
                // An empty keyword does nothing: no request is made and the current list stays as
                // it is.
                if(!MyString.isEmptyStr(str)){
                    mySearchTeacher(str);
                }
                break;
        }
    }

    private void mySearchTeacher(final String key){
        new MyApiSearchTeacherAT(mContext){
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String,Object> map=new HashMap<>();
                map.put("uuid", MyAppLication.getUuId());
                map.put("token", MyAppLication.getToKen());

                // "keywords" is left out when the key is empty. onClick already passes only
                // non-empty keys.
                if(!MyString.isEmptyStr(key)){
                    map.put("keywords", key);
                }

                // hadRow is fixed at 0 and size at 100, so each search is one request with these
                // values, and no further pages are loaded.
                map.put("hadRow", 0);
                map.put("size", 100);
                return map;
            }

            @Override
            protected void result(String result) {
                if(!result.isEmpty()){
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MainTeacherJavaBean>() {
                        @Override
                        public void onSuccess(MainTeacherJavaBean data) {
                            if(data!=null){
                                switch (data.code){
                                    case 1:
                                        // The list is cleared before adding, so new results
                                        // replace the previous search instead of being appended to
                                        // it.
                                        mTeacherList.clear();
                                        if(data.models!=null){
                                            if(data.models!=null){
                                                mTeacherList.addAll(data.models);
                                            }
                                            // The adapter receives the same list object that this
                                            // activity keeps.
                                            teacherAdapter.mySetList(mTeacherList);
                                        }
                                        break;
                                    // For any other code the server message is shown, and the rows
                                    // from the earlier search remain.
                                    default:
                                        MyToast.showToast(data.message);
                                        break;
                                }
                            }
                        }
                        @Override
                        public void onFailure(int errorCode, String errorString) {
                            // A failure is only logged; nothing is shown to the user.
                            MyLog.i(this,"onFailure————errorCode:"+errorCode+",errorString:"+errorString);
                        }
                    });
                }
            }
        }.execute("");
    }
}
