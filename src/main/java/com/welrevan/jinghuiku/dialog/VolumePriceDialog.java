/*
 * Full-width bottom sheet that lists the given volume price entries through VolumePriceAdapter;
 * tapping the close view dismisses it.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.VolumePriceAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DetailData;

import java.util.List;

public class VolumePriceDialog extends BaseDialog {
    private ListView listView;

    public VolumePriceDialog(Context context, List<DetailData.VolumePriceData> list) {
        super(context, R.layout.dialog_many_buy);
        setWidth(Constants.width);
        setBottomStyle(true);
        // Found after the super constructor has set the layout; before that, findViewById would
        // return null.
        listView = (ListView) findViewById(R.id.price_list);
        listView.setAdapter(new VolumePriceAdapter(context, list));

        // A tap on the ll_close view dismisses the sheet, which leaves with the bottom animation
        // set above.
        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
