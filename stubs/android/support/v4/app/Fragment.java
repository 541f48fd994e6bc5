// Stand-in for the support library's Fragment (r7's lacks getContext()): the framework's fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
