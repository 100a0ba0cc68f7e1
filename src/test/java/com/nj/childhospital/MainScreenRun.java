/*
 * Starts the main activity against the server, waits for its requests and prints the text of every
 * visible view as an indented tree. It then lays the window out at 720x1280 and saves it as a PNG
 * under target. NATIVE graphics mode makes the draw call produce real pixels.
 */
package com.nj.childhospital;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nj.childhospital.ui.CHMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command: the stand-in, then the main screen; prints it and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        CHMainActivity activity = Robolectric.buildActivity(CHMainActivity.class).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Exact measure specs and layout at a fixed size give the same screenshot whatever display
        // size is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each nested ViewGroup adds one space of indent, e.g. a text three groups below
                // the decor view prints after three spaces.
                print(group.getChildAt(i), indent + (view instanceof TextView ? "" : " "));
            }
        }
    }
}
