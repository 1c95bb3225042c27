/*
 * Holds a named group of shape builders; count becomes the array's length when one is given.
 */
package unnamed;

public class ClipArtCategory {
    public int count=0;
    public String name="ClipArt";
    public ShapePathBuilder[] shapes=null;
    
    public ClipArtCategory(String title,ShapePathBuilder[] x){
        name=title;
        shapes=x;
        if(x!=null) count=x.length;
    }
}
