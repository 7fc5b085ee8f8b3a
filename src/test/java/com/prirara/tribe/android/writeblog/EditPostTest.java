package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.server.ServerState;

/** Job 9: the author opens a post of theirs, edits it through the "more" menu, and the server holds the change. */
@RunWith(RobolectricTestRunner.class)
public class EditPostTest {

    @Test
    public void editsOwnPost() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        Activity detail = openPost(home, "My first drawing");
        click(detail.findViewById(R.id.iv_more));
        View edit = find(lastWindow(), detail.getString(R.string.menu_edit));
        while (!edit.hasOnClickListeners()) {
            edit = (View) edit.getParent();
        }
        edit.performClick();
        Activity editor = AppHarness.next(detail);
        AppHarness.pump(100);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        EditText title = list.getChildAt(0).findViewById(R.id.title_edit);
        assertEquals("My first drawing", title.getText().toString());
        assertEquals("Drew my favourite character today.", ((EditText) list.getChildAt(1)).getText().toString());

        title.setText("My best drawing");
        click(editor.findViewById(R.id.right_button));
        AppHarness.waitFor(editor::isFinishing);
        Blog post = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            post = "My best drawing".equals(b.title) ? b : post;
        }
        assertEquals("Drew my favourite character today.", post.content.get(0).data);
        assertEquals("Blog", post.postType);
        AppHarness.waitFor(() -> find(detail.getWindow().getDecorView(), "My best drawing") != null);
    }

    /** Opens the post with the given title from the "latest" feed tab. */
    static Activity openPost(Activity home, String title) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHarness.pump(200);
        Fragment latest = ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        RecyclerView list = latest.getView().findViewById(R.id.recycler_view);
        View[] found = new View[1];
        AppHarness.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 3000);
            return (found[0] = find(list, title)) != null;
        });
        View item = found[0];
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity detail = AppHarness.next(home);
        AppHarness.waitFor(() -> find(detail.getWindow().getDecorView(), title) != null);
        AppHarness.pump(400);
        return detail;
    }

    /** The root view of the window shown last (a popup or dialog). */
    static View lastWindow() throws Exception {
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
