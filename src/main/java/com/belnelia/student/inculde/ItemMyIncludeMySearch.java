/*
 * Wraps a search bar made of a SearchEditText and a confirm button. The class registers itself
 * both as the text watcher and as the button's click listener, and on confirm it passes the
 * trimmed input to the subclass's myOnClickQueDing.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.belnelia.student.R;
import com.belnelia.student.utils.widget.SearchEditText;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * Implements TextWatcher without defining its methods, so each subclass must supply
 * beforeTextChanged, onTextChanged and afterTextChanged.
 */
public abstract class ItemMyIncludeMySearch extends MyBaseInclude implements TextWatcher {

    public SearchEditText mSearchEditText;
    public Button mBtnQueDing;

    public ItemMyIncludeMySearch(Activity mActivity, int layouId) {
        super(mActivity, layouId);
        mMyActivity = mActivity;
        myFindView();
    }

    @Override
    public void myFindView() {
        //获取搜索输入框
        mSearchEditText = (SearchEditText) mView.findViewById(R.id.filter_edit);
        //添加监听
        mSearchEditText.addTextChangedListener(this);
        //获取确定按钮
        mBtnQueDing = (Button) mView.findViewById(R.id.include_search_1edit_1btn_right);
        //添加监听
        mBtnQueDing.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_search_1edit_1btn_right:
                // Trims before passing the text on: "  math " becomes "math", and input that is
                // only spaces becomes an empty string.
                myOnClickQueDing(mSearchEditText.getText().toString().trim());
                break;
        }
    }

    //确定按钮
    public abstract void myOnClickQueDing(String editTextString);

}
