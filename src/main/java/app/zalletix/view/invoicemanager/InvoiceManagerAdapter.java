/*
 * Renders each InvoiceBean as a row and forwards its edit, default-tick and delete taps. Edit
 * opens the editor directly, while the other two go to the ItemClick given by the activity, which
 * makes the presenter calls. Listeners are set again on every bind, so a recycled row acts on its
 * current item.
 */
package app.zalletix.view.invoicemanager;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.InvoiceEditNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceManagerAdapter extends BaseQuickAdapter<InvoiceManagerBean.InvoiceBean, BaseViewHolder> {

    private Context mContext;
    private ItemClick itemClick;

    public InvoiceManagerAdapter(Context context, int layoutResId, ItemClick itemClick) {
        super(layoutResId);
        this.mContext = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceManagerBean.InvoiceBean item) {
        TextView titleTv = (TextView) helper.getView(R.id.invoice_title_tv);
        TextView invoiceTypeTv = (TextView) helper.getView(R.id.invoice_type_tv);
        ImageView editIv = (ImageView) helper.getView(R.id.invoice_edt_iv);
        final CheckBox defaultCb = (CheckBox) helper.getView(R.id.invoice_default_cb);
        TextView deleteTv = (TextView) helper.getView(R.id.invoice_delete_tv);

        titleTv.setText(item.getLookUpName());
        // 0：个人抬头1：公司抬头 2:专票

        if( item.getLookUpType()==0){
            invoiceTypeTv.setText("个人抬头");
        }else if(1==item.getLookUpType()){
            invoiceTypeTv.setText("企业抬头");
        }else if(2==item.getLookUpType()){
            invoiceTypeTv.setText("增值税专用发票");
        }


        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceEditNavigator.startInvoiceEdit(mContext, "" + item.getInvoiceId(), "EDIT",""+item.getLookUpType());
            }
        });

        // Only an isDefault of exactly 1 ticks the box; setChecked does not fire the click
        // listener set below.
        if (1 == item.getIsDefault()) {
            defaultCb.setChecked(true);
        } else {
            defaultCb.setChecked(false);
        }

        defaultCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked gives the new state:
                // ticking sends "1", unticking sends "0".
                itemClick.defaultInvoiceClick("" + item.getInvoiceId(), defaultCb.isChecked() ? "1" : "0");
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.deleteClick("" + item.getInvoiceId());
            }
        });
    }

    /**
     * Implemented by the activity; ids arrive as strings built from the int invoiceId.
     */
    interface ItemClick {
        void defaultInvoiceClick(String invoiceId, String isDefalt);

        void deleteClick(String invoiceId);
    }
}
