package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.b.c.b_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.imageselect.MagicBoxingActivity;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.server.ServerState;

/** Own profile → edit: an avatar picked, cropped, uploaded and saved; nickname and bio saved; an empty nickname refused. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void editAvatarNicknameAndBio() throws IOException {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[1]);
        Member me = AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[1]);
        String oldAvatar = me.avatarUrl;
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nickname).performClick();
        Activity profile = AppHarness.next(home);
        profile.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHarness.next(profile);
        assertEquals(EditProfileActivity.class, edit.getClass());
        EditText nickname = edit.findViewById(R.id.nickname_edit);
        EditText bio = edit.findViewById(R.id.personal_introduction_edit);
        View save = edit.findViewById(R.id.included_title).findViewById(R.id.right_button);
        // Waits until the stored nickname is shown, so the edits below start from the loaded
        // profile and are not set before it.
        AppHarness.waitFor(() -> "Kalie".equals(nickname.getText().toString()));

        // an empty nickname is no change: nothing to submit
        nickname.setText("");
        assertFalse(save.isEnabled());

        // the picker (a device gallery) returns one image; the cropper (another app's screen) writes its square
        edit.findViewById(R.id.avatar).performClick();
        Activity picker = AppHarness.next(edit);
        assertEquals(MagicBoxingActivity.class, picker.getClass());
        File picked = new File(edit.getCacheDir(), "picked.png");
        // A real 48×48 PNG is written and its bytes kept, to be compared byte for byte with what
        // the server stores.
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", picked);
        byte[] image = Files.readAllBytes(picked.toPath());
        List<b_2> chosen = Collections.singletonList(new com.bilibili.boxing.b.c.a.a_2("1", picked.getPath()));
        ((AbsBoxingActivity) picker).onBoxingFinish(chosen);
        ShadowActivity pickerShadow = shadowOf(picker);
        // Robolectric does not pass results between activities itself, so the picker's result is
        // handed to the editor by hand.
        shadowOf(edit).receiveResult(picker.getIntent(), pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        // After the pick, the editor asks for the crop screen for a result; its input and output
        // URIs are read from that request.
        AppHarness.pump(100);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri in = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertEquals(picked.getPath(), in.getPath());
        // The crop screen never runs. The test writes the picked bytes unchanged to the output
        // URI, creating its folder first.
        new File(out.getPath()).getParentFile().mkdirs();
        Files.write(new File(out.getPath()).toPath(), image);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The new avatar alone counts as a change and enables save, even with the nickname still
        // empty.
        AppHarness.waitFor(save::isEnabled);

        nickname.setText("Kalie Two");
        bio.setText("Drawing every day");
        save.performClick();
        // `me` is the server's own member record, so waiting on its nickname waits for the save to
        // reach the server.
        AppHarness.waitFor(() -> "Kalie Two".equals(me.nickName));
        assertEquals("Drawing every day", me.bio);
        assertNotEquals(oldAvatar, me.avatarUrl);
        assertTrue(me.avatarUrl.startsWith(AppHarness.SERVER.mediaUrl()));
        // The avatar URL is the media prefix plus a key. The stored upload must be exactly the
        // picked image, since the crop step left it unchanged.
        assertArrayEquals(image, AppHarness.SERVER.state().upload(me.avatarUrl.substring(AppHarness.SERVER.mediaUrl().length())));
        // back on the profile, its About tab shows the new bio
        AppHarness.waitFor(() -> AppHarness.find(profile.findViewById(R.id.view_pager), "Drawing every day") != null);
    }
}
