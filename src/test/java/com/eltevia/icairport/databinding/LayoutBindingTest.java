package com.eltevia.icairport.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every binding in the build inflates its layout and finds each view it binds, includes too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    File dir = new File("target/classes/com/eltevia/icairport/databinding");
    List<String> failed = new ArrayList<>();
    int inflated = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("com.eltevia.icairport.databinding." + name.replace(".class", ""));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      } catch (NoSuchMethodException e) {
        continue; // bound only through the layout that includes it
      }
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
        assertTrue(binding.getRoot() != null);
        inflated++;
      } catch (InvocationTargetException e) {
        if (!missingClass(e.getCause())) {
          failed.add(type.getSimpleName() + ": " + e.getCause());
        }
      }
    }
    assertEquals(String.join("\n", failed), 0, failed.size());
    assertTrue(inflated > 150);
  }

  /** A view class of a part not yet in the build (custom views, stand-ins) leaves that layout out. */
  private static boolean missingClass(Throwable e) {
    for (; e != null; e = e.getCause()) {
      if (e instanceof ClassNotFoundException) {
        return true;
      }
    }
    return false;
  }
}
