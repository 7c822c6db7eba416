package com.calvotro.clover_app.models;

import java.util.List;

/**
 * A share template as read with Gson from cl_assets_dmtr/config/share_templates/template_<id>.json:
 * one root element tree, laid out full-screen when is_wallpaper is set. Lengths are in points.
 */
public class CLTemplateModel {
    private ElementEntity element;
    private boolean is_wallpaper;

    public ElementEntity getElement() {
        return element;
    }

    public boolean getIs_wallpaper() {
        return is_wallpaper;
    }

    public static class ElementEntity {
        private String type_id;
        private String content_id;
        private List<String> depend_ids;
        private InsetsEntity insets;
        private SizeEntity size;
        private SizeEntity target_size;
        private InsetsEntity cap_insets;
        private ShadowOffsetEntity shadow_offset;
        private float shadow_radius;
        private String shadow_color;
        private int corner_radius;
        private float rotation;
        private boolean single_line;
        private FontEntity font;
        private String text_color;
        private String tint_color;
        private String bg_color;
        private boolean is_blur;
        private float blur_radius;
        private int scale_mode;
        private int resizing_mode;
        private int align;
        private boolean is_pattern;
        private int axis;
        private int anchor;
        private int punch;
        private int width_mode;
        private int forceAlign;
        private List<ElementEntity> bg_elms;
        private List<ElementEntity> sub_elms;

        public String getType_id() {
            return type_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public List<String> getDepend_ids() {
            return depend_ids;
        }

        public InsetsEntity getInsets() {
            return insets;
        }

        public SizeEntity getSize() {
            return size;
        }

        public SizeEntity getTarget_size() {
            return target_size;
        }

        public InsetsEntity getCap_insets() {
            return cap_insets;
        }

        public ShadowOffsetEntity getShadow_offset() {
            return shadow_offset;
        }

        public float getShadow_radius() {
            return shadow_radius;
        }

        public String getShadow_color() {
            return shadow_color;
        }

        public int getCorner_radius() {
            return corner_radius;
        }

        public float getRotation() {
            return rotation;
        }

        public boolean isSingle_line() {
            return single_line;
        }

        public FontEntity getFont() {
            return font;
        }

        public String getText_color() {
            return text_color;
        }

        public String getTint_color() {
            return tint_color;
        }

        public String getBg_color() {
            return bg_color;
        }

        public boolean isIs_blur() {
            return is_blur;
        }

        public float getBlur_radius() {
            return blur_radius;
        }

        public int getScale_mode() {
            return scale_mode;
        }

        public int getResizing_mode() {
            return resizing_mode;
        }

        public int getAlign() {
            return align;
        }

        public boolean isIs_pattern() {
            return is_pattern;
        }

        public int getAxis() {
            return axis;
        }

        public int getAnchor() {
            return anchor;
        }

        public int getPunch() {
            return punch;
        }

        public int getWidth_mode() {
            return width_mode;
        }

        public int getForceAlign() {
            return forceAlign;
        }

        public List<ElementEntity> getBg_elms() {
            return bg_elms;
        }

        public List<ElementEntity> getSub_elms() {
            return sub_elms;
        }

        public void setForceAlign(int forceAlign) {
            this.forceAlign = forceAlign;
        }
    }

    public static class InsetsEntity {
        private double left;
        private double top;
        private double right;
        private double bottom;
        private List<Integer> android_range_x;
        private List<Integer> android_range_y;

        public double getLeft() {
            return left;
        }

        public double getTop() {
            return top;
        }

        public double getRight() {
            return right;
        }

        public double getBottom() {
            return bottom;
        }

        public List<Integer> getAndroid_range_x() {
            return android_range_x;
        }

        public List<Integer> getAndroid_range_y() {
            return android_range_y;
        }
    }

    public static class SizeEntity {
        private double width;
        private double height;

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }
    }

    public static class ShadowOffsetEntity {
        private double width;
        private double height;

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }
    }

    public static class FontEntity {
        private String name;
        private float size;
        private int weight;

        public String getName() {
            return name;
        }

        public float getSize() {
            return size;
        }

        public int getWeight() {
            return weight;
        }
    }
}
