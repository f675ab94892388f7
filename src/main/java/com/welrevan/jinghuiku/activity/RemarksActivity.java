/*
 * Edits a remark and hands it back to the caller: the edit box starts with the intent's "data"
 * extra, the right title button returns the typed text under "data" with RESULT_OK, and the left
 * button closes without setting a result.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 
 * @Description: 备注
 */
public class RemarksActivity extends BaseActivity {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.all_title_right_tv)
	TextView allTitleRightTv;
	@Bind(R.id.edit_text)
	EditText editText;

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {// 返回键
		finish();
	}

	@OnClick(R.id.all_title_right_tv)
	public void rightClick() {// 保存备注内容
		String text = editText.getText().toString();
		// Empty text is refused with a toast and the screen stays open; text made only of spaces
		// still passes.
		if (TextUtils.isEmpty(text)) {
			ToastUtil.makeToast(this, "请输入备注内容");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("data", text);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remarks_activity);
		// Binding must come before initViews, which dereferences every bound field.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.back));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
		allTitleName.setText("备注内容");

		allTitleRightTv.setVisibility(View.VISIBLE);
		allTitleRightTv.setText("保存");
		allTitleRightTv.setTextSize(16);

		// With no "data" extra this is null and the box starts empty.
		String data = getIntent().getStringExtra("data");
		editText.setText(data);
	}

}
