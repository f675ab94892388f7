/*
 * Shows the shopping cart by placing a TabFragment4, with an empty argument bundle, into the
 * content container the first time the activity is created.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.fragment.TabFragment4;

public class ShoppingCartActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // a recreated activity gets its cart fragment back from the saved state
        if (savedInstanceState != null) {
            return;
        }
        // The fragment is created only on a fresh start, so a recreated activity does not get a
        // second cart fragment stacked on the restored one.
        Fragment fragment = new TabFragment4();
        fragment.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }
}
