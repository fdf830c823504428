/*
 * Runs a login screen that signs in with a phone number and an SMS verification code. onCreateMvp
 * sets the defaults, shows either a logout message or a consent dialog, and asks the presenter for
 * visitor settings. Clicks go through onViewClicked to login or to a code request, and the
 * presenter answers through the LoginContract.View callbacks. mPhoneAreaCode and
 * mIsInternationPhone are set from telephony, from the country picker result or from a
 * CountryChangeEvent, and they decide which phone validator and input length limit apply. The
 * EventBus registration made in onCreateMvp is undone in onDestroy.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.LoginExitEvent;
import app.zalletix.model.event.CountryChangeEvent;
import app.zalletix.presenter.H5.H5Launcher;
import app.zalletix.utils.SpanUtils;
import app.zalletix.utils.TelephonyUtil;
import app.zalletix.utils.ConnectTokenProvider;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.OnKeyboardListener;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.display.DisplayUtil;
import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.system.KeyboardUtil;
import com.u1city.androidframe.common.text.PhoneNumberUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.androidframe.customView.dialog.BaseConfirmDialog;
import com.u1city.module.common.CommonResult;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CountTimer.OnBacllkCountTimer lets the countdown recolor the verification label when it starts
 * and when it ends.
 */
public class LoginActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, CountTimer.OnBacllkCountTimer {
    public String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.login_btn)
    Button        loginBtn;
    @Bind(R.id.tourist_tv)
    TextView      touristTv;
    @Bind(R.id.tourist_line_view)
    View          touristLineView;
    @Bind(R.id.protocol_tv)
    TextView      protocolTv;
    @Bind(R.id.privacy_policy_tv)
    TextView      privacyPolicyTv;
    @Bind(R.id.register_tv)
    TextView      registerTv;
    @Bind(R.id.country_name_tv)
    TextView      countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView      countryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout choiceCountyRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView      verificationTv;
    @Bind(R.id.login_root)
    View          loginRoot;

    /**
     * Created on the first successful code request and reused for later ones; cancelled and
     * cleared in onDestroy.
     */
    private CountTimer       mCountTimer;
    /**
     * Read from the "flag" extra, defaulting to 0; the value 1 shows the logout message and skips
     * the consent dialog.
     */
    private int              mFlag;
    private AlertDialog      mLogoutTipsdialog;
    /**
     * Empty when the area code is 86, otherwise the picked or detected code; it is sent with both
     * the code request and the login.
     */
    private String mPhoneAreaCode = "";
    /**
     * When true, numbers are checked with isInternationalMobile and limited to 20 characters; when
     * false, isMobile applies with an 11-character limit.
     */
    private boolean mIsInternationPhone = false;

    /**
     * One avoider is shared by login, code request, register and account login, so a recent tap on
     * one of them can swallow a tap on another.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_new;
    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().statusBarColor(R.color.background_color, true);
        getImmersion().init();
        // While the soft keyboard is up, loginRoot is removed from the layout (GONE); it comes
        // back when the keyboard closes.
        getImmersion().setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopped, int keyboardHeight) {
                if (isPopped) {
                    loginRoot.setVisibility(View.GONE);
                } else {
                    loginRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Needed for onEvent(CountryChangeEvent); the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // 注册广播
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));

        //设置默认手机号码归属地
        ConnectTokenProvider.setCountryName("中国大陆");
        // The domestic default is stored even when the country picker stays hidden, so the
        // provider always starts with a name and a code.
        ConnectTokenProvider.setAreaCode("86");

        // setFlags replaces every paint flag with underline only, which clears anti-aliasing; the
        // next line turns it back on.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);//抗锯齿
        protocolTv.setText("《用户注册协议》");

        privacyPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyTv.getPaint().setAntiAlias(true);//抗锯齿
        privacyPolicyTv.setText("《隐私政策》");

        mFlag = getIntent().getIntExtra("flag", 0);
        String msg = getIntent().getStringExtra("msg");
        // The dialog appears only when the flag is 1 and the message is non-empty.
        if (mFlag == 1 && !StringUtil.isEmpty(msg)) {
            mLogoutTipsdialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // mLogoutTipsdialog is assigned before show, so it is set by the time this
                    // button can be pressed.
                    mLogoutTipsdialog.dismiss();
                }
            }).setMessage(msg).create();
            mLogoutTipsdialog.show();
        }

        verificationCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO triggers login. Returning false leaves the action unconsumed,
                // so the editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        login();
                        break;
                }
                return false;
            }
        });

        String mobile = getIntent().getStringExtra("mobile");
        if (!StringUtil.isEmpty(mobile)) {
            phoneCet.setText(mobile);
        }

        // The provider value is parsed with NumberUtil.toInt. Only 1 shows the picker and runs
        // telephony detection; any other value keeps domestic validation with an empty area code.
        if(NumberUtil.toInt(ConnectTokenProvider.getInternationalAreaFlag(this)) == 1){
            choiceCountyRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        }else{
            choiceCountyRl.setVisibility(View.GONE);
        }

        // The answer arrives in getVisitorInfoResult, where it decides whether the tourist entry
        // is shown.
        getPresenter().getVisitorInfo(AppConfig.getStoreId(), AppConfig.getBusinessId());

        if(mFlag != 1){
            showConfirmDialog();
        }
    }

    /**
     * 展示同意隐私政策弹窗
     */
    private void showConfirmDialog(){
        //声明弹窗
        final BaseConfirmDialog dialog = new BaseConfirmDialog(this);
        dialog.setCancelText("不同意");
        dialog.setConfirmText("同意并继续");
        dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));

        //设置自定义内容弹窗样式
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The margin is 24dp on the left, top and right and 20dp at the bottom; the same 24dp also
        // indents the body text.
        int margin = DisplayUtil.dip2px(this,24);
        params.setMargins(margin,margin,margin,DisplayUtil.dip2px(this,20));

        final TextView messageView = new TextView(this);
        messageView.setTextSize(13);
        messageView.setTextColor(getResources().getColor(R.color.dark_text_color));
       // Builds a centred bold title, then a blank line, then the body text, then two clickable
       // titles handled by ProtocolClickableSpan types 0 and 1.
       SpanUtils.with(messageView)
           .appendLine("用户注册协议和隐私政策")
           .setAlign(Layout.Alignment.ALIGN_CENTER)
           .setBold()
           .setFontSize(15,true)
           .appendLineBreak()
           .setLeadingMargin(margin,0)
           .appendLine("请您务必审核阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供商品销售、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。")
           .append("你可阅读")
           .append("《用户注册协议》").setClickSpan(new ProtocolClickableSpan(0))
           .append("和")
           .append("《隐私政策》").setClickSpan(new ProtocolClickableSpan(1))
           .append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").create();
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        messageView.setLayoutParams(params);
        dialog.setBaseDialogContentView(messageView);
        // Declining dismisses the dialog and then calls System.exit(0), which ends the whole
        // process.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        // Accepting only dismisses the dialog and stores nothing, so the dialog is shown again
        // each time the activity is created without flag 1.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据链接内容点击跳转
     */
    class ProtocolClickableSpan extends ClickableSpan {
        /**
         * 0 opens the registration agreement page and 1 opens the privacy policy page; any other
         * value ignores the click.
         */
        int type = 0;// 0用户注册协议 1隐私政策

        public ProtocolClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            switch (type) {
                case 0:
                    new H5Launcher(LoginActivity.this).openRegisterProtocol("用户注册协议");
                    break;
                case 1:
                    new H5Launcher(LoginActivity.this).openPrivacyPolicy("隐私政策");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline; this color then overrides it,
            // and the underline is removed.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.main_color)); //设置文字颜色
            ds.setUnderlineText(false);     //去掉下划线
        }
    }

    /**
     * TelephonyUtil.getCountryInfo returns the area code at index 0 and the display name at index
     * 1. For example "86" gives an empty mPhoneAreaCode, domestic mode and 11 characters, while
     * "852" keeps "852", switches to international mode, allows 20 characters and shows "+852".
     */
    public void initLocationByTelephony(){
        String[] result = TelephonyUtil.getCountryInfo(this, false);
        if("86".equals(result[0])){
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }else{
            mPhoneAreaCode = result[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + result[0]);
        countryNameTv.setText(result[1]);
    }

    private void login() {
        // The fast-click check comes first, so a quick double press, or the keyboard action
        // together with the button, sends only one login.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String mobile = phoneCet.getText().toString().trim();
        String code = verificationCodeCet.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            showToast("请输入手机号码");
            return;
        }
        // Which of these two checks can reject the number depends on mIsInternationPhone; the
        // other one is skipped because its flag condition is false.
        if (!PhoneNumberUtil.isMobile(mobile) && !mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }
        if (!PhoneNumberUtil.isInternationalMobile(mobile) && mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }
        if (StringUtil.isBlank(code)) {
            showToast("请输入验证码");
            return;
        }
        // The empty strings and the 2 are passed as fixed values. mPhoneAreaCode is empty for
        // domestic numbers.
        getPresenter().loginByMobile("", mobile, 2, "", AppConfig.getBusinessId(), code,mPhoneAreaCode);
    }

    /**
     * Code and mobile are read when the method is called, not when the callback fires. On success
     * the customer id goes to handleAuthSuccess together with the code; on failure the login
     * button is enabled again.
     */
    private void loadCustomerInfo(final JSONObject guiderInfo) {
        final String code = verificationCodeCet.getText().toString().trim();
        final String mobile = phoneCet.getText().toString().trim();
        TBaoAuthUtil.authorize(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int customerId) {
                TBaoAuthUtil.handleAuthSuccess(customerId, LoginActivity.this, 2, code);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", guiderInfo, mobile, code);
    }


    @OnClick({R.id.login_btn, R.id.protocol_tv, R.id.privacy_policy_tv, R.id.choice_county_rl, R.id.verification_tv, R.id.tourist_tv, R.id.register_tv, R.id.dynamic_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv:
                new H5Launcher(LoginActivity.this).openRegisterProtocol("用户注册协议");
                break;
            case R.id.privacy_policy_tv:
                new H5Launcher(LoginActivity.this).openPrivacyPolicy("隐私政策");
                break;
            case R.id.choice_county_rl:
                Intent intent = new Intent(LoginActivity.this, ChoiceCountryActivity.class);
                startActivityForResult(intent, 0);
                break;
            // Validation here matches login(), but the fast-click check comes after it, so toasts
            // for a bad number appear however quickly the label is tapped.
            case R.id.verification_tv:
                String mobile = phoneCet.getText().toString().trim();
                if (StringUtil.isBlank(mobile)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PhoneNumberUtil.isMobile(mobile) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!PhoneNumberUtil.isInternationalMobile(mobile) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!mFastClickAvoider.isFastClick()) {
                    // The label stays disabled until getVerifyCodeResult fails or the countdown
                    // calls endTimerTvColor.
                    verificationTv.setEnabled(false);
                    verificationCodeCet.requestFocus();
                    KeyboardUtil.showSoftInput(verificationCodeCet, this);
                    getPresenter().getVerifyCode(mobile, 2, AppConfig.getBusinessId(),mPhoneAreaCode);
                }
                break;
            case R.id.tourist_tv:
                // The "activityTag" extra with the value "login" tells the scanner which screen
                // opened it.
                Intent scanIntent = new Intent(LoginActivity.this, ScannerCameraActivity.class);
                scanIntent.putExtra("activityTag", "login");
                startActivity(scanIntent);
                break;
            case R.id.register_tv:
                if (!mFastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginRegisterEvent");
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                }
                break;
            case R.id.dynamic_login_tv:
                if (!mFastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginAccountEvent");
                    Intent accountLoginIntent = new Intent(LoginActivity.this, LoginByAccountsActivity.class);
                    // Extras are looked up by exact key, so "mobeil" must stay exactly as written
                    // here and wherever it is read.
                    accountLoginIntent.putExtra("mobeil", phoneCet.getText().toString().trim());
                    startActivity(accountLoginIntent);
                }
                break;
        }
    }

    @Override
    public void getGuiderInfoSuccess(CommonResult result) {
    }

    @Override
    public void getVisitorInfoResult(CommonResult result) {
        // A null result, a missing key (JSONException leaves 0) or any value other than 1 hides
        // the tourist entry. Only 1 shows it and lifts the register label.
        if (result != null) {
            int isOpenStoreScanCode = 0;
            try {
                isOpenStoreScanCode = result.getInt("isOpenStoreScanCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isOpenStoreScanCode == 1) {
                touristTv.setVisibility(View.VISIBLE);
                touristLineView.setVisibility(View.VISIBLE);
                //调整注册按钮
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) registerTv.getLayoutParams();
                // Sets a 100dp bottom margin on the register label; the else branches never reset
                // it.
                layoutParams.setMargins(0, 0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100));
                registerTv.setLayoutParams(layoutParams);
            } else {
                touristTv.setVisibility(View.GONE);
                touristLineView.setVisibility(View.GONE);
            }
        } else {
            touristTv.setVisibility(View.GONE);
            touristLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
    }

    @Override
    public void getMobileLoginResult(boolean isSuccess, CommonResult result) {
        if (isSuccess) {
            /**
             * 登录成功后，读取设置密码状态
             */
            int isSettingPassword = 0;
            try {
                // The "Result" field is a JSON string, so it is parsed a second time into its own
                // object.
                JSONObject json = new JSONObject(result.getJson().getString("Result"));
                // The key check keeps getInt from being reached when the text is absent;
                // isSettingPassword then stays 0.
                if (json.toString().contains("isSettingPassword"))
                    isSettingPassword = json.getInt("isSettingPassword");
                // 0 hides the keyboard, saves the login with the typed mobile, area code and code,
                // and returns. Any other value moves on to loadCustomerInfo with the whole
                // response.
                if (isSettingPassword == 0) {
                    hideSoftKeyBoard();
                    String code = verificationCodeCet.getText().toString().trim();
                    String mobile = phoneCet.getText().toString().trim();
                    InvoiceEditNavigator.saveLoginInfo(this, result.getJson(), mobile,mPhoneAreaCode, code);
                    return;
                } else {
                    loadCustomerInfo(result.getJson());
                }

            } catch (JSONException e) {
                // A parse failure is only printed; the login button state is not changed on this
                // path.
                e.printStackTrace();
            }
        } else {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void getMobileUpatePwd(boolean isSuccess) {
    }

    /**
     * 获取短信验证码回调结果
     *
     * @param result
     */
    @Override
    public void getVerifyCodeResult(boolean isSuccess, CommonResult result) {
        if (isSuccess) {
            // The timer is bound to verificationTv on first use, with its own color change off and
            // this activity as callback.
            if(mCountTimer == null){
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setChangeColor(false);
                mCountTimer.setCallback(this);
            }
            mCountTimer.start();
        }else{
            // A failed request enables the label again, so the user can retry at once.
            verificationTv.setEnabled(true);
        }
        loginBtn.setEnabled(true);
    }

    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    @Override
    public void endTimerTvColor() {
        // Re-enables the label that the verification click disabled.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryChangeEvent event){
        // Delivered on the main thread. This activity also posts the event itself from
        // onActivityResult, so it runs again right after a country is picked.
        if (!StringUtil.isEmpty(ConnectTokenProvider.getMobile(this))) {
            phoneCet.setText(ConnectTokenProvider.getMobile(this));
        }

        // The labels and mode change only when both the name and the area code are non-empty; "86"
        // again means domestic mode with an empty code.
        if (!StringUtil.isEmpty(ConnectTokenProvider.getCountryName(this)) && !StringUtil.isEmpty(ConnectTokenProvider.getAreaCode(this))) {
            countryNameTv.setText(ConnectTokenProvider.getCountryName(this));
            countryCodeTv.setText("+" + ConnectTokenProvider.getAreaCode(this));
            if(ConnectTokenProvider.getAreaCode(this).equals("86")){
                mPhoneAreaCode = "";
                mIsInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else{
                mPhoneAreaCode = (ConnectTokenProvider.getAreaCode(this));
                mIsInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }

    // 广播接收者
    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // The broadcast is matched by the same action string that onCreateMvp put in the filter.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            // 关闭登录界面
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // LoginExitEvent is posted after finish, so subscribers learn that the login screen was
        // left.
        EventBus.getDefault().post(new LoginExitEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (mLogoutTipsdialog != null) {
            if (mLogoutTipsdialog.isShowing()) {
                mLogoutTipsdialog.dismiss();
            }
            mLogoutTipsdialog = null;
        }
        if (mCountTimer != null) {
            // Cancelling stops the countdown from touching verificationTv after the views are
            // unbound below.
            mCountTimer.cancel();
            mCountTimer = null;
        }
        EventBus.getDefault().unregister(this);
        // ButterKnife.unbind runs the binder's unbind, which nulls every bound field; nothing here
        // should touch views after this line.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and exits the app through AppUtils.exitApp. The
        // method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            com.blankj.utilcode.util.AppUtils.exitApp();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 comes from the country picker. Only data != null is checked, not
            // resultCode, so a result without data changes nothing.
            case 0:
                if(data != null) {
                    String name = data.getStringExtra("CountryName");
                    String code = data.getStringExtra("AreaCode");
                    countryNameTv.setText(name);
                    countryCodeTv.setText("+" + code);
                    ConnectTokenProvider.setCountryName(name);
                    ConnectTokenProvider.setAreaCode(code);
                    // The event is posted before the local mode is updated; onEvent then reads the
                    // provider values stored just above.
                    EventBus.getDefault().post(new CountryChangeEvent());
                    mPhoneAreaCode = code;
                    if(mPhoneAreaCode.equals("86")){
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else{
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }

                    // The stored value is already adjusted, so picking "86" saves an empty phone
                    // area code.
                    ConnectTokenProvider.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls use the same page name, so the statistics can pair
        // them per visit.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }
}
