/*
 * Drop-down list of payment methods built from a list the caller already has. The constructor
 * stores the list, converts a 12 dp padding to pixels and sets a TextView adapter that reads that
 * same list; tapping a row passes its pay name, id and code to the listener and closes the popup.
 */
package com.welrevan.jinghuiku.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.PaymentCenterData;
import com.welrevan.jinghuiku.listener.PaymentSelectedListener;
import com.welrevan.jinghuiku.utils.DensityUtil;

import java.util.List;

public class PaymentSelectPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    private PaymentSelectedListener listener;
    private int padding;
    private ListView listView;
    private List<PaymentCenterData.PaymentCenterListData> payments;

    public PaymentSelectPopup(Activity activity, List<PaymentCenterData.PaymentCenterListData> payments) {
        super(activity, R.layout.layout_suspend_shadow);

        // Kept by reference; the adapter reads this same list for its count and rows.
        this.payments = payments;
        padding = DensityUtil.dip2px(activity, 12.0F);

        listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new PaymentAdapter2());

        listView.setOnItemClickListener(this);

    }

    /**
     * Must be set before a row can be tapped, because onItemClick calls the listener without a
     * null check.
     */
    public void setOnPaymentSelectedListener(PaymentSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the name, id and code from the same entry at the tapped position.
        listener.onPaymentSelected(payments.get(position).getPay_name(),
                payments.get(position).getPay_id(),
                payments.get(position).getPay_code());
        dismiss();
    }

    private class PaymentAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return payments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView mTextView;
            // Padding and text colour are set only when a row is first created; recycled rows keep
            // them and only get new text.
            if (convertView == null) {
                mTextView = new TextView(contentView.getContext());
                convertView = mTextView;
                convertView.setPadding(padding, padding, padding, padding);
                mTextView.setTextColor(contentView.getContext().getResources().getColor(R.color.listActivity));
            } else {
                mTextView = (TextView) convertView;
            }
            mTextView.setText(payments.get(position).getPay_name());

            return convertView;
        }
    }
}
