/*
 * Measures and lays out widgets of a ConstraintWidgetContainer using one reusable MeasureState.
 * measureWidget copies a widget's behaviours and size into that state, passes it to a
 * ConstraintLayout callback, and writes the measured position and baseline back to the widget.
 * layoutContainer positions a container at the padding offsets and then lays out the children.
 * collectMatchConstraints gathers the children that have a MATCH_CONSTRAINT axis and marks the
 * layout state dirty. Because the state is one shared instance, measureWidget calls must not run
 * concurrently.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {
    public final ConstraintWidgetContainer container;
    /**
     * Reused by every measureWidget call, so its values hold only until the next call overwrites
     * them.
     */
    public final MeasureState measureState = new MeasureState();
    public final ArrayList<LayoutNode> matchConstraintWidgets = new ArrayList<>();

    public interface MeasureCallback {}

    public static final class MeasureState {
        public LayoutNode.DimensionBehaviour horizontalBehavior;
        public LayoutNode.DimensionBehaviour verticalBehavior;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int measuredBaseline;
        public boolean needsMeasure;
        public int measureFlags;
        public int measuredLeft;
        public int measuredTop;
    }

    public ConstraintMeasurer(ConstraintWidgetContainer container) {
        this.container = container;
    }

    public final boolean measureWidget(int measurePass, MeasureCallback callback, LayoutNode widget) {
        this.measureState.horizontalBehavior = widget.behaviors[0];
        this.measureState.verticalBehavior = widget.behaviors[1];
        this.measureState.measuredWidth = widget.getWidth();
        this.measureState.measuredHeight = widget.getHeight();
        this.measureState.needsMeasure = false;
        this.measureState.measureFlags = measurePass;
        boolean isHorizontalMatchConstraints = this.measureState.horizontalBehavior == LayoutNode.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean isVerticalMatchConstraints = this.measureState.verticalBehavior == LayoutNode.DimensionBehaviour.MATCH_CONSTRAINT;
        // An axis uses the dimension ratio only when it is MATCH_CONSTRAINT and the ratio is
        // positive, and with size mode 4 on that axis the callback is given FIXED instead. For
        // example, horizontal MATCH_CONSTRAINT, ratio 1.5 and sizeModes[0] of 4 reach the callback
        // as horizontal FIXED. A ratio of 0 leaves the behaviour unchanged.
        boolean horizontalUsed = isHorizontalMatchConstraints && widget.dimensionRatio > 0.0f;
        boolean verticalUsed = isVerticalMatchConstraints && widget.dimensionRatio > 0.0f;
        if (horizontalUsed && widget.sizeModes[0] == 4) {
            this.measureState.horizontalBehavior = LayoutNode.DimensionBehaviour.FIXED;
        }
        if (verticalUsed && widget.sizeModes[1] == 4) {
            this.measureState.verticalBehavior = LayoutNode.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.OooO0O0) callback).OooO0O0(widget, this.measureState);
        widget.setX(this.measureState.measuredLeft);
        widget.setY(this.measureState.measuredTop);
        widget.hasBaseline = this.measureState.measuredHasBaseline;
        widget.baseline = this.measureState.measuredBaseline;
        // Overrides the hasBaseline the callback reported: a baseline of 0 or less counts as no
        // baseline, so 12 gives true and 0 gives false.
        widget.hasBaseline = widget.baseline > 0;
        // The pass value is cleared from the shared state after the callback. The return value is
        // whether the callback set needsMeasure, which starts each call as false.
        this.measureState.measureFlags = 0;
        return this.measureState.needsMeasure;
    }

    public final void layoutContainer(ConstraintWidgetContainer container, int layoutPass, int paddingLeft, int paddingTop) {
        int minWidthBackup = container.minWidth;
        int minHeightBackup = container.minHeight;
        // The minimums are zeroed while the container is moved and then restored, with a negative
        // saved minimum clamped to 0. For example, a saved minWidth of -5 comes back as 0, while
        // 120 stays 120.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setX(paddingLeft);
        container.setY(paddingTop);
        if (minWidthBackup < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidthBackup;
        }
        if (minHeightBackup < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeightBackup;
        }
        this.container.layoutPass = layoutPass;
        this.container.layoutChildren();
    }

    public final void collectMatchConstraints(ConstraintWidgetContainer container) {
        // Cleared first, so the list holds only the children found in this call and is empty for a
        // container with no children.
        this.matchConstraintWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutNode widget = container.children.get(i);
            LayoutNode.DimensionBehaviour horizontalBehavior = widget.behaviors[0];
            LayoutNode.DimensionBehaviour verticalBehavior = widget.behaviors[1];
            if (horizontalBehavior == LayoutNode.DimensionBehaviour.MATCH_CONSTRAINT || verticalBehavior == LayoutNode.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.matchConstraintWidgets.add(widget);
            }
        }
        container.layoutState.dirty = true;
    }
}
