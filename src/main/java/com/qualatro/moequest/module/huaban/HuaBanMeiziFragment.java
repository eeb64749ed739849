/*
 * An empty fragment: newInstance only calls the default constructor and sets no arguments.
 */
package com.qualatro.moequest.module.huaban;

import androidx.fragment.app.Fragment;

public class HuaBanMeiziFragment extends Fragment {

    public static HuaBanMeiziFragment newInstance() {
        return new HuaBanMeiziFragment();
    }
}
