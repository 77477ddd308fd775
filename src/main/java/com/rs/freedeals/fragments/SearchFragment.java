/*
 * Hosts a search box whose query opens or updates a Catfragment nested in this fragment's own
 * child fragment manager. A search starts from the keyboard's Go action or from search_button.
 * Either path hides the keyboard, checks connectivity through ConnectionDetector, rejects a blank
 * query with a toast and then calls setFragment. The forum list from setInitialData reaches the
 * Catfragment only when that fragment is first created, so it has to be set before the first
 * search. white_container is hidden once results are shown and reappears on the next edit.
 */
package com.rs.freedeals.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.retrofit.model.listDataModel.Forum;
import com.rs.freedeals.utils.ConnectionDetector;

import java.util.List;

public class SearchFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText search_text;
    RelativeLayout search_button;
    FrameLayout white_container;
    /**
     * Set by setInitialData; it stays null if that was never called, and is then passed as null to
     * the new Catfragment.
     */
    List<Forum> forum;
    FragmentManager fragmentManager;
    Context context;
    ConnectionDetector connectionDetector;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        // The child manager puts the results fragment inside this fragment's R.id.container, so it
        // goes away together with this fragment.
        fragmentManager=getChildFragmentManager();
        initView();
        return view;
    }
    public void setInitialData(List<Forum> forum){
        this.forum=forum;
    }
    private synchronized void initView() {
        connectionDetector=new ConnectionDetector(getActivity());
        context=getActivity();
        white_container=view.findViewById(R.id.white_container);
        search_button=view.findViewById(R.id.search_button);
        search_button.setOnClickListener(this);
        search_text=view.findViewById(R.id.search_text);
        // Any edit to the query shows white_container again; setFragment hides it once a search
        // is shown.
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                white_container.setVisibility(View.VISIBLE);
            }
        });

        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dismissKeyboard(getActivity());
                // On this path the dialog appears only when both checks fail; if just one reports
                // a connection, the search goes on.
                if (!connectionDetector.isInternetConnection()&&!connectionDetector.isNetworkAvailable()){
                    connectionDetector.getNetAvailabilityWithDialog();
                    return false;
                }else if (actionId == EditorInfo.IME_ACTION_GO) {
                    // Trimming makes a query of only spaces count as empty, so it gets a toast and
                    // no search is made.
                    if (search_text.getText().toString().trim().equals("")){
                        Toast.makeText(getActivity(), "Enter a key word to search", Toast.LENGTH_SHORT).show();
                    }else {
                        setFragment();//search fragment
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Hides the soft keyboard through the window token of whichever view has focus; with no
     * focused view it does nothing.
     */
    public void dismissKeyboard(Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (a.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(a.getCurrentFocus().getApplicationWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.search_button){
            dismissKeyboard(getActivity());
            // Here the dialog shows when either check fails, so the button path goes on only when
            // both checks report a connection.
            if (!connectionDetector.isInternetConnection()||!connectionDetector.isNetworkAvailable()){
                connectionDetector.getNetAvailabilityWithDialog();
            }else{
                if (search_text.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(),"Please Type Search Key Word",Toast.LENGTH_LONG).show();
                }else {
                    setFragment();//search fragment
                }
            }

        }
    }

    /**
     * Either creates the results fragment or, if one is already attached under the tag, passes it
     * the new query through searchChangeText. A second search therefore reuses the first fragment
     * rather than adding another.
     */
    private void setFragment() {
        // The tag is how a later search finds the results fragment made by an earlier one.
        Fragment search_fragment= fragmentManager.findFragmentByTag("SearchFragment");
        // First search: a new Catfragment gets null, the forum list, an empty string and the
        // trimmed query, then is added to R.id.container under the tag.
        if (search_fragment==null) {
            Catfragment catfragment = new Catfragment();//Cat Fragment
            catfragment.setInitialSearchData(null, forum,"",search_text.getText().toString().trim());
            fragmentManager.beginTransaction().add(R.id.container, catfragment, "SearchFragment").commit();
        }else {
            ((Catfragment)search_fragment).searchChangeText(search_text.getText().toString().trim());
        }
        white_container.setVisibility(View.GONE);
    }
}
