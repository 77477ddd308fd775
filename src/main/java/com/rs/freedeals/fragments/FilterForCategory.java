/*
 * Empty Fragment subclass with no view of its own, so adding it shows nothing.
 */
package com.rs.freedeals.fragments;

import android.support.v4.app.Fragment;

public class FilterForCategory extends Fragment {
}
