package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** Job 8: save a post as a draft on leaving the editor, reopen it from the draft list with its content, delete it. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    @Test
    public void savesReopensAndDeletesDraft() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        home.findViewById(R.id.edit_blog).performClick();
        Activity editor = AppHarness.next(home);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        ((EditText) list.getChildAt(0).findViewById(R.id.title_edit)).setText("Half done");
        ((EditText) list.getChildAt(1)).setText("To be continued");
        editor.onBackPressed();
        AppHarness.pump(100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        AppHarness.waitFor(editor::isFinishing);

        RecyclerView drafts = openDrafts(home).findViewById(R.id.rv_draft);
        assertEquals(1, drafts.getAdapter().getItemCount());
        View row = drafts.getChildAt(0);
        assertEquals("Half done", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        click(row);
        Activity reopened = AppHarness.next((Activity) drafts.getContext());
        RecyclerView content = reopened.findViewById(R.id.rv_content);
        AppHarness.pump(100);
        assertEquals("Half done", ((EditText) content.getChildAt(0).findViewById(R.id.title_edit)).getText().toString());
        assertEquals("To be continued", ((EditText) content.getChildAt(1)).getText().toString());
        reopened.finish();

        row.performLongClick();
        AppHarness.pump(100);
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.delete_draft));
        assertEquals(0, drafts.getAdapter().getItemCount());
        // the row is gone from the database too: a fresh list shows nothing
        RecyclerView again = openDrafts(home).findViewById(R.id.rv_draft);
        assertEquals(0, again.getAdapter().getItemCount());
    }

    private static Activity openDrafts(Activity home) {
        click(home.findViewById(R.id.draft));
        Activity drafts = AppHarness.next(home);
        AppHarness.pump(100);
        return drafts;
    }

    private static boolean clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                click(child);
                return true;
            }
            if (child instanceof ViewGroup && clickText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    private static void click(View view) {
        view.performClick();
        AppHarness.pump(400);
    }
}
