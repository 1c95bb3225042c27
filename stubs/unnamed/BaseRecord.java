// Stand-in for the ads SDK internals: base of AdShieldClientBase; it holds nothing here.
package unnamed;

public class BaseRecord {
    public BaseRecord() {
    }

    public BaseRecord(RecordSource source) {
    }
}
