package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Builds an explicit intent from this fragment's getActivity() to the given class.
     */
    public Intent createIntent(Class c) {
        return new Intent(getActivity(), c);
    }

}
