/*
 * Shows a two-pane filter: the left list has one row per Forum category, and tapping a row fills
 * the right list with that category's subcategories as checkboxes. Checked subcategory keys
 * collect in two shared lists. Keys from the category whose id is "0" go to locationArray, and
 * keys from every other category go to filterArray. Both adapters read and write these same lists.
 * The host must call setInitialData before the view is created, because initView reads forum.
 * Results go back through FilterInterface as comma-joined strings when Apply or Close is tapped.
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

public class FilterForSearch extends Fragment implements View.OnClickListener {
    public View view;
    RecyclerView categoryRecycler;
    RecyclerView subcategoryRecycler;
    FloatingActionButton filter_close;
    TextView apply_filter, reset_filter;
    FilterInterface filterInterface;
    List<Forum> forum;

    /**
     * Keys of checked subcategories from every category except id "0". The SubcatAdapter checkbox
     * listener adds and removes entries. The list is never rebuilt per category, so choices
     * survive switching categories.
     */
    List<String> filterArray = new ArrayList<>();
    /**
     * Keys checked under the category whose id is "0", kept apart so Apply can report them as a
     * separate argument.
     */
    List<String> locationArray = new ArrayList<>();

    public FilterForSearch() {
        // Required empty public constructor
    }

    /**
     * Seeds the selection from comma-separated strings in the format convertListIntString
     * produces; e.g. "a,b" adds "a" and "b". An empty string adds nothing, and neither string may
     * be null because equals is called on it. Values are appended, so calling this twice on one
     * instance adds the same keys again.
     */
    public void setInitialData(List<Forum> forum, String locations, String categories, FilterInterface filterInterface) {
        this.filterInterface = filterInterface;
        this.forum = forum;
        if (!categories.equals("")) {
            filterArray.addAll(Arrays.asList(categories.split(",")));
        }
        if (!locations.equals("")) {
            locationArray.addAll(Arrays.asList(locations.split(",")));
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.filter_layout, container, false);
        initView();

        return view;
    }

    private void initView() {
        // A failure anywhere in this block, for example forum still null because setInitialData
        // was not called, ends it early and leaves later steps such as the button listeners
        // undone.
        try {

            categoryRecycler = view.findViewById(R.id.categoryRecycler);
            categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            subcategoryRecycler = view.findViewById(R.id.subcategoryRecycler);
            subcategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


            // With an empty forum list neither adapter is set and both panes stay blank; otherwise
            // the right pane starts on the first category's subcategories.
            if (forum.size() > 0) {
                categoryRecycler.setAdapter(new CategoryAdapter());

                subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(0).getSubcat(), forum.get(0).getCatId()));
            }

            filter_close = view.findViewById(R.id.filter_close);

            apply_filter = view.findViewById(R.id.apply_filter);

            reset_filter = view.findViewById(R.id.reset_filter);

            apply_filter.setOnClickListener(this);
            filter_close.setOnClickListener(this);
            reset_filter.setOnClickListener(this);

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_filter:
                // Apply reports the current selections; e.g. filterArray ["a","b"] with an empty
                // locationArray sends ("a,b", "", true).
                filterInterface.filterMethod(convertListIntString(filterArray), convertListIntString(locationArray), true);

                break;

            case R.id.reset_filter:

                // Reset empties both selections without notifying the host. Giving the right pane
                // a new adapter rebinds its checkboxes from the now-empty lists, so they all show
                // unchecked. It always returns to the first category, whichever category was
                // shown.
                filterArray.clear();
                locationArray.clear();
                if (forum.size() > 0) {
                    subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(0).getSubcat(), forum.get(0).getCatId()));
                }
                break;

            case R.id.filter_close:

                // Close reports no selections and false, while both lists keep their contents.
                filterInterface.filterMethod("", "", false);


                break;
        }
    }

    /**
     * Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a single item gives
     * just that item, and an empty list gives "".
     */
    private String convertListIntString(List<String> intList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < intList.size(); i++) {

            if (i == intList.size() - 1) {
                stringBuilder.append(intList.get(i));
            } else {
                stringBuilder.append(intList.get(i) + ",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Callback the host implements. filters and locations are comma-joined keys, and isApplied is
     * true for Apply and false for Close.
     */
    public interface FilterInterface {
        void filterMethod(String filters, String locations, boolean isApplied);
    }


    /**
     * Left pane: one row per entry in forum, showing its category name.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_recycler_item, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {
            final Forum forum1 = forum.get(position);

            holder.category_text.setText(forum1.getCategory());

            holder.filter_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so the tap opens the subcategories of the
                    // category bound to this row. Because the checked lists are shared, earlier
                    // choices made in other categories remain selected.
                    subcategoryRecycler.setAdapter(new SubcatAdapter(forum.get(position).getSubcat(), forum.get(position).getCatId()));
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

            CategoryViewHolder(View itemView) {
                super(itemView);
                category_text = itemView.findViewById(R.id.filter_categoty_list);

                filter_item_layout = itemView.findViewById(R.id.filter_item_layout);

            }
        }
    }

    /**
     * Right pane for one category. filterId is that category's catId and decides which shared list
     * its checkboxes edit.
     */
    class SubcatAdapter extends RecyclerView.Adapter<SubcatAdapter.LocationViewHolder> {
        List<Subcat> subcats;
        String filterId;

        private SubcatAdapter(List<Subcat> subcats, String filterId) {
            this.subcats = subcats;
            this.filterId = filterId;
        }

        @Override
        public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_recycler_location_item, viewGroup, false);
            return new LocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LocationViewHolder holder, final int position) {


            try {
                final Subcat subcat = subcats.get(position);

                holder.checkBox.setText(subcats.get(position).getSubcatkey());

                // A recycled holder still carries the listener of its previous item
                holder.checkBox.setOnCheckedChangeListener(null);

                // Checked state comes from the shared lists, not from the holder. A recycled row
                // therefore shows the state of its new item, and rows rebuilt after a category
                // switch or reset match the lists.
                if (filterId.equals("0")) {
                    if (locationArray.contains(subcat.getSubcatkey())) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }

                } else if (filterArray.contains(subcat.getSubcatkey())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }


                // Attached only after setChecked above, so restoring the state during binding
                // never adds or removes keys.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (filterId.equals("0")) {
                                locationArray.add(subcat.getSubcatkey());
                            } else {
                                filterArray.add(subcat.getSubcatkey());
                            }

                        } else {
                            if (filterId.equals("0")) {
                                // List.remove(Object) deletes only the first equal entry, so a key
                                // present twice keeps one copy.
                                locationArray.remove(subcat.getSubcatkey());
                            } else {
                                filterArray.remove(subcat.getSubcatkey());
                            }


                        }
                    }
                });

            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public int getItemCount() {
            return subcats.size();
        }

        class LocationViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            LocationViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.sub_category_checkbox);
            }
        }
    }

}
