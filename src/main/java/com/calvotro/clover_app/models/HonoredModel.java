/*
 * Holds the parsed recommended-apps config as plain fields read by getters with no setters, so its
 * values come only from Gson deserialization. Any key missing from the JSON leaves its field at
 * the Java default: null for lists, strings and nested objects, 0 for numbers.
 */
package com.calvotro.clover_app.models;

import java.util.List;

/**
 * The recommended-apps config read from JSON (Gson, field names as in the JSON): the apps, the
 * grids that lay them out (by app id, or as image "goodies"), the More-tab badge and the banner
 * popups.
 */
public class HonoredModel {
    private List<AppsEntity> apps;
    private List<GridsEntity> grids;
    private BadgeEntity badge;
    /**
     * Typed as List<Object>, so Gson gives each element as generic maps, lists, strings or Doubles
     * rather than a model class.
     */
    private List<Object> banner_popups;

    public List<AppsEntity> getApps() {
        return apps;
    }

    public List<GridsEntity> getGrids() {
        return grids;
    }

    public BadgeEntity getBadge() {
        return badge;
    }

    public List<Object> getBanner_popups() {
        return banner_popups;
    }

    public static class AppsEntity {
        private int hnd_id;
        private String name_grid;
        private String desc;
        private String desc_grid;
        private String icon_2x;
        private String icon_grid_2x;
        private String price;
        private String schemes;
        private String url;
        /**
         * These flags are ints as the JSON sends them, not booleans; an absent key reads as 0.
         */
        private int is_new;
        private int is_promote;
        private int is_limit_free;

        public int getHnd_id() {
            return hnd_id;
        }

        public String getName_grid() {
            return name_grid;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_grid() {
            return desc_grid;
        }

        public String getIcon_2x() {
            return icon_2x;
        }

        public String getIcon_grid_2x() {
            return icon_grid_2x;
        }

        public String getPrice() {
            return price;
        }

        public String getSchemes() {
            return schemes;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_promote() {
            return is_promote;
        }

        public int getIs_limit_free() {
            return is_limit_free;
        }
    }

    public static class GridsEntity {
        private String title;
        private int type;
        /**
         * An int like the other flags, even though its getter is named in the boolean style as
         * isIs_shuffle.
         */
        private int is_shuffle;
        /** Ids (hnd_id) of the apps shown. */
        private List<Integer> apps;
        /**
         * A grid entry may carry app ids, goodies or both; either list stays null when its key is
         * absent.
         */
        private List<GoodiesEntity> goodies;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int isIs_shuffle() {
            return is_shuffle;
        }

        public List<Integer> getApps() {
            return apps;
        }

        public List<GoodiesEntity> getGoodies() {
            return goodies;
        }

        public static class GoodiesEntity {
            private String pic_2x;
            private String url;
            private String schemes;

            public String getPic_2x() {
                return pic_2x;
            }

            public String getUrl() {
                return url;
            }

            public String getSchemes() {
                return schemes;
            }
        }
    }

    public static class BadgeEntity {
        /** Seconds since the epoch. */
        private long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }
}
