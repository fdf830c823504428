/*
 * Shows and edits the signed-in customer's profile: nickname, real name, birthday, gender, work
 * unit, an address row and the avatar. init starts a presenter fetch whose result arrives in
 * getUserInfoFinish, which fills the views and keeps the data in mMyInfoBean. Tapping a row starts
 * MyInfoEditActivity with the current value; the returned value is written into mMyInfoBean,
 * saveUserInfoDetail sends the whole profile to the presenter, and the reply comes back in
 * updateCustomerInfoFinish. Avatar changes go from PictureTakeDialog to PictureTaker, then
 * postImage and the upload, then postEasyPostImageTwoUrlFinish, which stores the URL in mPhotoUrl
 * and triggers the same save.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.utils.ConnectTokenProvider;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.u1city.androidframe.Component.pictureTaker.PictureTaker;
import com.u1city.androidframe.common.preference.PreferenceUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.module.common.JsonResult;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;

public class MyInfoActivity extends LdyBaseMvpActivity<MyInfoContract.View, MyInfoPresenter> implements View.OnClickListener, MyInfoContract.View {

	@Bind(R.id.toolbar)
	Toolbar				mToolbar;
	@Bind(R.id.tv_complete_myInfo)
	TextView 			mTvCompleteMyInfo;
	@Bind(R.id.iv_complete_myInfo_close)
	ImageView 			mIvCompleteMyInfoClose;
	@Bind(R.id.rl_complete_myInfo)
	RelativeLayout 		mRlCompleteMyInfo;

	@Bind(R.id.my_info_image)
	ImageView mMyInfoImage;
	@Bind(R.id.tv_my_phone)
	TextView            mTvMyPhone;
	@Bind(R.id.my_info_image_rl)
	LinearLayout        mMyInfoImageRl;
	@Bind(R.id.tv_name)
	TextView            mTvName;
	@Bind(R.id.rtlt_name)
	RelativeLayout      mRtltName;
	@Bind(R.id.tv_real_name)
	TextView            mTvRealName;
	@Bind(R.id.rtlt_real_name)
	RelativeLayout      mRtltRealName;
	@Bind(R.id.tv_birthday)
	TextView            mTvBirthday;
	@Bind(R.id.rtlt_birthday)
	RelativeLayout      mRtltBirthday;
	@Bind(R.id.tv_gender)
	TextView            mTvGender;
	@Bind(R.id.rtlt_gender)
	RelativeLayout      mRtltGender;
	@Bind(R.id.rtlt_city)
	TextView mRtltCity;
	@Bind(R.id.tv_work_unit)
	TextView		mTvWorkUnit;

	/**
	 * Each EDIT_ value goes to the edit screen both as the EditType extra and as the request code,
	 * and onActivityResult matches the returned result code against these same values.
	 */
	public static final int EDIT_NAME = 111;
	public static final int EDIT_REALNAME = 222;
	public static final int EDIT_BIRTH = 333;
	public static final int EDIT_SEX = 444;
	public static final int EDIT_WORK_UNIT = 555;

	/**
	 * Null until the first profile fetch delivers data; onClick ignores the edit rows and the
	 * avatar while it is null, and every save reads all its fields from it.
	 */
	private MyInfoBean mMyInfoBean = null;

	private PictureTaker mPictureTaker;
	private PictureTakeDialog mPictureTakeDialog;
	/**
	 * Empty means no new avatar; after a successful upload it holds the uploaded URL and is sent
	 * with every later save from this screen.
	 */
	private String                 mPhotoUrl                   = "";

	/**
	 * True from postImage until the upload's finish or error callback; saveUserInfoDetail refuses
	 * to save while it is set.
	 */
	private boolean mIsUploading = false;

	/**
	 * Pattern "0" prints no fractional digits, so a reward of 20.0 appears as "20" in the banner
	 * text.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("0");

	@Override
	public void setImmersion() {
		getImmersion().setToolbar(mToolbar, true);
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_my_info;
	}

	@NonNull
	@Override
	public MyInfoPresenter createPresenter() {
		return new MyInfoPresenter(mContext);
	}

	@Override
	protected void onResume() {
		// Page timing for the statistics service starts here and ends in onPause under the same
		// page name, so the two names must stay identical.
		super.onResume();
		// 百度统计代码
		StatService.onPageStart(mContext, "个人资料");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计代码
		StatService.onPageEnd(mContext, "个人资料");
	}

	@Override
	protected void onCreateMvp() {
		setImmersion();
		setU1cityBaseToolBar(mToolbar, "个人资料");

		init();
	}

	private void init() {
		// Refreshes AppConfig before its user object is read below for the phone number and the
		// cached logo.
		AppConfig.refresh();

		mMyInfoImageRl.setOnClickListener(this);
		mRtltGender.setOnClickListener(this);
		mTvMyPhone.setText(AppConfig.user.getMobile());

		mRtltName.setOnClickListener(this);
		mRtltRealName.setOnClickListener(this);
		mRtltCity.setOnClickListener(this);
		mRtltBirthday.setOnClickListener(this);
		findViewById(R.id.rLayout_workUnit).setOnClickListener(this);
		mIvCompleteMyInfoClose.setOnClickListener(this);

		mPictureTaker = new PictureTaker(this,"/LDY");
		mPictureTaker.setCropEnabled(true);
		mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {

			@Override
			public void onPictureTaked(Bitmap bmp) {
				// With no bitmap, the cached logo is shown again and mPhotoUrl is cleared, so the
				// next save sends no avatar.
				if( bmp == null){
					if(!TextUtil.isEmpty(AppConfig.user.getCustomerLogo())){
						ImageLoader.getInstance().loadImage(AppConfig.user.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
					}
					mPhotoUrl = "";
				}else{

					postImage(bmp);
				}
			}
		});

		// Shows the cached logo at once; getUserInfoFinish later replaces it with the logo from
		// the fetched profile.
		ImageLoader.getInstance().loadImage(AppConfig.user.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);

		getUserInfoFromNet();
	}

	private void showLoadingDialog(){
		showRequestLoading();
	}

	/**
	 * 图片选择方式对话框
	 */
	public void showPicturePckDialog(){

		// The dialog is built on the first tap and reused on later ones.
		if(mPictureTakeDialog == null){
			mPictureTakeDialog = new PictureTakeDialog(this, mPictureTaker);
		}
		mPictureTakeDialog.show();
	}

	public void getUserInfoFromNet(){
		getPresenter().getUserInfo();
	}


	@Override
	public void getUserInfoFinish(MyInfoBean myInfoBean) {
		mMyInfoBean = myInfoBean;

		if (mMyInfoBean != null) {
			// The completion banner stays hidden once this customer has closed it, because onClick
			// stores "true" under a key ending in the customer id. Otherwise it is shown with the
			// reward amount when that amount is non-zero, and hidden when it is zero.
			if( "true".equals(PreferenceUtil.getString(mContext, "closeCompleteMyInfoTag" + AppConfig.getCustomerId()))){
				mRlCompleteMyInfo.setVisibility(View.GONE);
			}else if (!TextUtil.isEmpty("" + mMyInfoBean.getIntegralNum()) && mMyInfoBean.getIntegralNum() != 0) {
				mRlCompleteMyInfo.setVisibility(View.VISIBLE);
				mTvCompleteMyInfo.setText(Html.fromHtml("完善个人资料可获得" + "<font color='#ff5d5b'>“" + mDecimalFormat.format(mMyInfoBean.getIntegralNum()) + "”</font>" + String.format("个%s奖励哟~", ConnectTokenProvider.getIntegralUnit())));
			}else if (mMyInfoBean.getIntegralNum() == 0
					|| (!TextUtil.isEmpty(mMyInfoBean.getNickName()) && !TextUtil.isEmpty(mMyInfoBean.getAddress()) && !TextUtil.isEmpty(mMyInfoBean.getSex())
					&& !TextUtil.isEmpty(mMyInfoBean.getPhone()) && !TextUtil.isEmpty(mMyInfoBean.getBirthDay()) ) ) {
				mRlCompleteMyInfo.setVisibility(View.GONE);
			}
			// An empty field shows a hint instead of text and is set to "" in the bean, so later
			// saves and edit screens get an empty string rather than null.
			if (TextUtil.isEmpty(mMyInfoBean.getNickName())) {
				mTvName.setHint("请填写昵称");
				mMyInfoBean.setNickName("");
			} else {
				mTvName.setText(mMyInfoBean.getNickName().trim());
			}

			if (TextUtil.isEmpty(mMyInfoBean.getFullName())) {
				mTvRealName.setHint("请填写姓名");
				mMyInfoBean.setFullName("");
			} else {
				mTvRealName.setText(mMyInfoBean.getFullName().trim());
			}

			// Server gender codes become display text, ignoring case: "y" becomes 男 and "x"
			// becomes 女, and the bean keeps that text. Any other value is shown as received and
			// left unchanged in the bean.
			if (!TextUtil.isEmpty(mMyInfoBean.getSex())) {
				if (mMyInfoBean.getSex().toUpperCase().equals("Y")) {
					mTvGender.setText("男");
					mMyInfoBean.setSex("男");
				} else if (mMyInfoBean.getSex().toUpperCase().equals("X")) {
					mTvGender.setText("女");
					mMyInfoBean.setSex("女");
				} else
					mTvGender.setText(mMyInfoBean.getSex());
			}

			ImageLoader.getInstance().loadImage(mMyInfoBean.getLogo(), R.drawable.img_default_customer, mMyInfoImage);

			if (TextUtil.isEmpty(mMyInfoBean.getBirthDay())) {
				mTvBirthday.setHint("请填写生日");
				mMyInfoBean.setBirthDay("");
			} else {
				mTvBirthday.setText(mMyInfoBean.getBirthDay());
			}
			if (TextUtil.isEmpty(mMyInfoBean.getWorkUnit())) {
				mTvWorkUnit.setHint("请填写工作单位");
				mMyInfoBean.setWorkUnit("");
			} else {
				mTvWorkUnit.setText(mMyInfoBean.getWorkUnit());
			}
		}
	}

	/**
	 * 更新客户信息
	 */
	private void saveUserInfoDetail() {
		// 头像上传中，则不保存
		if(mIsUploading){
			showToastLong("头像上传中，请稍后保存!");
		}else{

			// 将性别转化为接口识别的性别字符串
			String sex  = "";
			// Reverses the mapping from getUserInfoFinish: 男 is sent as "y", 女 as "x", any other
			// value unchanged, and an empty sex as "".
			if(!TextUtil.isEmpty(mMyInfoBean.getSex())){

				if (mMyInfoBean.getSex().equals("男")) {
					sex = "y";
				} else if (mMyInfoBean.getSex().equals("女"))
					sex = "x";
				else
					sex = mMyInfoBean.getSex();
			}

			// Every save sends all editable fields at once, so a single edit resubmits the other
			// fields with their current bean values.
			getPresenter().updateUserInfo(sex,
					mMyInfoBean.getAddress(),
					mMyInfoBean.getNickName(),
					mMyInfoBean.getFullName(),
					mMyInfoBean.getBirthDay(),
					mPhotoUrl,
					mMyInfoBean.getWorkUnit());
		}

	}


	@Override
	public void updateCustomerInfoFinish(JsonResult resultJson) {
		if (resultJson.isSuccess()) {
			try {
				// If getInt throws JSONException, the rest of this block, including the view
				// updates, is skipped.
				int integralNum = resultJson.getInt("integralNum");

				// A non-empty mPhotoUrl means this save carried a new avatar, so the stored user
				// gets the new logo.
				if(!TextUtil.isEmpty(mPhotoUrl)){
					UserBean newUserBean = new UserBean();
					newUserBean.setCustomerLogo(mPhotoUrl);
					AppConfig.updateUser(newUserBean);
				}
				// A positive integralNum is the reward for completing the profile: it is shown in
				// a toast, the integral task broadcast is sent and the banner is hidden.
				if(integralNum>0){
					showToastLong("完善个人资料" + "  +" + integralNum + "  "+ ConnectTokenProvider.getIntegralUnit());
					sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
					mRlCompleteMyInfo.setVisibility(View.GONE);
				}else{
					showToast("保存成功!");
				}

				TextUtil.setText(mTvName,mMyInfoBean.getNickName());
				TextUtil.setText(mTvRealName,mMyInfoBean.getFullName());
				TextUtil.setText(mTvBirthday,mMyInfoBean.getBirthDay());
				TextUtil.setText(mTvGender,mMyInfoBean.getSex());
				TextUtil.setText(mTvWorkUnit,mMyInfoBean.getWorkUnit());
				AppConfig.user.setUserNick(mMyInfoBean.getNickName());
				sendBroadcast(new Intent("ACTION_REFRESH_ME"));

			}catch (JSONException e){
				e.printStackTrace();
			}
		} else {
			showToast(resultJson.getMessage());
			// On failure the bean is rolled back to what the views show, which are still the last
			// saved values because views are only updated on success.
			mMyInfoBean.setNickName(mTvName.getText().toString());
			mMyInfoBean.setFullName(mTvRealName.getText().toString());
			mMyInfoBean.setBirthDay(mTvBirthday.getText().toString());
			mMyInfoBean.setSex(mTvGender.getText().toString());
			mMyInfoBean.setWorkUnit(mTvWorkUnit.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(mContext, MyInfoEditActivity.class);

		// The edit rows and the avatar's save read the loaded profile, so they wait for it.
		if (mMyInfoBean == null && v.getId() != R.id.iv_complete_myInfo_close && v.getId() != R.id.rtlt_city) {
			return;
		}
		switch (v.getId()) {
			// Closing the banner is remembered per customer, under the same key that
			// getUserInfoFinish reads.
			case R.id.iv_complete_myInfo_close:
				mRlCompleteMyInfo.setVisibility(View.GONE);
				PreferenceUtil.putString(mContext,
						"closeCompleteMyInfoTag" + AppConfig.getCustomerId(),"true");
				break;
			case R.id.my_info_image_rl:
				showPicturePckDialog();
				break;
			case R.id.rtlt_name:
				intent.putExtra("EditType", EDIT_NAME);
				intent.putExtra("MyInfo", mMyInfoBean.getNickName());

				startActivityForResult(intent, EDIT_NAME);

				break;
			case R.id.rtlt_real_name:
				intent.putExtra("EditType", EDIT_REALNAME);
				intent.putExtra("MyInfo", mMyInfoBean.getFullName());
				startActivityForResult(intent, EDIT_REALNAME);

				break;
			case R.id.rtlt_birthday:
				intent.putExtra("EditType", EDIT_BIRTH);
				intent.putExtra("MyInfo", mMyInfoBean.getBirthDay());
				startActivityForResult(intent, EDIT_BIRTH);

				break;

			case R.id.rtlt_gender:
				intent.putExtra("EditType", EDIT_SEX);
				intent.putExtra("MyInfo", mMyInfoBean.getSex());
				startActivityForResult(intent, EDIT_SEX);

				break;
			case R.id.rLayout_workUnit:
				intent.putExtra("EditType", EDIT_WORK_UNIT);
				intent.putExtra("MyInfo", mMyInfoBean.getWorkUnit());
				startActivityForResult(intent, EDIT_WORK_UNIT);
				break;
			// The address row opens the address manager without asking for a result, so address
			// changes do not pass through onActivityResult.
			case R.id.rtlt_city:
				intent.setClass(mContext, ProfileAddressManagerActivity.class);
				startActivity(intent);
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is by resultCode, not requestCode. RESULT_OK goes to the picture taker along
		// with the request code. A result code equal to an EDIT_ constant carries the new value in
		// an extra named for that field.
		switch (resultCode) {
			case Activity.RESULT_OK:
				mPictureTaker.onActivityResult(data, requestCode);
				break;
			case EDIT_NAME:

				mMyInfoBean.setNickName(data.getStringExtra("name"));
				saveUserInfoDetail();
				// The stored user's nickname is updated as soon as the save is requested, before
				// the server answers.
				UserBean newUserBean = new UserBean();
				newUserBean.setUserNick(mMyInfoBean.getNickName());
				AppConfig.updateUser(newUserBean);

				break;

			case EDIT_REALNAME:

				mMyInfoBean.setFullName(data.getStringExtra("realname"));
				saveUserInfoDetail();
				break;
			case EDIT_BIRTH:

				mMyInfoBean.setBirthDay(data.getStringExtra("birth"));
				saveUserInfoDetail();
				break;

			case EDIT_SEX:

				// The returned gender text is trimmed before saveUserInfoDetail maps it to "y" or
				// "x".
				mMyInfoBean.setSex(data.getStringExtra("sex").trim());
				saveUserInfoDetail();
				break;
			case EDIT_WORK_UNIT:
				mMyInfoBean.setWorkUnit(data.getStringExtra("workUnit"));
				saveUserInfoDetail();
				break;
			default:
				break;
		}
	}

	/**
	 * 上传图片
	 *
	 * @param bmp bitmap格式图片
	 */
	private void postImage(Bitmap bmp) {
		AppConfig.refresh();
		ApiService.getInstance().setUploadListener(this);
		// The name is the refreshed mobile number, then the current time in milliseconds, then
		// "_self_photo.jpg", joined by underscores.
		String fileName = AppConfig.user.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";

		// The flag is set before the upload starts, so any save triggered meanwhile is refused.
		mIsUploading = true;
		showLoadingDialog();
		getPresenter().uploadImage(bmp,fileName);
	}

	@Override
	public void postEasyPostImageTwoUrlFinish(JsonResult resultJson) {
		// The flag is cleared first so that the saveUserInfoDetail call below is not refused.
		mIsUploading = false;
		dismissRequestLoading();
		if (resultJson.isSuccess()) {
			showToastLong("上传头像成功");

			try {
				// The "all" field of the reply is taken as the avatar URL; it is shown, stored in
				// the user and then saved with the profile.
				mPhotoUrl = resultJson.getString("all");
				ImageLoader.getInstance().loadImage(mPhotoUrl, R.drawable.img_default_customer, mMyInfoImage);
				UserBean newUserBean = new UserBean();
				newUserBean.setCustomerLogo(mPhotoUrl);
				AppConfig.updateUser(newUserBean);
				saveUserInfoDetail();
				ImageLoader.getInstance().loadImage(AppConfig.user.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			showToast("上传头像失败，请重试");
		}
	}
	@Override
	public void postEasyPostImageTwoUrlError() {
		// On error the flag is cleared, mPhotoUrl keeps its earlier value and the cached logo is
		// shown again.
		mIsUploading = false;
		dismissRequestLoading();
		ImageLoader.getInstance().loadImage(AppConfig.user.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
		showToastLong("上传头像失败，请重试");
	}

}
