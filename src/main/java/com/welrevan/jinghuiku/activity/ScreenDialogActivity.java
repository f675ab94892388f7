/*
 * Shows a right-anchored panel for one category received as the "data" extra: its logo, its name
 * and an expandable list of its subcategories. Tapping a child, or a group that has no children,
 * opens ScreenActivity with that entry's id; groups with children just expand. The window is
 * resized to 80% of Constants.width and the full Constants.height.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.CategoryAdapter;
import com.welrevan.jinghuiku.data.CategoryData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class ScreenDialogActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.screen_dialog_img)
    ImageView screenDialogImg;
    @Bind(R.id.screen_dialog_name)
    TextView screenDialogName;
    @Bind(R.id.expandable_list_view)
    ExpandableListView expandableListView;
    /**
     * Read from the intent before initView, which dereferences it for the logo, name and list.
     */
    private CategoryData category;

    private void loadIntentData() {
        category = (CategoryData) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: a width of 1080 gives (int)(864.0f) = 864 pixels.
        layoutParams.width = (int) (Constants.width*0.8f);
        layoutParams.height = Constants.height;
        getWindow().setWindowAnimations(R.style.screen_dialog);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        getWindow().setAttributes(layoutParams);
        allTitleName.setText("筛选");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        // Null removes the default expand arrow beside each group.
        expandableListView.setGroupIndicator(null);
        DrawableRequestBuilder<String> request = Glide.with(this).load(category.getLogo()).centerCrop();
        request.crossFade();
        // Glide loads the logo center-cropped with a cross-fade into the header image.
        request.into(screenDialogImg);
        screenDialogName.setText(category.getName());
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                // Group position picks the subcategory and child position its entry, both through
                // getCat_id lists.
                intent.putExtra("id", category.getCat_id().get(groupPosition).getCat_id().get(childPosition).getId());
                startActivity(intent);
                // False keeps the list's default child-click handling.
                return false;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Only a group with an empty child list opens ScreenActivity; returning false lets
                // every group still expand or collapse as usual.
                if (category.getCat_id().get(groupPosition).getCat_id().size() == 0) {
                    Intent intent = new Intent(ScreenDialogActivity.this, ScreenActivity.class);
                    intent.putExtra("id", category.getCat_id().get(groupPosition).getId());
                    startActivity(intent);
                }
                return false;
            }
        });
        // The adapter is attached 50 ms later, so the list stays empty until then.
        expandableListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                expandableListView.setAdapter(new CategoryAdapter(ScreenDialogActivity.this, category.getCat_id()));
            }
        },50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_dialog);
        // Portrait is requested on every version except API 26 and 27 (Android 8.0 and 8.1).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ButterKnife.bind(this);
        loadIntentData();
        initView();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
