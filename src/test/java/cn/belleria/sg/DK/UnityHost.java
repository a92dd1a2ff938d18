/*
 * Asserts nothing: it replays a script of calls and echoes every log line to standard output, so
 * the platform's and the game's reactions can be read there.
 */
package cn.belleria.sg.DK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example that does Unity's part: Robolectric creates GameApplication and Main from the manifest, then each line
 * of the file named by -Dcalls (a method's name, a space, its string) is called on Main by name, as Unity does, and
 * each activity that Main starts is launched, as Android would. The Android log goes to standard output.
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=FILE [-Dduoku.login=uid:name]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void play() throws Exception {
		// Setting the stream only echoes logs written afterwards, so anything already logged is
		// printed here by hand.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			// The limit of 2 keeps spaces inside the argument, such as in JSON, and a blank line
			// leaves an empty name that is skipped.
			String[] call = line.trim().split(" ", 2);
			if (call[0].isEmpty()) {
				continue;
			}
			// Only methods declared on Main with one String parameter are found; an unknown name
			// throws and ends the run.
			Method method = Main.class.getDeclaredMethod(call[0], String.class);
			method.setAccessible(true);
			method.invoke(main, call.length > 1 ? call[1] : "");
			shadowOf(Looper.getMainLooper()).idle();
			// Drains every activity the call started, running only create() on each, as login()
			// does in PluginTest.
			for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null;) {
				Class<?> activity = Class.forName(started.getComponent().getClassName());
				Robolectric.buildActivity(activity.asSubclass(Activity.class), started).create();
			}
		}
	}
}
