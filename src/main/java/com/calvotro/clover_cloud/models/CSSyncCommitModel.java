package com.calvotro.clover_cloud.models;

/**
 * One commit of the sync service. CSSyncController creates it empty; no field of it is read or
 * set yet.
 */
public class CSSyncCommitModel {
}
