// The phone, for `mvn test -Dtest=Phone -Dsteps="..."`: Robolectric hosts the app here in place of
// a device. It brings up the replacement servers, launches the manifest's launcher activity and
// takes the steps as a user's hand: "<id>" taps the view with that id name, "<id>=<text>" types
// into it (or chooses that value on a picker), "back" presses back, "restart" closes the app and
// starts it again; "allow" and "deny" answer the app's permission request, "pick=<file>" answers
// the picker it opened for a result with that picture ("pick=" cancels it); "remote-joins" and
// "remote-leaves" have another user (RemoteDevice) join or leave the call on screen. A shown view
// is looked up in the dialog on top first, then in the activity on top. After each step it prints the screen's
// activity and texts (and toasts); at the end it saves target/screen.png.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Phone.TaskShadow.class)
public class Phone {

    /** Notes finishAffinity, which on a phone closes the whole task (here: every screen). */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        static boolean closeTask;

        @Implementation
        protected void finishAffinity() {
            closeTask = true;
            super.finishAffinity();
        }
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int toasts;
    /** The outside screen (permission request or picker) that an activity opened for a result, unanswered. */
    private ShadowActivity.IntentForResult asked;
    private Activity asker;

    @Test
    public void run() throws Exception {
        Servers.start();
        launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        show();
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                act(step);
                show();
            }
        }
        saveScreen("target/screen.png");
    }

    private void act(final String step) throws Exception {
        if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else if (!screens.isEmpty()) {
                screens.peek().get().onBackPressed();
            }
        } else if (step.startsWith("remote-")) {
            final Activity top = screens.isEmpty() ? null : screens.peek().get();
            Thread remote = new Thread(() -> {
                try {
                    if (step.equals("remote-joins")) {
                        RemoteDevice.joins(top instanceof CallWebrtcActivity);
                    } else {
                        RemoteDevice.leaves(top);
                    }
                } catch (Exception e) {
                    System.out.println("the other user could not join: " + e.getMessage());
                }
            });
            remote.start();
            while (remote.isAlive()) {
                settle();
            }
        } else if (step.equals("allow") || step.equals("deny") || step.startsWith("pick=")) {
            answer(step);
        } else if (step.equals("restart")) {
            while (!screens.isEmpty()) {
                screens.pop().pause().stop().destroy();
            }
            launch(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        } else {
            String[] idAndText = step.split("=", 2);
            View view = find(idAndText[0]);
            if (view == null || !view.isShown()) {
                System.out.println("no view '" + idAndText[0] + "' on this screen");
            } else if (idAndText.length == 2 && view instanceof NumberPicker) {
                choose((NumberPicker) view, idAndText[1].replace('_', ' '));
            } else if (idAndText.length == 2) {
                ((TextView) view).setText(idAndText[1].replace('_', ' '));
            } else {
                view.performClick();
            }
        }
        settle();
    }

    /** Lets the app run for a moment, then follows the screens it opened and closed. */
    private void settle() {
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(started);
                } else {
                    System.out.println("  (opens outside the app: " + started.toInsecureString() + (started.getExtras() != null ? " " + started.getExtras() : "") + ")");
                }
            }
            ShadowActivity.IntentForResult forResult;
            while (!screens.isEmpty() && (forResult = shadowOf(screens.peek().get()).getNextStartedActivityForResult()) != null) {
                asked = forResult;
                asker = screens.peek().get();
            }
            // Finishes every screen on the stack, where Android's finishAffinity finishes only
            // that activity and those right below it in its task that share its affinity.
            if (TaskShadow.closeTask) {
                TaskShadow.closeTask = false;
                for (ActivityController<? extends Activity> screen : screens) {
                    screen.get().finish();
                }
            }
            boolean topClosed = !screens.isEmpty() && screens.peek().get().isFinishing();
            List<ActivityController<? extends Activity>> closed = new ArrayList<>();
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().isFinishing()) {
                    closed.add(screen);
                }
            }
            for (ActivityController<? extends Activity> screen : closed) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
            if (topClosed && !screens.isEmpty()) {
                screens.peek().restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = screens.peek();
            if (below != null) {
                below.pause();
            }
            screens.push(Robolectric.buildActivity(type, intent).setup());
            if (below != null) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Answers the outside screen that the app opened for a result: its permission request, or its picker. */
    private void answer(String step) throws Exception {
        ShadowActivity.IntentForResult request = asked;
        boolean permissions = request != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction());
        if (request == null || permissions == step.startsWith("pick=")) {
            System.out.println(step.startsWith("pick=") ? "no picker is open" : "no permission request is open");
            return;
        }
        asked = null;
        if (permissions) {
            String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            if (step.equals("allow")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            } else {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (step.equals("pick=")) {
            shadowOf(asker).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        } else {
            final byte[] picture = Files.readAllBytes(Paths.get(step.substring(5)));
            Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
            shadowOf(asker.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
            shadowOf(asker).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        }
    }

    /** Scrolls the picker to the value that it shows as the text, as a finger would. */
    private static void choose(NumberPicker picker, String text) {
        String[] shown = picker.getDisplayedValues();
        for (int value = picker.getMinValue(); value <= picker.getMaxValue(); value++) {
            if (text.equals(shown != null ? shown[value - picker.getMinValue()] : String.valueOf(value))) {
                // setValue does not call the picker's OnValueChangeListener, which a finger's
                // scroll on a device would, so an app that reacts only in that listener sees no
                // change.
                picker.setValue(value);
                return;
            }
        }
        System.out.println("the picker has no value '" + text + "'");
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = dialog();
        View view = dialog == null || id == 0 ? null : dialog.findViewById(id);
        if (view == null && id != 0 && !screens.isEmpty()) {
            view = screens.peek().get().findViewById(id);
        }
        return view;
    }

    private void show() {
        if (screens.isEmpty()) {
            System.out.println("  the app is closed");
            return;
        }
        System.out.println("  " + screens.peek().get().getClass().getSimpleName() + ": " + texts(screens.peek().get().getWindow().getDecorView()));
        if (dialog() != null) {
            System.out.println("  dialog: " + texts(dialog().getWindow().getDecorView()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            return text.isEmpty() ? "" : "[" + text + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private void saveScreen(String file) throws Exception {
        if (screens.isEmpty()) {
            return;
        }
        View screen = screens.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file);
    }
}
