/*
 * Drives the photo-order flow through AppHost, which runs the app under Robolectric next to a shop
 * server whose State the test reads directly. The first test picks two of the pictures that
 * Gallery.addPicture supplies, previews one, sends the order with a note and checks what the
 * server recorded. The second checks that an order without pictures is refused and that the
 * example link opens. Each test starts from a fresh host with user 1 logged in.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.activity.PhotoOrderActivity;
import com.welrevan.jinghuiku.activity.PhotoOrderSuccessActivity;
import com.welrevan.jinghuiku.activity.PictureActivity;
import com.welrevan.jinghuiku.activity.WebActivity;
import com.welrevan.jinghuiku.data.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoOrderTest {
    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        host = new AppHost(false);
        app = RuntimeEnvironment.getApplication();
        Gallery.install();
        host.logIn("1");
        // Constants.pictureList is static, so it would carry pictures over from an earlier test in
        // the same process.
        Constants.pictureList.clear();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View view(int id) {
        return host.screen().findViewById(id);
    }

    /** A cell of the picker's grid, once a frame has laid the grid out. */
    private View cell(GridView grid, int position) {
        // Advances time in 100 ms steps, at most 20 of them (2 s), until the grid has a child at
        // this index; otherwise getChildAt returns null. The child index equals the adapter
        // position only while the grid is unscrolled.
        for (int frame = 0; grid.getChildCount() <= position && frame < 20; frame++) {
            host.advance(100);
        }
        return grid.getChildAt(position);
    }

    @Test
    public void twoPickedPicturesAndANoteBecomeAPhotoOrder() {
        Gallery.addPicture("glasses1.png", Color.RED);
        Gallery.addPicture("glasses2.png", Color.GREEN);
        Gallery.addPicture("glasses3.png", Color.BLUE);
        Activity order = host.start(new Intent(app, PhotoOrderActivity.class));
        host.click(view(R.id.add_tv));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn));
        assertTrue(host.screen() instanceof PictureActivity);
        assertEquals(3, host.screen().getIntent().getIntExtra("max_size", 0));

        GridView grid = (GridView) view(R.id.grid_view);
        // The adapter fills after the picker opens, so no cell is touched until all three pictures
        // are counted.
        host.waitFor(() -> grid.getAdapter().getCount() == 3);
        host.click(cell(grid, 0));
        host.click(cell(grid, 2));
        TextView add = (TextView) view(R.id.all_title_right_tv);
        assertEquals("添加(2)", add.getText().toString());
        host.click(add);

        // Confirming comes back to the same order screen instance, which is why the reference from
        // start is compared with ==.
        assertTrue(host.screen() == order);
        LinearLayout previews = (LinearLayout) view(R.id.add_lin);
        assertEquals(2, previews.getChildCount());
        host.click(previews.getChildAt(1));
        assertTrue(host.screen() instanceof BigPictureActivity);
        assertEquals("2 / 2", ((TextView) view(R.id.index_tv)).getText().toString());
        host.screen().onBackPressed();
        // settle lets the back navigation finish, so view() looks on the order screen again.
        host.settle();

        ((EditText) view(R.id.content_edit)).setText("同款镜架两副");
        host.click(view(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PhotoOrderSuccessActivity);

        // The first recorded order must carry the logged-in uid, the note and both pictures, and
        // the key of the second picture must be among the uploads.
        State.PhotoOrder sent = host.server.state().photo_orders.get(0);
        assertEquals("1", sent.uid);
        assertEquals("同款镜架两副", sent.remarks);
        assertEquals(2, sent.images.size());
        assertTrue(host.server.state().uploads.containsKey(sent.images.get(1)));
    }

    @Test
    public void sendingWithoutAPictureIsRefusedAndTheExampleOpensTheWebPage() {
        host.start(new Intent(app, PhotoOrderActivity.class));
        host.click(view(R.id.ok_tv));
        assertEquals("请选择订单图片", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.state().photo_orders.isEmpty());

        host.click(view(R.id.all_title_right_tv));
        assertTrue(host.screen() instanceof WebActivity);
        assertEquals(Constants.photoOrderUrl, host.screen().getIntent().getStringExtra("url"));
    }
}
