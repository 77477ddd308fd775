/*
 * Shows category names as rows; tapping a row's image opens that category's screen. The category
 * id is handed over only through MySharedData, stored under Constants.CAT_ID. The bundle carries
 * just the toolbar title. A Catfragment is then added into mframe and pushed on the back stack, so
 * Back returns to the list. The constructor casts the Context to AppCompatActivity to get the
 * support FragmentManager, so it must be given such an activity.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.Category;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.fragments.Catfragment;

import java.util.List;

public class CategoryHomeAdapter extends RecyclerView.Adapter<CategoryHomeAdapter.CategoryCateViewHolder>{
    protected Context context;
    private List<Category> categoryList;
    private FragmentTransaction ft;
    private FragmentManager fragmentManager;

    public CategoryHomeAdapter(Context context,List<Category> categoryList)
    {
        this.context = context;
        this.categoryList = categoryList;
        // A Context that is not an AppCompatActivity makes this cast throw ClassCastException.
        fragmentManager  = ((AppCompatActivity) context).getSupportFragmentManager();
    }

    @Override
    public CategoryCateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_category_layout, parent, false);
        return new CategoryCateViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CategoryCateViewHolder holder, final int position)
    {
        // Only the name is bound; the image view just receives the click listener and loads no
        // picture here.
        holder.cat_name.setText(categoryList.get(position).getCatname());

        holder.cat_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The id is written to the session before the fragment is created and committed,
                // so it is already stored when the new screen opens.
                MySharedData.setGeneralSaveSession(Constants.CAT_ID,categoryList.get(position).getCatid());
                Catfragment catFrag = new Catfragment();
                Bundle bundle = new Bundle();
                bundle.putString("toolbarTittle",categoryList.get(position).getCatname());
                catFrag.setArguments(bundle);
                ft = fragmentManager.beginTransaction();
                // add keeps the home fragment in place underneath rather than replacing it.
                ft.add(R.id.mframe,catFrag,"Catfragment");
                ft.addToBackStack("Catfragment");
                ft.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null categoryList makes size() throw. The exception is caught, a "No offers Available"
        // toast is shown and 0 is returned.
        int count = 0;
        try {
            count = categoryList.size();
        } catch (Exception e) {
            Toast.makeText(context, "No offers Available", Toast.LENGTH_SHORT).show();
        }
        return count;
    }


    static class CategoryCateViewHolder extends RecyclerView.ViewHolder
    {
        ImageView cat_image;
        TextView cat_name;

        CategoryCateViewHolder(View view)
        {
            super(view);
            cat_image = view.findViewById(R.id.category_background);
            cat_name = view.findViewById(R.id.cat_name);
        }
    }
}
