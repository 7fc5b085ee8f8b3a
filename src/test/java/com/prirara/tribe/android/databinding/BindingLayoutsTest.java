package com.prirara.tribe.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout the binder mapper maps inflates, in a themed activity, to the binding it names, all views bound. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * An AppCompat activity supplies the theme that layouts using theme attributes need to
     * inflate.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(host);

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        Map<String, Set<String>> named = bindingsNamedByMapper();
        Object mapper = Class.forName("android.databinding.DataBinderMapper").getConstructor().newInstance();
        Method layoutId = mapper.getClass().getDeclaredMethod("getLayoutId", String.class);
        layoutId.setAccessible(true);
        Set<String> tagged = new HashSet<>();
        for (Field f : R.layout.class.getFields()) {
            // A layout counts as tagged when the mapper resolves its tag to that layout's own id,
            // e.g. "layout/activity_draft_0" to R.layout.activity_draft.
            if ((int) layoutId.invoke(mapper, "layout/" + f.getName() + "_0") == f.getInt(null)) {
                tagged.add(f.getName());
            }
        }
        // Every layout the switch names must be resolvable by tag, and every tag-resolvable layout
        // must appear in the switch.
        assertEquals("layouts bound by id vs. by tag", named.keySet(), tagged);
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : named.entrySet()) {
            int id = R.layout.class.getField(e.getKey()).getInt(null);
            try {
                // A parent that is never attached lets the root's layout params resolve.
                ViewDataBinding b = DataBindingUtil.inflate(inflater, id, new FrameLayout(host), false);
                List<String> wrong = new ArrayList<>();
                // The binding must be one of the classes that layout's case names; null means
                // nothing was bound.
                if (b == null || !e.getValue().contains(b.getClass().getSimpleName())) {
                    wrong.add("binding " + (b == null ? null : b.getClass().getSimpleName()));
                } else {
                    // Public final instance fields hold the bound views, so a null one means the
                    // layout lacks a view the binding expects.
                    for (Field v : b.getClass().getFields()) {
                        if (Modifier.isFinal(v.getModifiers()) && !Modifier.isStatic(v.getModifiers())
                                && v.get(b) == null) {
                            wrong.add(v.getName() + " null");
                        }
                    }
                    b.executePendingBindings();
                }
                if (!wrong.isEmpty()) {
                    failures.add(e.getKey() + ": " + wrong);
                }
            } catch (Exception | Error t) {
                failures.add(e.getKey() + ": " + t);
            }
        }
        assertTrue(failures.size() + " of " + named.size() + " layouts: " + String.join("\n", failures),
                failures.isEmpty());
    }

    /** The screen content goes in through activity_base's ViewStub, bound by its tag as JalveVanActivity does. */
    @Test
    public void baseStubBindsTheScreenContent() {
        ActivityBaseBinding base = DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
        ViewDataBinding[] content = new ViewDataBinding[1];
        base.viewStub.getViewStub().setLayoutResource(R.layout.activity_draft);
        // The listener must be set before inflating, and it binds the inflated content itself.
        base.viewStub.setOnInflateListener((stub, inflated) -> content[0] = DataBindingUtil.bind(inflated));
        base.viewStub.getViewStub().inflate();
        assertTrue(content[0] instanceof ActivityDraftBinding);
        // The stub proxy must hold that same binding, not a second one.
        assertSame(content[0], base.viewStub.getBinding());
        base.executePendingBindings();
        content[0].executePendingBindings();
    }

    /** Layout name -> the binding classes getDataBinder names for it (activity_write_blog has two). */
    private static Map<String, Set<String>> bindingsNamedByMapper() throws Exception {
        // Read relative to the working directory, which must be the module root.
        String src = new String(Files.readAllBytes(Paths.get("src/main/java/android/databinding/DataBinderMapper.java")),
                StandardCharsets.UTF_8);
        // Only the switch, up to the first "return binding;", is scanned.
        src = src.substring(src.indexOf("switch (layoutId)"), src.indexOf("return binding;"));
        Map<String, Set<String>> named = new TreeMap<>();
        // Each case runs up to the next case or the end; the lookahead leaves the next case for
        // the next match, and DOTALL lets a case span lines.
        Matcher c = Pattern.compile("case R\\.layout\\.(\\w+):(.*?)(?=case R\\.layout\\.|$)", Pattern.DOTALL).matcher(src);
        while (c.find()) {
            Set<String> classes = new HashSet<>();
            // Every capitalized word ending in Binding counts, so a case naming two classes, as
            // activity_write_blog does, yields both.
            Matcher k = Pattern.compile("\\b[A-Z]\\w*Binding\\b").matcher(c.group(2));
            while (k.find()) {
                classes.add(k.group());
            }
            named.put(c.group(1), classes);
        }
        return named;
    }
}
