/*
 * Takes the status and message fields of WriteReviwsResponse and adds none of its own.
 */
package com.rs.freedeals.beans;

import com.rs.freedeals.response.WriteReviwsResponse;

public class TokenModel extends WriteReviwsResponse {
}
