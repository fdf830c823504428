/*
 * Connects the edit-invoice screen's layout views to the activity's fields by resource id, and
 * releases them again. bind asks the Finder for each required view, casts it to the field's type
 * and stores it on the target. The left toolbar icon and the right toolbar text also get click
 * listeners that forward the tapped view to the activity's onViewClicked, which tells the two
 * apart by id. unbind sets the same fourteen fields back to null but does not remove the listeners
 * from the views.
 */
package app.zalletix.view.invoicemanager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.u1city.androidframe.customView.ClearEditText;

public class EditInvoiceActivity$$ViewBinder<T extends app.zalletix.view.invoicemanager.EditInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbar_iv_left' and method 'onViewClicked'");
    target.toolbar_iv_left = finder.<ImageView>castView(view, R.id.toolbar_iv_left, "field 'toolbar_iv_left'");
    // The debouncing listener lets a quick run of taps through as a single onViewClicked call
    // instead of one call per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both toolbar controls share one handler method, so a new clickable view bound here needs its
    // own case in onViewClicked.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onViewClicked'");
    target.toolbar_right_tv = finder.<TextView>castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tv_person'");
    target.tv_person = finder.<TextView>castView(view, R.id.tv_person, "field 'tv_person'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.<TextView>castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.cet_name, "field 'cet_name'");
    target.cet_name = finder.<ClearEditText>castView(view, R.id.cet_name, "field 'cet_name'");
    view = finder.findRequiredView(source, R.id.rl_invocie_id, "field 'rl_invocie_id'");
    target.rl_invocie_id = finder.<RelativeLayout>castView(view, R.id.rl_invocie_id, "field 'rl_invocie_id'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so it is stored without a cast.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.cet_invocie_id, "field 'cet_invocie_id'");
    target.cet_invocie_id = finder.<ClearEditText>castView(view, R.id.cet_invocie_id, "field 'cet_invocie_id'");
    view = finder.findRequiredView(source, R.id.tv_hit_invocie_phone, "field 'tv_hit_invocie_phone'");
    target.tv_hit_invocie_phone = finder.<TextView>castView(view, R.id.tv_hit_invocie_phone, "field 'tv_hit_invocie_phone'");
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cet_phone'");
    target.cet_phone = finder.<ClearEditText>castView(view, R.id.cet_phone, "field 'cet_phone'");
    // The field name differs from the id name, so this id maps to taxNumberClearIv.
    view = finder.findRequiredView(source, R.id.iv_for_invocie_id_clear, "field 'taxNumberClearIv'");
    target.taxNumberClearIv = finder.<ImageView>castView(view, R.id.iv_for_invocie_id_clear, "field 'taxNumberClearIv'");
    view = finder.findRequiredView(source, R.id.iv_for_phone_clear, "field 'phoneClearIv'");
    target.phoneClearIv = finder.<ImageView>castView(view, R.id.iv_for_phone_clear, "field 'phoneClearIv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field keeps the activity from holding its views after unbind.
    target.toolbar = null;
    target.toolbar_title = null;
    target.toolbar_iv_left = null;
    target.toolbar_right_tv = null;
    target.tv_person = null;
    target.tv_company = null;
    target.cet_name = null;
    target.rl_invocie_id = null;
    target.view_line = null;
    target.cet_invocie_id = null;
    target.tv_hit_invocie_phone = null;
    target.cet_phone = null;
    target.taxNumberClearIv = null;
    target.phoneClearIv = null;
  }
}
