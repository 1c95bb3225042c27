/*
 * Enumerates editing states; four of them encode selection and effect status.
 */
package unnamed;

public enum EditMode { 
	COLLAGE,
    /** Nothing is selected */
	DEFAULT,
	DEFAULT_SELECTION,
	EDIT_IMAGE,
	EDIT_INSERTED_IMAGE,
	EFFECT_APPLIED,
	EFFECT_APPLIED_SELECTION,
	INSERTED_IMAGE,
	OBJECT;

}
