/*
 * Builds the "Food" clip-art category with a single shape, whose two strings go to
 * ShapePathBuilder unchanged.
 */
package unnamed;

/**
 * The "Food" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a circle.
 */
public class FoodIcons {
    /**
     * Each call makes new category and builder objects; nothing is cached.
     */
    public static ClipArtCategory createFoodIcons() {
        return new ClipArtCategory("Food", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|6294|170|7500|670|8536|1464|9330|2500|9830|3706|10000|5000|9830|6294|9330|7500|8536|8536|7500|9330|6294|9830|5000|10000|3706|9830|2500|9330|1464|8536|670|7500|170|6294|0|5000|170|3706|670|2500|1464|1464|2500|670|3706|170",
                        "01111111111111111111111|n129")});
    }
}
