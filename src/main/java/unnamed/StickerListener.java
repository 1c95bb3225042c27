/*
 * Callbacks that StickerView raises for touches on items, controls, empty space and double taps.
 */
package unnamed;

public interface StickerListener 
{
	void onItemTapped(FramedBitmap trigger);
	void onItemPressed(FramedBitmap trigger);
	void onControlTap();
	void onEmptyAreaTap();
	void onDoubleTap();
}
