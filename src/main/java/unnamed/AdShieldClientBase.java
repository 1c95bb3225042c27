/*
 * Gives BaseRecord a final subclass with an empty and a source-taking constructor.
 */
package unnamed;

public final class AdShieldClientBase extends BaseRecord {

    public AdShieldClientBase() {

    }

    public AdShieldClientBase(RecordSource source) {
        super(source);
    }
}
