/*
 * Inflates the filter_fragment layout and returns it. initView is empty, so no child views are
 * wired and the fragment keeps nothing but the inflated view.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.freedeals.R;

public class FilterFragment extends Fragment {
    public FilterFragment() {
        // Required empty public constructor
    }


    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.filter_fragment, container, false);
        initView();
        return view;
    }

    private void initView() {

    }




}
