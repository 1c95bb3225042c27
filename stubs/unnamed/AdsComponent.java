// Stand-in for the ads SDK internals: marks an ads component; it has no effect here.
package unnamed;

public @interface AdsComponent {
}
