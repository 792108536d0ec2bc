package com.zaldevia.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not one of the tests: starts the app (MainActivity) inside Robolectric against the server that
 * beauty.server names, lets the first tab load and saves a picture of the screen. Run it as the
 * README says: mvn test -Dtest=Launcher -Dbeauty.server=http://127.0.0.1:8866
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcl_tuijian);
        AppTestCase.waitFor(() -> AppTestCase.count(grid) > 1);
        long picturesIn = System.currentTimeMillis() + 3000;
        AppTestCase.waitFor(() -> System.currentTimeMillis() > picturesIn);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen saved to " + file);
    }
}
