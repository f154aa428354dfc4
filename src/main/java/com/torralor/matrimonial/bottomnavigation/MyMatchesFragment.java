/*
 * Inflates the fragment_my_matches layout and returns it as the fragment's view, with no data
 * loading, listeners or state of its own.
 */
package com.torralor.matrimonial.bottomnavigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torralor.matrimonial.R;

public class MyMatchesFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_my_matches, container, false);


        return view;
    }
}
