/*
 * Lets the user pick a city and then opens the home screen for it. Tapping a row highlights it,
 * shows the shared progress bar and starts a HomePageDataClass load for that city's id. The
 * adapter itself is the SaveDataInterface callback. When saveDataMethod is called back, it hides
 * the spinner. On success it starts HomeMainActivity, choosing intent flags by whether a city was
 * already saved, and stores the chosen city's id and name. On failure it shows a Snackbar. The
 * click and the callback share selectedCity, the index of the last tapped row.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.R;
import com.rs.freedeals.SelectCity;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.City;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.utils.HomePageDataClass;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder>implements HomePageDataClass.SaveDataInterface {
    private Context context;
    private List<City> cityList;
    /**
     * Index into cityList set by the last tap and read later in saveDataMethod. If a second city
     * is tapped before the first load answers, the later index is the one saved.
     */
    private int selectedCity;
    private ProgressBar progressBar;
    EditText editText;

    public CityAdapter(SelectCity activity, List<City> cityList, ProgressBar progressBar, EditText editText) {
        this.progressBar = progressBar;
        this.context = activity;
        this.cityList = cityList;
        this.editText = editText;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {

        holder.cityname.setText(cityList.get(position).getName());
        // A recycled row starts unselected, in its own text colour.
        holder.city_list_ll.setSelected(false);
        // Restores the colours the row had when first created, undoing the white set by a previous
        // tap on a recycled row.
        holder.cityname.setTextColor(holder.textColors);
        holder.city_list_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedCity = position;

                holder.city_list_ll.setSelected(true);
                progressBar.setVisibility(View.VISIBLE);
                holder.cityname.setTextColor(Color.WHITE);
                // The load runs through HomePageDataClass; its outcome comes back through
                // saveDataMethod on this adapter.
                HomePageDataClass homePageDataClass = new HomePageDataClass(CityAdapter.this, cityList.get(position).getCityId());
                homePageDataClass.getData();
            }
        });

    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public void saveDataMethod(boolean statusValue) {
        progressBar.setVisibility(View.GONE);
        if (statusValue) {
            Intent intent = new Intent(context, HomeMainActivity.class);
            // The check runs before the new id is stored below, so an empty saved id means this is
            // the first city choice. In that case the whole task is rebuilt; otherwise the
            // existing home screen is reused.
            if (MySharedData.getGeneralSaveSession(Constants.CITY_ID).equals("")) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//clears all the back stack
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//clears the activities above it
            }
            // The id and name are saved only after a successful load, so a failed load leaves the
            // previous city in place.
            MySharedData.setGeneralSaveSession(Constants.CITY_ID, cityList.get(selectedCity).getCityId());
            MySharedData.setGeneralSaveSession(Constants.CITY_NAME, cityList.get(selectedCity).getName());
            context.startActivity(intent);
        } else {
            // The progress bar is used only as the view that anchors the Snackbar.
            Snackbar.make(progressBar, "Something went wrong", Snackbar.LENGTH_SHORT).show();
        }

    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityname;
        LinearLayout city_list_ll;
        /**
         * Text colours read from the layout at creation, kept so onBindViewHolder can reset a row
         * after it was shown as selected.
         */
        ColorStateList textColors;


        CityViewHolder(View v) {
            super(v);
            cityname = v.findViewById(R.id.city_name);
            textColors = cityname.getTextColors();
            city_list_ll = v.findViewById(R.id.city_list_ll);

        }
    }

}
