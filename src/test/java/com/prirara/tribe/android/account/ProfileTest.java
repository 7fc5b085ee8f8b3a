/*
 * Walks a member from home through the drawer to their own profile, and then through the fans list
 * to the leader's profile. On each profile it checks the nickname, the bio and the controls only
 * an owner or only a visitor sees. Bios are set on the server's member records before log-in, and
 * a wall message is posted through ApiClient before the wall is opened, so the screens have known
 * content to show. The like and the delete on the wall are checked both on screen and by reading
 * the wall back through the API. The private helpers lay a view out at phone size before searching
 * it, because list rows appear only after layout.
 */
package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalBioFragment;
import com.prirara.tribe.android.module.personal.PersonalCommentFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/**
 * Home -> drawer -> own profile (bio, wall with like and delete), then the fans list -> another member's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsOwnAndAnotherMembersProfile() {
        Member me = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]);
        Member leader = AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE);
        // The test expects these two bios on the two profile screens later on.
        me.bio = "I draw every day";
        leader.bio = "Runs this place";
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        // blockingFirst waits for the server's reply; the returned id is kept to prove the
        // deletion later.
        Comment message = ApiClient.getApi().comment(me.id, textRequest("Hello wall")).blockingFirst();

        // The pump gives the drawer time to open before its list is searched.
        home.findViewById(R.id.title_avatar).performClick();
        AppHarness.pump(300);
        find(home.findViewById(R.id.recyclerView), R.id.avatar).performClick();
        Activity own = AppHarness.next(home);
        assertEquals(PersonalActivity.class, own.getClass());
        // The own profile shows the settings icon and hides the follow button; the leader's
        // profile checks the reverse.
        AppHarness.waitFor(() -> "Anmi".equals(text(own, R.id.tv_nickname)));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_settings).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_follow).getVisibility());
        AppHarness.waitFor(() -> "I draw every day".equals(bioTab(own)));

        ((ViewPager) own.findViewById(R.id.view_pager)).setCurrentItem(1);
        View wall = fragment(own, PersonalCommentFragment.class).getView().findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> find(wall, R.id.tv_like) != null);
        // Called only for its layout step, so that the text search below finds rows that have been
        // laid out.
        find(wall, View.NO_ID);
        assertTrue(search(wall, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Hello wall"))
                != null);
        find(wall, R.id.tv_like).performClick();
        // The shown count must become "1", and the API must agree that the first message it
        // returns for the wall has one like.
        AppHarness.waitFor(() -> "1".equals(((TextView) find(wall, R.id.tv_like)).getText().toString()));
        assertEquals(1, wallMessages(me.id).get(0).likesCount);

        // Delete opens a menu dialog; the pump lets it appear before ShadowDialog fetches the
        // latest one.
        find(wall, R.id.iv_delete).performClick();
        AppHarness.pump(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        findText(menu.getWindow().getDecorView(), own.getString(R.string.delete_comment)).performClick();
        // When no like view is left, the wall shows no message row.
        AppHarness.waitFor(() -> find(wall, R.id.tv_like) == null);
        assertTrue(wallMessages(me.id).stream().noneMatch(c -> c.id.equals(message.id)));

        // The fans list must come to include the leader, whose entry opens that member's profile.
        own.findViewById(R.id.rl_fans).performClick();
        Activity fans = AppHarness.next(own);
        assertEquals(FollowActivity.class, fans.getClass());
        View list = fans.findViewById(R.id.follow_list);
        AppHarness.waitFor(() -> findText(list, "Leader") != null);
        findText(list, "Leader").performClick();
        Activity other = AppHarness.next(fans);
        assertEquals(PersonalActivity.class, other.getClass());
        AppHarness.waitFor(() -> "Leader".equals(text(other, R.id.tv_nickname)));
        assertEquals(View.GONE, other.findViewById(R.id.iv_settings).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_follow).getVisibility());
        AppHarness.waitFor(() -> "Runs this place".equals(bioTab(other)));
    }

    /**
     * Builds a comment body from a single block of type "text" whose data is the plain text.
     */
    private static CommentRequest textRequest(String text) {
        BlogContent block = new BlogContent();
        block.type = "text";
        block.data = text;
        CommentRequest request = new CommentRequest();
        request.content = new ArrayList<>();
        request.content.add(block);
        return request;
    }

    /**
     * Reads the wall back with the arguments 0 and 20, blocking until the first emission arrives.
     */
    private static List<Comment> wallMessages(String memberId) {
        return ApiClient.getApi().getComments(memberId, 0, 20).blockingFirst().comments;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Goes through fragment(), so it throws if the bio fragment isn't attached yet.
     */
    private static String bioTab(Activity profile) {
        return ((TextView) fragment(profile, PersonalBioFragment.class).getView().findViewById(R.id.tv_bio))
                .getText().toString();
    }

    /**
     * Returns the first attached fragment of the type. Inside waitFor, the AssertionError thrown
     * when none is attached ends the wait at once instead of letting it retry.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Lays the list out as on a phone screen and returns its first visible view with the id, or null. */
    private static View find(View root, int id) {
        // Lays out at exactly 1080 by 1920 on every call, so rows that arrive later get created
        // when the search is repeated inside waitFor.
        AppHarness.layout(root, 1080, 1920);
        return search(root, v -> v.getId() == id);
    }

    private static View findText(View root, String text) {
        find(root, View.NO_ID);
        return search(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View search(View view, java.util.function.Predicate<View> match) {
        // Views that are invisible or gone, and all of their children, never match;
        // AppHarness.find does not skip them.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first and checks each parent before its children, so a matching
        // parent wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
