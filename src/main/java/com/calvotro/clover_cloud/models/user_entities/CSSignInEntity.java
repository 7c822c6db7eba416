/*
 * Holds the result of a sign-in: a success flag, an auth token, confirmation options, the user,
 * and a map from product keys to integers. It exposes these through getters and setters.
 */
package com.calvotro.clover_cloud.models.user_entities;

import java.util.Map;

public class CSSignInEntity extends CSBaseUserEntity {

    private boolean success;
    private String auth_token;
    private CSConfirmEntity confirm_options;
    private CSUserEntity user;
    /**
     * Stays null unless it is set, so callers have to handle a missing map.
     */
    private Map<String, Integer> products_info;

    public String getAuth_token() {
        return auth_token;
    }

    public CSConfirmEntity getConfirm_options() {
        return confirm_options;
    }

    public Map<String, Integer> getProducts_info() {
        return products_info;
    }

    public CSUserEntity getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    /**
     * Only this setter and setProducts_info return this for chaining. The setters for auth_token,
     * success and user return void.
     */
    public CSSignInEntity setConfirm_options(CSConfirmEntity confirm_options) {
        this.confirm_options = confirm_options;
        return this;
    }

    public CSSignInEntity setProducts_info(Map<String, Integer> products_info) {
        this.products_info = products_info;
        return this;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUser(CSUserEntity user) {
        this.user = user;
    }
}
