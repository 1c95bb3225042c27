/*
 * Builds Android Path outlines for a comic speech bubble in one of six body shapes, merges a tail
 * or pair of tails into that outline, and lays out the bubble's text through a separate TextEffect
 * controller. Tail geometry is kept twice: tip points in scaled-down offset form, and base points
 * in drawing coordinates. initTailPoints seeds both forms once, updateTailPoints maps tip points
 * back to base points, and createShapePath reads whichever set its flag selects. The pointsSet
 * flag links these methods to toSettingsString and parseSettingsString, so tail positions are only
 * written once they have been seeded or parsed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public class SpeechBubble extends CategorizedShape{
    /**
     * Text the controller starts with, so a new bubble shows something to draw; the newlines make
     * drawPlaceholder lay it out as three lines.
     */
    public static String DEFAULT_TEXT = "Press\nthe Text\nbutton!";
    /**
     * Tail positions passed to createShapePath when autoAddTail is true; tipPoint serves a single
     * tail and the left and right ones serve a double tail. They are the only points written by
     * toSettingsString.
     */
    public PointF tipPoint = new PointF(0, 0);
    public PointF leftTipPoint = new PointF(0,0);
    public PointF rightTipPoint = new PointF(0, 0);
    /**
     * Tail positions in drawing coordinates, used when autoAddTail is false; updateTailPoints
     * recomputes them from the tip points.
     */
    public PointF basePoint = new PointF(0, 0);
    public PointF leftBasePoint = new PointF(0,0);
    public PointF rightBasePoint = new PointF(0, 0);
    /**
     * True once initTailPoints or parseSettingsString has filled the tip points; it gates the
     * saved tail data, blocks a second initTailPoints, and stops createShapePath from resetting
     * the base points.
     */
    private boolean pointsSet = false;
    /**
     * Parsed outline reused by createShapePath for shape index 4, so the string data is only
     * parsed once per instance.
     */
    private ShapePathBuilder cloudShape;
    private String cloudData;
    private String cloudParams;
    public SpeechBubble(Context context, Effect.EffectType type, Bitmap bitmap) {
        super(type, bitmap);
        cloudData = "2937|14|3191|50|3419|148|3619|309|3699|378|3754|459|3786|552|3817|646|3839|766|3852|915|3864|1063|3873|1151|3878|1179|3914|1071|3944|986|3967|922|3990|858|4025|808|4072|772|4119|736|4195|719|4302|718|4314|719|4332|720|4358|722|4383|724|4401|726|4412|725|4610|742|4741|855|4805|1065|4814|1112|4819|1143|4819|1158|4819|1210|4811|1258|4793|1303|4775|1348|4753|1389|4726|1424|4699|1460|4668|1496|4634|1532|4599|1569|4560|1610|4515|1655|4740|1692|4916|1726|5044|1759|5172|1792|5285|1851|5384|1937|5542|2074|5621|2256|5621|2483|5621|2592|5597|2696|5547|2793|5420|3038|5183|3160|4835|3160|4729|3160|4638|3150|4560|3130|4660|3247|4731|3349|4773|3433|4815|3519|4835|3634|4835|3779|4828|3860|4788|3933|4715|4000|4642|4066|4551|4115|4441|4146|4417|4156|4382|4160|4338|4160|4246|4160|4181|4128|4141|4063|4102|3998|4049|3879|3983|3707|3970|3794|3930|3921|3863|4088|3723|4373|3565|4537|3389|4579|3176|4617|2975|4637|2788|4637|2447|4637|2145|4576|1883|4456|1813|4422|1758|4377|1718|4323|1679|4268|1651|4211|1635|4151|1619|4090|1607|4005|1597|3893|1587|3782|1581|3715|1579|3693|1532|3840|1472|3946|1400|4008|1328|4071|1227|4102|1098|4102|1012|4088|933|4046|861|3974|789|3903|737|3814|706|3707|701|3688|698|3662|698|3628|698|3536|739|3463|820|3409|900|3354|1008|3300|1143|3246|1035|3256|948|3260|882|3260|482|3260|220|3133|96|2879|32|2732|0|2591|0|2453|0|2204|81|1993|244|1821|334|1720|478|1670|676|1669|735|1670|824|1679|943|1698|879|1514|847|1365|847|1251|847|1134|879|1028|943|935|1005|825|1102|770|1232|769|1252|770|1282|774|1320|783|1367|796|1404|823|1430|864|1456|904|1483|967|1512|1052|1541|1137|1563|1196|1579|1230|1583|1191|1589|1108|1598|980|1607|853|1623|749|1647|669|1670|590|1710|510|1765|430|1863|290|2002|183|2181|109|2360|36|2547|0|2743|0|2792|0|2857|4|2937|14";
        cloudParams = "033333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333|n163";
        cloudShape = new ShapePathBuilder(cloudData, cloudParams);
        // Tail width setting used by createShapePath as a multiplier of min(width, height)/20;
        // default 3, range 1 to 10.
        this.intParams[13] = new IntSetting("Tail Width", "", 3, 1, 10,
                type != Effect.EffectType.SpeechBubble);
        // Off by default, so a new bubble has a single tail; isSingleTail and isDoubleTail both
        // read this toggle.
        this.layerToggles[16] = new BoolParam("Double Tail", false);
        // Text is drawn by this separate effect, which also holds the text, font size and text
        // settings saved after the tail points.
        controller = new TextEffect(context, Effect.EffectType.Text, bitmap, 1);

        controller.textParams[0].setText(DEFAULT_TEXT);
    }
    /**
     * Adds a line of ovals from base towards (tippoint_x, tippoint_y) that grow along the way.
     * Example: dist 100, outlineWidth 20 gives maxCircles 5 and a step of dx/4 per unit; the first
     * oval is 4 by 3.5 half-size (size 5), and the first move is 2.4*0.25 of that step, or
     * 0.15*dx.
     */
    private void addCircleTrail(Path p, PointF base, float tippoint_x, float tippoint_y,
                                float outlineWidth){
        float dy = tippoint_y - base.y;
        float dx = tippoint_x - base.x ;
        float dist = (float)Math.sqrt(dx*dx + dy*dy);
        // At least 2, so the divisor maxCircles - 1 is never zero; a short tail still spreads its
        // sizes over two steps.
        float maxCircles = Math.max(2, dist/outlineWidth);
        float Yincrement = dy / (maxCircles - 1);
        float Xincrement = dx / (maxCircles - 1);
        float curx = base.x;
        float cury = base.y;
        int i=0;
        // Stops once the distance walked from base reaches dist, so the last oval is placed just
        // short of the far point; with dist 0 the loop does not run and no ovals are added.
        while ( ((curx-base.x)*(curx-base.x) + (cury-base.y)*(cury-base.y)) < (dist*dist)){
            // Size rises linearly from a quarter of outlineWidth at i = 0 to the full width at i =
            // maxCircles - 1.
            float currentSize = outlineWidth/4 +
                    3*outlineWidth/4*(i)/ (maxCircles - 1);
            // Half-width and half-height of the oval, never under 2 pixels, so the smallest ones
            // stay visible.
            float circW = Math.max(2, 8 * currentSize/10);
            float circH = Math.max(2, 7 * currentSize/10);
            RectF circRect = new RectF(curx - circW,
                    cury - circH, curx + circW, cury + circH);
            Path circPath = new Path();
            circPath.addOval(circRect, Path.Direction.CW);
            // Path.op only exists from API 19, so on older devices the ovals are built but never
            // merged into the outline.
            if (Build.VERSION.SDK_INT >= 19)
                p.op(circPath, Path.Op.UNION); // if api level high enough

            // The first step is a bit longer than the rest, which moves the second oval clear of
            // the first.
            float x = (i==0) ? 12/5F : 2;
            curx += x * Xincrement * currentSize/outlineWidth;
            cury += x * Yincrement * currentSize/outlineWidth;
            i++;
        }
    }
    /**
     * Adds a crescent tail whose point is at base and whose wide end spans 2*outlineWidth across
     * (tipx, tipy). Both sides bend around control points taken at ratio of the way from base
     * towards the wide end.
     */
    private void addCurvedTail(Path p, PointF base, float tipx, float tipy, float outlineWidth,
                               float ratio){
        // Xinc and Yinc form an offset of length outlineWidth at right angles to the tail.
        // Example: base straight below the wide end gives an angle of pi/2, so Xinc = outlineWidth
        // and Yinc = 0, a horizontal wide end.
        double tipAngle = Math.atan2(base.y - tipy, base.x - tipx);
        float Xinc = outlineWidth * (float)Math.sin(tipAngle);
        float Yinc = outlineWidth * (float)Math.cos(tipAngle);

        PointF curvePoint = new PointF(base.x+(tipx-base.x)*ratio, base.y + (tipy - base.y)*ratio);
        float pointX = base.x;
        float pointY = base.y;
        float c1x = curvePoint.x, c2x = curvePoint.x; // direction the tail
        float c1y = curvePoint.y, c2y = curvePoint.y; // curves in
        float K = 1.75f;
        int type = getCategory();

        // Category 1 pushes both control points 2.5 widths to one side, while other categories
        // push them 1.75 widths to the other side, so the two curved styles bend in opposite
        // directions.
        c1x -= (type == 1) ? -2.5F * Xinc : K*Xinc;
        c2x -= (type == 1) ? -2.5F * Xinc : K*Xinc;
        c1y += (type == 1) ? -2.5F * Yinc : K*Yinc;
        c2y += (type == 1) ? -2.5F * Yinc : K*Yinc;

        Path curved = new Path();
        // The outline runs from one edge of the wide end, curves to the point at base, and returns
        // to the other edge, so close() seals it along the wide end.
        curved.moveTo(tipx - Xinc, tipy + Yinc);
        curved.quadTo(c1x, c1y, pointX, pointY);
        curved.quadTo(c2x, c2y, tipx + Xinc, tipy - Yinc);
        curved.close();
        if (Build.VERSION.SDK_INT >= 19)
            p.op(curved, Path.Op.UNION); // if api level high enough
    }
    /**
     * Adds a zigzag tail from the wide end at (tipx, tipy) to its point at base, with a single
     * kink near ratio of the way along. addToLeftOrRight 0 bends the zigzag one way and any other
     * value mirrors it, so the two tails of a double bubble face each other.
     */
    private void addSpikeTail(Path p, PointF base, float tipx, float tipy,
                                     float outlineWidth, int addToLeftOrRight, float ratio){
        double tipAngle = Math.atan2(base.y - tipy, base.x - tipx);
        float Xinc = outlineWidth * (float)Math.sin(tipAngle);
        float Yinc = outlineWidth * (float)Math.cos(tipAngle);

        PointF leftPoint, rightPoint;
        float dist = (float)Math.sqrt((base.x-tipx) * (base.x-tipx) +
                (base.y-tipy) * (base.y-tipy));
        // The kink is tilted 20 degrees either side of the tail's perpendicular, the sign set by
        // the side.
        float angleAdjust = addToLeftOrRight==0 ? 20 : -20;
        // The kink's size grows with the tail length; a tail of 90 pixels gives points 10 pixels
        // out and rope points 5 pixels out from the kink centre.
        float adjPatternWidth = dist/9f;
        double patternAngle = angleAdjust * Math.PI/180;
        float leftX = adjPatternWidth * (float)Math.sin(tipAngle+patternAngle);
        float leftY = adjPatternWidth * (float)Math.cos(tipAngle+patternAngle);
        float leftRopeX = adjPatternWidth/2 * (float)Math.sin(tipAngle-patternAngle);
        float leftRopeY = adjPatternWidth/2 * (float)Math.cos(tipAngle-patternAngle);

        PointF curvePoint = new PointF(base.x+(tipx-base.x)*ratio, base.y + (tipy - base.y)*ratio);

        leftPoint = new PointF(curvePoint.x - leftX, curvePoint.y + leftY);
        rightPoint = new PointF(curvePoint.x + leftX, curvePoint.y - leftY);
        PointF leftRope =  new PointF(curvePoint.x - leftRopeX, curvePoint.y + leftRopeY);
        PointF rightRope = new PointF(curvePoint.x + leftRopeX, curvePoint.y - leftRopeY);

        Path curved;
        PointF[] points;

        // The two orders visit the same seven points but swap the kink and rope points on each
        // side, which flips the zigzag.
        if (addToLeftOrRight==0)
        {
            points = new PointF[] {
                    new PointF(tipx - Xinc, tipy + Yinc),
                    rightRope,
                    leftPoint,
                    base,
                    leftRope,
                    rightPoint,
                    new PointF(tipx + Xinc, tipy - Yinc)
            };
        }
        else
        {
            points = new PointF[] {
                    new PointF(tipx - Xinc, tipy + Yinc),
                    leftPoint,
                    rightRope,
                    base,
                    rightPoint,
                    leftRope,
                    new PointF(tipx + Xinc, tipy - Yinc)
            };
        }
        // build the tail polygon
        curved = PathUtils.buildPolygonPath(points, true);

        if (Build.VERSION.SDK_INT >= 19)
            p.op(curved, Path.Op.UNION); // if api level high enough
    }

    /**
     * Adds a plain triangle with its apex at base and a base edge 2*outlineWidth wide centred on
     * (tipx, tipy).
     */
    private void addTriangleTail(Path p, PointF base, float tipx, float tipy,
                                 float outlineWidth){
        // Same perpendicular offset as the other tails, so the triangle's wide edge is square to
        // the tail line.
        double tipAngle = Math.atan2(base.y - tipy, base.x - tipx);
        float Xinc = outlineWidth * (float)Math.sin(tipAngle);
        float Yinc = outlineWidth * (float)Math.cos(tipAngle);

        Path curved;
        // build the tail polygon
        PointF[] points = new PointF[] {
                new PointF(tipx - Xinc, tipy + Yinc),
                base,
                new PointF(tipx + Xinc, tipy - Yinc)
        };
        curved = PathUtils.buildPolygonPath(points, true);

        if (Build.VERSION.SDK_INT >= 19)
            p.op(curved, Path.Op.UNION); // if api level high enough
    }
    /**
     * Exactly the opposite of isSingleTail, as both read the same toggle.
     */
    public boolean isDoubleTail()
    {
        return this.layerToggles[16].value;
    }
    /**
     * Fits the controller's text inside the bubble and draws it centred on (cx, cy), one call per
     * line. The fit uses the unscaled bubble box; sf only scales the offsets.
     */
    @Override
    public void drawPlaceholder(Canvas wallet, float cx, float cy, float sf)
    {
        String text = controller.textParams[0].getText();
        // Blank text draws nothing and leaves the stored font size unchanged.
        if (text.trim().length() <= 0)
            return;
        // The box is taken at scale 1, so bubbles under 8 units in either dimension skip text.
        RectF rect = getBubbleRect(cx, cy, 1);
        if (rect.width() < 8 || rect.height() < 8) return;

        String[] lines = text.split("\n");
        int linesCount = Math.max(1, lines.length);

        Paint p = controller.createPaint();

        // The fitting margin depends on the body shape index: oval keeps 90%, the cloud keeps 90
        // by 80% for one line or 75% for more, jagged keeps 75%, and the rest use the full box.
        int lineStyle = getIndexInCategory();
        float textSizeEF;
        if (lineStyle == 0) // oval
        {
            textSizeEF = TextFit.fitTextSize(p, text,
                    rect.width()*9/10, rect.height()*9/10);
        }
        else if (lineStyle == 4) // cloud
        {
            if (linesCount == 1)
                textSizeEF = TextFit.fitTextSize(p, text,
                    rect.width()*9/10, rect.height()*8/10);
            else
                textSizeEF = TextFit.fitTextSize(p, text,
                        rect.width()*75/100, rect.height()*75/100);
        }
        else if (lineStyle == 5) // jagged
        {
            textSizeEF = TextFit.fitTextSize(p, text,
                    rect.width()*75/100, rect.height()*75/100);
        }
        else
        {
            textSizeEF = TextFit.fitTextSize(p, text,
                    rect.width(), rect.height());
        }
        // The fit is cut to 75% and then held to at least 8, so tiny bubbles still get readable
        // text.
        textSizeEF = textSizeEF * 75 / 100;
        textSizeEF = Math.max(8, textSizeEF);
        // The chosen size is written into the controller's settings, so drawing changes the saved
        // font size as well.
        controller.intParams[0].setValue((int) textSizeEF);
        p.setTextSize(textSizeEF);
        Rect rekt = new Rect();
        // Measures the whole text, newlines included; its height sets the spacing of every line
        // below.
        p.getTextBounds(text, 0, text.length(), rekt);
        // One line: offsets by half the measured width and height, so the text is centred on (cx,
        // cy).
        if (linesCount == 1)
        {
            controller.drawShape(wallet, cx-rekt.width()*sf/2,
                    cy+rekt.height()*sf/2, sf);
        }
        else
        {
            // Lines are spaced 1.25 times the measured height and the block is centred. Example:
            // three lines, height 20 gives spacing 25 and margin 37.5, so line offsets before
            // scaling are -17.5, 7.5 and 32.5.
            float hbetween = rekt.height()*5/4;
            float marginCentering = hbetween * linesCount / 2;
            // Null means each line is centred alone; 1 means all lines share the left edge set by
            // the widest line.
            Integer samewidth = !controller.layerToggles[10].value?1:null;
            float lineWidth = 0;
            if (samewidth != null) {
                for (int i = 0; i < linesCount; i++) {
                    p.getTextBounds(lines[i], 0, lines[i].length(), rekt);
                    if (rekt.width() > lineWidth) lineWidth = rekt.width();
                }
            }
            for (int i = 0; i < linesCount; i++) {
                // drawShape draws the text currently stored in the parameter, so each line is
                // swapped in temporarily. The full text must be restored after the loop, or the
                // settings keep only the last line.
                controller.textParams[0].setText(lines[i]);
                if (samewidth != null) {
                    controller.drawShape(wallet, cx - lineWidth * sf / 2,
                            cy + (i * hbetween - marginCentering + 4f * hbetween / 5) * sf, sf);
                } else {
                    p.getTextBounds(lines[i], 0, lines[i].length(), rekt);
                    controller.drawShape(wallet, cx - rekt.width() * sf / 2,
                            cy + (i * hbetween - marginCentering + 4f * hbetween / 5) * sf, sf);
                }
            }
            controller.textParams[0].setText(text);

        }
    }
    @Override
    public String[] getCategoryNames()
    {
        // Six names in the same order as the category checks below, index 5 being the tailless
        // bubble.
        return new String[] {
                "Talk", "Curved1", "Curved2", "Jagged", "Circles", "No tail"
        };
    }
    @Override
    public int getMaxCount()
    {
    	// Always 6, as getCategoryCount ignores its argument.
    	return getCategoryCount(0);
    }
    @Override
    public String toSettingsString()
    {
        // Tail data is only appended once the points are set, so a fresh bubble saves just the
        // base settings.
        String settings = super.toSettingsString();
        if (pointsSet)
        {
            // Six integers, then the controller's own settings. The casts drop fractions, so a
            // saved and reloaded tail can move by less than one unit.
            settings += ((int)tipPoint.x) + "," + ((int)tipPoint.y) + "," +
                    ((int)leftTipPoint.x) + "," + ((int)leftTipPoint.y) + "," +
                    ((int)rightTipPoint.x) + "," + ((int)rightTipPoint.y) + "," +
                    controller.toSettingsString();
        }
        return settings;
    }

    /**
     * Builds the outline at (cx, cy) scaled by sf, then merges in the selected tail or tails.
     * autoAddTail chooses the tip points, otherwise the base points. If any step throws, the body
     * path is returned without its tail.
     */
    @Override
    public Path createShapePath(float cx, float cy, float sf, boolean autoAddTail)
    {
        float width = this.intParams[0].getValue() * sf;
        float height = this.intParams[12].getValue() * sf;
        float dcx = cx - width/2;
        float dcy = cy - height/2;
        RectF rect = new RectF(dcx, dcy, dcx + width, dcy + height);
        Path p = null;
        Path basePath = null;
        try {
            int minval = this.getIndexInCategory();

            basePath = new Path();
            p = basePath;
            p.setFillType(Path.FillType.WINDING);

            // Index 0 is an oval, 1 and 2 are rounded rectangles, 3 is a plain rectangle, 4 is the
            // parsed cloud outline and 5 is a jagged polygon; any other index leaves the path
            // empty before the tail is added.
            if (minval == 0)
            {
                p.addOval(rect, Path.Direction.CW);
            }
            else if (minval == 1 || minval == 2)
            {
                // Corner size is half the short side for index 1 and an eighth for index 2, so 1
                // is much rounder.
                float cornerDiameter = Math.min(width, height) / (minval == 1 ? 2 : 8);
                p.addRoundRect(rect, cornerDiameter, cornerDiameter, Path.Direction.CW);
            }
            else if (minval == 3)
            {
                p.addRect(rect, Path.Direction.CW);
            }
            else if (minval == 4)
            {
                // The cloud outline comes back as a new path, so the tail below is merged into it
                // and not into basePath.
                p = PathUtils.createPath(cloudShape, cx, cy, width, height, false, false, false);
            }
            else if (minval == 5)
            {
                // Jagged outline drawn on a 200 by 200 grid and stretched into the box. Example: a
                // 400 by 300 box gives factors 2 and 1.5, so (30, 0) lands at (dcx + 60, dcy).
                PointF[] cloudPoints = {new PointF(30, 0), new PointF(70, 28),
                        new PointF(80, 0),new PointF(102, 30),
                        new PointF(117, 0),new PointF(127, 36),
                        new PointF(150, 0),new PointF(150, 40),
                        new PointF(188, 27),new PointF(164, 70),
                        new PointF(200, 80),new PointF(172, 104),
                        new PointF(190, 125),new PointF(165, 130),
                        new PointF(190, 180),new PointF(146, 157),
                        new PointF(148, 190),new PointF(122, 164),
                        new PointF(105, 184),new PointF(88, 165),
                        new PointF(52, 200),new PointF(56, 160),
                        new PointF(35, 168),new PointF(40, 142),
                        new PointF(10, 140),new PointF(35, 110),
                        new PointF(0, 88),new PointF(34, 72),
                        new PointF(20, 44), new PointF(44, 44)};
                float xmul = width / 200;
                float ymul = height / 200;
                for (int i = 0; i < cloudPoints.length; i++) {
                    cloudPoints[i].x = cloudPoints[i].x * xmul + dcx;
                    cloudPoints[i].y = cloudPoints[i].y * ymul + dcy;
                }
                CanvasUtil.addPolygon(p, cloudPoints);
            }

            if (!this.isNoTail())
            {
                // Until the points are seeded, default bases sit one bubble height below the
                // centre: a single tail at a quarter width left (centred for the cloud), a double
                // tail at three eighths either side.
                if (!pointsSet) {
                    if (isSingleTail())
                        basePoint = minval == 4 ? new PointF(cx, cy + height) :
                                new PointF(cx-width/4, cy + height);
                    else if (isDoubleTail())
                    {
                        leftBasePoint = new PointF(cx - 3 * width / 8, cy + height);
                        rightBasePoint = new PointF(cx + 3 * width / 8, cy + height);
                    }
                }
                // The curve or kink sits 35% along the tail once the points are set and 30%
                // before.
                float ptt = 35F/100; // point to tip ratio
                if (!pointsSet) {
                    ptt = 3F/10;
                }
                // Double tails start at a tenth of the width either side of the centre for the
                // cloud, an eighth for other shapes.
                float patternWidthDivisor = minval == 4 ? 5F/4 * 8 : 8;
                // Tail Width scales the tail with the bubble, never below 1. Example: 400 by 300
                // with setting 3 gives 300*3/20 = 45.
                float patternWidth = Math.max(1, (float)Math.min(width, height) *
                        this.intParams[13].getValue() / 20);
                if (isTalkTail())
                {
                    if (isSingleTail())
                    {
                        // The point passed as the base becomes the tail's point, and the bubble
                        // centre becomes its wide end, which the body shape then covers.
                        addTriangleTail(p, autoAddTail ? tipPoint : basePoint, cx, cy, patternWidth);
                    }
                    else if (isDoubleTail())
                    {
                        addTriangleTail(p, autoAddTail ? leftTipPoint : leftBasePoint,
                                cx- width/patternWidthDivisor, cy, patternWidth);
                        addTriangleTail(p, autoAddTail ? rightTipPoint : rightBasePoint,
                                cx+ width/patternWidthDivisor, cy, patternWidth);
                    }
                }
                else if (isCurvedTail())
                {
                    if (isSingleTail())
                    {
                        addCurvedTail(p, autoAddTail ? tipPoint : basePoint, cx, cy,
                            patternWidth, ptt);
                    }
                    else if (isDoubleTail())
                    {
                        addCurvedTail(p, autoAddTail ? leftTipPoint : leftBasePoint,
                                cx- width/patternWidthDivisor, cy, patternWidth, ptt);
                        addCurvedTail(p, autoAddTail ? rightTipPoint : rightBasePoint,
                                cx+ width/patternWidthDivisor, cy, patternWidth, ptt);
                    }
                }
                else if (isJaggedTail())
                {
                    if (isSingleTail()) {
                        addSpikeTail(p, autoAddTail ? tipPoint : basePoint,
                            cx, cy, patternWidth, 0, ptt);
                    }
                    else if (isDoubleTail())
                    {
                        // Side 0 on the left and 1 on the right makes the two zigzags mirror each
                        // other.
                        addSpikeTail(p, autoAddTail ? leftTipPoint : leftBasePoint,
                            cx- width/patternWidthDivisor, cy, patternWidth, 0, ptt);
                        addSpikeTail(p, autoAddTail ? rightTipPoint : rightBasePoint,
                            cx+ width/patternWidthDivisor, cy, patternWidth, 1, ptt);
                    }
                }
                else if (isCircleTail())
                {
                    // Ovals use the setting plus one, so the same setting gives a wider trail: 300
                    // by (3+1)/20 = 60.
                    patternWidth = Math.max(1, (float)Math.min(width, height) *
                            (this.intParams[13].getValue()+1) / 20);

                    if (isSingleTail()) {
                        addCircleTrail(p, autoAddTail ? tipPoint : basePoint, cx, cy,
                                patternWidth);
                    }
                    else if (isDoubleTail())
                    {
                        addCircleTrail(p, autoAddTail ? leftTipPoint : leftBasePoint,
                                cx- width/patternWidthDivisor, cy, patternWidth);
                        addCircleTrail(p, autoAddTail ? rightTipPoint : rightBasePoint,
                                cx+ width/patternWidthDivisor, cy, patternWidth);
                    }
                }
            }
        } catch (Exception e) {
            // fall back to the plain shape path (null if it could not be created)
            p = basePath;
        }
        return p;
    }

	@Override
	public int getCategoryCount(int style) {
		return 6;
	}
    /**
     * Same box createShapePath uses for the body, centred on (cx, cy) and scaled by sf.
     */
    public RectF getBubbleRect(float cx, float cy, float sf)
    {
        float width = this.intParams[0].getValue() * sf;
        float height = this.intParams[12].getValue() * sf;
        float dcx = cx - width/2;
        float dcy = cy - height/2;
        RectF rect = new RectF(dcx, dcy, dcx + width, dcy + height);
        return rect;
    }
    public boolean isCircleTail()
    {
        return this.getCategory() == 4;
    }
    public boolean isCurvedTail()
    {
        // Two of the six categories draw curved tails; addCurvedTail bends them in opposite
        // directions.
        return this.getCategory() == 1 || this.getCategory() == 2;
    }
    public boolean isJaggedTail()
    {
        return this.getCategory() == 3;
    }
    public boolean isTalkTail()
    {
        return this.getCategory() == 0;
    }
    public boolean isNoTail() {return this.getCategory() == 5 ;}

    /**
     * @param cx
     *            Center X
     * @param cy
     *            Center Y
     * @param deltaX
     *            Offset to change coordinate system
     * @param deltaY
     *            Offset to change coordinate system
     * @param sf
     *            Scaling factor
     */
    public boolean initTailPoints(float cx, float cy, float deltaX, float deltaY, float sf)
    {
        // Runs once per bubble; returns false without changes if points are already set or the
        // bubble has no tail.
        if (pointsSet || this.isNoTail())
            return false;
        float width = this.intParams[0].getValue() * sf;
        float height = this.intParams[12].getValue() * sf;
        // Sets all three bases so a later switch between single and double tail still finds
        // points.
        basePoint = new PointF( cx-width/4, cy + height);
        leftBasePoint = new PointF(cx - 3 * width / 8, cy + height);
        rightBasePoint = new PointF(cx + 3 * width / 8, cy + height);

        // Reverse of updateTailPoints. Example: sf 2, cx = cy = 100, width 200, height 100, deltas
        // (10, 20) give base (50, 200) and tip (20, 90); updateTailPoints(10, 20, 2) maps it back
        // to (50, 200).
        tipPoint.x = (basePoint.x - deltaX)/sf;
        tipPoint.y = (basePoint.y - deltaY)/sf;

        leftTipPoint.x = (leftBasePoint.x - deltaX)/sf;
        leftTipPoint.y = (leftBasePoint.y - deltaY)/sf;

        rightTipPoint.x = (rightBasePoint.x - deltaX)/sf;
        rightTipPoint.y = (rightBasePoint.y - deltaY)/sf;
        pointsSet = true;
        return true;
    }
    /**
     * Reads the base settings, then the six tail integers and the controller's fields that
     * toSettingsString appends. Null or empty input returns early and changes nothing.
     */
    @Override
    public int parseSettingsString(String settings){
        if (settings == null || settings.length() == 0)
            return 0;
        int offset = super.parseSettingsString(settings);
        String[] settingsArray = settings.split(",");
        // No fields after the base settings means the tails were never saved, so pointsSet is
        // cleared and the defaults apply.
        if (offset >= settingsArray.length)
        {
            pointsSet = false;
        }
        else
        {
            // Integer.parseInt throws on a non-integer field, and fewer than six fields throws an
            // index error.
            tipPoint = new PointF(Integer.parseInt(settingsArray[offset]),
                    Integer.parseInt(settingsArray[offset+1]));
            leftTipPoint = new PointF(Integer.parseInt(settingsArray[offset+2]),
                    Integer.parseInt(settingsArray[offset+3]));
            rightTipPoint = new PointF(Integer.parseInt(settingsArray[offset+4]),
                    Integer.parseInt(settingsArray[offset+5]));
            controller.parseSettingsArray(settingsArray, offset + 6);
            pointsSet = true;
        }
        // Returns 0 in every case, not the number of fields read.
        return 0;
    }
    /**
     * True while the Double Tail toggle is off, which is the default.
     */
    public boolean isSingleTail(){
        return !this.layerToggles[16].value;
    }
    /**
     * Stores the given object itself, so later changes to p move the tail too; 0 selects the
     * single tail, 1 and 2 the left and right ones, and other values are ignored.
     */
    public void setTailPoint(PointF p, int tail)
    {
        if (tail == 0)
            tipPoint = p;
        else if (tail == 1)
            leftTipPoint = p;
        else if (tail == 2)
            rightTipPoint = p;
    }
    /**
     * Turns tip points into drawing coordinates as offset (x, y) plus the tip scaled by sf. The
     * existing base point objects are updated in place, and only the tails of the current mode are
     * touched.
     */
    public void updateTailPoints(float x, float y, float sf){
        if (isSingleTail())
        {
            basePoint.x = x + tipPoint.x * sf;
            basePoint.y = y + tipPoint.y * sf;
        }
        else if (isDoubleTail()) {

            leftBasePoint.x = x + (leftTipPoint.x * sf);
            leftBasePoint.y = y + (leftTipPoint.y * sf);
            rightBasePoint.x = x + (rightTipPoint.x * sf);
            rightBasePoint.y = y + (rightTipPoint.y * sf);

        }
    }
}
