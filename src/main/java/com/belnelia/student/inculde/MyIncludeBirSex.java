/*
 * Provides a male/female toggle made of two text views plus an info label. A click on either
 * option calls setSex, which first passes the choice to the subclass through mySetSex and then
 * swaps the fill and text colors so that only the chosen option is filled. myFindView must run
 * before setSex or any getter returns a widget.
 */
package com.belnelia.student.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.student.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeBirSex extends MyBaseInclude {

    private LinearLayout mLl_Big = null;
    private TextView mTv_Info = null;

    private TextView mTv_Nan = null;
    private TextView mTv_Nv = null;

    /**
     * This constructor does not call myFindView, so the widget fields stay null until it is
     * called.
     */
    public MyIncludeBirSex(Activity mActivity, int R_layout) {
        super(mActivity, R_layout);
    }

    /**
     * true selects the female option (mTv_Nv) and false the male option (mTv_Nan); the hook runs
     * before the colors change.
     */
    public void setSex(boolean isTwo) {
        mySetSex(isTwo);

        if (isTwo) {
            // 0xB355965A has alpha 0xB3 = 179 of 255, so the fill is about 70% opaque; the same
            // color is used for the text of the option that is not chosen.
            mTv_Nv.setBackgroundColor(0xB355965A);
            mTv_Nv.setTextColor(0xffffffff);
            mTv_Nan.setBackgroundColor(0xffffffff);
            mTv_Nan.setTextColor(0xB355965A);

        }
        else {
            mTv_Nan.setBackgroundColor(0xB355965A);
            mTv_Nan.setTextColor(0xffffffff);
            mTv_Nv.setBackgroundColor(0xffffffff);
            mTv_Nv.setTextColor(0xB355965A);
        }

    }

    //自己实现
    public abstract void mySetSex(boolean isTwo);

    @Override
    public void myFindView() {
        // Returns without doing anything if mView is null, which leaves every field null.
        if (mView != null) {
            mLl_Big = (LinearLayout) mView.findViewById(R.id.include_bir_sex_ll_all);
            mTv_Info = (TextView) mView.findViewById(R.id.include_bir_sex_tv_info);
            mTv_Nan = (TextView) mView.findViewById(R.id.include_bir_sex_tv_man);
            mTv_Nv = (TextView) mView.findViewById(R.id.include_bir_sex_tv_female);

            mTv_Nan.setOnClickListener(this);
            mTv_Nv.setOnClickListener(this);

            // The info text is replaced only when a subclass returns a non-null string, so
            // otherwise the layout's own text stays.
            if (setTvInfo() != null) {
                mTv_Info.setText(setTvInfo());
            }
        }

    }

    protected String setTvInfo() {
        return null;
    }

    protected String setTvDay() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_bir_sex_tv_man:
                // Tapping the option that is already chosen still calls mySetSex and repaints both
                // views.
                setSex(false);
                break;
            case R.id.include_bir_sex_tv_female:
                setSex(true);
                break;

            default:
                break;
        }
    }


    public LinearLayout getBigLl() {
        return mLl_Big;
    }

    public TextView getTv_Info() {
        return mTv_Info;
    }

    public TextView getRb_Nan() {
        return mTv_Nan;
    }

    public TextView getRb_Nv() {
        return mTv_Nv;
    }

}
