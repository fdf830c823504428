/*
 * Binds the edit screen's views into the activity's fields and releases them again. Each id in the
 * activity's layout is looked up, cast to the field's declared type and stored on the target.
 * Unbinding clears the same eighteen fields. Binding has to run after the layout is set and before
 * the activity touches any of these fields.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder also fill subclasses of the activity, because it only writes
 * fields declared on MyInfoEditActivity.
 */
public class MyInfoEditActivity$$ViewBinder<T extends MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every view from source, which is the activity or a view holding the inflated layout,
   * and assigns it to the target in declaration order. Each pair of calls finds the view by id
   * first and then casts it to the field's type. The quoted field name is only the description
   * used in the error raised when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id stops binding here instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'mIvName'");
    target.mIvName = finder.castView(view, R.id.iv_name, "field 'mIvName'");
    view = finder.findRequiredView(source, R.id.ll_name_edit, "field 'mLlNameEdit'");
    target.mLlNameEdit = finder.castView(view, R.id.ll_name_edit, "field 'mLlNameEdit'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_real_birth, "field 'mTvRealBirth'");
    target.mTvRealBirth = finder.castView(view, R.id.tv_real_birth, "field 'mTvRealBirth'");
    view = finder.findRequiredView(source, R.id.rtlt_birth, "field 'mRtltBirth'");
    target.mRtltBirth = finder.castView(view, R.id.rtlt_birth, "field 'mRtltBirth'");
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view = finder.findRequiredView(source, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    target.mIvMaleChoose = finder.castView(view, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_male, "field 'mRtltMale'");
    target.mRtltMale = finder.castView(view, R.id.rtlt_male, "field 'mRtltMale'");
    view = finder.findRequiredView(source, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    target.mIvFemaleChoose = finder.castView(view, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_female, "field 'mRtltFemale'");
    target.mRtltFemale = finder.castView(view, R.id.rtlt_female, "field 'mRtltFemale'");
    view = finder.findRequiredView(source, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    target.mLlSexEdit = finder.castView(view, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view = finder.findRequiredView(source, R.id.et_work_unit, "field 'mEtWorkUnit'");
    target.mEtWorkUnit = finder.castView(view, R.id.et_work_unit, "field 'mEtWorkUnit'");
    view = finder.findRequiredView(source, R.id.iv_work_unit, "field 'mIvWorkUnit'");
    target.mIvWorkUnit = finder.castView(view, R.id.iv_work_unit, "field 'mIvWorkUnit'");
    view = finder.findRequiredView(source, R.id.ll_work_unit_edit, "field 'mLlWorkUnitEdit'");
    target.mLlWorkUnitEdit = finder.castView(view, R.id.ll_work_unit_edit, "field 'mLlWorkUnitEdit'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target no longer holds the view tree.
   * After this call, any use of those fields by the activity will fail.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEtName = null;
    target.mIvName = null;
    target.mLlNameEdit = null;
    target.mTvBirth = null;
    target.mTvRealBirth = null;
    target.mRtltBirth = null;
    target.mLlBirth = null;
    target.mIvMaleChoose = null;
    target.mRtltMale = null;
    target.mIvFemaleChoose = null;
    target.mRtltFemale = null;
    target.mLlSexEdit = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTv = null;
    target.mEtWorkUnit = null;
    target.mIvWorkUnit = null;
    target.mLlWorkUnitEdit = null;
  }
}
