/*
 * One-method callback; onGlyph receives the sink itself, so one listener can serve several sinks.
 */
package unnamed;

/**
 * Told by a GlyphSink when its colour changes, unless this listener made the change.
 */
public interface Listener
{
    void onGlyph(GlyphSink sink);
}
