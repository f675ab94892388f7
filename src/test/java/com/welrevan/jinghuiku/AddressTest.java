package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.AddressActivity;
import com.welrevan.jinghuiku.activity.CityActivity;
import com.welrevan.jinghuiku.activity.NewAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Fail;
import shopserver.ShopServer;
import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the address list, the address form and the region picker, run as user "1"
 * against the shop server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private AppHost host;
    private State state;

    @Before
    public void setUp() {
        host = new AppHost(false);
        state = host.server.state();
        host.logIn("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The address list as the me tab opens it, once the server's addresses are shown. */
    private ListView openList(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        // Type 1 opens the list as checkout's picker. Any other value sends no "type" extra at
        // all.
        if (type == 1) {
            intent.putExtra("type", 1);
        }
        host.start(intent);
        ListView list = (ListView) host.screen().findViewById(R.id.list_view);
        // The rows come from a server answer that takes real time, so wait until the list shows as
        // many rows as the server holds for user "1".
        host.waitFor(() -> list.getAdapter().getCount() == addressesOf("1").size());
        return list;
    }

    /**
     * Keeps the server's order and gives an empty list when the user has none.
     */
    private List<State.Address> addressesOf(String uid) {
        List<State.Address> mine = new java.util.ArrayList<>();
        for (State.Address a : state.addresses) {
            if (a.user_id.equals(uid)) {
                mine.add(a);
            }
        }
        return mine;
    }

    /** The row on screen at a position. */
    private View row(ListView list, int position) {
        // Settles first so the list has laid out its newest rows.
        host.settle();
        // getChildAt counts only the rows on screen, so the position is taken relative to the
        // first visible one. It gives null for a row scrolled off screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void tapRow(ListView list, int position) {
        // The position is passed as the row id as well.
        list.performItemClick(row(list, position), position, position);
        host.settle();
    }

    @Test
    public void addingAnAddressThroughTheFormAndTheRegionPickerListsItAndStoresIt() {
        ListView list = openList(0);
        host.click(host.screen().findViewById(R.id.add_tv));
        assertTrue(host.screen() instanceof NewAddressActivity);
        host.type(R.id.name_tv, "李四");
        host.type(R.id.phone_edit, "13900000001");
        host.type(R.id.yb_tv, "510000");
        host.type(R.id.xq_edit, "天河路2号");

        host.click(host.screen().findViewById(R.id.city_ly));
        assertTrue(host.screen() instanceof CityActivity);
        ListView regions = (ListView) host.screen().findViewById(R.id.city_lv);
        // Each level loads only after the tap on the level above, so each name is waited for
        // before it is tapped.
        for (String name : new String[]{"中国", "广东", "广州", "天河区"}) {
            host.waitFor(() -> hasRow(regions, name));
            tapRow(regions, rowOf(regions, name));
        }
        host.waitFor(() -> host.screen() instanceof NewAddressActivity);
        // The picker's text joins all four levels. The stored region_name below leaves out 中国.
        assertEquals("中国广东广州天河区", ((TextView) host.screen().findViewById(R.id.dq_tv)).getText().toString());

        host.click(host.screen().findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof AddressActivity && list.getAdapter().getCount() == 2);
        // The new address is expected after the one user "1" already has.
        State.Address added = addressesOf("1").get(1);
        assertEquals("李四", added.consignee);
        assertEquals("广东广州天河区", added.region_name);
        assertEquals("63", added.district);
        assertEquals("李四", ((TextView) row(list, 1).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("广东广州天河区天河路2号", ((TextView) row(list, 1).findViewById(R.id.content_tv)).getText().toString());
    }

    private static boolean hasRow(ListView list, String name) {
        return rowOf(list, name) >= 0;
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row for every position, so rows off screen are
            // searched too.
            View view = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) view.findViewById(R.id.city_tv)).getText().toString())) {
                return i;
            }
        }
        // -1 when no row shows the name, which is what hasRow tests.
        return -1;
    }

    @Test
    public void editingAnAddressChangesItOnTheServerAndInTheList() {
        ListView list = openList(0);
        host.click(row(list, 0).findViewById(R.id.bj_tv));
        assertTrue(host.screen() instanceof NewAddressActivity);
        assertEquals("王小明", ((EditText) host.screen().findViewById(R.id.name_tv)).getText().toString());
        host.type(R.id.name_tv, "王大明");
        host.click(host.screen().findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof AddressActivity
                && "王大明".equals(((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString()));
        // Editing must change the one address in place, not add a second one.
        assertEquals(1, addressesOf("1").size());
        assertEquals("王大明", addressesOf("1").get(0).consignee);
        assertEquals("60", addressesOf("1").get(0).district);
    }

    @Test
    public void deletingAfterConfirmingRemovesTheRowAndTheAddress() {
        ListView list = openList(0);
        host.click(row(list, 0).findViewById(R.id.remove_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除本条收货地址？", ((TextView) confirm.findViewById(R.id.text_message)).getText().toString());
        host.click(confirm.findViewById(R.id.text_cancel));
        host.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(addressesOf("1").isEmpty());
        assertEquals(View.VISIBLE, host.screen().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void pickingAnAddressAtCheckoutSetsTheCheckoutAddressAndCloses() {
        ListView list = openList(1);
        Activity picker = host.screen();
        tapRow(list, 0);
        host.waitFor(picker::isFinishing);
        assertEquals("1", state.flow("1").address_id);
    }

    @Test
    public void aPhoneThatIsNotAMobileNumberIsRefusedByTheForm() {
        openList(0);
        host.click(host.screen().findViewById(R.id.add_tv));
        host.type(R.id.name_tv, "李四");
        host.type(R.id.phone_edit, "12345");
        host.click(host.screen().findViewById(R.id.ok_tv));
        // The form refuses the phone before sending anything: the form stays on top and the server
        // still holds one address.
        assertEquals("收货人电话有误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen() instanceof NewAddressActivity);
        assertEquals(1, addressesOf("1").size());
    }

    @Test
    public void aRegionWhoseRequestFailedLeavesThePathThatAnotherTapBuilds() {
        Activity picker = host.start(new Intent(RuntimeEnvironment.getApplication(), CityActivity.class));
        ListView regions = (ListView) picker.findViewById(R.id.city_lv);
        for (String name : new String[]{"中国", "广东"}) {
            host.waitFor(() -> hasRow(regions, name));
            tapRow(regions, rowOf(regions, name));
        }
        host.waitFor(() -> hasRow(regions, "深圳"));
        // The real action is kept so the wrapper can pass every other request on to it.
        ShopServer.Action real = host.server.action("user/get_regions");
        // Only requests with parent_id 55 fail. The others reach the real action, so the later tap
        // on 广州 still loads.
        host.server.on("user/get_regions", r -> { if (r.get("parent_id").equals("55")) { throw new Fail("网络错误"); } return real.handle(r); });
        tapRow(regions, rowOf(regions, "深圳"));
        host.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the title still ends at the last level that loaded, so 广州 is still
        // listed beside 深圳.
        assertEquals("选择地区：中国广东", ((TextView) picker.findViewById(R.id.city_name)).getText().toString());
        tapRow(regions, rowOf(regions, "广州"));
        host.waitFor(() -> hasRow(regions, "天河区"));
        tapRow(regions, rowOf(regions, "天河区"));
        // Either state is accepted because a settle may already have destroyed the finished
        // picker.
        host.waitFor(() -> picker.isFinishing() || picker.isDestroyed());
        // The result intent is read from the shadow, which still holds it after destroy.
        assertEquals("中国广东广州天河区", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }
}
