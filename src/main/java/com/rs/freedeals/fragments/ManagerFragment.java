/*
 * Shows the merchant panel web page inside a WebView with JavaScript enabled, and sets the host
 * toolbar title to "Merchant Panel" while hiding the host's logo image. MyBrowser keeps followed
 * links inside the same WebView and hides the progress layout once a page finishes or a link is
 * followed.
 */
package com.rs.freedeals.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.freedeals.R;

public class ManagerFragment extends Fragment {
    View view;
    private WebView manager_web;
    /**
     * Loaded once, when the view is created.
     */
    String url = "https://www.merchantpanel.example/merchant";
    ImageView map_image, second_logo;
    TextView fragment_title;
    LinearLayout progressBar_layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.manager, container, false);
        initView();
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        progressBar_layout = view.findViewById(R.id.progressBar_layout);
        // The progress layout stays visible until the first page has loaded, or until a link is
        // followed inside the page.
        progressBar_layout.setVisibility(View.VISIBLE);
        manager_web = view.findViewById(R.id.notification_web);
        // The client is set before loadUrl so that link handling and the page-finished callback
        // apply from the first page on.
        manager_web.setWebViewClient(new MyBrowser());
        // enable JavaScript
        manager_web.getSettings().setJavaScriptEnabled(true);
        manager_web.getSettings().setLoadsImagesAutomatically(true);
        manager_web.setHorizontalScrollBarEnabled(false);
        manager_web.loadUrl(url);
        // Both views come from the host activity's layout; under a host without
        // R.id.fragment_title or R.id.image the lookups return null.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);
        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }
        fragment_title.setText("Merchant Panel");
    }

    /**
     * Returning true after loading the URL into the same view keeps navigation inside this WebView
     * instead of handing links to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressBar_layout.setVisibility(View.GONE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar_layout.setVisibility(View.GONE);
        }
    }
}
