/*
 * Static info screen: onCreateView inflates the fd_cash layout, sets the host activity's header to
 * "How To Use FD Cash" and hides the host's second logo, loading no data. The host layout must
 * contain fragment_title and image views, or the calls on them throw.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.freedeals.R;

public class FdCashFragment extends Fragment {
    View view;
    TextView fragment_title;
    ImageView second_logo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fd_cash, container, false);
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        fragment_title.setText("How To Use FD Cash");
        return view;
    }
}
