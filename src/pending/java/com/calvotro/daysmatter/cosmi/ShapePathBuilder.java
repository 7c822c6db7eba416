/*
 * Builds a closed outline into the caller's Path from a shape appearance model and a rectangle. It
 * lays out four corners clockwise, from top right (index 0) to top left (index 3), each in a local
 * frame. A matrix moves each corner to its bounds corner and rotates it by (index + 1) × 90
 * degrees, and a second matrix starts at the corner's end point for the side that follows. A
 * second pass joins the corners through the side treatments and sends any side that needs clipping
 * into extraPath, which is unioned in at the end. Every call reuses the scratch fields, so calls
 * on one instance must not overlap.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * The interface has no methods; buildPath casts any non-null callback to
     * ShapeOutlineHost$OutlineCallback, so any other implementation throws ClassCastException
     * there.
     */
    public interface PathCallback {

    }

    /**
     * This is the holder idiom: the JVM creates INSTANCE the first time Holder is used, and every
     * caller then shares it together with its scratch state.
     */
    public static final class Holder {
        public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
    }

    /**
     * Always true here, so whether a side is clipped depends only on its treatment and the overlap
     * tests.
     */
    public final boolean clippingEnabled;

    public ShapePathBuilder() {
        this.clippingEnabled = true;

        // Field initializers run before this body even though they are written below it, so the
        // arrays already exist and only their four slots are filled here.
        for (int i = 0; i < 4; ++i) {
            edges[i] = new ArcPathBuilder();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    public final ArcPathBuilder[] edges = new ArcPathBuilder[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path extraPath = new Path();
    public final Path boundsPath = new Path();
    public final ArcPathBuilder tempEdge = new ArcPathBuilder();
    public final float[] scratchPoints = new float[2];
    public final float[] scratchPoint = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();

    public void buildPath(
            ShapeAppearanceModel shapeAppearanceModel,
            float interpolation,
            RectF bounds,
            PathCallback pathListener,
            Path path) {
        // The paths are reused from the previous call, so they are cleared first; boundsPath
        // becomes the bounds rectangle, which is later subtracted from a clipped side.
        path.rewind();
        extraPath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);

        for (int index = 0; index < 4; ++index) {
            final
            RectScorer cornerTreatment;
            final
            DataCodec cornerSize;
            // index only runs from 0 to 3, so default is never reached; it is there only so the
            // locals are definitely assigned.
            switch (index) {
                case 1: // Bottom Right
                default:
                    cornerTreatment = shapeAppearanceModel.bottomRightCornerSize;
                    cornerSize = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2: // Bottom Left
                    cornerTreatment = shapeAppearanceModel.bottomLeftCornerSize;
                    cornerSize = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3: // Top Left
                    cornerTreatment = shapeAppearanceModel.topLeftCornerSize;
                    cornerSize = shapeAppearanceModel.topLeftCorner;
                    break;
                case 0: // Top Right
                    cornerTreatment = shapeAppearanceModel.topRightCornerSize;
                    cornerSize = shapeAppearanceModel.topRightCorner;
                    break;
            }

            // Fills edges[index] in its local frame from the interpolation and the value
            // computeRectScore returns for bounds; later steps read its startX/startY and
            // currentX/currentY.
            cornerSize.drawFrame(
                    edges[index], interpolation, cornerTreatment.computeRectScore(bounds));

            // Index 0 rotates 90°, 1 rotates 180°, 2 rotates 270° and 3 rotates 360°, so each
            // corner's frame turns a quarter turn more than the one before.
            float edgeAngle = (index + 1) * 90;
            edgeMatrices[index].reset();
            switch (index) {
                case 1:
                    tempPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    tempPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    tempPoint.set(bounds.left, bounds.top);
                    break;
                case 0:
                default:
                    tempPoint.set(bounds.right, bounds.top);
                    break;
            }
            // Because setTranslate is followed by preRotate, points are rotated first and then
            // moved to the bounds corner held in tempPoint.
            edgeMatrices[index].setTranslate(tempPoint.x, tempPoint.y);
            edgeMatrices[index].preRotate(edgeAngle);

            // The corner's end point is mapped to view coordinates so that cornerMatrices[index]
            // can start the next side exactly there, with the same rotation.
            scratchPoints[0] = edges[index].currentX;
            scratchPoints[1] = edges[index].currentY;
            edgeMatrices[index].mapPoints(scratchPoints);

            cornerMatrices[index].reset();
            cornerMatrices[index].setTranslate(scratchPoints[0], scratchPoints[1]);
            cornerMatrices[index].preRotate(edgeAngle);
        }

        // This pass needs every edgeMatrices entry from the first loop, because each step also
        // maps the next corner's start point.
        for (int i = 0; i < 4; ++i) {
            scratchPoints[0] = edges[i].startX;
            scratchPoints[1] = edges[i].startY;
            edgeMatrices[i].mapPoints(scratchPoints);

            // The outline starts at the top-right corner's start point, and each later corner is
            // reached by a straight line from the previous side's end.
            if (i == 0) {
                path.moveTo(scratchPoints[0], scratchPoints[1]);
            } else {
                path.lineTo(scratchPoints[0], scratchPoints[1]);
            }

            edges[i].buildPath(edgeMatrices[i], path);

            // Hands a copy of the edge path and its transform to the callback's owner.
            if (pathListener != null) {
                ShapeOutlineHost host = ((ShapeOutlineHost$OutlineCallback) pathListener).this$0;
                host.operationFlags.set(i, false);
                // The matrix and the operations list are copied because edges[i] and
                // edgeMatrices[i] are rewritten on the next build; the host keeps the copies in
                // edgeOperations[i].
                edges[i].connectToAngle(edges[i].endAngle);
                Matrix matrixCopy = new Matrix(edgeMatrices[i]);
                ArrayList operationsCopy = new ArrayList<>(edges[i].operations);
                host.edgeOperations[i] = new TransformedPathOperations(operationsCopy, matrixCopy);
            }

            // The index wraps from 3 to 0, so the last side runs from the top-left corner back to
            // the top-right one.
            final int nextIndex = (i + 1) % 4;
            scratchPoints[0] = edges[i].currentX;
            scratchPoints[1] = edges[i].currentY;
            edgeMatrices[i].mapPoints(scratchPoints);

            scratchPoint[0] = edges[nextIndex].startX;
            scratchPoint[1] = edges[nextIndex].startY;
            edgeMatrices[nextIndex].mapPoints(scratchPoint);

            final float controlX = scratchPoints[0];
            final float controlY = scratchPoints[1];
            final float toX = scratchPoint[0];
            final float toY = scratchPoint[1];

            // The side length is the distance from corner i's end to the next corner's start,
            // minus 0.001 and never below 0; ends 100 apart give 99.999, and touching ends give 0.
            float edgeDistance = Math.max(
                    (float) Math.hypot(controlX - toX, controlY - toY) - 0.001F,
                    0);

            // The end point is mapped again because scratchPoints was reused. For sides 1 and 3
            // the offset is the horizontal distance from the centre, otherwise it is the vertical
            // distance; bounds 0..200 wide with an end x of 180 give 80.
            scratchPoints[0] = edges[i].currentX;
            scratchPoints[1] = edges[i].currentY;
            edgeMatrices[i].mapPoints(scratchPoints);
            float edgeOffset;
            if (i == 1 || i == 3) {
                edgeOffset = Math.abs(bounds.centerX() - scratchPoints[0]);
            } else {
                edgeOffset = Math.abs(bounds.centerY() - scratchPoints[1]);
            }
            // tempEdge is cleared before the side treatment receives it, because this one builder
            // serves all four sides.
            tempEdge.reset(0, 270, 0);
            // The side after corner i is right for 0, bottom for 1, left for 2 and top for 3,
            // which matches the clockwise order.
            EdgeTreatment edgeTreatment =
                    switch (i) {
                        case 1 -> shapeAppearanceModel.bottomEdge;
                        case 2 -> shapeAppearanceModel.leftEdge;
                        case 3 -> shapeAppearanceModel.topEdge;
                        case 0 -> shapeAppearanceModel.rightEdge;
                        default -> shapeAppearanceModel.rightEdge;
                    };
            edgeTreatment.OooO0O0(edgeDistance, edgeOffset, interpolation, tempEdge);

            cornerPath.reset();
            tempEdge.buildPath(cornerMatrices[i], cornerPath);

            // A side goes to extraPath if its treatment's OooO00o() is true or if it overlaps
            // either neighbouring corner; otherwise it continues the main contour.
            if (clippingEnabled
                    && (edgeTreatment.OooO00o()
                            || hasIntersection(cornerPath, i)
                            || hasIntersection(cornerPath, (i + 1) % 4))) {
                cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
                scratchPoints[0] = tempEdge.startX;
                scratchPoints[1] = tempEdge.startY;
                cornerMatrices[i].mapPoints(scratchPoints);

                // Starts a separate contour at the side's mapped start point so that it is not
                // joined to the main outline by a line.
                extraPath.moveTo(scratchPoints[0], scratchPoints[1]);
                tempEdge.buildPath(cornerMatrices[i], extraPath);
            } else {
                tempEdge.buildPath(cornerMatrices[i], path);
            }

            // Corner entries are flagged after the four edge entries.
            if (pathListener != null) {
                ShapeOutlineHost host = ((ShapeOutlineHost$OutlineCallback) pathListener).this$0;
                host.operationFlags.set(i + 4, false);
                // As for the corners, copies are taken because tempEdge and cornerMatrices[i] are
                // reused; the host keeps them in cornerOperations[i].
                tempEdge.connectToAngle(tempEdge.endAngle);
                Matrix matrixCopy = new Matrix(cornerMatrices[i]);
                ArrayList operationsCopy = new ArrayList<>(tempEdge.operations);
                host.cornerOperations[i] = new TransformedPathOperations(operationsCopy, matrixCopy);
            }
        }

        // Both paths are closed before the union, and the union runs only if at least one side was
        // sent to extraPath.
        path.close();
        extraPath.close();

        if (!extraPath.isEmpty()) {
            path.op(extraPath, Path.Op.UNION);
        }
    }

    /**
     * Builds corner edgeIndex in view coordinates into scratchPath and intersects cornerPath with
     * it in place, so the caller's cornerPath ends up changed; returns true when the resulting
     * bounds are not empty.
     */
    public boolean hasIntersection(Path cornerPath, int edgeIndex) {
        scratchPath.reset();
        edges[edgeIndex].buildPath(edgeMatrices[edgeIndex], scratchPath);

        RectF bounds = new RectF();

        cornerPath.computeBounds(bounds, true);

        scratchPath.computeBounds(bounds, true);

        // Keeps only the overlap of the two paths.
        cornerPath.op(scratchPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(bounds, true);

        return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
    }
}
