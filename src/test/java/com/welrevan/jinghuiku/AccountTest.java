package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.activity.LoginActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.ModifyPswActivity;
import com.welrevan.jinghuiku.activity.MyDataActivity;
import com.welrevan.jinghuiku.activity.NickNameActivity;
import com.welrevan.jinghuiku.activity.PerfectDataActivity;
import com.welrevan.jinghuiku.activity.RegisterActivity;
import com.welrevan.jinghuiku.activity.SetUpPswActivity;
import com.welrevan.jinghuiku.activity.VerifyCodeActivity;
import com.welrevan.jinghuiku.activity.WebActivity;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String NEW_PHONE = "13912345678";
    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        host = new AppHost(false);
        app = RuntimeEnvironment.getApplication();
        Gallery.install();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View view(int id) {
        return host.screen().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** RegisterActivity and VerifyCodeActivity, with the code the server "sent". */
    private void enterPhoneAndCode(String phone) {
        host.type(R.id.phone_edit, phone);
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof VerifyCodeActivity);
        // The code is read from what the test server recorded as sent to this phone.
        host.type(R.id.code_edit, host.server.lastSmsCode(phone));
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof SetUpPswActivity);
    }

    /** Picks the item with the text from the region popup that is showing, once it has loaded. */
    private void pickRegion(String name) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.listView);
        // The list is filled only once the regions have loaded.
        host.waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** The activity's last request to another app (album, camera, crop), with its result given back. */
    private Intent answerLastRequest(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // Camera and crop requests name an output file and expect the picture to be written
            // there before the result comes back. An album pick names none.
            Gallery.writePicture(new File(output.getPath()), Color.ORANGE);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        host.settle();
        return request.intent;
    }

    @Test
    public void registerANewPhoneEndsOnTheShopProfileWithTheUidSet() {
        host.start(new Intent(app, RegisterActivity.class));
        enterPhoneAndCode(NEW_PHONE);
        host.type(R.id.psw_edit, "abcd12");
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PerfectDataActivity);

        State.User user = host.server.state().userByPhone(NEW_PHONE);
        assertEquals("abcd12", user.password);
        // Registering sets the app's uid to the new user's.
        assertEquals(user.uid, Constants.uid);
    }

    @Test
    public void codeCanBeSentAgainOnlyAfterTheCountdown() {
        // Server state is changed only while holding the server's lock. An interval of 0 lets the
        // server accept a resend at any time, so only the app's own countdown can block it.
        synchronized (host.server) {
            host.server.state().settings.sms_interval_seconds = 0;
        }
        host.start(new Intent(app, RegisterActivity.class));
        host.type(R.id.phone_edit, NEW_PHONE);
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof VerifyCodeActivity);
        State.Sms first = host.server.state().sms.get(NEW_PHONE);

        // After 1 s of the 60 s countdown, 59 are left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59)", text(R.id.send_tv));
        host.click(view(R.id.send_tv));
        // The same Sms object means no new code went out while the countdown was running.
        assertEquals(first, host.server.state().sms.get(NEW_PHONE));

        // Sixty more seconds take the countdown past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(R.id.send_tv));
        host.click(view(R.id.send_tv));
        // A different Sms object means a new code was sent.
        host.waitFor(() -> host.server.state().sms.get(NEW_PHONE) != first);
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        Activity login = host.start(new Intent(app, LoginActivity.class));
        // The login screen opens with a dialog; it is closed before reaching the link.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        host.click(login.findViewById(R.id.wj_click));
        assertTrue(host.screen() instanceof RegisterActivity);
        enterPhoneAndCode("13800000000");
        host.type(R.id.psw_edit, "newpass");
        host.click(view(R.id.ok_tv));
        // The reset returns to the very same login screen instance.
        host.waitFor(() -> host.screen() == login);
        assertEquals("newpass", host.server.state().userByPhone("13800000000").password);

        host.type(R.id.user_edit, "13800000000");
        host.type(R.id.psw_edit, "newpass");
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof MainTabActivity);
    }

    @Test
    public void appChecksPhoneCodeAndPasswordBeforeAsking() {
        host.start(new Intent(app, RegisterActivity.class));
        host.type(R.id.phone_edit, "12345678901");
        // The phone number is checked as it is typed, before any click.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        host.click(view(R.id.ok_tv));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen() instanceof RegisterActivity);

        // Each screen is started directly with its extras so each check is tested on its own.
        host.start(new Intent(app, VerifyCodeActivity.class).putExtra("phone", NEW_PHONE));
        host.type(R.id.code_edit, "123");
        host.click(view(R.id.ok_tv));
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());

        host.start(new Intent(app, SetUpPswActivity.class).putExtra("phone", NEW_PHONE).putExtra("code", "123456"));
        host.type(R.id.psw_edit, "abc");
        host.click(view(R.id.ok_tv));
        // "abc" is 3 characters, under the minimum of 4.
        assertEquals("密码长度为4-20个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen() instanceof SetUpPswActivity);
        // No user means nothing reached the server.
        assertEquals(null, host.server.state().userByPhone(NEW_PHONE));
    }

    @Test
    public void shopProfileWithRegionsAndAPickedPhotoReachesTheServer() {
        State.User user;
        synchronized (host.server) {
            user = host.server.state().addUser(NEW_PHONE, "123456");
        }
        // The uid is set directly instead of logging in.
        Constants.uid = user.uid;
        Activity profile = host.start(new Intent(app, PerfectDataActivity.class).putExtra("flag", "0"));
        assertEquals(View.GONE, view(R.id.no_tv).getVisibility());
        host.type(R.id.name_edit, "李四");
        host.type(R.id.title_edit, "明视眼镜");

        host.click(view(R.id.left_city_relative));
        pickRegion("广东");
        pickRegion("深圳");
        assertEquals("广东", text(R.id.city_tv_1));
        assertEquals("深圳", text(R.id.city_tv_2));

        host.click(view(R.id.add_tv));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn));
        Uri picture = Gallery.addPicture("shop.png", Color.BLUE);
        Intent album = answerLastRequest(profile, new Intent().setData(picture));
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals(View.VISIBLE, view(R.id.img).getVisibility());

        host.click(view(R.id.ok_tv));
        // pending shows the submission reached the server.
        host.waitFor(() -> "pending".equals(user.shop_status));
        assertEquals("李四", user.shop.real_name);
        // The profile carries the region ids of the picked items, not their names.
        assertEquals("4", user.shop.province);
        assertEquals("55", user.shop.city);
        assertEquals("明视眼镜", user.shop.shop_name);
        // The licence field holds the key of a stored upload.
        assertTrue(host.server.state().uploads.containsKey(user.shop.license));

        Dialog done = ShadowDialog.getLatestDialog();
        host.waitFor(() -> done.isShowing());
        assertEquals(View.VISIBLE, done.findViewById(R.id.layout_buttons).getVisibility());
        host.click(done.findViewById(R.id.text_cancel));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void rejectedProfileShowsTheNoticeAndTheLinkOpensTheJoinPage() {
        Constants.uid = "1";
        host.start(new Intent(app, PerfectDataActivity.class).putExtra("flag", "-1"));
        assertEquals(View.VISIBLE, view(R.id.no_tv).getVisibility());
        host.click(view(R.id.right_city_relative));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        host.click(view(R.id.lj_tv));
        assertTrue(host.screen() instanceof WebActivity);
        assertEquals(Constants.ljjrUrl, host.screen().getIntent().getStringExtra("url"));
    }

    @Test
    public void changePasswordWithTheOldOne() {
        // User 1's password is 123456, so 654321 is the wrong old password.
        host.logIn("1");
        Activity screen = host.start(new Intent(app, ModifyPswActivity.class));
        host.type(R.id.old_psw_edit, "654321");
        host.type(R.id.new_psw_edit, "777777");
        host.type(R.id.confirm_psw_edit, "777777");
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the stored one unchanged.
        assertEquals("123456", host.server.state().userById("1").password);

        // The new and confirm fields keep what was typed earlier; only the old password is
        // retyped.
        host.type(R.id.old_psw_edit, "123456");
        host.click(screen.findViewById(R.id.ok_tv));
        host.waitFor(screen::isFinishing);
        assertEquals("777777", host.server.state().userById("1").password);
    }

    /** The profile as TabFragment5 hands it over: user/index read by the app's own API. */
    private MyData myData() {
        AtomicReference<String> answer = new AtomicReference<>();
        // Read through the app's own API so the object matches what the app itself parses.
        UserApi.getInstance(app).getUserIndex((body, code) -> answer.set(body));
        host.waitFor(() -> answer.get() != null);
        return GsonUtil.fromJSONData(new Gson(), answer.get(), MyData.class);
    }

    @Test
    public void profileTakesANewAvatarAndNickname() {
        host.logIn("1");
        Activity profile = host.start(new Intent(app, MyDataActivity.class).putExtra("data", myData()));
        assertEquals("13800000000", text(R.id.my_data_phone));
        assertEquals("小王", text(R.id.my_data_name));
        assertEquals("注册用户", text(R.id.my_data_dj));

        host.click(view(R.id.my_data_lin1));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera_btn));
        // The camera result carries no data; the picture is at the output path, and a crop request
        // follows.
        Intent camera = answerLastRequest(profile, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent crop = answerLastRequest(profile, null);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        host.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = host.server.state().userById("1").avatar;
        assertTrue(avatar, avatar.startsWith("/uploads/avatar/"));

        host.click(view(R.id.my_data_lin3));
        assertTrue(host.screen() instanceof NickNameActivity);
        assertEquals("小王", text(R.id.edit_text));
        host.type(R.id.edit_text, "老王");
        host.click(view(R.id.all_title_right_tv));
        host.waitFor(() -> host.screen() == profile);
        assertEquals("老王", text(R.id.my_data_name));
        assertEquals("老王", host.server.state().userById("1").nickname);
    }

    @Test
    public void logoutForgetsTheUidAndReturnsToLogin() {
        host.logIn("1");
        Activity profile = host.start(new Intent(app, MyDataActivity.class).putExtra("data", myData()));
        host.click(view(R.id.out));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        assertTrue(profile.isFinishing());
        assertTrue(host.screen() instanceof LoginActivity);
        // Logging out removes the stored uid.
        assertFalse(SharedPreferencesUtils.contains(app, "uid"));
    }

    @Test
    public void shopProfileWithAPictureThatCannotBeReadAsksForTheLicenceAgain() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        State.User user;
        synchronized (host.server) {
            user = host.server.state().addUser(NEW_PHONE, "123456");
        }
        Constants.uid = user.uid;
        Activity profile = host.start(new Intent(app, PerfectDataActivity.class).putExtra("flag", "0"));
        host.type(R.id.name_edit, "李四");
        host.type(R.id.title_edit, "明视眼镜");
        host.click(view(R.id.left_city_relative));
        pickRegion("广东");
        pickRegion("深圳");
        host.click(view(R.id.add_tv));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn));
        Uri picture = Gallery.addPicture("shop.png", Color.BLUE);
        // Overwrites the added gallery file with bytes that are not a picture, after it has been
        // added.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "shop.png").toPath(),
                "not a picture".getBytes());
        answerLastRequest(profile, new Intent().setData(picture));

        host.click(view(R.id.ok_tv));
        host.waitFor(() -> "请上传营业执照".equals(ShadowToast.getTextOfLatestToast()));
        // none means no profile was submitted.
        assertEquals("none", user.shop_status);
    }

    @Test
    public void nicknameScreenHandsBackTheNameItSent() {
        host.logIn("1");
        Activity profile = host.start(new Intent(app, MyDataActivity.class).putExtra("data", myData()));
        host.click(view(R.id.my_data_lin3));
        host.type(R.id.edit_text, "老王");
        // The save goes out here; the edit below comes before its answer is handled.
        view(R.id.all_title_right_tv).performClick();
        // an edit while the answer is on its way is not what was saved
        ((EditText) view(R.id.edit_text)).setText("老李");
        host.waitFor(() -> host.screen() == profile);
        assertEquals("老王", text(R.id.my_data_name));
        assertEquals("老王", host.server.state().userById("1").nickname);
    }

    @Test
    public void leavingTheCodeScreenStopsItsCountdown() {
        Activity verify = host.start(new Intent(app, VerifyCodeActivity.class).putExtra("phone", NEW_PHONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59)", text(R.id.send_tv));
        // Leaves the code screen by the title's left button.
        host.click(view(R.id.all_title_left_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The finished screen's text stays at 59, so its countdown stopped when it was left.
        assertEquals("重新发送(59)", ((TextView) verify.findViewById(R.id.send_tv)).getText().toString());
    }
}
