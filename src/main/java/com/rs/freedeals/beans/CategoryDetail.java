package com.rs.freedeals.beans;

/**
 * Answer of an endpoint that the app does not call.
 */
public class CategoryDetail {
}
