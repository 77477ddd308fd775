/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.rs.freedeals.beans;

public class ExclusiveCategory {
}
