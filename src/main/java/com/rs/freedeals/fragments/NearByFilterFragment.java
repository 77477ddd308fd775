/*
 * A filter panel with a category list and a checkbox list for the chosen category's subcategories.
 * Ticked keys go into locationArray when the category id is "0" and into filterArray otherwise.
 * setInitialData must run before the view is created; it supplies the categories, earlier
 * selections as comma-separated strings, and the callback. Apply returns both lists joined with
 * commas through FilterInterface. Close returns empty strings with isApply false, and reset clears
 * both lists and shows the first category again.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.freedeals.R;
import com.rs.freedeals.retrofit.model.listDataModel.Forum;
import com.rs.freedeals.filterbeans.Subcat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearByFilterFragment extends Fragment implements View.OnClickListener {
    public View view;
    TextView apply_filter;
    FloatingActionButton filter_close;
    RecyclerView categoryRecycler,subcategoryRecycler;
    List<Forum> forum;
    /**
     * Selected subcategory keys for categories other than "0", kept as a list in tick order.
     */
    List<String> filterArray=new ArrayList<>();
    /**
     * Selected keys for category "0".
     */
    List<String> locationArray=new ArrayList<>();
    TextView reset_filter;
    /**
     * Selections are appended, not replaced. "5,9" adds "5" and "9". An empty string is skipped,
     * because split would turn it into one empty entry. A null string throws.
     */
    public void setInitialData(List<Forum> forum,String locationString,String previousConnect,FilterInterface filterInterface) {
        this.filterInterface=filterInterface;
        this.forum=forum;
        if(!previousConnect.equals("")) {
            filterArray.addAll(Arrays.asList(previousConnect.split(",")));
        }
        if(!locationString.equals("")) {
            locationArray.addAll(Arrays.asList(locationString.split(",")));
        }
    }
    //To pass data to activity
   public interface FilterInterface{
         /**
          * category and locations are comma-joined keys. When isApply is false both are empty and
          * should be ignored.
          */
         void filterMethod(String category,String locations, boolean isApply);
    }
    //filterinterface
    FilterInterface filterInterface;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.filter_layout,container,false);
        initView();
        return view;
    }
    private void initView() {
        // forum must be set first. Otherwise forum.size() throws, the catch swallows it, and the
        // three buttons below get no listeners.
        try {
            categoryRecycler = view.findViewById(R.id.categoryRecycler);
            categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            subcategoryRecycler = view.findViewById(R.id.subcategoryRecycler);
            subcategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // The first category's subcategories are shown until another category is tapped.
            if(forum.size()>0){
                categoryRecycler.setAdapter(new CategoryAdapter());
                subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(0).getSubcat(),forum.get(0).getCatId()));
            }
            filter_close = view.findViewById(R.id.filter_close);
            apply_filter = view.findViewById(R.id.apply_filter);
            reset_filter = view.findViewById(R.id.reset_filter);

            apply_filter.setOnClickListener(this);
            filter_close.setOnClickListener(this);
            reset_filter.setOnClickListener(this);
        }catch (Exception ignored){}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_close:
                // close without applying
                filterInterface.filterMethod("","",false);
                break;
            case R.id.apply_filter:
                // apply filter
                filterInterface.filterMethod(convertListIntString(filterArray),convertListIntString(locationArray),true);
                break;
            case R.id.reset_filter:
                // clear all values
                filterArray.clear();
                locationArray.clear();
                if(forum.size()>0){
                    subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(0).getSubcat(),forum.get(0).getCatId()));
                }
                break;
        }
    }

    /**
     * Joins with commas and no trailing comma, the format setInitialData splits: ["5","9"] gives
     * "5,9" and an empty list gives "".
     */
    private String convertListIntString(List<String> s) {
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<s.size();i++){
            if(i==s.size()-1)
                stringBuilder.append(s.get(i));
            else
                stringBuilder.append(s.get(i)).append(",");
        }
        return stringBuilder.toString();
    }


    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CategoryViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout
                    .nearby_recycler_item,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
            // Categories come straight from forum, so getItemCount and the positions follow its
            // order.
            final Forum dataCategory = forum.get(position);
            holder.category_text.setText(dataCategory.getCategory());
            holder.filter_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressed

                        subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(position).getSubcat(),forum.get(position).getCatId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return forum.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView category_text;
            private LinearLayout filter_item_layout;
            CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                category_text = itemView.findViewById(R.id.filter_categoty_list);
                filter_item_layout = itemView.findViewById(R.id.filter_item_layout);

            }
        }
    }

    /**
     * Shows one category's subcategories as checkboxes. filterId picks which selection list they
     * read and write: "0" uses locationArray, any other id uses filterArray.
     */
    class SubcatAdapter extends RecyclerView.Adapter<SubcatAdapter.LocationViewHolder> {
        List<Subcat> subcats;
        String filterId;
        private SubcatAdapter(List<Subcat> subcat, String categoryId) {
            this.subcats=subcat;
            this.filterId=categoryId;
        }

        @NonNull
        @Override
        public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LocationViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout
                    .nearby_recycler_location_item,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(final LocationViewHolder holder, int position) {
            try {

                final Subcat subcategoryData = subcats.get(position);

                holder.checkBox.setText(subcats.get(position).getSubcat());
                // detach the listener of a recycled row before restoring the checked state
                holder.checkBox.setOnCheckedChangeListener(null);
                // check previous connect value
                if (filterId.equals("0")) {
                    if (locationArray.contains(subcategoryData.getSubcatkey())) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    if (filterArray.contains(subcategoryData.getSubcatkey())) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Fires only on user taps, because the listener is attached after the
                        // state is restored. Unchecking removes one matching key.
                        if (isChecked) {
                            if(filterId.equals("0"))
                                locationArray.add(subcategoryData.getSubcatkey());
                            else
                                filterArray.add(subcategoryData.getSubcatkey());
                        } else {
                            if(filterId.equals("0"))
                                locationArray.remove(subcategoryData.getSubcatkey());
                            else
                                filterArray.remove(subcategoryData.getSubcatkey());
                        }
                    }
                });
            }
            catch (Exception e){
                // Errors in binding are dropped; the row keeps whatever state it had.
                e.getMessage();

            }
        }

        @Override
        public int getItemCount() {
            return subcats.size();
        }

        class LocationViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            LocationViewHolder(View view){
                super(view);
                checkBox = view.findViewById(R.id.sub_category_checkbox);
            }
        }

    }
}
