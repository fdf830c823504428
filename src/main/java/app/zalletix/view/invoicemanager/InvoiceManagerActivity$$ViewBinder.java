/*
 * Wires the activity's views and its one click handler: bind looks up each required view in the
 * source by id, casts it to the field's type and stores it on the target, and unbind nulls those
 * same fields. The description strings name the field or method, so a missing or mistyped view
 * fails with a message saying which one. The fields set here must stay in step with the @Bind and
 * @OnClick annotations in the activity.
 */
package app.zalletix.view.invoicemanager;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InvoiceManagerActivity$$ViewBinder<T extends InvoiceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    target.mToolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_title_icon, "field 'mToolbarTitleIcon'");
    target.mToolbarTitleIcon = finder.castView(view, R.id.toolbar_title_icon, "field 'mToolbarTitleIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    target.mToolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // This view also carries the add-invoice click, so its description names both the field and
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.invoice_addinvoice_ll, "field 'invoiceAddinvoiceLl' and method 'onViewClicked'");
    target.invoiceAddinvoiceLl = finder.castView(view, R.id.invoice_addinvoice_ll, "field 'invoiceAddinvoiceLl'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so one
    // quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_addinvoice_tv, "field 'invoiceAddinvoiceTv'");
    target.invoiceAddinvoiceTv = finder.castView(view, R.id.invoice_addinvoice_tv, "field 'invoiceAddinvoiceTv'");
  }

  /**
   * Clears the same fields that bind set, so the activity holds no views after unbinding; a field
   * added to bind must be added here too.
   */
  @Override public void unbind(T target) {
    target.mToolbarIvLeft = null;
    target.mToolbarTitle = null;
    target.mToolbarTitleIcon = null;
    target.mToolbarRightIv = null;
    target.mToolbarRightTv = null;
    target.mToolbarRightLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.invoiceAddinvoiceLl = null;
    target.invoiceAddinvoiceTv = null;
  }
}
