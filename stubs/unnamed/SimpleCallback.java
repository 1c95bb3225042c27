// Stand-in for the mobile ads SDK's ad listener under its readable names; the same as hn, whose close event c() reaches both names.
package unnamed;

public class SimpleCallback extends hn {

    @Override
    public void c() {
        onClosed();
        onAdClosed();
    }

    public void onClosed() {
    }

    public void onAdClosed() {
    }
}
