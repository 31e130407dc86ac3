/*
 * Finds every generated view binding class by listing the Binding.class files under target/classes
 * for three packages. It calls each class's static inflate(LayoutInflater) by reflection. Failures
 * are collected rather than thrown, so one assertion reports all of them with the total count.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.evdenor.myplaybookmlb.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Every binding class of the app inflates its layout and finds each of its views there, with the type it declares. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // AppTheme wraps the context so theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String dir : new String[]{"com/evdenor/myplaybookmlb/databinding", "com/evdenor/loginregistration/databinding",
                "com/evdenor/fp_upgrade/databinding"}) {
            // The path is relative to the working directory. listFiles returns null if the
            // directory is absent, so the build output must exist first.
            File[] files = new File("target/classes/" + dir).listFiles((d, n) -> n.endsWith("Binding.class"));
            for (File f : files) {
                Class<?> cls = Class.forName(dir.replace('/', '.') + "." + f.getName().replace(".class", ""));
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                count++;
                try {
                    // The first argument is null because inflate is static.
                    ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                    View root = binding.getRoot();
                    if (root == null) failures.add(cls.getSimpleName() + ": no root");
                } catch (Exception e) {
                    // Method.invoke wraps an error in an InvocationTargetException; its cause is
                    // the inflation error itself.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(cls.getSimpleName() + ": " + cause);
                }
            }
        }
        // The message names each failing binding and how many were tried.
        assertEquals("bindings that fail (of " + count + "): " + failures, 0, failures.size());
    }
}
