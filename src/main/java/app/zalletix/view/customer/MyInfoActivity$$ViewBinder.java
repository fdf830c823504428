/*
 * Connects each view field of MyInfoActivity to the view with the matching resource id, and later
 * releases those references. In bind, the Finder looks each id up in source and castView converts
 * the result to the field's declared type, so each field type must match the view type in the
 * layout. unbind sets every one of the seventeen fields back to null, so the activity's views can
 * only be used between the two calls.
 */
package app.zalletix.view.customer;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 *  butterknife 生成类
 *
 */

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView stops binding with an error when an id is not found in source, so every id
     * listed here must exist in the layout the activity inflates; the quoted string names the
     * field in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvCompleteMyInfo = finder.castView(finder.findRequiredView(source, R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'"), R.id.tv_complete_myInfo, "field 'mTvCompleteMyInfo'");
        target.mIvCompleteMyInfoClose = finder.castView(finder.findRequiredView(source, R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'"), R.id.iv_complete_myInfo_close, "field 'mIvCompleteMyInfoClose'");
        target.mRlCompleteMyInfo = finder.castView(finder.findRequiredView(source, R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'"), R.id.rl_complete_myInfo, "field 'mRlCompleteMyInfo'");
        target.mMyInfoImage = finder.castView(finder.findRequiredView(source, R.id.my_info_image, "field 'mMyInfoImage'"), R.id.my_info_image, "field 'mMyInfoImage'");
        target.mTvMyPhone = finder.castView(finder.findRequiredView(source, R.id.tv_my_phone, "field 'mTvMyPhone'"), R.id.tv_my_phone, "field 'mTvMyPhone'");
        target.mMyInfoImageRl = finder.castView(finder.findRequiredView(source, R.id.my_info_image_rl, "field 'mMyInfoImageRl'"), R.id.my_info_image_rl, "field 'mMyInfoImageRl'");
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mRtltName = finder.castView(finder.findRequiredView(source, R.id.rtlt_name, "field 'mRtltName'"), R.id.rtlt_name, "field 'mRtltName'");
        target.mTvRealName = finder.castView(finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'"), R.id.tv_real_name, "field 'mTvRealName'");
        target.mRtltRealName = finder.castView(finder.findRequiredView(source, R.id.rtlt_real_name, "field 'mRtltRealName'"), R.id.rtlt_real_name, "field 'mRtltRealName'");
        target.mTvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'"), R.id.tv_birthday, "field 'mTvBirthday'");
        target.mRtltBirthday = finder.castView(finder.findRequiredView(source, R.id.rtlt_birthday, "field 'mRtltBirthday'"), R.id.rtlt_birthday, "field 'mRtltBirthday'");
        target.mTvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'"), R.id.tv_gender, "field 'mTvGender'");
        target.mRtltGender = finder.castView(finder.findRequiredView(source, R.id.rtlt_gender, "field 'mRtltGender'"), R.id.rtlt_gender, "field 'mRtltGender'");
        // The rtlt_city id is cast to TextView because that is the declared type of mRtltCity,
        // unlike the other rtlt_ rows, which are RelativeLayouts.
        target.mRtltCity = finder.castView(finder.findRequiredView(source, R.id.rtlt_city, "field 'mRtltCity'"), R.id.rtlt_city, "field 'mRtltCity'");
        target.mTvWorkUnit = finder.castView(finder.findRequiredView(source, R.id.tv_work_unit, "field 'mTvWorkUnit'"), R.id.tv_work_unit, "field 'mTvWorkUnit'");

    }

    /**
     * Once this has run, every bound field is null, so no code may touch these views until bind
     * runs again.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvCompleteMyInfo = null;
        target.mIvCompleteMyInfoClose = null;
        target.mRlCompleteMyInfo = null;
        target.mMyInfoImage = null;
        target.mTvMyPhone = null;
        target.mMyInfoImageRl = null;
        target.mTvName = null;
        target.mRtltName = null;
        target.mTvRealName = null;
        target.mRtltRealName = null;
        target.mTvBirthday = null;
        target.mRtltBirthday = null;
        target.mTvGender = null;
        target.mRtltGender = null;
        target.mRtltCity = null;
        target.mTvWorkUnit = null;

    }
}
