/*
 * An empty fragment; newInstance only calls the default constructor.
 */
package com.qualatro.moequest.module.meizitu;

import androidx.fragment.app.Fragment;

public class MeiziTuFragment extends Fragment {

    public static MeiziTuFragment newInstance() {
        return new MeiziTuFragment();
    }
}
