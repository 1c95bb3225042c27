/*
 * Groups cutout shapes into six categories with IDs 0 to 5. Four of them (basic, arrows, stars,
 * crosses) are fixed arrays of enum values, and two are ClipArtCategory objects that HeartShapes
 * and VariousShapes build once, when the class loads. getCategoryNames lists the categories in ID
 * order, getCategoryCount gives the size of each one, and getMaxCount gives the largest size,
 * which ShapeCutoutTool uses as the upper bound of its shape index. The arrays are static, so
 * every instance shares them.
 */
package unnamed;

public class ShapeCatalog
{
    /**
     * Category ID 1. The order of these fields does not match the ID order; only getCategoryCount
     * and the lookup in ShapeCutoutTool tie an ID to a field.
     */
    public static final CutoutShape arrowShapes[] =
        {
            CutoutShape.ArrowLeft, CutoutShape.ArrowRight, CutoutShape.ArrowUp, CutoutShape.ArrowDown,
            CutoutShape.ArrowRightLeft, CutoutShape.ArrowUpDown, CutoutShape.ArrowQuad, CutoutShape.ArrowNotched,
            CutoutShape.ArrowPentagon, CutoutShape.ArrowChevron, CutoutShape.Dart
                };
    
    /**
     * Category ID 0, with 19 entries, and the first name returned by getCategoryNames.
     */
    public static final CutoutShape basicShapes[] = 
	{ 
            CutoutShape.Circles1, CutoutShape.Rectangle, CutoutShape.TriangleBottom, CutoutShape.RightTriangleBottom,
            CutoutShape.Rhombus, CutoutShape.Pentagon, CutoutShape.Hexagon, CutoutShape.Octagon,
            CutoutShape.ArrowRight, CutoutShape.Cross1, CutoutShape.BlockCross6_1,
            CutoutShape.Star5_1, CutoutShape.Star6, CutoutShape.Heart, CutoutShape.Kite,
            CutoutShape.Lightning, CutoutShape.SandGlass, CutoutShape.Banner2,CutoutShape.XFactor
        };
    
    /**
     * Category ID 3, with 18 entries; the comma after the last element is allowed in a Java array
     * initializer.
     */
    public static final CutoutShape crossShapes[] =
        {
            CutoutShape.Cross1, CutoutShape.Cross2, CutoutShape.Cross3, CutoutShape.Cross4,
            CutoutShape.Cross5, CutoutShape.Cross6, CutoutShape.Cross7, CutoutShape.Cross8,
            CutoutShape.BlockCross6_1, CutoutShape.BlockCross6_2, 
            CutoutShape.BlockCross8_1, CutoutShape.BlockCross8_2,
            CutoutShape.BlockCross16_1, CutoutShape.BlockCross16_2,
            CutoutShape.BlockCross24_1, CutoutShape.BlockCross24_2,
            CutoutShape.BlockCross32_1, CutoutShape.BlockCross32_2,
                };
    
    /**
     * Category ID 4; its size comes from the count field rather than from an array length.
     */
    public static final ClipArtCategory heartShapes = HeartShapes.createCategory();

    /**
     * Category ID 2, with 21 entries, the largest of the fixed arrays.
     */
    public static final CutoutShape starShapes[] =
        {
            CutoutShape.Star3_1, CutoutShape.Star3_2,
            CutoutShape.Star4_1, CutoutShape.Star4_2,
            CutoutShape.Star5_1, CutoutShape.Star5_2,
            CutoutShape.Star6, CutoutShape.Star6_Alternating,
            CutoutShape.Star7_1, CutoutShape.Star7_2,
            CutoutShape.Star8, CutoutShape.Star8_Alternating,
            CutoutShape.Star16_1, CutoutShape.Star16_2, CutoutShape.Star16_Alternating,
            CutoutShape.Star24_1, CutoutShape.Star24_2, CutoutShape.Star24_Alternating,
            CutoutShape.Star32_1, CutoutShape.Star32_2, CutoutShape.Star32_Alternating
        };
    
    /**
     * Category ID 5; like the heart category, its size comes from count.
     */
    public static final ClipArtCategory variousShapes = VariousShapes.createCategory();

    /**
     * Names are in ID order, so ID 0 is "Basic" and ID 5 is "Various"; each call returns a new
     * array.
     */
    public String[] getCategoryNames()
    {
        return new String[] { "Basic", "Arrows", "Stars", "Crosses", "Hearts", "Various" };
    }

    /**
     * Keeps the largest size over all six categories. The fixed arrays hold 19 basic, 11 arrow, 21
     * star and 18 cross entries, so the result is 21 unless a clip-art count is larger.
     */
    public int getMaxCount()
    {
        int count = 0;
        if ( basicShapes.length > 0 )
            count = basicShapes.length;
        if ( arrowShapes.length > count )
            count = arrowShapes.length;
        if ( starShapes.length > count )
            count = starShapes.length;
        if ( crossShapes.length > count )
            count = crossShapes.length;
        if ( heartShapes.count > count )
            count = heartShapes.count;
        if ( variousShapes.count > count )
            count = variousShapes.count;
        return count;
    }

    /**
     * Any other ID, negative ones included, gives 0; callers subtract 1 from this, so they get -1.
     */
    public int getCategoryCount(int categoryID)
    {
        if ( categoryID == 0 )
            return basicShapes.length;
        else if ( categoryID == 1 )
            return arrowShapes.length;
        else if ( categoryID == 2 )
            return starShapes.length;
        else if ( categoryID == 3 )
            return crossShapes.length;
        else if ( categoryID == 4 )
            return heartShapes.count;
        else if ( categoryID == 5 )
            return variousShapes.count;
        else
            return 0;
    }
}
