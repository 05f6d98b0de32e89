/*
 * Loads every generated binding class found in the same compiled directory as DialogTipsBinding
 * and calls each one's static inflate method by reflection. A failure is collected as a message
 * instead of ending the loop. An exception thrown inside a binding while it inflates or looks up
 * its views arrives as an InvocationTargetException, and its cause is recorded with the binding's
 * simple name. The test passes only if nothing failed and at least 40 bindings inflated.
 */
package co.evterix.equipment.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The given equipment view bindings: each one in the build inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentBindingsTest {

    @Test
    public void eachBindingFindsItsViewsInItsLayout() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater();
        // DialogTipsBinding only locates the directory of compiled bindings. new File(URI) needs a
        // file-scheme URI, so this works when the classes load from a directory rather than from a
        // jar.
        File dir = new File(EquipmentBindingsTest.class.getClassLoader()
                .getResource("co/evterix/equipment/databinding/DialogTipsBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("co.evterix.equipment.databinding." + file.replace(".class", ""));
            // A fresh parent for each binding, so views that a merge layout adds to it never pile
            // up in one shared container.
            FrameLayout parent = new FrameLayout(host);
            try {
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merged) {
                    // a <merge> layout: inflated into its parent
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                checked++;
            } catch (InvocationTargetException e) {
                failed.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // The joined failures become the assertion message, so every broken binding is listed at
        // once.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // The lower bound keeps a scan that finds few or no classes from passing on an empty
        // failure list.
        assertTrue("bindings checked: " + checked, checked >= 40);
    }
}
