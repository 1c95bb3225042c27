/*
 * Writes an effect's settings with toSettingsString and reads them into a new effect of the same
 * type with parseSettingsString. It then compares the values and the re-written string. Each copy
 * comes fresh from the factory, so a setting the string left out would show up as the copy's
 * default.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The settings string that carries an effect's settings to the parameters and Warhol screens and back. */
@RunWith(RobolectricTestRunner.class)
public class EffectSettingsTest {
    static Effect create(Effect.EffectType type) {
        // Robolectric's application serves as the Context the factory takes.
        return Effect.createEffect(RuntimeEnvironment.getApplication(), type, 0, null);
    }

    @Test
    public void settingsStringRoundTrip() {
        Effect canvas = create(Effect.EffectType.CanvasSize);
        canvas.intParams[0].setValue(321);
        canvas.layerToggles[0].value = true;
        canvas.params[0].setColor(0xff00ffff);
        canvas.pairParams[0].setValue(8);
        Effect copy = create(Effect.EffectType.CanvasSize);
        String settings = canvas.toSettingsString();
        // The returned count must equal the number of comma-separated fields, meaning every field
        // was used.
        assertEquals(settings.split(",").length, copy.parseSettingsString(settings));
        // Writing the copy back must give the same string, so nothing was lost in parsing.
        assertEquals(settings, copy.toSettingsString());
        assertEquals(321, copy.intParams[0].getValue());
        assertEquals(8, copy.pairParams[0].getValue());

        // A comma in a text is escaped and comes back; an empty text keeps the receiver's text.
        Effect text = create(Effect.EffectType.Text);
        text.textParams[0].setText("Hello, world");
        Effect textCopy = create(Effect.EffectType.Text);
        textCopy.parseSettingsString(text.toSettingsString());
        assertEquals("Hello, world", textCopy.textParams[0].getText());
        text.textParams[0].setText("");
        // textCopy still holds "Hello, world" from the parse before, so this checks that an empty
        // text does not overwrite it.
        textCopy.parseSettingsString(text.toSettingsString());
        assertEquals("Hello, world", textCopy.textParams[0].getText());
    }

    @Test
    public void tilePatternsAndTilesRoundTrip() {
        TileFilter che = (TileFilter) create(Effect.EffectType.Che);
        che.setPatternValue(2, 1, 0xff123456);
        // Only tile 4 is switched off, and tile 3 must still be on after the round trip.
        che.enabledTiles[4] = false;
        TileFilter copy = (TileFilter) create(Effect.EffectType.Che);
        copy.parseSettingsString(che.toSettingsString());
        assertEquals(0xff123456, copy.getPattern(2)[1]);
        assertFalse(copy.enabledTiles[4]);
        assertTrue(copy.enabledTiles[3]);
        assertEquals(che.toSettingsString(), copy.toSettingsString());
    }
}
