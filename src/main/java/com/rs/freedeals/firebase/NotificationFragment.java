/*
 * Lists the notifications held in HomeMainActivity.notificationDatumList in a vertical
 * RecyclerView and opens an entry's link in WebViewActivity when its row is tapped. onCreateView
 * inflates the layout, retitles the host activity's header and hides its second logo, then
 * initView wires the layout manager and adapter. The adapter stores a reference to that same
 * static list, not a copy, so entries added to it appear once notifyDataSetChanged is called. Rows
 * are filled in onBindViewHolder, and getItemCount also shows a centred toast when the list is
 * empty.
 */
package com.rs.freedeals.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.R;
import com.rs.freedeals.beans.NotificationDatum;
import com.rs.freedeals.utils.WebViewActivity;

import java.util.List;

public class NotificationFragment extends Fragment {
    RecyclerView notification_list;
    TextView fragment_title;
    TextView textView11;
    String url;

    Context context;
    /**
     * Written by getItemCount; if the list is null the size call throws, the exception is
     * swallowed and this keeps its previous value, initially 0.
     */
    int notification_count;
    FragmentManager fragmentManager;
    ImageView second_logo;
    NotificationRecyclerAdapter notificationRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;


    View view;

    public NotificationFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification, container, false);
        context = getActivity();
        fragmentManager = getFragmentManager();
        // Title and logo views belong to the host activity, which must have these IDs or this
        // throws.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        fragment_title.setText("");

        fragment_title.setText("Notification");

        // The logo is only ever hidden by this fragment, never made visible again.
        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        initView();
        return view;
    }

    private void initView() {

        textView11 = view.findViewById(R.id.textView11);

        notification_list = view.findViewById(R.id.notification_recycler);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        notification_list.setLayoutManager(linearLayoutManager);
        notification_list.setItemAnimator(new DefaultItemAnimator());
        // The static list is handed over by reference, so it has to be filled before this runs or
        // be followed by another notifyDataSetChanged once it is.
        notificationRecyclerAdapter = new NotificationRecyclerAdapter(context, HomeMainActivity.notificationDatumList);
        notification_list.setAdapter(notificationRecyclerAdapter);

        notificationRecyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Inner, non-static class so its click handlers can call the fragment's getActivity and
     * startActivity.
     */
    private class NotificationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<NotificationDatum> notificationDatumList;
        private Context context;


        NotificationRecyclerAdapter(Context context, List<NotificationDatum> notificationDatumList) {
            this.context = context;
            this.notificationDatumList = notificationDatumList;
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_layout, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            try {
                // Any exception while binding, such as a null entry, is caught and shown as a
                // toast, leaving that row showing whatever the recycled holder held before.
                final NotificationDatum notificationDatum = notificationDatumList.get(position);
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                notificationViewHolder.title.setText(notificationDatum.getTitle());
                notificationViewHolder.offer_detail.setText(notificationDatum.getDescription());
                // Shows just the first 10 characters of the datetime; a shorter or null value is
                // shown as it is.
                String datetime = notificationDatum.getDatetime();
                notificationViewHolder.expiry_date.setText(datetime == null || datetime.length() < 10 ? datetime : datetime.substring(0,10));

                // The listener captures this position's datum, so each bind replaces the listener
                // and a recycled row never opens a previous entry's link.
                notificationViewHolder.notification_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // WebViewActivity receives the title and url extras; a null link url is
                        // passed through unchanged.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title",notificationDatum.getTitle());
                        intent.putExtra("url",notificationDatum.getLinkurl());
                        startActivity(intent);

                    }
                });

            } catch (Exception e) {

                Toast.makeText(context, "Exception @ Coupon api list detail" + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }


        @Override
        public int getItemCount() throws NullPointerException {
            try {
                // With an empty list the count is 0 and the toast is raised from inside this call,
                // each time RecyclerView asks for the count.
                notification_count = notificationDatumList.size();
                if (notification_count == 0) {
                    Toast toast = Toast.makeText(getActivity(), "No New Notification", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (Exception e) {
            }
            return notification_count;
        }


        /**
         * Looks up the row's views once per inflated row so binding does not repeat findViewById.
         */
        class NotificationViewHolder extends RecyclerView.ViewHolder {

            TextView explore, title,offer_detail,expiry_date;
            LinearLayout notification_layout;


            NotificationViewHolder(View view) {
                super(view);

                explore = view.findViewById(R.id.explore);
                offer_detail = view.findViewById(R.id.offer_detail);
                expiry_date = view.findViewById(R.id.expiry_date);
                notification_layout = view.findViewById(R.id.notification_layout);
                title = view.findViewById(R.id.title);


            }

        }
    }
}
