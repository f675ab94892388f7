/*
 * Robolectric tests of the category tab. setUp opens the main screen, clicks the tab bar's second
 * child and stores the top-level list and the subcategory grid in fields that every test reads.
 * The tests then tap rows straight from the adapters and check either the grid's contents or the
 * Intent of the screen the tap starts. tearDown stops the host after each test.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.ScreenActivity;
import com.welrevan.jinghuiku.activity.ScreenDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private AppHost host;
    private Activity main;
    private AbsListView tops;
    private AbsListView subs;

    @Before
    public void setUp() {
        host = new AppHost(false);
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The two lists are looked up only after this click, in the view tree that the click
        // leaves in place.
        host.click(((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1));
        tops = (AbsListView) main.findViewById(R.id.tab2_listView);
        subs = (AbsListView) main.findViewById(R.id.tab2_gridView);
        // Both tests read adapter counts at once, so setUp holds until the top-level list has at
        // least one row.
        host.waitFor(() -> tops.getAdapter().getCount() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a fresh row from the adapter (convertView null) and passes it to performItemClick
     * with id 0, so a row can be tapped whether or not it is laid out on screen.
     */
    private static void tap(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private static String name(AbsListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.category_name)).getText().toString();
    }

    @Test
    public void theTreeShowsAndALeafSubcategoryOpensItsGoodsList() {
        // seed: 镜片 (单光镜片 with two children, 渐进镜片), 镜架 (全框镜架, 半框镜架), 护理用品 (护理液)
        assertEquals(3, tops.getAdapter().getCount());
        assertEquals("镜片", name(tops, 0));
        assertEquals("护理用品", name(tops, 2));
        // Before any tap the grid already shows the children of the first top-level entry, which
        // the seed gives two.
        assertEquals(2, subs.getAdapter().getCount());

        tap(tops, 1);
        // settle lets the grid swap to the tapped entry's subcategories before they are counted.
        host.settle();
        assertEquals(2, subs.getAdapter().getCount());
        // This subcategory has no children of its own, so the tap starts the goods list directly
        // and passes the subcategory's id as the string extra "id".
        tap(subs, 1);
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("8", goods.getStringExtra("id"));
    }

    @Test
    public void aSubcategoryWithChildrenOpensItsPanel() {
        // Grid row 0 is the first top-level entry's first subcategory, the one the seed gives
        // children, so the tap opens a panel instead of the goods list.
        tap(subs, 0);
        host.settle();
        assertTrue(host.screen() instanceof ScreenDialogActivity);
        Activity panel = host.screen();
        assertEquals("单光镜片", ((TextView) panel.findViewById(R.id.screen_dialog_name)).getText().toString());
        ExpandableListView groups = (ExpandableListView) panel.findViewById(R.id.expandable_list_view);
        // Moves the clock so the panel's expandable list is filled before its groups are counted.
        host.advance(100);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());

        // Clicks the second group as a list item; a child subcategory opens the goods list with
        // its own id.
        groups.performItemClick(groups.getExpandableListAdapter().getGroupView(1, false, null, groups), 1, 0);
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("10", goods.getStringExtra("id"));
    }
}
