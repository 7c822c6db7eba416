/*
 * Wraps a list of CSNewsModel items by reference. The no-argument constructor leaves the list null
 * until setNewsList is called, and setNewsList returns this for chaining.
 */
package com.calvotro.daysmatter.cosmi.models;

import com.calvotro.clover_app.models.CSNewsModel;

import java.util.List;

public class MessageNews {
    List<CSNewsModel> newsList;

    public MessageNews() {
    }

    public MessageNews(List<CSNewsModel> news) {
        newsList = news;
    }

    public List<CSNewsModel> getNewsList() {
        return newsList;
    }

    public MessageNews setNewsList(List<CSNewsModel> news) {
        this.newsList = news;
        return this;
    }
}
