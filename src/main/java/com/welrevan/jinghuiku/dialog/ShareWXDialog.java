/*
 * Bottom sheet that shares the given ShareData to WeChat, either to a chat or to moments. Each
 * button passes the data to ShareUtils.shareWX and then closes the sheet.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ShareData;
import com.welrevan.jinghuiku.utils.ShareUtils;

/**
 * 分享到微信时弹出
 */

public class ShareWXDialog extends BaseDialog {
    private ShareData shareData;

    public ShareWXDialog(Context context, ShareData shareData) {
        super(context, R.layout.dialog_share_wx);
        this.shareData = shareData;
        setWidth(Constants.width);
        setBottomStyle(true);
        // Binding comes after the super constructor has set the layout, because it finds the
        // buttons inside that content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.wx_btn)
    public void wxClick(){
        //分享到微信
        ShareUtils.shareWX(context, true, shareData);
        // The only difference from friendClick is the boolean passed to shareWX: true here, false
        // there.
        dismiss();
    }

    @OnClick(R.id.friend_btn)
    public void friendClick(){
        //分享到朋友圈
        ShareUtils.shareWX(context, false, shareData);
        dismiss();
    }

    @OnClick(R.id.no_btn)
    public void noClick(){
        dismiss();
    }
}
