/*
 * Turns a cutout shape and a bounding box into an android.graphics.Path, or into null when the
 * shape has no outline here. createPath picks one of three routes: Heart goes to
 * PathUtils.createPath with a ShapePathBuilder, the oval and rectangle shapes use Path.addOval or
 * addRect, and every other shape gets a vertex list from buildPoints that is joined with lineTo
 * and closed. buildPoints places vertices at fixed fractions of the box, or at sines and cosines
 * about its centre, and can turn them about that centre when needsRotation allows. isRounded and
 * needsRotation are small shape tests used by these two methods. negX and negY are not used to
 * build the outline; they are handed to PathUtils together with it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

/**
 * Holds only static methods and no fields of its own, so calls share no state here; each
 * successful createPath call returns a Path that it has just created.
 */
public class ShapePathFactory {


    /**
     * Returns a Path for the box whose top-left corner is (x, y), or null. The branches are tested
     * in the order written, so Rectangle and Ellipse are taken by their own branches and never
     * reach their cases in buildPoints from here. Callers must handle null for Pacman, for the
     * shapes isRounded accepts, and for any shape whose vertex list has fewer than two entries.
     */
    public static Path createPath(CutoutShape cutoutShape, float x, float y, float width, float height, boolean negX, boolean negY) {
        // Only the polygon branch fills this; the other branches never read it.
        PointF[] points;
        // Stays null unless a branch builds an outline, and that null is what the caller gets for
        // shapes with nothing to draw.
        Path path = null;

            // Heart is the only shape built from string data instead of geometry.
            // PathUtils.createPath receives the box centre (x + width/2, y + height/2) rather than
            // the corner, the box size, both flags and false. With x=0, y=0, width=200, height=100
            // the centre passed is (100, 50).
            if (cutoutShape == CutoutShape.Heart)
                path = PathUtils.createPath(new ShapePathBuilder("3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248", "033333333333333333333333333333333333333333|n163"), x + width / 2f, y + height / 2f, width, height, negX, negY, false);
            else if (cutoutShape == CutoutShape.Circles1) {
                // Circles1 and Ellipse both give the oval inscribed in the box. For example x=10,
                // y=20, width=100, height=50 gives the oval over RectF(10, 20, 110, 70).
                path = new Path();
                path.addOval(new RectF(x, y, x + width, y + height), Path.Direction.CW);
            } else if (cutoutShape == CutoutShape.Rectangle) {
                // Rectangle is drawn here, so the four-corner case in buildPoints is reached from
                // createPath only by Lasso and Text.
                path = new Path();
                path.addRect(x, y, x + width, y + height, Path.Direction.CW);
            } else if (cutoutShape == CutoutShape.Ellipse) {
                // Same oval as Circles1; because Ellipse stops here, the 360-vertex Ellipse case
                // in buildPoints is not used from createPath.
                path = new Path();
                path.addOval(new RectF(x, y, x + width, y + height), Path.Direction.CW);
            } else if (cutoutShape == CutoutShape.Pacman) {
                // no outline for this shape
            } else if (isRounded(cutoutShape)) {
                // no outline for rounded shapes
            } else {
                // buildPoints gets rotation 0, so needsRotation returns false for every shape and
                // the vertices come back unturned, already in absolute coordinates for moveTo and
                // lineTo.
                points = buildPoints(cutoutShape, x, y, width, height, 0);
                // A shape with no case in buildPoints returns the empty starting array. Like a
                // null array it leaves path null, and so does a one-vertex list.
                if (points == null) {
                    // no points
                } else if (points.length < 2) {
                    // not enough points
                } else if (points.length < 2) {
                    // not enough points
                } else {
                    path = new Path();

                    Log.e("points[0]==null", "" + (points[0] == null));

                    // WINDING is the nonzero rule: a spot is filled when the edges wind round it a
                    // non-zero number of times. SandGlass, Cross6, Squares3 and some Bezier cases
                    // list vertices whose edges cross, so what they fill depends on this rule.
                    path.setFillType(Path.FillType.WINDING);
                    // The first vertex opens the contour and every later one is joined by a
                    // straight segment. Shapes named Bezier are therefore drawn as polylines here,
                    // not as curves.
                    path.moveTo(points[0].x, points[0].y);


                    for (int i = 1; i < points.length; i++) {
                        path.lineTo(points[i].x, points[i].y);
                    }
                    // Two vertices make one open segment; Bezier1 is the only two-vertex case in
                    // buildPoints. Three or more are closed back to the first vertex, so no vertex
                    // list repeats its first point at the end.
                    if (points.length > 2) {
                        path.close();
                    }
                    // Called only after the contour is complete; the finished path and the
                    // negX/negY flags go to PathUtils.transform together.
                    PathUtils.transform(path, negX, negY);
                }
            }

        // Null for every route above that builds no outline.
        return path;
    }

    /**
     * Returns the vertices in absolute coordinates inside the box. Shapes without a case here give
     * the empty array from its initial value, and createPath then makes no path for them.
     */
    private static PointF[] buildPoints(CutoutShape cutoutShape, float x, float y, float width, float height, double rotation)
    {

        // Each case below assigns a new array to this variable, so a shape with a case never
        // returns this empty one.
        PointF[] points = new PointF[0];

        // Fractions of the box shared by most cases; with width 100 they are 50, 33.33, 25 and 75.
        // widthThreeQuarter is width minus a quarter, which equals 3·width/4 up to float rounding.
        float widthHalf = width/2f;
        float widthThird = width/3f;
        float widthQuarter = width/4f;
        float widthThreeQuarter = width - widthQuarter;

        // The same fractions for the height. Cases only add them to y, so before rotation every
        // vertex stays between y and y + height.
        float heightHalf = height/2f;
        float heightThird = height/3f;
        float heightQuarter = height/4f;
        float heightThreeQuarter = height - heightQuarter;

        // Degrees to radians: a rotation of 90 becomes π/2 ≈ 1.5708. Only the rotation step after
        // the switch uses it.
        double rotRad = Math.PI * rotation / 180.0;

        // Each case lists vertices in drawing order, starting at a corner or tip and going round
        // the outline. createPath joins them in that order and closes the loop, so swapping two
        // entries changes the outline. A null shape makes this enum switch throw
        // NullPointerException.
        switch (cutoutShape) {

            // ArrowUp in a 100 by 100 box: the stem spans x 25..75 from the bottom edge up to y
            // 50, the barbs reach both sides of the box at y 50, and the tip is at (50, 0). The
            // form "PointF[] shapePoints = points = ..." puts one array into both the result and a
            // name scoped to the case's braces, which lets every case reuse that name.
            case ArrowUp: {
                // 7 point arrow pointing up
                PointF[] shapePoints = points = new PointF[]{
                        new PointF(x + widthQuarter, y + height),
                        new PointF(widthQuarter + x, y + heightHalf),
                        new PointF(0 + x, y + heightHalf),
                        new PointF(x + widthHalf, 0 + y),
                        new PointF(x + width, y + heightHalf),
                        new PointF(x + widthThreeQuarter, y + heightHalf),
                        new PointF(widthThreeQuarter + x, y + height)
                };
            }
            break;


        // ArrowDown is ArrowUp mirrored top to bottom. The walk starts at the top of the right
        // stem edge (75, 0), goes down to the barb at y 50, reaches the tip at (50, 100) and
        // climbs back up the left stem edge.
        case ArrowDown: {
            // 7 point arrow pointing down
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + widthThreeQuarter, y),
                    new PointF(widthThreeQuarter + x, y + heightHalf),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + widthHalf, y + height),
                    new PointF(0 + x, y + heightHalf),
                    new PointF(x + widthQuarter, y + heightHalf),
                    new PointF(widthQuarter + x, y)
            };
        }
        break;


        // ArrowLeft in a 100 by 100 box: the stem is 50 tall (y 25..75) and runs from the right
        // edge to x 50, where the head widens to the full box height and ends at the tip (0, 50).
        // Slots are set one by one, in the same order an array literal would give.
        case ArrowLeft: {
            // 7 point arrow pointing left
            PointF[] shapePoints = points = new PointF[7];
            shapePoints[0] = new PointF(x + width, y + heightQuarter);
            shapePoints[1] = new PointF(x + widthHalf, y + heightQuarter);
            shapePoints[2] = new PointF(x + widthHalf, y);
            shapePoints[3] = new PointF(x, y + heightHalf);
            shapePoints[4] = new PointF(x + widthHalf, y + height);
            shapePoints[5] = new PointF(x + widthHalf, y + heightThreeQuarter);
            shapePoints[6] = new PointF(x + width, y + heightThreeQuarter);
        }
        break;


        // ArrowRight is ArrowLeft mirrored left to right: the tail is on the left edge and the tip
        // is at (x + width, y + height/2).
        case ArrowRight: {
            // 7 point arrow pointing right
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + heightQuarter),
                    new PointF(x + widthHalf, heightQuarter + y),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + widthHalf, y + height),
                    new PointF(x + widthHalf, y + heightThreeQuarter),
                    new PointF(x, y + heightThreeQuarter)
            };
        }
        break;


        // Arrow with a head at each end. Each head is a quarter of the height deep and as wide as
        // the box, and the stem between them covers the middle half of the width. The ten vertices
        // run clockwise on screen from the top tip.
        case ArrowUpDown: {
            // Double Headed Arrow - Top and Bottom
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + widthHalf, 0 + y),
                    new PointF(x + width, y + heightQuarter),
                    new PointF(x + widthThreeQuarter, y + heightQuarter),
                    new PointF(widthThreeQuarter + x, y + heightThreeQuarter),
                    new PointF(x + width, y + heightThreeQuarter),
                    new PointF(x + widthHalf, y + height),
                    new PointF(0 + x, y + heightThreeQuarter),
                    new PointF(x + widthQuarter, heightThreeQuarter + y),
                    new PointF(widthQuarter + x, y + heightQuarter),
                    new PointF(0 + x, heightQuarter + y)
            };
        }
        break;


        // The same double arrow lying on its side. Each head is a quarter of the width deep and as
        // tall as the box, the shaft covers the middle half of the height, and the walk starts at
        // the left tip (x, y + height/2).
        case ArrowRightLeft: {
            // Double Headed Arrow - Left and Right
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(0 + x, y + heightHalf),
                    new PointF(x + widthQuarter, 0 + y),
                    new PointF(x + widthQuarter, y + heightQuarter),
                    new PointF(x + widthThreeQuarter, heightQuarter + y),
                    new PointF(x + widthThreeQuarter, 0 + y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + widthThreeQuarter, y + height),
                    new PointF(widthThreeQuarter + x, y + heightThreeQuarter),
                    new PointF(x + widthQuarter, heightThreeQuarter + y),
                    new PointF(widthQuarter + x, y + height)
            };
        }
        break;


        // ArrowQuad works on tenths and fifths. In a 100 by 100 box each head is 20 deep and 40
        // wide (30..70 across its arm), and each stem is 20 wide (40..60), so the four stems meet
        // in a 20 by 20 square at the centre.
        case ArrowQuad: {
            // Quad Arrow - North, South, East, and West
            float widthOneFifth = width/5f;
            float widthThreeTenths = width*3f/10f;
            float widthTwoFifths = width*2f/5f;
            float widthThreeFifths = width*3f/5f;
            float widthSevenTenths = width*7f/10f;
            float widthFourFifths = width*4f/5f;

            float heightOneFifth = height/5f;
            float heightThreeTenths = height*3f/10f;
            float heightTwoFifths = height*2f/5f;
            float heightThreeFifths = height*3f/5f;
            float heightSevenTenths = height*7f/10f;
            float heightFourFifths = height*4f/5f;

            // 24 vertices, six per arm, clockwise on screen from the top tip. For a 100 box the
            // inner corners (60, 40), (60, 60), (40, 60) and (40, 40) are where one arm's stem
            // turns into the next.
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + widthHalf, 0 + y),
                    new PointF(x + widthSevenTenths, y + heightOneFifth),
                    new PointF(x + widthThreeFifths, y + heightOneFifth),
                    new PointF(x + widthThreeFifths, y + heightTwoFifths),
                    new PointF(x + widthFourFifths, y + heightTwoFifths),
                    new PointF(x + widthFourFifths, y + heightThreeTenths),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + widthFourFifths, y + heightSevenTenths),
                    new PointF(widthFourFifths + x, y + heightThreeFifths),
                    new PointF(x + widthThreeFifths, y + heightThreeFifths),
                    new PointF(widthThreeFifths + x, y + heightFourFifths),
                    new PointF(widthSevenTenths + x, y + heightFourFifths),
                    new PointF(x + widthHalf, y + height),
                    new PointF(x + widthThreeTenths, y + heightFourFifths),
                    new PointF(x + widthTwoFifths, heightFourFifths + y),
                    new PointF(x + widthTwoFifths, y + heightThreeFifths),
                    new PointF(x + widthOneFifth, heightThreeFifths + y),
                    new PointF(x + widthOneFifth, y + heightSevenTenths),
                    new PointF(0 + x, y + heightHalf),
                    new PointF(x + widthOneFifth, heightThreeTenths + y),
                    new PointF(widthOneFifth + x, y + heightTwoFifths),
                    new PointF(x + widthTwoFifths, y + heightTwoFifths),
                    new PointF(widthTwoFifths + x, y + heightOneFifth),
                    new PointF(widthThreeTenths + x, y + heightOneFifth)
            };
        }
        break;


        // ArrowNotched is ArrowRight with an eighth vertex at (x + width/4, y + height/2) that
        // cuts a V notch into the tail; with width 100 the notch reaches 25 in from the left edge.
        case ArrowNotched: {
            PointF[] shapePoints = points = new PointF[] {
                    new PointF(x, y + heightQuarter),
                    new PointF(x + widthHalf, y + heightQuarter),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + widthHalf, y + height),
                    new PointF(x + widthHalf, y + heightThreeQuarter),
                    new PointF(x, y + heightThreeQuarter),
                    new PointF(x + widthQuarter, y + heightHalf)
            };
        }
        break;


        // A zig-zag outline on fifths and tenths. With a 100 box the vertices are (40,0), (80,0),
        // (50,40), (70,40), (20,100), (40,50), (20,50): a top edge from 40 to 80, two steps, and a
        // bottom tip at (20, 100).
        case Lightning: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(2 * width / 5f + x, y),
                    new PointF(8 * width / 10f + x, y),
                    new PointF(x + widthHalf, 2 * height / 5f + y),
                    new PointF(7 * width / 10f + x, 2 * height / 5f + y),
                    new PointF(width / 5f + x, y + height),
                    new PointF(2 * width / 5f + x, y + heightHalf),
                    new PointF(width / 5f + x, y + heightHalf)
            };
        }
        break;


        case Bin: {

            // widthHex and heightHex are a 48th of the box, so every vertex below falls on a whole
            // step of a 48 by 48 grid; with width 96 one step is 2 units.
            float widthHex = width/48f;
            float heightHex = height/48f;

            // 14 vertices in grid steps: a raised tab across the top from step 17 to 30 with
            // shoulders at y 3, a wider band from step 4 to 43 down to y 10, then a narrower body
            // from step 8 to 39 whose bottom corners are bevelled between y 46 and the bottom
            // edge.
            PointF[] shapePoints = points = new PointF[14];
            shapePoints[0] = new PointF(4 * widthHex + x, 3 * heightHex + y);
            shapePoints[1] = new PointF(14 * widthHex + x, 3 * heightHex + y);
            shapePoints[2] = new PointF(17 * widthHex + x, y);
            shapePoints[3] = new PointF(30 * widthHex + x, y);
            shapePoints[4] = new PointF(33 * widthHex + x, 3 * heightHex + y);
            shapePoints[5] = new PointF(43 * widthHex + x, 3 * heightHex + y);
            shapePoints[6] = new PointF(43 * widthHex + x, 10 * heightHex + y);
            shapePoints[7] = new PointF(39 * widthHex + x, 10 * heightHex + y);
            shapePoints[8] = new PointF(39 * widthHex + x, 46 * heightHex + y);
            shapePoints[9] = new PointF(37 * widthHex + x, y + height);
            shapePoints[10] = new PointF(10 * widthHex + x, y + height);
            shapePoints[11] = new PointF(8 * widthHex + x, 46 * heightHex + y);
            shapePoints[12] = new PointF(8 * widthHex + x, 10 * heightHex + y);
            shapePoints[13] = new PointF(widthHex * 4 + x, heightHex * 10 + y);
        }
        break;


        // Flat base along the bottom edge, outer points at a third of the height, dips to half
        // height over the quarter lines, and a middle point an eighth of the height down. With a
        // 100 box: (0,100), (0,33.3), (25,50), (50,12.5), (75,50), (100,33.3), (100,100).
        case Crown1: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x, y + heightThird),
                    new PointF(widthQuarter + x, y + heightHalf),
                    new PointF(x + widthHalf, height / 8f + y),
                    new PointF(widthThreeQuarter + x, y + heightHalf),
                    new PointF(x + width, heightThird + y),
                    new PointF(x + width, y + height)
            };
        }
        break;


        // Crown2 keeps Crown1's top but moves the base corners in to x + width/4 and x + width −
        // width/4, so the sides slope inward from the outer points down to the base.
        case Crown2: {
            PointF[] shapePoints = points = new PointF[7];
            shapePoints[0] = new PointF(x + widthQuarter, y + height);
            shapePoints[1] = new PointF(x, y + heightThird);
            shapePoints[2] = new PointF(widthQuarter + x, y + heightHalf);
            shapePoints[3] = new PointF(x + widthHalf, height / 8f + y);
            shapePoints[4] = new PointF(widthThreeQuarter + x, y + heightHalf);
            shapePoints[5] = new PointF(x + width, heightThird + y);
            shapePoints[6] = new PointF(x + width - width / 4f, y + height);
        }
        break;


        // A four-vertex arrowhead pointing right. The tip is at width − width/8 and the back notch
        // at width/8 + width/4; with width 80 the back corners sit at x 10, the notch at 30 and
        // the tip at 70, leaving an eighth of the width clear on each side.
        case Dart: {
            float width8th = width/8f;

            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + width8th, y),
                    new PointF(x + width - width8th, y + heightHalf),
                    new PointF(x + width8th, y + height),
                    new PointF(width8th + x + widthQuarter, y + heightHalf)
            };
        }
        break;


        // The box with a V notch cut into the middle of each side, each a quarter of the box deep.
        // With a 100 box the vertices are (0,0), (25,0), (50,25), (75,0), (100,0), (75,50),
        // (100,100), (75,100), (50,75), (25,100), (0,100), (25,50).
        case XFactor: {
            PointF[] shapePoints = points = new PointF[12];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + widthQuarter, y);
            shapePoints[2] = new PointF(x + widthHalf, y + heightQuarter);
            shapePoints[3] = new PointF(x + widthThreeQuarter, y);
            shapePoints[4] = new PointF(x + width, y);
            shapePoints[5] = new PointF(x + widthThreeQuarter, y + heightHalf);
            shapePoints[6] = new PointF(x + width, y + height);
            shapePoints[7] = new PointF(x + widthThreeQuarter, y + height);
            shapePoints[8] = new PointF(x + widthHalf, y + heightThreeQuarter);
            shapePoints[9] = new PointF(x + widthQuarter, y + height);
            shapePoints[10] = new PointF(x, y + height);
            shapePoints[11] = new PointF(widthQuarter + x, y + heightHalf);
            }
            break;


        case Hexagon: {
            // r is width / (2·cos 30°), about 0.577·width, and temp is how far the top and bottom
            // edges are set in from each side. With width 100, r ≈ 57.74 and temp ≈ 21.13, so the
            // top edge runs from x + 21.13 to x + 78.87 and its length equals r.
            float r = (float) (width / (2 * Math.cos(Math.PI / 6)));
            float temp = (width - r) / 2f;
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + temp, y),
                    new PointF(x + width - temp, y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + width - temp, y + height),
                    new PointF(temp + x, y + height),
                    new PointF(x, y + heightHalf),
            };
            }
            break;


        case Octagon: {
            // temp is half of what is left of the width after one edge of length width/(1 + √2) ≈
            // 0.414·width; with width 100 each corner is cut 29.29 in and the straight edge is
            // 41.42 long. The cut edge is then 29.29·√2 ≈ 41.42 too, so in a square box all eight
            // edges are equal.
            float temp = (float) ((width - width / (1 + Math.sqrt(2))) / 2.0);
            float tempY = (float) ((height - height / (1 + Math.sqrt(2))) / 2.0);
            // Eight vertices clockwise from the left end of the top edge; tempY does for the
            // height what temp does for the width.
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[0] = new PointF(x + temp, y);
            shapePoints[1] = new PointF(x + width - temp, y);
            shapePoints[2] = new PointF(x + width, tempY + y);
            shapePoints[3] = new PointF(x + width, y + height - tempY);
            shapePoints[4] = new PointF(x + width - temp, y + height);
            shapePoints[5] = new PointF(x + temp, y + height);
            shapePoints[6] = new PointF(x, y + height - tempY);
            shapePoints[7] = new PointF(x, tempY + y);
            }
            break;


        // Right angle at the top-left corner (x, y); the long edge runs from top-right to
        // bottom-left.
        case RightTriangleLeft: {
            PointF[] shapePoints = points = new PointF[3];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x, y + height);
            }
            break;


        // Right angle at the top-right corner; the long edge runs from top-left to bottom-right.
        case RightTriangleTop: {
            PointF[] shapePoints = points = new PointF[3];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + width, y + height);
            }
            break;


        // Right angle at the bottom-right corner; the long edge runs from top-right to
        // bottom-left.
        case RightTriangleRight: {
            PointF[] shapePoints = points = new PointF[] {
                    new PointF(x + width, y),
                    new PointF(x + width, y + height),
                    new PointF(x, y + height)
            };
            }
            break;


        // Right angle at the bottom-left corner; the long edge joins (x, y) and (x + width, y +
        // height).
        case RightTriangleBottom: {
            PointF[] shapePoints = points = new PointF[] {
                    new PointF(x, y),
                    new PointF(x + width, y + height),
                    new PointF(x, y + height)
            };
            }
            break;


        // Full-width edge along the top with the apex at the bottom middle (x + width/2, y +
        // height).
        case TriangleTop: {
            PointF[] shapePoints = points = new PointF[3];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + widthHalf, y + height);
            }
            break;


        // Full-height edge on the right with the apex at the left middle (x, y + height/2).
        case TriangleRight: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + width, y),
                    new PointF(x + width, y + height),
                    new PointF(x, y + heightHalf)
            };
            }
            break;


        // Full-width base on the bottom with the apex at the top middle (x + width/2, y).
        case TriangleBottom: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y + height)
            };
            }
            break;


        // Full-height edge on the left with the apex at the right middle (x + width, y +
        // height/2).
        case TriangleLeft: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x, y + height)
            };
            }
            break;


        // The vertices go top-left, top-right, bottom-left, bottom-right, so the closed outline is
        // two triangles that meet at the box centre. The top one runs one way round and the bottom
        // one the other, and both are filled under the WINDING rule.
        case SandGlass: {
            PointF[] shapePoints = points = new PointF[4];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x, y + height);
            shapePoints[3] = new PointF(x + width, y + height);
            }
            break;


        case Spiral1: {
            // multiples of a fifth of the size
            float w1 = width / 5f;
            // With a 100 box the walk is (40,40), (100,40), (100,100), (0,100), (0,0), (100,0),
            // (100,20), (20,20), (20,80), (80,80), (80,60), (40,60), then the closing edge back to
            // the start: a square spiral band one fifth of the box wide.
            float w2 = 2 * width / 5f;
            float w3 = 3 * width / 5f;
            float w4 = 4 * width / 5f;
            float h1 = height / 5f;
            float h2 = 2 * height / 5f;
            float h3 = 3 * height / 5f;
            float h4 = 4 * height / 5f;
            PointF[] shapePoints = points = new PointF[12];
            shapePoints[0] = new PointF(w2 + x, y + h2);
            shapePoints[1] = new PointF(x + width, y + h2);
            shapePoints[2] = new PointF(x + width, y + height);
            shapePoints[3] = new PointF(x, y + height);
            shapePoints[4] = new PointF(x, y);
            shapePoints[5] = new PointF(x + width, y);
            shapePoints[6] = new PointF(x + width, y + h1);
            shapePoints[7] = new PointF(x + w1, h1 + y);
            shapePoints[8] = new PointF(w1 + x, y + h4);
            shapePoints[9] = new PointF(x + w4, h4 + y);
            shapePoints[10] = new PointF(w4 + x, y + h3);
            shapePoints[11] = new PointF(w2 + x, y + h3);
            }
            break;


        case Spiral2: {
            // multiples of a seventh of the size
            float w1 = width / 7f;
            // Sevenths give a band one seventh wide that winds one turn more than Spiral1, which
            // takes four more vertices (16). With width 70 the walk starts at (20,20), reaches the
            // box edge at (70,0) and (70,70), and ends at (20,30) before closing.
            float w2 = 2 * width / 7f;
            float w3 = 3 * width / 7f;
            float w4 = 4 * width / 7f;
            float w5 = 5 * width / 7f;
            float w6 = 6 * width / 7f;
            float h1 = height / 7f;
            float h2 = 2 * height / 7f;
            float h3 = 3 * height / 7f;
            float h4 = 4 * height / 7f;
            float h6 = 6 * height / 7f;
            PointF[] shapePoints = points = new PointF[16];
            shapePoints[0] = new PointF(w2 + x, y + h2);
            shapePoints[1] = new PointF(x + w5, y + h2);
            shapePoints[2] = new PointF(x + w5, 5 * height / 7f + y);
            shapePoints[3] = new PointF(x, 5 * height / 7f + y);
            shapePoints[4] = new PointF(x, y);
            shapePoints[5] = new PointF(x + width, y);
            shapePoints[6] = new PointF(x + width, y + height);
            shapePoints[7] = new PointF(x, y + height);
            shapePoints[8] = new PointF(x, y + h6);
            shapePoints[9] = new PointF(x + w6, h6 + y);
            shapePoints[10] = new PointF(w6 + x, y + h1);
            shapePoints[11] = new PointF(x + w1, h1 + y);
            shapePoints[12] = new PointF(w1 + x, y + h4);
            shapePoints[13] = new PointF(x + w4, h4 + y);
            shapePoints[14] = new PointF(w4 + x, y + h3);
            shapePoints[15] = new PointF(w2 + x, y + h3);
            }
            break;


        case Spiral3: {
            // multiples of a ninth of the size
            float w1 = width / 9f;
            // Ninths and 20 vertices: one more turn than Spiral2. The walk starts at (4/9, 4/9) of
            // the box, reaches the box edges at slots 5 to 10, and winds back in to (4/9, 5/9).
            float w2 = 2 * width / 9f;
            float w3 = 3 * width / 9f;
            float w4 = 4 * width / 9f;
            float w5 = 5 * width / 9f;
            float w6 = 6 * width / 9f;
            float w7 = 7 * width / 9f;
            float w8 = 8 * width / 9f;
            float h1 = height / 9f;
            float h2 = 2 * height / 9f;
            float h3 = 3 * height / 9f;
            float h4 = 4 * height / 9f;
            float h5 = 5 * height / 9f;
            float h6 = 6 * height / 9f;
            float h7 = 7 * height / 9f;
            float h8 = 8 * height / 9f;
            PointF[] shapePoints = points = new PointF[20];
            shapePoints[0] = new PointF(w4 + x, y + h4);
            shapePoints[1] = new PointF(x + w7, y + h4);
            shapePoints[2] = new PointF(x + w7, y + h7);
            shapePoints[3] = new PointF(x + w2, y + h7);
            shapePoints[4] = new PointF(x + w2, y + h2);
            shapePoints[5] = new PointF(x + width, y + h2);
            shapePoints[6] = new PointF(x + width, y + height);
            shapePoints[7] = new PointF(x, y + height);
            shapePoints[8] = new PointF(x, y);
            shapePoints[9] = new PointF(x + width, y);
            shapePoints[10] = new PointF(x + width, y + h1);
            shapePoints[11] = new PointF(x + w1, h1 + y);
            shapePoints[12] = new PointF(w1 + x, y + h8);
            shapePoints[13] = new PointF(x + w8, h8 + y);
            shapePoints[14] = new PointF(w8 + x, y + h3);
            shapePoints[15] = new PointF(x + w3, h3 + y);
            shapePoints[16] = new PointF(w3 + x, y + h6);
            shapePoints[17] = new PointF(x + w6, y + h6);
            shapePoints[18] = new PointF(w6 + x, y + h5);
            shapePoints[19] = new PointF(w4 + x, y + h5);
            }
            break;


        case Spiral4: {
            // multiples of an eleventh of the size
            float w1 = width / 11f;
            float w2 = 2 * width / 11f;
            float w3 = 3 * width / 11f;
            float w4 = 4 * width / 11f;
            float w5 = 5 * width / 11f;
            float w6 = 6 * width / 11f;
            float w7 = 7 * width / 11f;
            float w8 = 8 * width / 11f;
            float w9 = 9 * width / 11f;
            float w10 = 10 * width / 11f;
            float h1 = height / 11f;
            float h2 = 2 * height / 11f;
            float h3 = 3 * height / 11f;
            float h4 = 4 * height / 11f;
            float h5 = 5 * height / 11f;
            float h6 = 6 * height / 11f;
            float h7 = 7 * height / 11f;
            float h8 = 8 * height / 11f;
            float h10 = 10 * height / 11f;
            PointF[] shapePoints = points = new PointF[24];
            shapePoints[0] = new PointF(w4 + x, y + h4);
            shapePoints[1] = new PointF(x + w7, y + h4);
            shapePoints[2] = new PointF(x + w7, y + h7);
            shapePoints[3] = new PointF(x + w2, y + h7);
            shapePoints[4] = new PointF(x + w2, y + h2);
            shapePoints[5] = new PointF(x + w9, y + h2);
            shapePoints[6] = new PointF(x + w9, 9 * height / 11f + y);
            shapePoints[7] = new PointF(x, 9 * height / 11f + y);
            shapePoints[8] = new PointF(x, y);
            shapePoints[9] = new PointF(x + width, y);
            shapePoints[10] = new PointF(x + width, y + height);
            shapePoints[11] = new PointF(x, y + height);
            shapePoints[12] = new PointF(x, y + h10);
            shapePoints[13] = new PointF(x + w10, h10 + y);
            shapePoints[14] = new PointF(w10 + x, y + h1);
            shapePoints[15] = new PointF(x + w1, h1 + y);
            shapePoints[16] = new PointF(w1 + x, y + h8);
            shapePoints[17] = new PointF(x + w8, h8 + y);
            shapePoints[18] = new PointF(w8 + x, y + h3);
            shapePoints[19] = new PointF(x + w3, y + h3);
            shapePoints[20] = new PointF(w3 + x, y + h6);
            shapePoints[21] = new PointF(x + w6, y + h6);
            shapePoints[22] = new PointF(w6 + x, y + h5);
            shapePoints[23] = new PointF(w4 + x, y + h5);
            }
            break;


        // A single diagonal from bottom-left to top-right. With two vertices createPath leaves it
        // as an open line.
        case Bezier1: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x + width, y)
            };
            }
            break;


        // Bottom-left to bottom middle, straight up the middle, then to top-right. The edge added
        // by close runs from top-right back to bottom-left and crosses the vertical at the box
        // centre.
        case Bezier2: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x + widthHalf, y + height),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y)
            };
            }
            break;


        // Up the left edge to half height, diagonally to the top middle, along to the top-right
        // corner; the closing edge is the diagonal back to bottom-left.
        case Bezier3: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x, y + heightHalf),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y)
            };
            }
            break;


        // Left, top and right edges; close adds the bottom edge, so the outline is the whole box.
        case Bezier4: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x, y),
                    new PointF(x + width, y),
                    new PointF(x + width, y + height)
            };
            }
            break;


        // Bezier4 with the top-left corner cut off by a straight edge from (x, y + height/2) to (x
        // + width/2, y).
        case Bezier5: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x, y + heightHalf),
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y),
                    new PointF(x + width, y + height)
            };
            }
            break;


        // The mid-side vertices lie on straight edges between corners, so the outline covers the
        // same box as Bezier4.
        case Bezier6: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(x, y + heightHalf),
                    new PointF(x, y),
                    new PointF(x + width, y),
                    new PointF(x + width, y + heightHalf),
                    new PointF(x + width, y + height)
            };
            }
            break;


        // Ten variants share one construction and differ only in numSegments and arm thickness;
        // BlockCross16_1, for example, uses a third of the box where BlockCross16_2 keeps the
        // quarter default.
        case BlockCross6_1:
        case BlockCross6_2:
        case BlockCross8_1:
        case BlockCross8_2:
        case BlockCross16_1:
        case BlockCross16_2:
        case BlockCross24_1:
        case BlockCross24_2:
        case BlockCross32_1:
        case BlockCross32_2: {
            float innerHoleWidth = 5 * width / 12f;
            float innerHoleHeight = 5 * height / 12f;

            int numSegments;
            // A quarter of the box unless a branch below sets another fraction.
            float widthThick = widthQuarter;
            float heightThick = heightQuarter;

            if (cutoutShape == CutoutShape.BlockCross6_1) {
                numSegments = 6;
            } else if (cutoutShape == CutoutShape.BlockCross6_2) {
                numSegments = 6;
                widthThick = width / 5f;
                heightThick = height / 5f;
            } else if (cutoutShape == CutoutShape.BlockCross8_1) {
                numSegments = 8;
            } else if (cutoutShape == CutoutShape.BlockCross8_2) {
                numSegments = 8;
                widthThick = width / 5f;
                heightThick = height / 5f;
            } else if (cutoutShape == CutoutShape.BlockCross16_1) {
                numSegments = 16;
                widthThick = width / 3f;
                heightThick = height / 3f;
            } else if (cutoutShape == CutoutShape.BlockCross16_2) {
                numSegments = 16;
            } else if (cutoutShape == CutoutShape.BlockCross24_1) {
                numSegments = 24;
                widthThick = width / 4f;
                heightThick = height / 4f;
            } else if (cutoutShape == CutoutShape.BlockCross24_2) {
                numSegments = 24;
                widthThick = width / 8f;
                heightThick = height / 8f;
            } else if (cutoutShape == CutoutShape.BlockCross32_1) {
                numSegments = 32;
                widthThick = width / 4f;
                heightThick = height / 4f;
            } else if (cutoutShape == CutoutShape.BlockCross32_2) {
                numSegments = 32;
                widthThick = width / 8f;
                heightThick = height / 8f;
            } else {
                numSegments = 8;
            }

            // Three vertices per segment: one at radius oR on the segment's start angle, then two
            // at radius oR2 placed either side of the segment's middle angle. numSegments 8 gives
            // 24 vertices.
            points = new PointF[3 * numSegments];

            {
                // cx and cy are half the box size, measured from (x, y); the box centre is (x +
                // cx, y + cy).
                float cx = widthHalf;
                float cy = heightHalf;
                // a is half the angle of one segment: numSegments 8 gives π/8 (22.5°), while a
                // segment spans 2π/8 (45°).
                float a = (float) Math.PI / (float) numSegments;
                float dX = cx - widthThick;
                float dY = cy - heightThick;
                // iR and oR take the smaller of the horizontal and vertical value, so on a
                // non-square box the vertices still lie on circles and fit the shorter side. In a
                // 100 by 100 box with thickness 25: dX = dY = 25, iR = 25, oR = 25.
                float iR = Math.min(dX, dY);
                float oR = Math.min(widthThick, heightThick);

                // Offsets of the point at radius oR and angle a; with oR 25 and a 22.5°, dx1 ≈
                // 23.10 and dy1 ≈ 9.57.
                float dx1 = oR * (float) Math.cos(a);
                float dy1 = oR * (float) Math.sin(a);
                // oR2 and b both come from the point (iR + dx1, dy1): oR2 is MathUtils.length of
                // it and b is the acos of its x over oR2. b sets how far the two oR2 vertices lie
                // either side of the segment's middle.
                float oR2 = MathUtils.length(iR + dx1, dy1);
                float b = (float) Math.acos((iR + dx1) / oR2);
                // Segment i starts at o1 = i·2π/numSegments, and its two other vertices sit at o1
                // + a − b and o1 + a + b. Angles grow clockwise on screen because y points down.
                for (int i = 0; i < numSegments; i++) {
                    float o1 = i * 2 * (float) Math.PI / (float) numSegments;
                    float o2 = o1 + a - b;
                    float m = o1 + a + b;
                    // The same radius is used for x and y, unlike the star cases, so these
                    // vertices lie on circles about the box centre, not on ellipses.
                    points[i * 3] = new PointF(x + cx + oR * (float) Math.cos(o1), y + cy + oR * (float) Math.sin(o1));
                    points[i * 3 + 1] = new PointF(x + cx + oR2 * (float) Math.cos(o2), y + cy + oR2 * (float) Math.sin(o2));
                    points[i * 3 + 2] = new PointF(x + cx + oR2 * (float) Math.cos(m), y + cy + oR2 * (float) Math.sin(m));
                }
            }
            }
            break;


        // A plus sign on a grid of thirds: each arm is one third of the box wide and reaches the
        // box edge. With a 90 box the arms span 30..60, and the 12 vertices go clockwise from the
        // top-left of the upper arm.
        case Cross1: { // equal cross - 90 degree angles
            float leftX = x + widthThird;
            float rightX = widthThird * 2 + x;
            float endX = x + width;
            float topY = y + heightThird;
            float bottomY = heightThird * 2 + y;
            float endY = y + height;
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(leftX, y),
                    new PointF(rightX, y),
                    new PointF(rightX, topY),
                    new PointF(endX, topY),
                    new PointF(endX, bottomY),
                    new PointF(rightX, bottomY),
                    new PointF(rightX, endY),
                    new PointF(leftX, endY),
                    new PointF(leftX, bottomY),
                    new PointF(x, bottomY),
                    new PointF(x, topY),
                    new PointF(leftX, topY)
            };
            }
            break;


        // A plus sign whose arms end in points. The arms cover 3/8..5/8 of the box, each tip is
        // the midpoint of a box side, and the shoulders sit an eighth in from it. With an 80 box
        // the upper arm spans x 30..50, its tip is (40, 0) and its shoulders are at y 10.
        case Cross2: {
            float rightArmX = 5 * width / 8f + x;
            float endX = x + width;
            float upperY = 3 * height / 8f + y;
            float lowerY = 5 * height / 8f + y;
            float endY = y + height;
            float heightEighth = height / 8f;
            PointF[] shapePoints = points = new PointF[16];
            shapePoints[0] = new PointF(3 * width / 8f + x, y + heightEighth);
            shapePoints[1] = new PointF(x + widthHalf, y);
            shapePoints[2] = new PointF(rightArmX, y + heightEighth);
            shapePoints[3] = new PointF(rightArmX, upperY);
            shapePoints[4] = new PointF(7 * width / 8f + x, upperY);
            shapePoints[5] = new PointF(endX, y + heightHalf);
            shapePoints[6] = new PointF(7 * width / 8f + x, lowerY);
            shapePoints[7] = new PointF(rightArmX, lowerY);
            shapePoints[8] = new PointF(rightArmX, endY - heightEighth);
            shapePoints[9] = new PointF(x + widthHalf, endY);
            shapePoints[10] = new PointF(3 * width / 8f + x, endY - heightEighth);
            shapePoints[11] = new PointF(3 * width / 8f + x, lowerY);
            shapePoints[12] = new PointF(width / 8f + x, lowerY);
            shapePoints[13] = new PointF(x, y + heightHalf);
            shapePoints[14] = new PointF(width / 8f + x, upperY);
            shapePoints[15] = new PointF(3 * width / 8f + x, upperY);
            }
            break;


        // Four wedges, each half the box wide at the box edge (a quarter to three-quarters), meet
        // at four inner vertices a sixteenth of the box from the centre. With a 16 box those inner
        // vertices are (9,7), (9,9), (7,9) and (7,7).
        case Cross3: {
            float widthSixteenth = width / 16f;
            float heightSixteenth = height / 16f;
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + widthQuarter, y),
                    new PointF(x + widthThreeQuarter, y),
                    new PointF(x + widthHalf + widthSixteenth, y + heightHalf - heightSixteenth),
                    new PointF(x + width, y + heightQuarter),
                    new PointF(x + width, y + heightThreeQuarter),
                    new PointF(x + widthHalf + widthSixteenth, y + heightHalf + heightSixteenth),
                    new PointF(widthThreeQuarter + x, y + height),
                    new PointF(widthQuarter + x, y + height),
                    new PointF(x + widthHalf - widthSixteenth, y + heightHalf + heightSixteenth),
                    new PointF(x, heightThreeQuarter + y),
                    new PointF(x, heightQuarter + y),
                    new PointF(x + widthHalf - widthSixteenth, y + heightHalf - heightSixteenth)
            };
            }
            break;


        case Cross4:
        case Cross5: {
            // Cross4 and Cross5 share a grid of sevenths; with a 70 box one step is 10.
            float widthOneSeventh = width/7f;
            float widthTwoSevenths = 2 * width / 7f;
            float widthThreeSevenths = 3 * width / 7f;
            float widthFourSevenths = 4 * width / 7f;
            float widthFiveSevenths = 5 * width / 7f;
            float widthSixSevenths = 6 * width / 7f;
            float heightOneSeventh = height/7f;
            float heightTwoSevenths = 2 * height / 7f;
            float heightThreeSevenths = 3 * height / 7f;
            float heightFourSevenths = 4 * height / 7f;
            float heightFiveSevenths = 5 * height / 7f;
            float heightSixSevenths = 6 * height / 7f;

                // The break inside this branch leaves the whole switch. That is how Cross4 keeps
                // its 36 vertices instead of being replaced by the Cross5 array that follows.
                if (cutoutShape == CutoutShape.Cross4) {
                    // Cross4: with a 70 box the upper arm's end spans x 20..50. Each arm has one
                    // jog more than in Cross5; here (40,20), (50,20), (50,30) stand where Cross5
                    // has the single vertex (40,30). That makes two extra vertices per arm, 36
                    // against 28.
                    PointF[] shapePoints = points = new PointF[36];
                    shapePoints[0] = new PointF(x + widthTwoSevenths, y);
                    shapePoints[1] = new PointF(x + widthFiveSevenths, y);
                    shapePoints[2] = new PointF(x + widthFiveSevenths, y + heightOneSeventh);
                    shapePoints[3] = new PointF(x + widthFourSevenths, y + heightOneSeventh);
                    shapePoints[4] = new PointF(x + widthFourSevenths, y + heightTwoSevenths);
                    shapePoints[5] = new PointF(x + widthFiveSevenths, y + heightTwoSevenths);
                    shapePoints[6] = new PointF(x + widthFiveSevenths, y + heightThreeSevenths);
                    shapePoints[7] = new PointF(x + widthSixSevenths, y + heightThreeSevenths);
                    shapePoints[8] = new PointF(x + widthSixSevenths, y + heightTwoSevenths);
                    shapePoints[9] = new PointF(x + width, y + heightTwoSevenths);
                    shapePoints[10] = new PointF(x + width, y + heightFiveSevenths);
                    shapePoints[11] = new PointF(x + widthSixSevenths, y + heightFiveSevenths);
                    shapePoints[12] = new PointF(x + widthSixSevenths, y + heightFourSevenths);
                    shapePoints[13] = new PointF(x + widthFiveSevenths, y + heightFourSevenths);
                    shapePoints[14] = new PointF(x + widthFiveSevenths, y + heightFiveSevenths);
                    shapePoints[15] = new PointF(x + widthFourSevenths, y + heightFiveSevenths);
                    shapePoints[16] = new PointF(x + widthFourSevenths, y + heightSixSevenths);
                    shapePoints[17] = new PointF(x + widthFiveSevenths, y + heightSixSevenths);
                    shapePoints[18] = new PointF(x + widthFiveSevenths, y + height);
                    shapePoints[19] = new PointF(x + widthTwoSevenths, y + height);
                    shapePoints[20] = new PointF(x + widthTwoSevenths, y + heightSixSevenths);
                    shapePoints[21] = new PointF(x + widthThreeSevenths, y + heightSixSevenths);
                    shapePoints[22] = new PointF(x + widthThreeSevenths, y + heightFiveSevenths);
                    shapePoints[23] = new PointF(x + widthTwoSevenths, y + heightFiveSevenths);
                    shapePoints[24] = new PointF(x + widthTwoSevenths, y + heightFourSevenths);
                    shapePoints[25] = new PointF(x + widthOneSeventh, y + heightFourSevenths);
                    shapePoints[26] = new PointF(x + widthOneSeventh, y + heightFiveSevenths);
                    shapePoints[27] = new PointF(x, heightFiveSevenths + y);
                    shapePoints[28] = new PointF(x, y + heightTwoSevenths);
                    shapePoints[29] = new PointF(x + widthOneSeventh, y + heightTwoSevenths);
                    shapePoints[30] = new PointF(widthOneSeventh + x, y + heightThreeSevenths);
                    shapePoints[31] = new PointF(x + widthTwoSevenths, heightThreeSevenths + y);
                    shapePoints[32] = new PointF(x + widthTwoSevenths, y + heightTwoSevenths);
                    shapePoints[33] = new PointF(x + widthThreeSevenths, heightTwoSevenths + y);
                    shapePoints[34] = new PointF(widthThreeSevenths + x, y + heightOneSeventh);
                    shapePoints[35] = new PointF(widthTwoSevenths + x, heightOneSeventh + y);
                    break;
                }
                // Cross5: 28 vertices on the same grid, clockwise from the top-left of the upper
                // arm, seven per arm.
                PointF[] shapePoints = points = new PointF[28];
                shapePoints[0] = new PointF(x + widthTwoSevenths, y);
                shapePoints[1] = new PointF(x + widthFiveSevenths, y);
                shapePoints[2] = new PointF(x + widthFiveSevenths, y + heightOneSeventh);
                shapePoints[3] = new PointF(x + widthFourSevenths, y + heightOneSeventh);
                shapePoints[4] = new PointF(x + widthFourSevenths, y + heightThreeSevenths);
                shapePoints[5] = new PointF(x + widthSixSevenths, y + heightThreeSevenths);
                shapePoints[6] = new PointF(x + widthSixSevenths, y + heightTwoSevenths);
                shapePoints[7] = new PointF(x + width, y + heightTwoSevenths);
                shapePoints[8] = new PointF(x + width, y + heightFiveSevenths);
                shapePoints[9] = new PointF(x + widthSixSevenths, y + heightFiveSevenths);
                shapePoints[10] = new PointF(x + widthSixSevenths, y + heightFourSevenths);
                shapePoints[11] = new PointF(x + widthFourSevenths, y + heightFourSevenths);
                shapePoints[12] = new PointF(x + widthFourSevenths, y + heightSixSevenths);
                shapePoints[13] = new PointF(x + widthFiveSevenths, y + heightSixSevenths);
                shapePoints[14] = new PointF(x + widthFiveSevenths, y + height);
                shapePoints[15] = new PointF(x + widthTwoSevenths, y + height);
                shapePoints[16] = new PointF(x + widthTwoSevenths, y + heightSixSevenths);
                shapePoints[17] = new PointF(x + widthThreeSevenths, y + heightSixSevenths);
                shapePoints[18] = new PointF(x + widthThreeSevenths, y + heightFourSevenths);
                shapePoints[19] = new PointF(x + widthOneSeventh, y + heightFourSevenths);
                shapePoints[20] = new PointF(x + widthOneSeventh, y + heightFiveSevenths);
                shapePoints[21] = new PointF(x, heightFiveSevenths + y);
                shapePoints[22] = new PointF(x, y + heightTwoSevenths);
                shapePoints[23] = new PointF(x + widthOneSeventh, heightTwoSevenths + y);
                shapePoints[24] = new PointF(widthOneSeventh + x, y + heightThreeSevenths);
                shapePoints[25] = new PointF(x + widthThreeSevenths, heightThreeSevenths + y);
                shapePoints[26] = new PointF(widthThreeSevenths + x, y + heightOneSeventh);
                shapePoints[27] = new PointF(widthTwoSevenths + x, heightOneSeventh + y);
            }
            break;


        // Eight vertices on the edges of the box, visited so that the edges joining the four sides
        // are long diagonals. Those diagonals cross each other, and the WINDING rule in createPath
        // decides which of the enclosed parts are filled.
        case Cross6: {
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[0] = new PointF(x + widthQuarter, y);
            shapePoints[1] = new PointF(x + widthThreeQuarter, y);
            shapePoints[2] = new PointF(x, y + heightThreeQuarter);
            shapePoints[3] = new PointF(x, y + heightQuarter);
            shapePoints[4] = new PointF(widthThreeQuarter + x, y + height);
            shapePoints[5] = new PointF(widthQuarter + x, y + height);
            shapePoints[6] = new PointF(x + width, heightQuarter + y);
            shapePoints[7] = new PointF(x + width, y + heightThreeQuarter);
            }
            break;


        // A pinwheel. With a 100 box the outline goes (50,0), (100,0), centre, (100,50),
        // (100,100), centre, (50,100), (0,100), centre, (0,50), (0,0), centre, which gives four
        // right triangles, one in each quarter and all touching the centre.
        case Cross7: {
            PointF[] shapePoints = points = new PointF[12];
            shapePoints[0] = new PointF(x + widthHalf, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + widthHalf, y + heightHalf);
            shapePoints[3] = new PointF(x + width, y + heightHalf);
            shapePoints[4] = new PointF(x + width, y + height);
            // Slots 5, 8 and 11 hold the very same PointF object as slot 2, not copies, so
            // changing that object changes all four slots.
            shapePoints[5] = shapePoints[2];
            shapePoints[6] = new PointF(x + widthHalf, y + height);
            shapePoints[7] = new PointF(x, y + height);
            shapePoints[8] = shapePoints[2];
            shapePoints[9] = new PointF(x, y + heightHalf);
            shapePoints[10] = new PointF(x, y);
            shapePoints[11] = shapePoints[2];
            }
            break;


        // A pinwheel of four blades. Each blade starts at the centre, takes a quarter-size step
        // along one side of the box and comes back to the centre; with a 100 box the first blade
        // is (50,0), (75,0), (75,25), (50,50).
        case Cross8: {
            PointF[] shapePoints = points = new PointF[16];
            shapePoints[0] = new PointF(x + widthHalf, y);
            shapePoints[1] = new PointF(x + widthThreeQuarter, y);
            shapePoints[2] = new PointF(x + widthThreeQuarter, y + heightQuarter);
            shapePoints[3] = new PointF(x + widthHalf, y + heightHalf);
            shapePoints[4] = new PointF(x + width, y + heightHalf);
            shapePoints[5] = new PointF(x + width, y + heightThreeQuarter);
            shapePoints[6] = new PointF(x + widthThreeQuarter, y + heightThreeQuarter);
            // Slots 7, 11 and 15 hold the same PointF object as slot 3, the centre, so changing it
            // changes all four.
            shapePoints[7] = shapePoints[3];
            shapePoints[8] = new PointF(x + widthHalf, y + height);
            shapePoints[9] = new PointF(x + widthQuarter, y + height);
            shapePoints[10] = new PointF(x + widthQuarter, y + heightThreeQuarter);
            shapePoints[11] = shapePoints[3];
            shapePoints[12] = new PointF(x, y + heightHalf);
            shapePoints[13] = new PointF(x, y + heightQuarter);
            shapePoints[14] = new PointF(widthQuarter + x, heightQuarter + y);
            shapePoints[15] = shapePoints[3];
            }
            break;


        // Top and bottom tips on the vertical middle line, with the widest points at a quarter of
        // the height on the box sides: (50,0), (100,25), (50,100), (0,25) for a 100 box.
        case Kite: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x + widthHalf, y),
                    new PointF(x + width, y + heightQuarter),
                    new PointF(x + widthHalf, y + height),
                    new PointF(x, y + heightQuarter)
            };
            }
            break;


        case Ellipse:
            {
                // One vertex per degree, 360 in all. a and b are the half-width and half-height,
                // and vertex i sits at angle i° from the right-middle point (x + width, y +
                // height/2), going clockwise on screen because y grows downward.
                PointF[] shapePoints = points = new PointF[360];
                float a = width/2f;
                float b = height/2f;

                for (int i = 0; i < 360; i++) {
                    float o = (float) (i * Math.PI / 180);
                    shapePoints[i] = new PointF(x + a + a * (float) Math.cos(o), y + b + b * (float) Math.sin(o));

                }
            }
            break;


        // Flat left end and a point on the right: the top and bottom edges stop at three quarters
        // of the width and slope to the tip at (x + width, y + height/2).
        case ArrowPentagon: {
            PointF[] shapePoints = points = new PointF[5];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + widthThreeQuarter, y);
            shapePoints[2] = new PointF(x + width, y + heightHalf);
            shapePoints[3] = new PointF(x + widthThreeQuarter, y + height);
            shapePoints[4] = new PointF(x, y + height);
            }
            break;


        // ArrowPentagon with a sixth vertex at (x + width/4, y + height/2) that cuts a V notch
        // into the left end.
        case ArrowChevron:
        {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + widthThreeQuarter, y);
            shapePoints[2] = new PointF(x + width, y + heightHalf);
            shapePoints[3] = new PointF(x + widthThreeQuarter, y + height);
            shapePoints[4] = new PointF(x, y + height);
            shapePoints[5] = new PointF(widthQuarter + x, y + heightHalf);
            }
            break;


        // With a 100 box the vertices are (0,100), (37.5,75), (25,0), (50,0), (75,0), (62.5,75),
        // (100,100). The edges from the 3/8 and 5/8 vertices lean outward to the top corners at
        // 1/4 and 3/4, and close adds the bottom edge.
        case Bezier7: {
            float widthThreeEighths = 3 * width / 8f;
            float widthFiveEighths = 5 * width / 8f;

            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, y + height),
                    new PointF(widthThreeEighths + x, 3 * height / 4f + y),
                    new PointF(widthQuarter + x, y),
                    new PointF(x + widthHalf, y),
                    new PointF(widthThreeQuarter + x, y),
                    new PointF(widthFiveEighths + x, 3 * height / 4f + y),
                    new PointF(x + width, y + height)};
            }
            break;


        // A band with a slanted top and bottom. With a 100 box the top runs (0,25), (25,0),
        // (75,37.5), (100,12.5), the right side goes down to (100,75), and the bottom returns
        // through (75,100), (25,62.5), (0,87.5).
        case Bezier8: {
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, heightQuarter + y),
                    new PointF(x + widthQuarter, y),
                    new PointF(x + widthThreeQuarter, 3 * height / 8f + y),
                    new PointF(x + width, height / 8f + y),
                    new PointF(x + width, 6 * height / 8f + y),
                    new PointF(widthThreeQuarter + x, y + height),
                    new PointF(widthQuarter + x, 5 * height / 8f + y),
                    new PointF(x, 7 * height / 8f + y)};
            }
            break;


        case Banner1:
        {
            // A full-width band with a V notch cut into each end, each notch a quarter of the
            // width deep, with its inner point at half height.
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + widthThreeQuarter, y + heightHalf);
            shapePoints[3] = new PointF(x + width, y + height);
            shapePoints[4] = new PointF(x, y + height);
            shapePoints[5] = new PointF(widthQuarter + x, y + heightHalf);
            }
            break;


        case Banner2:
        {
            // Banner1 with notches only an eighth of the width deep.
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + width - width / 8f, y + heightHalf);
            shapePoints[3] = new PointF(x + width, y + height);
            shapePoints[4] = new PointF(x, y + height);
            shapePoints[5] = new PointF(width / 8f + x, y + heightHalf);
            }
            break;


        // Fourteen star variants share one construction; each branch below sets the number of tips
        // and the radius of the inner vertices as a fraction of the box.
        case Star3_1:
        case Star3_2:
        case Star4_1:
        case Star4_2:
        case Star5_2:
        case Star7_1:
        case Star7_2:
        case Star8:
        case Star16_1:
        case Star16_2:
        case Star24_1:
        case Star24_2:
        case Star32_1:
        case Star32_2:
            {
                float innerHoleWidth = 5 * width / 12f;
                float innerHoleHeight = 5 * height / 12f;
                int numSegments;
                float innermost_radiusX;
                float innermost_radiusY;

                if (cutoutShape == CutoutShape.Star3_1) {
                    numSegments = 3;
                    innermost_radiusX = width / 6f;
                    innermost_radiusY = height / 6f;
                } else if (cutoutShape == CutoutShape.Star3_2) {
                    numSegments = 3;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else if (cutoutShape == CutoutShape.Star4_1) {
                    numSegments = 4;
                    innermost_radiusX = width / 4f;
                    innermost_radiusY = height / 4f;
                } else if (cutoutShape == CutoutShape.Star4_2) {
                    numSegments = 4;
                    innermost_radiusX = width / 6f;
                    innermost_radiusY = height / 6f;
                } else if (cutoutShape == CutoutShape.Star5_2) {
                    numSegments = 5;
                    innermost_radiusX = width / 4f;
                    innermost_radiusY = height / 4f;
                } else if (cutoutShape == CutoutShape.Star7_1) {
                    numSegments = 7;
                    innermost_radiusX = width / 4f;
                    innermost_radiusY = height / 4f;
                } else if (cutoutShape == CutoutShape.Star7_2) {
                    numSegments = 7;
                    innermost_radiusX = width / 5f;
                    innermost_radiusY = height / 5f;
                } else if (cutoutShape == CutoutShape.Star8) {
                    numSegments = 8;
                    innermost_radiusX = width / 4f;
                    innermost_radiusY = height / 4f;
                } else if (cutoutShape == CutoutShape.Star16_1) {
                    numSegments = 16;
                    innermost_radiusX = width / 3f;
                    innermost_radiusY = height / 3f;
                } else if (cutoutShape == CutoutShape.Star16_2) {
                    numSegments = 16;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else if (cutoutShape == CutoutShape.Star24_1) {
                    numSegments = 24;
                    innermost_radiusX = 3 * width / 8f;
                    innermost_radiusY = 3 * height / 8f;
                } else if (cutoutShape == CutoutShape.Star24_2) {
                    numSegments = 24;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else if (cutoutShape == CutoutShape.Star32_1) {
                    numSegments = 32;
                    innermost_radiusX = 2 * width / 5f;
                    innermost_radiusY = 2 * height / 5f;
                } else if (cutoutShape == CutoutShape.Star32_2) {
                    numSegments = 32;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else {
                    numSegments = 3;
                    innermost_radiusX = width / 6f;
                    innermost_radiusY = height / 6f;
                }

                // Two vertices per tip: inner vertices in the even slots, tips in the odd slots.
                points = new PointF[numSegments * 2];

                // Half the box size, measured from (x, y); cx and cy also serve as the tips'
                // radii.
                float cx = width / 2f;
                float cy = height / 2f;

                // With Star8 in a 100 box: the inner radius is 25, tips are at radius 50, inner
                // vertices sit at every 45° starting from the right of centre, and each tip is
                // 22.5° past its inner vertex. The inner radius is split into x and y parts, so on
                // a non-square box the inner vertices lie on an ellipse.
                for (int i = 0; i < numSegments; i++) {
                    float o1 = i * 2 * (float) Math.PI / numSegments;
                    points[i * 2] = new PointF(x + cx + (float) Math.cos(o1) * innermost_radiusX, y + cy + (float) Math.sin(o1) * innermost_radiusY);
                    // outer points lie on the bounding ellipse
                    float o2 = o1 + (float) Math.PI / numSegments;
                    // Each tip lies on the ellipse inscribed in the box; for example, angle 90°
                    // gives (x + cx, y + height), the bottom middle.
                    points[i * 2 + 1] = new PointF(x + cx + (float) Math.cos(o2) * cx, (float) Math.sin(o2) * cy + (y + cy));
                }

            }
            break;


        case Star6:
            {
                // star with 6 points
                PointF[] shapePoints = points = new PointF[]{
                        new PointF(x + widthHalf, y),
                        new PointF(2 * widthThird + x, y + heightQuarter),
                        new PointF(x + width, y + heightQuarter),
                        new PointF(5 * width / 6f + x, y + heightHalf),
                        new PointF(x + width, y + heightThreeQuarter),
                        new PointF(2 * widthThird + x, y + heightThreeQuarter),
                        new PointF(x + widthHalf, y + height),
                        new PointF(x + widthThird, y + heightThreeQuarter),
                        new PointF(x, heightThreeQuarter + y),
                        new PointF(width / 6f + x, y + heightHalf),
                        new PointF(x, y + heightQuarter),
                        new PointF(widthThird + x, heightQuarter + y)
                };
            }
            break;


        case Pentagon:
            {
                // 18 and 54 degrees in radians
                int pentagonSignOffsetX = (int) (widthHalf * Math.cos(0.3141592653589793));
                int pentagonSignOffsetY = (int) (heightHalf * Math.sin(0.3141592653589793));

                PointF[] shapePoints = points = new PointF[5];
                shapePoints[0] = new PointF(x + widthHalf, y);
                shapePoints[1] = new PointF(x + widthHalf + pentagonSignOffsetX, y + heightHalf - pentagonSignOffsetY);
                // The bottom vertices sit 54° below the horizontal through the centre; with a 100
                // box, 50·cos 54° ≈ 29.39 → 29 and 50·sin 54° ≈ 40.45 → 40, giving (x + 79, y +
                // 90) and its mirror (x + 21, y + 90).
                shapePoints[2] = new PointF(x + widthHalf + (int) (widthHalf * Math.cos(0.9424777960769379)),
                        (int) (heightHalf * Math.sin(0.9424777960769379)) + (y + heightHalf));
                shapePoints[3] = new PointF(x + widthHalf - (int) (widthHalf * Math.cos(0.9424777960769379)),
                        (int) (heightHalf * Math.sin(0.9424777960769379)) + (y + heightHalf));
                shapePoints[4] = new PointF(x + widthHalf - pentagonSignOffsetX, y + heightHalf - pentagonSignOffsetY);
            }
            break;


        case Rectangle:
        case Lasso:
        case Text: {
            // The four box corners, clockwise from top-left. From createPath only Lasso and Text
            // reach this case, because Rectangle is drawn earlier with addRect.
            PointF[] shapePoints = points = new PointF[4];
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + width, y);
            shapePoints[2] = new PointF(x + width, y + height);
            shapePoints[3] = new PointF(x, y + height);
            }
            break;


        case Rhombus: {
            // The midpoint of each box side, starting at the left and going clockwise.
            PointF[] shapePoints = points = new PointF[]{
                    new PointF(x, height / 2f + y),
                    new PointF(width / 2f + x, y),
                    new PointF(x + width, height / 2f + y),
                    new PointF(width / 2f + x, y + height)
            };
            }
            break;


        case Star5_1:
            {
                // angles of 18 and 36 degrees in radians
                float cX = width / (2.0f * (float) Math.cos(0.3141592653589793));
                float cY = height / (2.0f * (float) Math.cos(0.3141592653589793));
                float dX1 = (float) Math.sin(0.3141592653589793) * cX;
                float dY1 = (float) Math.sin(0.3141592653589793) * cY;
                float dX2 = cX * (float) Math.sin(0.6283185307179586);
                float dY2 = (float) Math.sin(0.6283185307179586) * cY;
                // The value is 1 + (1 + √5)/2 ≈ 2.618, and it sets how far the inner vertices sit
                // from the tips.
                float goldenRatio = 1 + ((1 + (float) Math.sqrt(5)) / 2f);

                PointF[] shapePoints = points = new PointF[10];
                // With a 100 box: cY ≈ 52.57, dY1 ≈ 16.25, dX2 ≈ 30.90. That gives the side tip
                // (100, 36.32), the lower-right tip (80.90, 100), the inner vertex (61.80, 36.32)
                // next to the top tip, and the bottom inner vertex at y ≈ 72.65.
                shapePoints[0] = new PointF(x + widthHalf, y);
                shapePoints[1] = new PointF(x + widthHalf + dX2 / goldenRatio, cY + y - dY1);
                shapePoints[2] = new PointF(x + width, y + cY - dY1);
                shapePoints[3] = new PointF(x + width - dX2, y + cY + dY1 / goldenRatio);
                shapePoints[4] = new PointF(x + widthHalf + dX2, y + height);
                shapePoints[5] = new PointF(x + widthHalf, y + cY + cY / goldenRatio);
                shapePoints[6] = new PointF(x + widthHalf - dX2, y + height);
                shapePoints[7] = new PointF(x + dX2, y + cY + dY1 / goldenRatio);
                shapePoints[8] = new PointF(x, y + cY - dY1);
                shapePoints[9] = new PointF(x + widthHalf - dX2 / goldenRatio, cY + y - dY1);
            }
            break;


        // Like the stars above, but the tips alternate between long and short. The counts set
        // below (6, 8, 16, 24, 32, or 4) are all even, so the alternation still matches where the
        // loop wraps back to the first tip.
        case Star6_Alternating:
        case Star8_Alternating:
        case Star16_Alternating:
        case Star24_Alternating:
        case Star32_Alternating:
            {
                float innerHoleWidth = 5 * width / 12f;
                float innerHoleHeight = 5 * height / 12f;
                int numSegments;
                float innermost_radiusX;
                float innermost_radiusY;

                if (cutoutShape == CutoutShape.Star6_Alternating) {
                    numSegments = 6;
                    innermost_radiusX = width / 6f;
                    innermost_radiusY = height / 6f;
                } else if (cutoutShape == CutoutShape.Star8_Alternating) {
                    numSegments = 8;
                    innermost_radiusX = width / 4f;
                    innermost_radiusY = height / 4f;
                } else if (cutoutShape == CutoutShape.Star16_Alternating) {
                    numSegments = 16;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else if (cutoutShape == CutoutShape.Star24_Alternating) {
                    numSegments = 24;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else if (cutoutShape == CutoutShape.Star32_Alternating) {
                    numSegments = 32;
                    innermost_radiusX = width / 8f;
                    innermost_radiusY = height / 8f;
                } else {
                    numSegments = 4;
                    innermost_radiusX = width / 6f;
                    innermost_radiusY = height / 6f;
                }

                // Inner vertices in the even slots, tips in the odd slots.
                PointF[] shapePoints = points = new PointF[numSegments * 2];

                float cx = width / 2f;
                float cy = height / 2f;

                // Each inner vertex is at angle o1 = i·2π/numSegments, and its tip sits
                // π/numSegments further on.
                for (int i = 0; i < numSegments; i++) {
                    float o1 = i * 2 * (float) Math.PI / numSegments;
                    shapePoints[i * 2] = new PointF(x + cx + (float) Math.cos(o1) * innermost_radiusX, y + cy + (float) Math.sin(o1) * innermost_radiusY);
                    // outer points alternate between the bounding ellipse and halfway to it
                    float b = (float) Math.PI / numSegments + o1;
                    // Even i puts the tip on the ellipse inscribed in the box; odd i puts it
                    // halfway between the inner radius and that ellipse. With Star8_Alternating
                    // and width 100, cx = 50 and the inner radius is 25, so tips go 50, 37.5, 50,
                    // 37.5 and so on.
                    float radiusOffsetX = (i % 2 == 0) ? cx : (cx - innermost_radiusX) / 2f + innermost_radiusX;
                    float radiusOffsetY = (i % 2 == 0) ? cy : (cy - innermost_radiusY) / 2f + innermost_radiusY;
                    shapePoints[i * 2 + 1] = new PointF(x + cx + radiusOffsetX * (float) Math.cos(b), radiusOffsetY * (float) Math.sin(b) + (y + cy));
                }

            }
            break;


        case Block1: {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[5] = new PointF(x, y + heightHalf);
            }
            break;


        case Block2: {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[5] = new PointF(x, y + height);
            }
            break;


        case Block3: {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[5] = new PointF(x, y + height);
            }
            break;


        case Block4: {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[5] = new PointF(x, y + height);
            }
            break;


        case Block5: {
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[7] = new PointF(x, heightThird + y);
            }
            break;


        case Block6: {
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[7] = new PointF(x, heightThird + y);
            }
            break;


        case Block7: {
            PointF[] shapePoints = points = new PointF[6];
            shapePoints[5] = new PointF(x, y + height);
            }
            break;


        case Block8: {
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[7] = new PointF(x, heightThird * 2 + y);
            }
            break;


        case Block9: {
            PointF[] shapePoints = points = new PointF[8];
            shapePoints[7] = new PointF(x, y + height);
            }
            break;


        case Block10: {
            PointF[] shapePoints = points = new PointF[12];
            shapePoints[11] = new PointF(x, y + height);
            }
            break;


        case Squares3: {
            PointF[] shapePoints = points = new PointF[12];
            // With a 100 box the walk is (0,0), (25,0), (25,100), (0,100), (0,75), (100,75),
            // (100,100), (75,100), (75,0), (100,0), (100,25), (0,25). The strips cross one
            // another, and where they overlap, the WINDING count at each spot decides the fill.
            shapePoints[0] = new PointF(x, y);
            shapePoints[1] = new PointF(x + widthQuarter, y);
            shapePoints[2] = new PointF(widthQuarter + x, y + height);
            shapePoints[3] = new PointF(x, y + height);
            shapePoints[4] = new PointF(x, y + heightThreeQuarter);
            shapePoints[5] = new PointF(x + width, heightThreeQuarter + y);
            shapePoints[6] = new PointF(x + width, y + height);
            shapePoints[7] = new PointF(x + widthThreeQuarter, y + height);
            shapePoints[8] = new PointF(widthThreeQuarter + x, y);
            shapePoints[9] = new PointF(x + width, y);
            shapePoints[10] = new PointF(x + width, y + heightQuarter);
            shapePoints[11] = new PointF(x, y + heightQuarter);
            }
            break;


        // Shapes without a case, such as the ones createPath handles itself, keep the empty array.
        default:
            break;
        }

        // From createPath this is always false, since it passes rotation 0.
        if (needsRotation(cutoutShape, rotation)) {
            // Vertices turn about the box centre, not about (x, y).
            PointF center = new PointF(x + widthHalf, y + heightHalf);
            for (int i = 0; i < points.length; i++) {
                float angle = 0f;
                double radius = 0;
                // Each vertex goes to polar form about the centre, gets rotRad added to its angle,
                // and goes back with the same radius. With rotation 90, (x + width, y + height/2)
                // lies at angle 0 and radius width/2, so it ends at (centre.x, centre.y +
                // width/2): a quarter turn clockwise on screen. Radii stay the same, so on a
                // non-square box turned vertices can land outside it.
                angle = (float) (Math.atan2(points[i].y - center.y, points[i].x - center.x) + rotRad);
                radius = Math.sqrt((points[i].x - center.x) * (points[i].x - center.x) + (points[i].y - center.y) * (points[i].y - center.y));
                // Writes into the existing PointF objects, so a slot that shares its object with
                // another slot is moved once for each slot that holds it.
                points[i].x = (float) (center.x + Math.cos(angle) * radius);
                points[i].y = (float) (center.y + Math.sin(angle) * radius);
            }
        }
        // Absolute coordinates; never null.
        return points;

    }

    /**
     * True for Capsule and the five RoundedRectangle shapes; createPath returns null for them.
     */
    public static boolean isRounded(CutoutShape cutoutShape) {
        return cutoutShape== CutoutShape.Capsule || cutoutShape== CutoutShape.RoundedRectangle1 || cutoutShape== CutoutShape.RoundedRectangle2 || cutoutShape== CutoutShape.RoundedRectangle3 || cutoutShape== CutoutShape.RoundedRectangle4 || cutoutShape== CutoutShape.RoundedRectangle5;

    }
    /**
     * False when no turn is needed. Only exactly 0 and 360 count as no turn, so 720 or −360 still
     * go through the rotation loop.
     */
    public static boolean needsRotation(CutoutShape cutoutShape, double rotation){
        if (rotation == 0 || rotation == 360) {
            return false;
        }
        // The listed shapes look the same after a half turn, so rotation 180 is skipped for them.
        // The expression is false only when the shape is in the list and rotation is exactly 180;
        // Rectangle with 90 still returns true.
        return !(cutoutShape == CutoutShape.Rectangle || cutoutShape == CutoutShape.Cross1 || cutoutShape == CutoutShape.Rhombus || cutoutShape == CutoutShape.Octagon || cutoutShape == CutoutShape.Star4_1 || cutoutShape == CutoutShape.Star4_2) || rotation != 180;
    }


}
