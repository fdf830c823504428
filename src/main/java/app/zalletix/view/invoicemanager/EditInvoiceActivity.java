/*
 * Lets the user add or edit a single invoice title, either personal or company, and save it
 * through the presenter. onCreateMvp sets up the toolbar and then reads invoiceId, invoiceType and
 * actionType from the intent. On ADD the person/company toggles become tappable; otherwise the
 * passed type is only marked, and on EDIT the presenter is asked for the stored invoice, which
 * arrives in findInvoiceInfo. invoiceType ("0" person, "1" company) is the shared state that
 * decides which fields are visible, which checks saveInfoReq runs and what it sends.
 */
package app.zalletix.view.invoicemanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.utils.json.JsonUtil;
import com.u1city.module.common.ResponseData;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class EditInvoiceActivity extends LdyBaseMvpActivity<InvoiceEditContract.View, InvoiceEditPresenter> implements InvoiceEditContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_iv_left)
    ImageView toolbar_iv_left;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;

    @Bind(R.id.tv_person)
    TextView tv_person;
    @Bind(R.id.tv_company)
    TextView tv_company;

    @Bind(R.id.cet_name)
    ClearEditText cet_name;

    @Bind(R.id.rl_invocie_id)
    RelativeLayout rl_invocie_id;//区别公司或个人发票的view
    @Bind(R.id.view_line)
    View view_line;//同上

    @Bind(R.id.cet_invocie_id)
    ClearEditText cet_invocie_id;

    @Bind(R.id.tv_hit_invocie_phone)
    TextView tv_hit_invocie_phone;

    @Bind(R.id.cet_phone)
    ClearEditText cet_phone;

    @Bind(R.id.iv_for_invocie_id_clear)
    ImageView taxNumberClearIv;
    @Bind(R.id.iv_for_phone_clear)
    ImageView phoneClearIv;


    //1   公司
    //0   个人
    String invoiceType = "";//发票类型
    /**
     * "ADD" enables the type toggles and saves with id 0. Any other value fixes the type and
     * parses invoiceId on save, but only "EDIT" fetches the stored invoice.
     */
    String actionType = "";//编辑动作？新增动作
    String invoiceId;//需要编辑的信息的发票id
 /**
  * Keeps saveInfoReq from acting again on taps that come too close together.
  */
 private FastClickAvoider mFastClickAvoider =new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_edit_invoice;
    }

    @Override
    public void setImmersion() {
        getImmersion().setToolbar(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setImmersion();
        toolbar_title.setText("");
        toolbar_iv_left.setVisibility(View.VISIBLE);
        // Removing the navigation icon leaves the custom left ImageView as the only on-screen back
        // control.
        toolbar.setNavigationIcon(null);

        toolbar_right_tv.setVisibility(View.VISIBLE);
        toolbar_right_tv.setText("");
        initIntent();
        filterEditEmoji();
    }

    /**
     * Adds an input filter to the name and tax-number fields only; the phone field gets none. It
     * also adds throttled handlers to the two clear icons.
     */
    public void filterEditEmoji() {
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("");

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // The pattern is run against each inserted chunk. Returning "" drops the whole
                // chunk if anything in it matches, and returning null keeps the input unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces whatever filter array the field had before.
        cet_name.setFilters(new InputFilter[]{emojiFilter});
        cet_invocie_id.setFilters(new InputFilter[]{emojiFilter});

        // throttleFirst lets the first click through and ignores further clicks for one second.
        RxView.clicks(taxNumberClearIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tax-number row is only shown for company invoices, so the clear icon only
                // acts then.
                if (invoiceType.equals("1")) {
                    if (!TextUtil.isEmpty(cet_invocie_id.getText().toString().trim())) {
                        cet_invocie_id.setText("");
                    }
                }
            }
        });

        RxView.clicks(phoneClearIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtil.isEmpty(cet_phone.getText().toString().trim())) {
                    cet_phone.setText("");
                }
            }
        });
    }

    //编辑还是新增
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            invoiceId = intent.getStringExtra("invoiceId");
            invoiceType = intent.getStringExtra("invoiceType");
            actionType = intent.getStringExtra("actionType");
            if (actionType.equals("ADD")) {
                // Only on ADD do the toggles get listeners, so on an edit screen the type cannot
                // be switched by tapping.
                setTypeToggleLister();
            } else {
                selectInvoiceType();
            }
            // Sets the row visibility for the type taken from the intent, since on ADD nothing has
            // called setClickViewChange yet.
            showWhenTypeCompanyOrPerson();
            if (actionType.equals("EDIT")&&!TextUtil.isEmpty(invoiceId)) {
                getPresenter().findInvoice(invoiceId);
            }
        }
    }

    //标记选择发票是公司or个人
    public void selectInvoiceType() {
        // An empty or unknown type leaves both toggles unstyled.
        if (!TextUtil.isEmpty(invoiceType)) {
            if (invoiceType.equals("0")) {
                setClickViewChange(tv_person, tv_company, "person");
            } else if (invoiceType.equals("1")) {
                setClickViewChange(tv_person, tv_company, "company");
            }
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and stops: name, then phone,
     * then tax number (company only), then a leading "1" on the phone (person only). For example,
     * a company entry with a name, phone "0123" and a tax number passes, because the prefix rule
     * applies only to personal entries.
     */
    private void saveInfoReq() {
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String name = cet_name.getText().toString().trim();
        String taxNumber = cet_invocie_id.getText().toString().trim();
        String phone = cet_phone.getText().toString().trim();
        //验证
        if (TextUtil.isEmpty(name)) {
            if (invoiceType.equals("0")) {
                showToast("请输入个人姓名");
            } else {
                showToast("");
            }
        } else if (TextUtil.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (invoiceType.equals("1") && TextUtil.isEmpty(taxNumber)) {
            showToast("");
        } else if (invoiceType.equals("0") && !phone.startsWith("1")) {
            showToast("请输入正确的手机号码");
        } else {// 接口初始化
            //请求接口
            InvoiceManagerBean.InvoiceBean invoiceBean = new InvoiceManagerBean.InvoiceBean();
            if (actionType.equals("ADD")) {
                invoiceBean.setInvoiceId(0);
            } else {
                try {
                    // If parsing fails, the exception is swallowed and the bean keeps whatever id
                    // it started with.
                    invoiceBean.setInvoiceId(NumberUtil.parseInt(invoiceId));
                } catch (Exception e) {
                }
            }
            // The tax number is sent only for a company; for a person it is left out even if the
            // hidden field has text.
            if (invoiceType.equals("1")) {//公司
                invoiceBean.setTaxNumber(taxNumber);
                invoiceBean.setLookUpType(1);
            } else {
                invoiceBean.setLookUpType(0);
            }
            invoiceBean.setLookUpName("" + name);
            invoiceBean.setInvoicePhone("" + phone);

            // The second argument asks the JSON library for pretty-printed output before the
            // string goes to the presenter.
            getPresenter().saveInvoice(JSON.toJSONString(invoiceBean, true));
        }

    }

    private void setTypeToggleLister() {
        RxView.clicks(tv_person).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setClickViewChange(tv_person, tv_company, "person");
            }
        });
        RxView.clicks(tv_company).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                setClickViewChange(tv_person, tv_company, "company");
            }
        });
    }

    /**
     * Gives the chosen side white text and the selected background and the other side the
     * unselected look, then records invoiceType. Any selectedType other than "person" or "company"
     * changes nothing but still refreshes the visible rows.
     */
    private void setClickViewChange(TextView person, TextView company, String selectedType) {
        switch (selectedType) {
            case "person":
                person.setTextColor(getResources().getColor(R.color.white));
                person.setBackgroundResource(R.drawable.bg_shape_tv_invoic_select);
                company.setTextColor(getResources().getColor(R.color.light_text_color));
                company.setBackgroundResource(R.drawable.bg_shape_tv_invoic_noselect);
                invoiceType = "0";
                break;
            case "company":
                company.setTextColor(getResources().getColor(R.color.white));
                company.setBackgroundResource(R.drawable.bg_shape_tv_invoic_select);
                person.setTextColor(getResources().getColor(R.color.light_text_color));
                person.setBackgroundResource(R.drawable.bg_shape_tv_invoic_noselect);
                invoiceType = "1";
                break;
        }
        showWhenTypeCompanyOrPerson();
    }

    private void showWhenTypeCompanyOrPerson() {
        //切换个人或者公司
        if (!TextUtil.isEmpty(invoiceType)) {
            if (invoiceType.equals("0")) {
                // A personal invoice hides the tax-number row and its divider line.
                rl_invocie_id.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                cet_name.setHint("请输入个人姓名");
            } else if (invoiceType.equals("1")) {
                rl_invocie_id.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                cet_name.setHint("");
            }
        }
    }

    @OnClick({R.id.toolbar_iv_left, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                saveInfoReq();
                break;
            case R.id.toolbar_iv_left:
                // The toolbar icon closes with finish(), while the back key uses
                // finishAnimation().
                if (hasContent()) {
                    showHitWhenExit();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking that the repeat count is 0 means holding the back key does not open the dialog
        // again for each repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Open fragments are popped before the exit check is considered.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (hasContent()) {
                    showHitWhenExit();
                } else {
                    finishAnimation();
                }
            }
        }
        return false;
    }

    public void showHitWhenExit() {
        // The dialog can't be dismissed by touching outside it or pressing back, so only its two
        // buttons close it. tv_yes leaves the screen and tv_no stays on it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_invoice_goon_edit, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_hit)).setText("");
        ((TextView) view.findViewById(R.id.tv_hit)).setTextSize(15);

        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAnimation();
            }
        });
        dialog.show();
    }

    /**
     * Returns true if the name or phone has text. If both are empty, a tax number only counts for
     * a company; a personal entry with only "123" in the hidden tax field returns false.
     */
    public boolean hasContent() {
        String name = cet_name.getText().toString().trim();
        String taxNumber = cet_invocie_id.getText().toString().trim();
        String phone = cet_phone.getText().toString().trim();
        if (TextUtil.isEmpty(name) && TextUtil.isBlank(phone)) {
            if (TextUtil.isBlank(taxNumber)) {
                return false;
            } else {
                return invoiceType.equals("1") ? true : false;
            }
        } else {
            return true;
        }
    }

    private void hideSoftInputFromWindow() {
        // Uses the window token of the right toolbar text, and only asks to hide the keyboard when
        // the input method reports it is active.
        InputMethodManager inputMethodManager = (InputMethodManager) toolbar_right_tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(toolbar_right_tv.getApplicationWindowToken(), 0);// 隐藏软键盘
        }
    }

    /////////////////////////////////////////////接口回调////////////////////////////////////////////////////

    @Override
    public void saveInvoicInfo(ResponseData response) {
        // After a successful save, shows a toast and closes the screen.
        ToastUtil.show(this, "");
        finish();
    }

    @Override
    public void saveInvoicInfoFail(ResponseData response) {
        // A null server message is concatenated into the string "null".
        ToastUtil.show(this, response.getMessage() + "");
    }

    @Override
    public void findInvoiceInfo(ResponseData response) {//根据发票id返回信息
        if (response == null) return;//网络异常：已提示，字段留空
        // The result string is parsed into a bean. Names and phones are filled for both types, the
        // tax number only for type 1, and other types fill nothing.
        InvoiceManagerBean.InvoiceBean invoiceBean = JsonUtil.getInstance().fromJson(response.getResult(), InvoiceManagerBean.InvoiceBean.class);
        if (invoiceBean.getLookUpType() == 0) {
            cet_name.setText("" + invoiceBean.getLookUpName());
            cet_phone.setText("" + invoiceBean.getInvoicePhone());
        } else if (invoiceBean.getLookUpType() == 1) {
            cet_name.setText("" + invoiceBean.getLookUpName());
            cet_phone.setText("" + invoiceBean.getInvoicePhone());
            cet_invocie_id.setText("" + invoiceBean.getTaxNumber());
        }
        // The server's type replaces the one from the intent, and selectInvoiceType then restyles
        // the toggles and the visible rows to match.
        invoiceType = invoiceBean.getLookUpType()+"";
        selectInvoiceType();
    }

    @NonNull
    @Override
    public InvoiceEditPresenter createPresenter() {
        return new InvoiceEditPresenter(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
