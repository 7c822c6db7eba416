package com.calvotro.clover_cloud.models;

/**
 * The answer of the favorites endpoints (FavoriteApi); no field of it is read yet.
 */
public class CSFavModel {
}
