/*
 * A screen that edits one profile value: nickname, real name, birthday, sex or work unit. The
 * caller chooses which one with the "EditType" extra and passes the current value in "MyInfo".
 * onCreate reads both, and viewChoose shows only the matching section and fills it. Clicks go
 * through onClick, where the toolbar save item validates the edited value, returns it under a
 * per-type key with the edit type as result code, and closes the screen. The birthday picker and
 * the keyboard helpers share mTvBirth as their anchor view, and the picker writes its confirmed
 * date back into mMyInfo.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.u1city.androidframe.Component.wheelview.DateOrCityChooseLdy;
import com.u1city.androidframe.common.text.RegexUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.module.common.Debug;

import java.util.Calendar;

public class MyInfoEditActivity extends LdyBaseActivity implements View.OnClickListener {

    public static final String TAG = "MyInfoEditActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_name)
    ImageView mIvName;
    @Bind(R.id.ll_name_edit)
    LinearLayout mLlNameEdit;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_real_birth)
    TextView mTvRealBirth;
    @Bind(R.id.rtlt_birth)
    RelativeLayout mRtltBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.iv_male_choose)
    ImageView mIvMaleChoose;
    @Bind(R.id.rtlt_male)
    RelativeLayout mRtltMale;
    @Bind(R.id.iv_female_choose)
    ImageView mIvFemaleChoose;
    @Bind(R.id.rtlt_female)
    RelativeLayout mRtltFemale;
    @Bind(R.id.ll_sex_edit)
    LinearLayout mLlSexEdit;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.et_work_unit)
    EditText mEtWorkUnit;
    @Bind(R.id.iv_work_unit)
    ImageView mIvWorkUnit;
    @Bind(R.id.ll_work_unit_edit)
    LinearLayout mLlWorkUnitEdit;

    /**
     * Selects which section is shown and which save branch runs. It defaults to 0 when the extra
     * is missing, and a value matching no case leaves every section hidden and makes save do
     * nothing.
     */
    private int mEditType;
    /**
     * Holds the caller's current value. viewChoose reads its length in the name and work-unit
     * cases, so those callers must pass a non-null string. For birthdays it is updated on each
     * confirmed pick.
     */
    private String mMyInfo;
    /**
     * Holds the sex currently chosen, either one of the two option strings or empty. Save returns
     * nothing while it is empty.
     */
    private String mSexString = "";

    @Override
    public void setImmersion() {
        getImmersion().setToolbar(mToolbar, true);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info_edit;
    }

    /**
     * The listeners are attached after viewChoose, so they are not in place yet while viewChoose
     * runs its setup. showBirthdayDialog can still open the picker from here.
     */
    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "个人资料");
        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(this);
        Intent intent = getIntent();
        // mEditType and mMyInfo must both be set before viewChoose, which reads them.
        mEditType = intent.getIntExtra("EditType", 0);
        mMyInfo = intent.getStringExtra("MyInfo");
        viewChoose();
        mRtltBirth.setOnClickListener(this);
        mRtltMale.setOnClickListener(this);
        mRtltFemale.setOnClickListener(this);
        mIvName.setOnClickListener(this);
        mIvWorkUnit.setOnClickListener(this);
        // Limits the name field to 15 characters by removing the overflowing input after each edit
        // and warning the user.
        mEtName.addTextChangedListener(new TextWatcher() {
            private int selectionStart = 0;
            private int selectionEnd = 0;
            private int maxLength = 15;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int excess = s.length() - maxLength;
                selectionStart = mEtName.getSelectionStart();
                selectionEnd = mEtName.getSelectionEnd();
                // Cap is 15 chars. Example: typing a 16th char at the end gives length 16, excess 1,
                // selection 16; delete(15, 16) drops it and the cursor goes to 16 - 1 = 15.
                if (s.length() > maxLength) {
                    showToast("昵称字数已满");
                    int tempSelection = selectionStart;
                    s.delete(selectionStart - 1, selectionEnd);
                    // Putting the shortened text back fires afterTextChanged again, but the length
                    // is now at most 15, so the check fails and the watcher does not loop.
                    mEtName.setText(s);
                    mEtName.setSelection((tempSelection - excess ));
                }
            }
        });
    }



    /**
     * Hides all four sections first, so exactly one is visible after the switch, or none when the
     * type is unknown.
     */
    private void viewChoose() {
        mLlSexEdit.setVisibility(View.GONE);
        mLlBirth.setVisibility(View.GONE);
        mLlNameEdit.setVisibility(View.GONE);
        mLlWorkUnitEdit.setVisibility(View.GONE);

        switch (mEditType) {
            case MyInfoActivity.EDIT_NAME:
                mLlNameEdit.setVisibility(View.VISIBLE);
                mEtName.setText(mMyInfo);
                mEtName.setSelection(mEtName.getText().length());
                // The clear button is shown only when there is text to clear. Example: an empty
                // nickname keeps it hidden until onClick logic or layout changes it.
                if (mMyInfo.length() > 0) {
                    mIvName.setVisibility(View.VISIBLE);
                }
                mToolbarTitle.setText("昵称");
                showSoftInputFromWindow();
                break;
            case MyInfoActivity.EDIT_REALNAME:
                mEtName.setText(mMyInfo);
                mEtName.setSelection(mEtName.getText().length());
                mLlNameEdit.setVisibility(View.VISIBLE);
                if (mMyInfo.length() > 0) {
                    mIvName.setVisibility(View.VISIBLE);
                }
                mToolbarTitle.setText("姓名");
                showSoftInputFromWindow();
                break;
            case MyInfoActivity.EDIT_BIRTH:
                mTvRealBirth.setText(mMyInfo);
                mTvBirth.setText("生日");
                mLlBirth.setVisibility(View.VISIBLE);
                mToolbarTitle.setText("生日");
                // The birthday case opens the picker right away, so the user sees the date wheels
                // as soon as the screen opens.
                showBirthdayDialog();
                break;
            case MyInfoActivity.EDIT_SEX:
                // A stored value other than the two options leaves mSexString empty and neither
                // tick visible, so save does nothing until one option is tapped.
                if (!StringUtils.isEmpty(mMyInfo)) {
                    if ("男".equals(mMyInfo)) {
                        mSexString = "男";
                        mIvMaleChoose.setVisibility(View.VISIBLE);
                    } else if ("女".equals(mMyInfo)) {
                        mSexString = "女";
                        mIvFemaleChoose.setVisibility(View.VISIBLE);
                    }
                }
                mLlSexEdit.setVisibility(View.VISIBLE);
                break;
            case MyInfoActivity.EDIT_WORK_UNIT:
                mLlWorkUnitEdit.setVisibility(View.VISIBLE);
                mEtWorkUnit.setText(mMyInfo);
                mEtWorkUnit.setSelection(mEtWorkUnit.getText().length());
                if (mMyInfo.length() > 0) {
                    mIvWorkUnit.setVisibility(View.VISIBLE);
                }
                mToolbarTitle.setText("工作单位");
                showSoftInputFromWindow();
                break;
        }
    }

    /**
     * Clear buttons empty their field and hide themselves. The two sex rows act as a pair, so
     * showing one tick hides the other. The toolbar item is the only path that returns a result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_name:
                //删除按钮
                mEtName.setText("");
                mIvName.setVisibility(View.GONE);
                break;
            case R.id.rtlt_birth:
                showBirthdayDialog();
                break;
            case R.id.rtlt_male:
                mIvFemaleChoose.setVisibility(View.GONE);
                mIvMaleChoose.setVisibility(View.VISIBLE);
                mSexString = "男";
                break;
            case R.id.rtlt_female:
                mIvFemaleChoose.setVisibility(View.VISIBLE);
                mIvMaleChoose.setVisibility(View.GONE);
                mSexString = "女";
                break;
            case R.id.iv_work_unit:
                //删除按钮
                mEtWorkUnit.setText("");
                mIvWorkUnit.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_tv:
                //保存
                hideSoftInputFromWindow();
                Intent intent = new Intent();
                // The name, real-name and work-unit branches trim the text before validating it.
                // Name and real name also must consist only of Chinese characters, letters or
                // digits, checked by RegexUtils. Any failed check shows a toast and keeps the
                // screen open.
                switch (mEditType) {
                    case MyInfoActivity.EDIT_NAME:
                        if (StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                            showToast("请输入昵称");
                        } else if (!RegexUtils.isChineseOrLetterOrDigit(mEtName.getText().toString().trim())) {
                            showToast("昵称仅支持中文、数字、大小写字母");
                        } else {
                            intent.putExtra("name", mEtName.getText().toString().trim());
                            // The edit type is used as the result code, so the caller can tell
                            // from the code alone which extra key to read.
                            setResult(mEditType, intent);
                            finishAnimation();
                        }
                        break;
                    case MyInfoActivity.EDIT_REALNAME:
                        if (StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                            showToast("请输入姓名");
                        } else if (!RegexUtils.isChineseOrLetterOrDigit(mEtName.getText().toString().trim())) {
                            showToast("姓名仅支持中文、数字、大小写字母");
                        } else {
                            intent.putExtra("realname", mEtName.getText().toString().trim());
                            setResult(mEditType, intent);
                            finishAnimation();
                        }
                        break;
                    case MyInfoActivity.EDIT_BIRTH:
                        // An empty birthday makes save do nothing at all, with no toast.
                        if (!StringUtils.isEmpty(mTvRealBirth.getText().toString().trim())) {
                            intent.putExtra("birth", mTvRealBirth.getText().toString().trim());
                            setResult(mEditType, intent);
                            finishAnimation();
                        }
                        break;
                    case MyInfoActivity.EDIT_SEX:
                        if (!StringUtils.isEmpty(mSexString)) {
                            intent.putExtra("sex", mSexString);
                            setResult(mEditType, intent);
                            finishAnimation();
                        }
                        break;
                    case MyInfoActivity.EDIT_WORK_UNIT:
                        if (StringUtils.isEmpty(mEtWorkUnit.getText().toString().trim())) {
                            showToast("请输入工作单位");
                        } else {
                            // The emptiness check uses the trimmed text, but the value returned is
                            // the text exactly as typed.
                            intent.putExtra("workUnit", mEtWorkUnit.getText().toString());
                            setResult(mEditType, intent);
                            finishAnimation();
                        }
                        break;
                }
                break;

        }
    }


    /**
     * 关闭软键盘
     */
    private void hideSoftInputFromWindow() {
        // Any attached view's window token works for hiding the keyboard, and mTvBirth is used
        // because it is always bound. The hide call is skipped when the input method is not
        // active.
        InputMethodManager imm = (InputMethodManager) mTvBirth
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mTvBirth.getApplicationWindowToken(),
                    0);
        }
    }

    private void showSoftInputFromWindow() {
        Debug.e(TAG, "showSoftInputFromWindow");
        // The 500 ms delay gives the window time to take focus after the screen opens.
        // toggleSoftInput then flips the current keyboard state rather than forcing it open.
        mTvBirth.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    /**
     * Builds a full-screen date picker that starts at the stored birthday, or at today when none
     * is stored, and anchors it to the bottom of the screen.
     */
    private void showBirthdayDialog() {
        final DateOrCityChooseLdy dateOrCityChooseLdy = new DateOrCityChooseLdy(
                mContext, R.style.FullScreenDialog, true, true);
        if (StringUtils.isEmpty(mMyInfo)) {
            Calendar calendar = Calendar.getInstance();
            dateOrCityChooseLdy.setYear(calendar.get(Calendar.YEAR));
            // Calendar months count from 0, so the +1 turns January from 0 into 1 to match the
            // 1-based month read from the stored string below.
            dateOrCityChooseLdy.setMonth(calendar.get(Calendar.MONTH) + 1);
            dateOrCityChooseLdy.setDay(calendar.get(Calendar.DATE));
        } else {
            // Expects the value in year-month-day form, split on "-" into three numeric parts. For
            // example, "1990-05-07" gives year 1990, month 5 and day 7.
            String[] birthday = mMyInfo.split("-");
            dateOrCityChooseLdy.setYear(Integer.valueOf(birthday[0]));
            dateOrCityChooseLdy.setMonth(Integer.valueOf(birthday[1]));
            dateOrCityChooseLdy.setDay(Integer.valueOf(birthday[2]));
        }

        dateOrCityChooseLdy
                .setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {

                    @Override
                    public void onConfirm(String date, DateOrCityChooseLdy dialog) {
                        // Saving the date into mMyInfo makes the next opening of the picker start
                        // at the date just chosen, while mTvRealBirth holds the value that save
                        // returns.
                        mTvRealBirth.setText(date);
                        mMyInfo = date;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DateOrCityChooseLdy dialog) {
                        dialog.dismiss();
                    }
                });
        // These window settings must be applied before show(). Clearing the decor padding and
        // setting MATCH_PARENT width let the picker span the full screen width at the bottom.
        Window window = dateOrCityChooseLdy.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dateOrCityChooseLdy.show();
    }
}
