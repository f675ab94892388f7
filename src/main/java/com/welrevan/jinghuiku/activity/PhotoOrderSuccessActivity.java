/*
 * Confirmation screen shown after a photo order succeeds. It applies the custom typeface to the
 * left title view and the icon view, sets the title text, and closes when the left view is tapped.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class PhotoOrderSuccessActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_tv)
    TextView iconTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_order_success);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left_jt));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("上传成功");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        // PhotoOrderActivity finishes itself right after starting this screen, so closing here
        // does not lead back to it.
        finish();
    }
}
