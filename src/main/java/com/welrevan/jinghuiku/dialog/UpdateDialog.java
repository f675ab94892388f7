/*
 * Starts downloading the file at the given URL into the external download folder on a background
 * thread as soon as the dialog is built. The thread stores the size text and percent in fields and
 * signals a Handler. The Handler copies them into the views and, when the stream ends, asks
 * WindowManagerUtil to install the file. The cancel button sets a flag that the loop checks, then
 * deletes the partial file. The thread dismisses the dialog when it finishes.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class UpdateDialog extends BaseDialog {
    /**
     * Set by noClick; the download loop checks it after writing each chunk and stops when it is
     * set.
     */
    private boolean cancelled = false;
    /**
     * Percent from 0 to 100, computed by the thread and shown by the handler on message 1.
     */
    private int progress;
    private String sizeText;
    /**
     * Stays null until the thread has confirmed that external storage is mounted.
     */
    private String saveDir;
    private String fileName;
    private String url;

    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.size_tv)
    TextView sizeTv;
    @Bind(R.id.code_tv)
    TextView codeTv;
    private Context ownerContext;

    public UpdateDialog(Context context, String url) {
        super(context, R.layout.dialog_update);
        ownerContext = context;
        // Turned off again after BaseDialog enabled it, so a touch outside the dialog does not
        // close it during the download.
        setCanceledOnTouchOutside(false);
        // Bound before the thread starts, because the handler writes to these bound views.
        ButterKnife.bind(this);
        // 80 percent of Constants.width; for example, a width of 1080 gives 864.
        setWidth((int) (Constants.width * 0.8f));
        this.url = url;
        // The file name comes from the URL, so the cancel and failure paths rebuild the same path
        // the thread writes to.
        fileName = WindowManagerUtil.getFileName(url);
        // The download starts here, so building the dialog starts network traffic even before show
        // is called.
        new DownloadThread().start();
    }

    @OnClick(R.id.no_btn)
    public void noClick() {
        //取消下载并删除文件
        cancelled = true;
        BitmapUtils.deleteFile(new File(saveDir, fileName));
        dismiss();
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Declared outside the try so that finally can close whatever was opened, even if a
            // later step threw.
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    saveDir = Environment.getExternalStorageDirectory() + "/download";
                    //获取文件大小
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.connect();
                    // Stored as a float so the percent and megabyte math keep fractions; for
                    // example, 5,242,880 bytes gives "5.0M".
                    float length = conn.getContentLength();
                    DecimalFormat df = new DecimalFormat("0.0");//保留一位小数
                    sizeText = (df.format(length / 1024 / 1024) + "M").toString();
                    is = conn.getInputStream();

                    File fileDir = new File(saveDir);
                    // mkdir creates only the last folder level.
                    if (!fileDir.exists()) fileDir.mkdir();
                    File file = new File(saveDir, fileName);
                    fos = new FileOutputStream(file);

                    // Running total of bytes received, divided by length to get the percent; for
                    // example, 2,621,440 of 5,242,880 gives 50.
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int readCount = 0;
                    while (true) {
                        readCount = is.read(buffer);
                        count += readCount;
                        progress = (int) ((float) count / length * 100);//下载百分比
                        //更新seekbar
                        handler.sendEmptyMessage(1);

                        // At end of stream, read returns -1; that ends the loop and sends message
                        // 2 to start installation.
                        if (readCount > 0) {
                            fos.write(buffer, 0, readCount);
                        } else {//下载完成
                            handler.sendEmptyMessage(2);
                            break;
                        }
                        // A cancel ends the loop without sending message 2, so no install starts.
                        if (cancelled) break;
                    }
                } else {
                    ToastUtil.makeToast(ownerContext, "SD卡不可用");
                }
            } catch (MalformedURLException e) {
                // A malformed URL is caught here before the IOException branch, so it is only
                // logged: no toast and no file deletion.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                //下载失败：告诉用户并删除不完整的文件
                ToastUtil.makeToast(ownerContext, "下载失败，请重试");
                BitmapUtils.deleteFile(new File(saveDir, fileName));
            } finally {
                try {
                    // Each stream is closed only if it was opened, the output stream first.
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
            // Reached after success, cancel and failure alike, so the dialog closes whenever the
            // thread ends.
            dismiss();
        }
    }

    /**
     * Created with the dialog, so its messages run on the thread that built the dialog. Message 1
     * refreshes the labels and the bar; message 2 starts the install.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // sizeText is assigned before the first message 1 is sent.
                    sizeTv.setText(sizeText);
                    codeTv.setText(progress + "%");
                    seekBar.setProgress(progress);
                    break;
                case 2:
                    //下载完成
                    WindowManagerUtil.installApk(ownerContext, fileName);
                    break;
            }
        }
    };
}
