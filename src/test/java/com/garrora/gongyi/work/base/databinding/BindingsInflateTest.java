/*
 * Walks src/main/java for files named *Binding.java inside a databinding folder and turns each
 * path into a class name. It loads each class by reflection and calls its static inflate method
 * with the inflater of a Robolectric AppCompatActivity. Failures are collected rather than thrown,
 * so one run lists every broken binding in a single assertion message.
 */
package com.garrora.gongyi.work.base.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every hand-written view binding of src/main/java inflates its layout in the app's theme and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Path src = Paths.get("src/main/java");
        List<String> names;
        try (Stream<Path> files = Files.walk(src)) {
            // Paths are made relative and slash-separated so the pattern also matches on Windows.
            // For example, a/databinding/FooBinding.java loses its five characters of ".java" and
            // becomes a.databinding.FooBinding.
            names = files.map(p -> src.relativize(p).toString().replace('\\', '/'))
                    .filter(p -> p.matches(".*/databinding/[^/]+Binding\\.java"))
                    .map(p -> p.substring(0, p.length() - 5).replace('/', '.')).sorted().collect(Collectors.toList());
        }
        // Guards against a wrong working directory or pattern, which would find nothing and pass
        // trivially; 100 is a floor, not the exact count.
        assertTrue("no binding classes found", names.size() > 100);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> binding = Class.forName(name);
                try { // a <merge> layout's binding takes the parent it merges into
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(activity));
                } catch (NoSuchMethodException plain) {
                    // Other bindings take a nullable parent and an attach flag; null with false
                    // inflates the layout without attaching it.
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                }
            } catch (Throwable t) {
                // Reflection wraps the binding's own exception, so its cause is reported. The
                // deepest cause is appended after " <- " only when it differs from that cause.
                Throwable c = t instanceof InvocationTargetException ? t.getCause() : t, root = c;
                while (root.getCause() != null) root = root.getCause();
                failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + c + (root != c ? " <- " + root : ""));
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
