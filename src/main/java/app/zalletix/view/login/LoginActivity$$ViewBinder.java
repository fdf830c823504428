/*
 * Binds the login screen's views to the fields of a LoginActivity and routes their clicks to it.
 * bind looks up each view by id in source through the Finder, casts it to the field's type, stores
 * it on the target, and for clickable views attaches a listener that forwards to
 * target.onViewClicked, which then dispatches on the view id. unbind only clears the field
 * references that bind set. bind must run after the layout holding these ids is in place, because
 * every lookup here is required.
 */
package app.zalletix.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.u1city.androidframe.customView.ClearEditText;

/**
 * The bound type is generic over LoginActivity, so a subclass can reuse these bindings unchanged.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when source has no view with this id.
    view = finder.findRequiredView(source, R.id.tourist_tv, "field 'touristTv' and method 'onViewClicked'");
    target.touristTv = finder.castView(view, R.id.tourist_tv, "field 'touristTv'");
    // A DebouncingOnClickListener drops further clicks on any debounced view until the current
    // click has been dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is stored as a plain View, so it needs no cast and gets no listener.
    target.touristLineView = finder.findRequiredView(source, R.id.tourist_line_view, "field 'touristLineView'");
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onViewClicked'");
    target.privacyPolicyTv = finder.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The country name and code labels are bound as fields only; they get no click handler.
    target.countryNameTv = finder.castView(finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'"), R.id.country_name_tv, "field 'countryNameTv'");
    target.countryCodeTv = finder.castView(finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'"), R.id.country_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'choiceCountyRl' and method 'onViewClicked'");
    target.choiceCountyRl = finder.castView(view, R.id.choice_county_rl, "field 'choiceCountyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneCet = finder.castView(finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'"), R.id.phone_cet, "field 'phoneCet'");
    target.verificationCodeCet = finder.castView(finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'"), R.id.verification_code_cet, "field 'verificationCodeCet'");
    view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
    target.verificationTv = finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loginRoot is stored as a plain View so that the keyboard listener in the activity can show
    // and hide it.
    target.loginRoot = finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
    // This view only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dynamic_login_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Every field assigned in bind is reset to null here, which lets the views be collected after
   * unbind; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.touristTv = null;
    target.touristLineView = null;
    target.protocolTv = null;
    target.privacyPolicyTv = null;
    target.registerTv = null;
    target.loginBtn = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountyRl = null;
    target.phoneCet = null;
    target.verificationCodeCet = null;
    target.verificationTv = null;
    target.loginRoot = null;
  }
}
