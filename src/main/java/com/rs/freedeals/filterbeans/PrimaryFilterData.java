package com.rs.freedeals.filterbeans;

/**
 * Answer of an endpoint that the app does not call.
 */
public class PrimaryFilterData {
}
