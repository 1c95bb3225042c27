// Stand-in for the ads SDK internals: the source a BaseRecord may be built from.
package unnamed;

public interface RecordSource {
}
