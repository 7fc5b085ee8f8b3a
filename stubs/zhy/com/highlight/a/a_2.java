// Stand-in for the callback interfaces of the HighLight guide library (zhy.com.highlight; not
// served), under the short names the app uses: b_2.Ka() is told once the anchor is laid out.
package zhy.com.highlight.a;

public final class a_2 {

    public interface b_2 {
        void Ka();
    }

    private a_2() {
    }
}
