package unnamed;

/**
 * Base for view transforms. Every instance starts enabled because of the initializer block.
 */
public abstract class ViewTransform {

    /**
     * Whether this transform is enabled
     */
    public boolean enabled;
    public float offsetX;
    public float offsetY;

    {
        enabled = true;
    }
}
