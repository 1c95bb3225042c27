// Stand-in for the ads SDK internals: thrown when a remote creator cannot be loaded.
package unnamed;

public class CreatorUnavailableException extends Exception {
    public CreatorUnavailableException(String message) {
        super(message);
    }
}
